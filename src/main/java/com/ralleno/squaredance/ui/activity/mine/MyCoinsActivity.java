/*
 * Shows the user's coin amounts: on creation it binds the views, requests the user's info and
 * writes coin_amount and get_coin_amount into two text views. It also makes the status bar
 * translucent and sizes a spacer view to the status bar's height. Taps are dispatched by view id
 * in onViewClicked: back finishes, and most items open another activity directly. The cash item
 * first calls isDealPassword on the server, opening CashActivity when the return code is 0 and
 * otherwise showing a toast and opening ChangePwActivity.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.UserInfoDesBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.home.RechargeActivity;
import com.ralleno.squaredance.ui.activity.mine.setting.ChangePwActivity;
import com.ralleno.squaredance.ui.test.StatusBarUtil;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

public class MyCoinsActivity extends BaseActivity {

    @InjectView(R.id.tv_top_center)
    TextView tvTopCenter;
    @InjectView(R.id.tv_top_left)
    TextView tvTopLeft;
    @InjectView(R.id.title)
    RelativeLayout title;
    @InjectView(R.id.mItemRecharge)
    TextView mItemRecharge;
    @InjectView(R.id.mItemCash)
    TextView mItemCash;
    @InjectView(R.id.tv_last_coins)
    TextView tvLastCoins;
    @InjectView(R.id.tv_re_coins)
    TextView tvReCoins;
    @InjectView(R.id.mItemDetaile)
    CommonTextView mItemDetaile;
    @InjectView(R.id.mItemCard)
    CommonTextView mItemCard;
    @InjectView(R.id.mItemPassword)
    CommonTextView mItemPassword;
    /**
     * Set when the activity is constructed; every Intent below uses it as its context.
     */
    private Context context=MyCoinsActivity.this;
    private Gson mGson;
    /**
     * Both are overwritten from the server reply in getUsercf before anything is shown.
     */
    private String coinsnum="0";
    private String getcoinsnum="0";
    private View mStateBarFixer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coins);
        ButterKnife.inject(this);
        // Created before getUsercf because its success callback parses the reply with mGson.
        mGson=new Gson();
        getUsercf();
        // 设置透明状态栏
        StatusBarUtil.translucentStatusBar(this,false);
        // Sizes mStateBarFixer to the status bar height, reserving that space once the bar has
        // been made translucent.
        setBarHeight();
    }
    private void setBarHeight() {
        // 获取自定义状态栏的View对象
        mStateBarFixer = findViewById(R.id.mStateBarFixer);
        // 创建自定义View的layout属性（这里为RelativeLayout.LayoutParams）
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, APPCommonUtils.getStatusBarHeight(this));
        // 设置状态栏的高度
        mStateBarFixer.setLayoutParams(lp);
        // 设置颜色，透明
        mStateBarFixer.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Sends the uid with a token from Md5Util.apiToken over the uid and the "User/getUserInfo"
     * path; only onSuccess is overridden, so a failed request leaves both count views as laid out.
     */
    private void getUsercf() {
        MyBaseRequst requst=new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setToken(Md5Util.apiToken(MyApplication.getInstance().getUid(), "User/getUserInfo"));
        UserServer.getInstance().GetUserInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                UserInfoDesBean userInfoDesBean=mGson.fromJson(s,UserInfoDesBean.class);
                coinsnum=userInfoDesBean.getData().getCoin_amount();
                getcoinsnum=userInfoDesBean.getData().getGet_coin_amount();
                // An empty amount is shown as "0"; the coinsnum and getcoinsnum fields still keep
                // what the server sent.
                if (StringUtils.isEmpty(coinsnum)){
                    tvLastCoins.setText("0");
                }else {
                    tvLastCoins.setText(coinsnum);
                }
                if (StringUtils.isEmpty(getcoinsnum)){
                    tvReCoins.setText("0");
                }else {
                    tvReCoins.setText(getcoinsnum);
                }
            }
        });
    }

    /**
     * Shows a progress dialog that both callbacks hide. A zero return code opens CashActivity, and
     * any other code shows a toast and opens ChangePwActivity instead.
     */
    private void isDealPassword() {
        final MyBaseRequst requst=new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        showProgressDialog();
        UserServer.getInstance().isDealPassword(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                if (MyBaseRequst.getReturnCode(s)==0){
                    startActivity(new Intent(context,CashActivity.class));
                }else {
                    ToastUtils.showShort("请先设置您的交易密码");
                    startActivity(new Intent(context,ChangePwActivity.class));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                hideProgressDialog();
                // On network failure neither screen opens; the user gets only a toast.
                ToastUtils.showShort("网络请求失败，请稍后重试");
            }
        });
    }

    /**
     * One handler for all six listeners; the switch picks the action by the clicked view's id, and
     * an id not listed does nothing.
     */
    @OnClick({R.id.tv_top_left, R.id.mItemRecharge, R.id.mItemCash, R.id.mItemDetaile, R.id.mItemCard, R.id.mItemPassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_top_left:
                finish();
                break;
            case R.id.mItemRecharge:
                startActivity(new Intent(context,RechargeActivity.class));
                break;
            case R.id.mItemCash:
                // Cash does not open directly; isDealPassword chooses between CashActivity and
                // ChangePwActivity once the server replies.
                isDealPassword();
                break;
            case R.id.mItemDetaile:
                startActivity(new Intent(context,CoinsInfo1Activity.class));
                break;
            case R.id.mItemCard:
                startActivity(new Intent(context,ChooseCardActivity.class));
                break;
            case R.id.mItemPassword:
                // Opens the same ChangePwActivity that isDealPassword falls back to when its
                // return code is nonzero.
                startActivity(new Intent(context,ChangePwActivity.class));
                break;
        }
    }
}
