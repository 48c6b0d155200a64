/*
 * Runs the entry login screen: it shows a terms dialog on start and routes three buttons to phone
 * login, phone registration or WeChat authorization. The WeChat path continues in the sticky
 * WXUserTokenEvent handler, which posts to the URL in the event to get an access token and openid.
 * It then asks the app server whether that openid is registered. Depending on the answer, it
 * either saves the returned user and opens HomeActivity, or fetches the WeChat profile and hands
 * it to WeChatLoginUserInfoActivity. The EventBus registration made in onCreate is released in
 * onDestroy.
 */
package com.ralleno.squaredance.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.User;
import com.ralleno.squaredance.model.bean.RegisterReturnBean;
import com.ralleno.squaredance.model.bean.WXUserInfoBean;
import com.ralleno.squaredance.model.bean.WXUserTokenBean;
import com.ralleno.squaredance.model.eventbus.WXUserTokenEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.DrawableCenterTextView;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.ui.test.StatusBarUtil;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    /**
     * Outer-activity reference for the anonymous listeners and callbacks below, where this would
     * mean the listener itself.
     */
    private Context mContext = this;

    @InjectView(R.id.mTvWeChatLogin)
    DrawableCenterTextView mTvWeChatLogin;
    @InjectView(R.id.mPhoneLogin)
    TextView mPhoneLogin;
    @InjectView(R.id.mIvWXin)
    ImageView mIvWXin;


    private IWXAPI mWeChatApi;
    private Gson mGson;
    /**
     * Intent extra key under which jump2Register passes the fetched WXUserInfoBean.
     */
    public static final String WX_USER_INFO = "WX_USER_INFO";
    /**
     * Guard against a second profile request: it is set before jump2Register starts and cleared
     * when that request fails or returns a non-null body.
     */
    private boolean bIsFrist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks up the annotated views in
        // it.
        setContentView(R.layout.activity_login2);
        ButterKnife.inject(this);
        StatusBarUtil.translucentStatusBar(this, false);
        mWeChatApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mGson = new Gson();
        // Because the subscriber below is sticky, registering here also delivers at once any
        // WXUserTokenEvent posted earlier.
        EventBus.getDefault().register(this);
        showUploadPromit();
    }

    /**
     * Shows a dialog that touching outside will not close. Its two text links open
     * ServerInfoActivity with type 1 or 0. The cancel button closes both the dialog and this
     * activity, while the other button only closes the dialog so login can go on.
     */
    public void showUploadPromit() {
        final AlertDialog builder = new AlertDialog.Builder(mContext).create();
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        Window window = builder.getWindow();
        // The custom layout goes into the dialog's window after show(), and the buttons and texts
        // are then looked up from that window rather than from the activity.
        window.setContentView(R.layout.dialog_tishi);
        Button mBtnUpload = (Button) window.findViewById(R.id.mBtnUpload);
        Button mBtnCancel = (Button) window.findViewById(R.id.mBtnCancel);
        TextView tv1 = (TextView) window.findViewById(R.id.tv1);
        TextView tv2 = (TextView) window.findViewById(R.id.tv2);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ServerInfoActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ServerInfoActivity.class);
                intent.putExtra("type",0);
                startActivity(intent);
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                finish();
            }
        });
        mBtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }


    private void initTextViewSpan() {
        String strSource = getResources().getString(R.string.agree_dance_service);
        SpannableString builder = new SpannableString(strSource);
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#ff9800"));
        builder.setSpan(yellowSpan, 8, strSource.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @OnClick({R.id.mPhoneLogin, R.id.mTvWeChatLogin, R.id.mIvWXin})
    public void onViewClicked(View view) {
        // mTvWeChatLogin opens PhoneLoginActivity, mPhoneLogin opens PhoneRigesterActivity, and
        // only mIvWXin starts WeChat authorization; any other id does nothing.
        switch (view.getId()) {
            case R.id.mTvWeChatLogin:
                //去登录页面
                Intent intent = new Intent(mContext, PhoneLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.mPhoneLogin:
                //去注册
                Intent intent1 = new Intent(mContext, PhoneRigesterActivity.class);
                startActivity(intent1);
                break;
            case R.id.mIvWXin:
                loginToWeiXin();
                break;
        }
    }

    /**
     * Sends a WeChat SendAuth request with scope snsapi_userinfo and state "none"; nothing in this
     * method reads the answer. When WeChat is not installed, a short toast is shown instead.
     */
    private void loginToWeiXin() {
        String state = "none";
        mWeChatApi.registerApp("YOUR_WECHAT_APP_ID");
        if (mWeChatApi != null && mWeChatApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";    //用于授权登录
            req.state = state;
            Log.v("-->", req.scope.length() + "");
            mWeChatApi.sendReq(req);
        } else {
            ToastUtils.showShort("当前手机未安装微信");
        }
    }

    //=======================微信登录回调=====================
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWXUserTokenEvent(final WXUserTokenEvent event) {//用于获取access_token 和openId
        // Runs on the main thread for each WXUserTokenEvent, including one posted before this
        // activity registered. The event's info is used as a URL to POST to, and the JSON reply is
        // read as a WXUserTokenBean whose access_token and openid go to isUserRegister. The
        // progress dialog is hidden on both success and error, so isUserRegister starts with it
        // already closed.
        showProgressDialog("正在加载...");
        final String info = event.getInfo();
        Log.v("-------path--->", info);
        OkGo.post(info)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideProgressDialog();
                        // If Gson returns null, for example on an empty reply, nothing further
                        // happens and the user stays on this screen.
                        WXUserTokenBean body = mGson.fromJson(s, WXUserTokenBean.class);
                        if (body != null) {
                            String access_token = body.getAccess_token();
                            String openid = body.getOpenid();
                            isUserRegister(access_token, openid);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideProgressDialog();
                        ToastUtils.showShort("服务器获取缓慢,请重试下...");
                    }
                });
    }

    /**
     * Asks the app server, through HomeServer.wxLoginState with only the openid set, whether this
     * WeChat account is known. Return code 1 leads to fetching the WeChat profile for
     * registration, code 0 logs the user in, and any other code does nothing.
     */
    private void isUserRegister(final String access_token, final String openid) {
        final MyBaseRequst request = new MyBaseRequst();
        request.setOpenid(openid);
        HomeServer.getInstance().wxLoginState(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.json(s);
                int returnCode = MyBaseRequst.getReturnCode(s);
                if (returnCode == 1) {//未登录 1未登陆
                    getUserMesg(access_token, openid);
                } else if (returnCode == 0) { //0 成功
                    // Copies sex, age, avatar, nickname and the uid (converted with Long.valueOf)
                    // from the reply's data into a new User, which is saved through MyApplication.
                    RegisterReturnBean registerReturnBean = mGson.fromJson(s, RegisterReturnBean.class);
                    RegisterReturnBean.DataBean data = registerReturnBean.getData();
                    User user = new User();
                    user.sex = data.getSex();
                    user.age = data.getAge();
                    user.avatar = data.getAvatar();
                    user.nickName = data.getNickname();
                    user.uid = Long.valueOf(data.getUid());
                    Log.v("-------->",user.toString());
                    MyApplication.getInstance().saveUserInfo(user);
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every earlier activity from the
                    // task, so Back from HomeActivity cannot return to the login screens; finish()
                    // then closes this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort("服务器获取缓慢,请重试下...");
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // Before login, Back calls killAll instead of the default handling; once MyApplication
        // reports a login, it behaves normally.
        if (!MyApplication.getInstance().isLogin()) {
            killAll();
        } else {
            super.onBackPressedSupport();
        }

    }

    /**
     * Appends access_token and openid to the userinfo path as query parameters; for example,
     * values AT and OID give the query access_token=AT&openid=OID. The bIsFrist check lets only
     * one such request run at a time.
     */
    private void getUserMesg(String access_token, String openid) {
        String path = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        if (!bIsFrist) {
            bIsFrist = true;
            jump2Register(path);
        }
    }

    /**
     * POSTs to the userinfo URL, reads the reply as a WXUserInfoBean and passes it under
     * WX_USER_INFO to WeChatLoginUserInfoActivity, while this activity stays open underneath.
     */
    private void jump2Register(String path) {//获取用户微信信息
        OkGo.post(path)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideProgressDialog();
                        WXUserInfoBean body = mGson.fromJson(s, WXUserInfoBean.class);
                        if (body != null) {
                            Intent intent = new Intent(mContext, WeChatLoginUserInfoActivity.class);
                            intent.putExtra(WX_USER_INFO, body);
                            startActivity(intent);
                            bIsFrist = false;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showShort("服务器获取缓慢,请重试下...");
                        bIsFrist = false;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it, EventBus would keep holding and
        // delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
