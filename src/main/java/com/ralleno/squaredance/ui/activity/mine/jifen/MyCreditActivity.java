/*
 * Shows the current user's points balance and links to the related screens. onCreate binds views,
 * then initData creates the Gson parser and the action bar, whose left button closes this screen
 * and right button opens CreditDetailsActivity. loaddingUserInfo then requests the user's info
 * with the stored UID and a token and writes the returned integral into mCredit. Button clicks
 * open ShopActivity to recharge or ChooseTeamFriendActivity to start a gift.
 */
package com.ralleno.squaredance.ui.activity.mine.jifen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.UserInfoDesBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.mine.shop.ShopActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description : 我的积分界面
 */

public class MyCreditActivity extends BaseActivity {
    @InjectView(R.id.mCredit)
    TextView mCredit;
    @InjectView(R.id.mIntegral)
    TextView mIntegral;
    @InjectView(R.id.mBTNRecharge)
    Button mBTNRecharge;
    @InjectView(R.id.gitCredit)
    TextView gitCredit;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;

    private Context mContext;
    public static final String JUNM_TO_TWO = "JUNM_TO_TWO";
    private Gson mGson;//解析的对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credit);
        ButterKnife.inject(this);
        mContext = this;
        // initData must run first because it creates mGson, which the user-info callback uses to
        // parse the response.
        initData();
        loaddingUserInfo();

    }

    //加载用户的信息--》把积分进行加载
    private void loaddingUserInfo() {
        showProgressDialog();
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        // The token is derived by Md5Util.apiToken from the same UID and the endpoint name
        // "User/getUserInfo".
        requst.setToken(Md5Util.apiToken(MyApplication.getInstance().getProperty("UID"), "User/getUserInfo"));
        UserServer.getInstance().GetUserInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                Logger.json(s);
                // Return code 0 means success; otherwise the server's message is shown and the
                // balance text is left unchanged.
                if (requst.getReturnCode(s) == 0) {
                    UserInfoDesBean infoDesBean = mGson.fromJson(s, UserInfoDesBean.class);
                    String integral = infoDesBean.getData().getIntegral();
                    // The integral arrives as a string and is shown as is, with no number
                    // formatting.
                    mCredit.setText(integral);
                } else {
                    ToastUtils.showShort(requst.getReturnMessage(s));

                }
            }

            // A failed request only hides the progress dialog, with no toast, so the balance keeps
            // whatever text the layout gave it.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });
    }

    //初始化界面
    private void initData() {
        mGson = new Gson();
        mActionBar.setTitle(getString(R.string.jifen));
        // The left button goes back by closing this screen.
        mActionBar.setLeftTextButton(getString(R.string.my), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mActionBar.setRightTextButton(getString(R.string.jifen_liushui), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CreditDetailsActivity.class));
            }
        });
    }


    @OnClick({R.id.mIntegral, R.id.mBTNRecharge, R.id.gitCredit})
    public void onClick(View view) {
        switch (view.getId()) {
            // Clicks on the points label are caught but do nothing.
            case R.id.mIntegral:
                break;
            case R.id.mBTNRecharge:
                //充值
                Intent intent1 = new Intent(mContext, ShopActivity.class);
                startActivity(intent1);
                break;
            // Gifting starts by picking a team member in ChooseTeamFriendActivity, which then
            // opens PreIntegralActivity for the amount.
            case R.id.gitCredit:
                //赠送积分
                startActivity(new Intent(mContext, ChooseTeamFriendActivity.class));
                break;
        }
    }
}
