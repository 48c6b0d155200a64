/*
 * Shows one match. onCreate reads the match id from the intent and, when there is one,
 * getMatchInfo sends it and fills the title, name, description and logo from the reply's data. The
 * reply's data is kept in mData, which the rule entry reads later; the ranking entry needs only
 * mAid. Clicks reach onViewClicked through the listeners that ButterKnife.inject attaches, so
 * injection has to happen before either entry responds.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.MatchInfoBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Match (大赛) page, opened from a banner or home entry of link type 6 with the match id in the
 * extra "" (NewHomeActivity, HomeBannerAdpter). It shows the match from getMatchInfo and leads to
 * its ranking (ActiveVideoListActivity, same extra) and its rules (ActiveRuleActivity, extra
 * "rule").
 */
public class NewActiveActivity extends BaseActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mIvLogo)
    ImageView mIvLogo;
    @InjectView(R.id.mTvName)
    TextView mTvName;
    @InjectView(R.id.mTvDesc)
    TextView mTvDesc;
    @InjectView(R.id.mTvRank)
    TextView mTvRank;
    @InjectView(R.id.mTvRule)
    TextView mTvRule;

    private Context mContext = this;
    /**
     * Match id from the intent, sent both by getMatchInfo and to the ranking screen; it stays null
     * when the extra is missing.
     */
    private String mAid;
    /**
     * Set only by a reply whose return code is 0; it is null before the reply arrives and after a
     * failed one, and a reply without data sets it back to null.
     */
    private MatchInfoBean.DataBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_active);
        ButterKnife.inject(this);
        // Fixed title shown until the match name arrives; a successful reply with data replaces
        // it.
        mActionBar.setOnlyLeftActionBarLayout(NewActiveActivity.this, "大赛专题", "");
        mAid = getIntent().getStringExtra("");
        // Without an id no request is made, and the views keep their layout contents.
        if (mAid == null) {
            ToastUtils.showShort("未获取到活动信息,请重试");
            return;
        }
        getMatchInfo();
    }

    private void getMatchInfo() {
        showProgressDialog();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAid(mAid);
        HomeServer.getInstance().getMatchInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The dialog is hidden first, so it closes on every path through this callback,
                // including a failed return code.
                hideProgressDialog();
                Logger.json(s);
                // Any non-zero code leaves mData and the views unchanged and shows the server's
                // message instead.
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    mData = new Gson().fromJson(s, MatchInfoBean.class).getData();
                    if (mData != null) {
                        mActionBar.setOnlyLeftActionBarLayout(NewActiveActivity.this, mData.getName(), "");
                        mTvName.setText(mData.getName());
                        mTvDesc.setText(mData.getDescribe());
                        GlideUtils.getUrlSquareintoImagView(mContext, mData.getLogoUrl(), mIvLogo);
                    }
                } else {
                    ToastUtils.showShort(MyBaseRequst.getReturnMessage(s));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // After a network failure mData stays null, so the rule entry does nothing until
                // the screen is opened again.
                hideProgressDialog();
                ToastUtils.showShort("获取失败,请重试");
            }
        });
    }

    @OnClick({R.id.mTvRank, R.id.mTvRule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvRank: {
                Intent intent = new Intent(mContext, ActiveVideoListActivity.class);
                // The id is passed as received, so the ranking screen can open before the match
                // has loaded.
                intent.putExtra("", mAid);
                startActivity(intent);
                break;
            }
            case R.id.mTvRule: {
                // The rule comes with the match; before it has loaded there is nothing to show.
                if (mData == null) {
                    return;
                }
                Intent intent = new Intent(mContext, ActiveRuleActivity.class);
                intent.putExtra("rule", mData.getRule());
                startActivity(intent);
                break;
            }
            default:
        }
    }
}
