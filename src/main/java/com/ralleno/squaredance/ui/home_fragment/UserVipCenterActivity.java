/*
 * Shows the member center for the uid held by MyApplication: amount, integral and profit totals,
 * plus an optional silver or gold membership card. onCreate inflates and binds the views, then
 * requests the member data. The success callback fills the labels, picks which card to show, and
 * keeps the integral, profit and frozen-status strings. Clicking one of the three summary cards
 * opens the matching detail screen and passes those saved strings along.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.MemberCenterBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.mine.MyCoinsActivity;
import com.ralleno.squaredance.ui.activity.mine.MyIntegalActivity;
import com.ralleno.squaredance.ui.activity.mine.MyProfitActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.Density;
import com.ralleno.squaredance.utils.LogUtil;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class UserVipCenterActivity extends BaseActivity {
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.card_tb)
    CardView cardTb;
    @InjectView(R.id.card_jf)
    CardView cardJf;
    @InjectView(R.id.card_get)
    CardView cardGet;
    @InjectView(R.id.card_vip_silver)
    CardView cardVipSilver;
    @InjectView(R.id.card_vip_gold)
    CardView cardVipGold;
    @InjectView(R.id.tv_tb)
    TextView tvTb;
    @InjectView(R.id.tv_jf)
    TextView tvJf;
    @InjectView(R.id.tv_sy)
    TextView tvSy;
    @InjectView(R.id.card_sliver_num)
    TextView cardSliverNum;
    @InjectView(R.id.card_gold_num)
    TextView cardGoldNum;
    private Context context = this;
    private Activity activity = this;
    private Gson mGson;
    /**
     * jifen, shouyi and frozen_status stay null until a response succeeds, so a click before that
     * sends null extras.
     */
    private String jifen;
    private String shouyi;
    private String frozen_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_vip_center);
        ButterKnife.inject(this);
        Density.setOrientation(activity, "height");
        myMemberCenter();
        mActionBar.setOnlyLeftActionBarLayout(this, "会员中心", "");
    }

    private void myMemberCenter() {
        mGson = new Gson();
        // The dialog is hidden in both onSuccess and onError, so it closes however the request
        // ends.
        showProgressDialog();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        UserServer.getInstance().myMemberCenter(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.v(s);
                hideProgressDialog();
                // Every value read below comes from the data object of this parsed body.
                MemberCenterBean b = mGson.fromJson(s, MemberCenterBean.class);
                frozen_status = b.getData().getFrozen_status();
                jifen = b.getData().getMyIntegral();
                shouyi = b.getData().getMyProfit();
                // Each total is the raw server string followed by a fixed unit suffix.
                tvTb.setText(b.getData().getMyAmount() + "个");
                tvJf.setText(b.getData().getMyIntegral() + "个");
                tvSy.setText(b.getData().getMyProfit() + "个");
                // level_id chooses the card. "0" hides both, "1" shows only silver, and any other
                // value shows only gold. For example, level_id "2" with level_number "0" shows the
                // gold card with the placeholder after the label prefix.
                if (b.getData().getLevel_id().equals("0")) {
                    cardVipGold.setVisibility(View.GONE);
                    cardVipSilver.setVisibility(View.GONE);
                } else if (b.getData().getLevel_id().equals("1")) {
                    cardVipSilver.setVisibility(View.VISIBLE);
                    cardVipGold.setVisibility(View.GONE);
                    String num = b.getData().getLevel_number();
                    // A level_number of "0" is replaced by a fixed placeholder text.
                    if (num.equals("0")) {
                        num = "暂未绑卡";
                    }
                    // In the silver case both number labels get the same text, including the gold
                    // label whose card stays hidden.
                    cardGoldNum.setText("卡号：" + num);
                    cardSliverNum.setText("卡号：" + num);
                } else {
                    cardVipGold.setVisibility(View.VISIBLE);
                    cardVipSilver.setVisibility(View.GONE);
                    String num = b.getData().getLevel_number();
                    if (num.equals("0")) {
                        num = "暂未绑卡";
                    }
                    cardGoldNum.setText("卡号：" + num);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });

    }


    @OnClick({R.id.card_get, R.id.card_jf, R.id.card_tb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_get:
                // The profit screen receives the frozen status and profit strings from the last
                // response.
                Intent it = new Intent(context, MyProfitActivity.class);
                it.putExtra("frozen_status", frozen_status);
                it.putExtra("shouyi", shouyi);
                startActivity(it);
                break;
            case R.id.card_jf:
                Intent intent = new Intent(context, MyIntegalActivity.class);
                intent.putExtra("jifen", jifen);
                startActivity(intent);
                break;
            case R.id.card_tb:
                // The coins screen gets no extras.
                startActivity(new Intent(context, MyCoinsActivity.class));
                break;
        }
    }
}
