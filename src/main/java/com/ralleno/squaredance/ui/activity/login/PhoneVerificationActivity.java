/*
 * Lets a user finish phone login, phone registration or WeChat account binding by entering an SMS
 * verification code. onCreate binds the views, subscribes to the event bus for WeChat profile
 * data, reads the phone number and flow type from the intent, and starts a 60 second resend
 * countdown. The next button stays disabled until the code input reports a full code; tapping it
 * then picks the login, register or WeChat request by flow type. While each request runs, a
 * progress bar replaces the button. On a zero return code the user is saved globally, HomeActivity
 * opens on a fresh task and this screen finishes.
 */
package com.ralleno.squaredance.ui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.User;
import com.ralleno.squaredance.model.bean.LoginInfoBean;
import com.ralleno.squaredance.model.bean.RegisterBean;
import com.ralleno.squaredance.model.bean.RegisterReturnBean;
import com.ralleno.squaredance.model.eventbus.UserRegisterInfoEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.VerificationCodeInput;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.NetworkUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneVerificationActivity extends Activity {
    private static final String STATE_ON_CLICKING = "STATE_ON_CLICKING";//验证码点击操作了
    private static final String STATE_ON_NORMAL = "STATE_ON_NORMAL";//验证码未点击正常状态
    private static final long COUNT_DOWN_TIME = 60 * 1000;//倒计时时间60S

    /**
     * Key of the manifest meta-data entry that getChannel reads.
     */
    private static final String UMENG_CHANNEL = "UMENG_CHANNEL";
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mPhoneNum)
    TextView mTvPhoneNum;
    @InjectView(R.id.mTvGetVerCode)
    TextView mTvGetVerCode;
    @InjectView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;
    @InjectView(R.id.root)
    RelativeLayout root;
    @InjectView(R.id.mBtnNext)
    TextView mBtnNext;
    @InjectView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    private String sPhoneNUm;//手机号
    private String mUserSex;
    private String mUserAge;
    private String mNickName;
    private String mRealName;
    /**
     * Used as the Intent source when HomeActivity is opened from inside the network callbacks.
     */
    private Context mContext = this;
    private Gson mGson;
    private CountDownTimer countDownTimer;
    /**
     * No path sends this placeholder before it is replaced. The next button stays disabled until
     * the input completes, and the test-number path overwrites the value first.
     */
    private String mUserInputVerCode = "-2";//用户输入的验证码
    private String mRegisterType;//1登录2注册3微信登陆注册
    /**
     * Reset to STATE_ON_NORMAL in both callbacks of the code request, so a failed request does not
     * leave resending blocked.
     */
    private String BTNSTATE = STATE_ON_NORMAL;//获取验证码按钮状态-防止用户频繁点击重复按钮造成失败


    /**
     * mImgPath, mOpenID and mType are set only by onUserRegisterEvent. The first two feed the
     * WeChat request, and mType is only logged.
     */
    private String mImgPath;
    private String mOpenID;
    private String mType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verification);
        ButterKnife.inject(this);
        // Registered before initEvent so that a sticky UserRegisterInfoEvent posted earlier is
        // delivered during registration. The WeChat fields are therefore set before any request
        // can be sent.
        EventBus.getDefault().register(this);
        mActionBar.getActionbarLine().setVisibility(View.GONE);
        mActionBar.setOnlyLeftActionBarLayout(this, "", "");
        // Stays disabled until the code input's completion listener enables it.
        mBtnNext.setEnabled(false);
        mGson = new Gson();
        initEvent();
    }

    /**
     * Reads the PHONE_NUM and REGISTER_TYPE extras, connects the code input to the next button and
     * starts the resend countdown. Without the phone extra, no number is shown and the test-number
     * check is skipped.
     */
    private void initEvent() {
        Intent intent = getIntent();
        if (intent != null) {
            sPhoneNUm = intent.getStringExtra("PHONE_NUM");
            mRegisterType = intent.getStringExtra("REGISTER_TYPE");
            if (null != sPhoneNUm) {
                mTvPhoneNum.setText(sPhoneNUm);//将手机号展示给用户
                // The fixed test number skips SMS entirely. The code is filled in, and
                // phoneLoginInfo runs on the main thread one second later, whatever REGISTER_TYPE
                // is.
                if (sPhoneNUm.equals("13000000000")) {
                    ToastUtils.showShort("测试帐号已自动激活");
                    verificationCodeInput.setTypeText("8888");
                    mUserInputVerCode = "8888";
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            phoneLoginInfo();//测试帐号自动登录
                        }
                    }, 1000);
                }
            }
        }
        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                // Stores the full code for the request builders, which read this field rather than
                // the input view.
                mUserInputVerCode = content;//用户输入的验证码
                mBtnNext.setEnabled(true);
            }

            @Override
            public void unComplete() {
                mBtnNext.setEnabled(false);
            }
        });
        initCountDownTime();
    }

    /**
     * 初始化倒计时
     */
    private void initCountDownTime() {
        // Starts counting as soon as the screen opens, so the resend text is disabled for the
        // first 60 seconds. onFinish re-enables it with the resend label.
        countDownTimer = new CountDownTimer(COUNT_DOWN_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetVerCode.setEnabled(false);
                mTvGetVerCode.setTextColor(Color.parseColor("#808080"));
                mTvGetVerCode.setText(getCountTimeByLong(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                mTvGetVerCode.setEnabled(true);
                mTvGetVerCode.setTextColor(Color.parseColor("#f49f2b"));
                mTvGetVerCode.setText("重新获取");
            }
        }.start();
    }

    /**
     * Truncates to whole seconds: 45,900 ms gives 45 and the text "45秒后获取".
     */
    public String getCountTimeByLong(long finishTime) {
        int totalTime = (int) (finishTime / 1000);
        return totalTime + "秒后获取";
    }

    @OnClick({R.id.mTvGetVerCode, R.id.mBtnNext})
    public void onViewClicked(View view) {
        // The get-code text and the next button share this handler. While offline, the next button
        // is refused with a toast before any request is built.
        switch (view.getId()) {
            case R.id.mTvGetVerCode:
                getType2GetVerCode();
                break;
            case R.id.mBtnNext:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong("网络好像出问题了，试试刷新页面或者重新联网~");
                    return;
                }
                getRegisteType2Logic();
                break;
        }

    }

    /**
     * 1登录
     * 2注册逻辑
     * 3微信登陆注册
     */
    private void getRegisteType2Logic() {
        // Values other than "1", "2" or "3" send nothing and leave the button as it was.
        if (mRegisterType.equals("1")) {//手机号登陆
            phoneLoginInfo();
        } else if (mRegisterType.equals("2")) {//手机号注册
            phoneRegister();
        } else if (mRegisterType.equals("3")) {//微信注册
            weChatLogin();
        }
    }

    /**
     * 验证码注册登陆接口
     */
    private void phoneRegister() {
        // Swaps the button for the progress bar, and both callbacks swap it back. The button
        // therefore cannot resend the request while it runs.
        hideOrShow(1);
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUserName(sPhoneNUm);//手机号码
        requst.setUmengChannel(getChannel());//渠道号(*开发者后台设置好对应渠道开发者后台)
        requst.setVerCode(mUserInputVerCode);//验证码
        requst.setPhonetype("1");
        requst.setInvitcode("");//邀请码
        HomeServer.getInstance().reg(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e(">>>>reg", s);
                // The return code and message come from the raw JSON. Only code 0 counts as
                // success; any other code shows its message as a toast.
                int code = requst.getReturnCode(s);
                String message = requst.getReturnMessage(s);
                hideOrShow(2);
                if (code == 0) {
                    RegisterBean respose = new Gson().fromJson(s, RegisterBean.class);
                    RegisterBean.DataBean data = respose.getData();

                    User user = new User();
                    // Concatenating with the empty string turns sex and age into text whatever
                    // type the bean uses; for example, 25 becomes "25".
                    user.sex = "" + data.getSex();
                    user.age = "" + data.getAge();
                    user.avatar = data.getAvatar();
                    user.nickName = data.getNickname();
                    String uid = data.getUid();
                    // uid must be numeric text, otherwise Long.valueOf throws here before the user
                    // is saved or the home screen opens.
                    user.uid = Long.valueOf(uid);
                    Log.v("-------->", user.toString());
                    MyApplication.getInstance().saveUserInfo(user);//注册登陆信息放到全局变量里面去

                    // Sent without waiting: the activity finishes right after, and the upload
                    // results are only logged.
                    UploadUserInfo(uid);//上传用户信息

                    Intent intent = new Intent(mContext, HomeActivity.class);
                    // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing back
                    // from HomeActivity does not return to the login screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();

                } else {
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideOrShow(2);
            }
        });
    }

    /**
     * 微信账号登陆接口
     */
    private void weChatLogin() {
        // Sends the WeChat profile captured by onUserRegisterEvent together with the phone number
        // and the typed code. Unlike the phone flows, a success here does not upload the push id
        // and device identifier.
        hideOrShow(1);
        String channel = getChannel();
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setSex(mUserSex);//用户性别
        requst.setAge(mUserAge);//用户年龄
        requst.setNickname(mNickName);//昵称
        requst.setName(mRealName);//真实姓名
        requst.setAvatar(mImgPath);//头像地址
        requst.setOpenid(mOpenID);//用户openID
        requst.setType("1");
        requst.setVerCode(mUserInputVerCode);
        Log.e("VerifyMobileActivity", "weChatRegister" + mType);
        requst.setUserName(sPhoneNUm);//手机号码
        requst.setUmengChannel(channel);//渠道号(*开发者后台设置好对应渠道开发者后台)
        UserServer.getInstance().CommitUserInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideOrShow(2);
                int code = requst.getReturnCode(s);
                String message = requst.getReturnMessage(s);
                if (code == 0) {
                    RegisterReturnBean respose = new Gson().fromJson(s, RegisterReturnBean.class);
                    RegisterReturnBean.DataBean data = respose.getData();
                    User user = new User();
                    user.sex = data.getSex();
                    user.age = data.getAge();
                    user.avatar = data.getAvatar();
                    user.nickName = data.getNickname();
                    user.uid = Long.valueOf(data.getUid());
                    Log.v("-------->", user.toString());
                    MyApplication.getInstance().saveUserInfo(user);//注册登陆信息放到全局变量里面去

                    Intent intent = new Intent(mContext, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    ToastUtils.showShort(message);
                    finish();
                } else {
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort("绑定失败,请重试");
                hideOrShow(2);
            }
        });
    }

    /**
     * 验证码验证接口
     */
    private void serviceCheckVercode() {
        hideOrShow(1);
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUserName(sPhoneNUm);//手机号码
        requst.setVerCode(mUserInputVerCode);
        DanceServer.getInstance().verifyRevision(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int code = requst.getReturnCode(s);
                if (code == 0) {
                    weChatLogin();
                } else {
                    hideOrShow(2);
                    String message = requst.getReturnMessage(s);
                    ToastUtils.showShort(message + "");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort("验证失败,请检查手机号与验证码是否正确");
                hideOrShow(2);
            }
        });
    }


    /**
     * 验证码登陆接口
     */
    private void phoneLoginInfo() {
        // Reached from the next button with type "1" and from the test-number delay. Both paths
        // send the same mUserInputVerCode field.
        hideOrShow(1);
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUserName(sPhoneNUm);//手机号码
        requst.setUmengChannel(getChannel());//渠道号
        requst.setVerCode(mUserInputVerCode);//验证码
        requst.setPhonetype("1");
        requst.setInvitcode("");//邀请码
        HomeServer.getInstance().Login(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int code = requst.getReturnCode(s);
                String message = requst.getReturnMessage(s);
                hideOrShow(2);
                if (code == 0) {
                    LoginInfoBean respose = new Gson().fromJson(s, LoginInfoBean.class);
                    LoginInfoBean.DataBean data = respose.getData();

                    User user = new User();
                    user.sex = data.getSex();
                    user.age = data.getAge();
                    user.avatar = data.getAvatar();
                    user.nickName = data.getNickname();
                    String uid = data.getUid();
                    user.uid = Long.valueOf(uid);
                    Log.v("-------->", user.toString());
                    MyApplication.getInstance().saveUserInfo(user);//注册登陆信息放到全局变量里面去

                    UploadUserInfo(uid);//上传用户信息

                    Intent intent = new Intent(mContext, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                    finish();
                } else {
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideOrShow(2);
            }
        });
    }

    /**
     * 1 shows the progress bar in place of the next button; any other value restores the button.
     */
    private void hideOrShow(int type) {
        if (type == 1) {
            mBtnNext.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mBtnNext.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 用户信息收集
     * 极光推送ID
     * IMEI
     */
    private void UploadUserInfo(String uid) {
        // Two independent requests: one sends the push registration id and one sends the device
        // identifier, both taken from static MyConstants values. Only success is handled, and only
        // by logging.
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        requst.setRegistrationid(MyConstants.JPUSH_REGISTRATIONID);
        UserServer.getInstance().updateRegistrationid(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("LoginChangeActivity", "onSuccess" + s);
            }
        });
        // IMEI
        MyBaseRequst requst1 = new MyBaseRequst();
        requst1.setUid(uid);
        requst1.setIdentification(MyConstants.IMEI);
        UserServer.getInstance().updateIdentification(requst1, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("LoginChangeActivity", "onSuccess" + s);
            }
        });
    }

    /**
     * Reads the channel name from this app's manifest meta-data. A missing key gives an empty
     * string, which is then sent as the channel.
     */
    private String getChannel() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String msg = appInfo.metaData.getString(UMENG_CHANNEL);
        if (msg == null) {
            return "";
        } else {
            return msg;
        }
    }

    /**
     * 验证码获取
     */
    private void getType2GetVerCode() {
        // Ignores taps while a code request is in flight. The state returns to normal in both
        // callbacks, so a failure allows a retry.
        if (BTNSTATE.equals(STATE_ON_CLICKING)) {
            ToastUtils.showShort("获取验证码中请勿重复点击");
            return;
        }
        BTNSTATE = STATE_ON_CLICKING;

        final MyBaseRequst requst = new MyBaseRequst();
        requst.setTel(sPhoneNUm);//手机号码
        requst.setType(mRegisterType);//注册类型
        // Md5Util derives the check value from the phone number and the type just set on the
        // request, so setType must come before this line.
        requst.setMac(Md5Util.encrypt(sPhoneNUm, requst.getType()));//校验字段

        UserServer.getInstance().getVerCode(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                BTNSTATE = STATE_ON_NORMAL;
                int code = requst.getReturnCode(s);
                String message = requst.getReturnMessage(s);
                if (code == 0) {
                    // Cancelling and restarting runs the full 60 seconds again from the successful
                    // request, and the first tick disables the resend text.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer.start();//重新倒计时
                    }
                } else {
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort("获取失败,请重试");
                BTNSTATE = STATE_ON_NORMAL;
            }
        });
    }

    /**
     * Sticky and on the main thread, so an event posted before this screen opened arrives right
     * after registration in onCreate. It only copies the WeChat profile fields that weChatLogin
     * sends.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserRegisterEvent(UserRegisterInfoEvent obj) {
        Log.v("---------->", obj.toString());
        mUserSex = obj.getSex();
        mUserAge = obj.getAge();
        mNickName = obj.getNickName();
        mRealName = obj.getRealName();
        mImgPath = obj.getmImgPath();
        mOpenID = obj.getOpenID();
        mType = obj.getType();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            EventBus.getDefault().unregister(this);
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
