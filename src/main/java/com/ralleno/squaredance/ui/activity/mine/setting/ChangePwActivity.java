/*
 * Sets the user's deal password, gated by a verification code. Tapping the send-code view requests
 * a code for the phone number stored in preferences. A success reply starts a 60-second countdown
 * that disables that view and shows the remaining seconds, then enables it again. Tapping confirm
 * checks the three inputs locally and sends uid, password and code to the server, closing the
 * screen when the server reports code 0. BTNSTATE blocks a second code request while one is in
 * flight, and onDestroy cancels any running countdown.
 */
package com.ralleno.squaredance.ui.activity.mine.setting;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.PreferencesUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ChangePwActivity extends BaseActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout       mActionBar;
    @InjectView(R.id.mPassWord)
    EditText              mPassWord;
    @InjectView(R.id.mAffirmPassWord)
    EditText              mAffirmPassWord;
    @InjectView(R.id.mVerCode)
    EditText              mVerCode;
    @InjectView(R.id.tv_send_code)
    TextView              tvSendCode;
    @InjectView(R.id.mTvConfirm)
    TextView              mTvGetVerCode;
    /**
     * Null until the first successful code request; it is kept so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    private static final String STATE_ON_NORMAL   = "STATE_ON_NORMAL";
    private static final String STATE_ON_CLICKING = "STATE_ON_CLICKING";
    /**
     * Set to STATE_ON_CLICKING while a code request is outstanding and back to STATE_ON_NORMAL in
     * either callback, so taps in between are refused.
     */
    private String              BTNSTATE          = STATE_ON_NORMAL;
    /**
     * Countdown length in milliseconds, i.e. 60 seconds, ticking every 1000 ms.
     */
    private static final long   COUNT_DOWN_TIME   = 60000l;


    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pw);
        ButterKnife.inject(this);
        mActionBar.setOnlyLeftActionBarLayout(this, "交易密码", "");
    }

    /**
     * 初始话归零时间
     */
    private void initCountDownTime() {

        // Ticks every second. onTick disables and greys the view so no new request can be fired
        // during the countdown, and onFinish restores the enabled state, the accent colour and a
        // retry label.
        countDownTimer = new CountDownTimer(COUNT_DOWN_TIME, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setEnabled(false);
                tvSendCode.setTextColor(Color.parseColor("#808080"));
                tvSendCode.setText(getCountTimeByLong(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);
                tvSendCode.setTextColor(Color.parseColor("#f49f2b"));
                tvSendCode.setText("重新获取");
            }
        }.start();
    }

    /**
     * 转化归零区间
     */
    public String getCountTimeByLong(long finishTime) {
        // Integer division drops the fraction: 59,400 ms left gives 59, so the label counts down
        // through whole seconds.
        int totalTime = (int) (finishTime / 1000);//秒
        String time = totalTime + "秒后获取";
        return time;
    }

    private void getType2GetVerCode() {
        // The early return leaves BTNSTATE unchanged, so only the first tap of a burst sends a
        // request.
        if (BTNSTATE.equals(STATE_ON_CLICKING)) {
            ToastUtils.showShort("获取验证码中请勿重复点击");
            return;
        }
        final String phone_num = PreferencesUtils.getString(context, MyConstants.USER_PHONE_NUM);
        BTNSTATE = STATE_ON_CLICKING;
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setTel(phone_num);
        requst.setType("5");
        // Computed after setType, so Md5Util.encrypt receives the phone number and the type "5"
        // just set.
        requst.setMac(Md5Util.encrypt(phone_num, requst.getType()));
        UserServer.getInstance().getVerCode(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                BTNSTATE = STATE_ON_NORMAL;
                int return_code = requst.getReturnCode(s);
                String return_message = requst.getReturnMessage(s);
                // Only return code 0 starts the countdown. Any other code shows the server's
                // message and leaves the view enabled for another try.
                if (return_code == 0) {
                    initCountDownTime();
                } else {
                    ToastUtils.showShort(return_message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort("获取失败,请重试");
                // Reset after a network failure too, otherwise every later tap would be refused.
                BTNSTATE = STATE_ON_NORMAL;
            }
        });
    }

    private void changgepw() {
        String passWord = mPassWord.getText().toString().trim();
        String affirmPassWord = mAffirmPassWord.getText().toString().trim();
        String verCode = mVerCode.getText().toString().trim();

        // The bitwise | evaluates all three checks, and any empty trimmed field stops the submit.
        if (StringUtils.isEmpty(passWord) | StringUtils.isEmpty(verCode) | StringUtils.isEmpty(affirmPassWord)) {
            ToastUtils.showShort("输入信息不能为空");
            return;
        }

        // Compared after trimming, so values that differ only by surrounding spaces count as
        // equal.
        if (!passWord.equals(affirmPassWord)) {
            ToastUtils.showShort("两次密码不一致");
            return;
        }

        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setDealpassword(mPassWord.getText().toString());
        requst.setVerCode(mVerCode.getText().toString());
        UserServer.getInstance().setDealPassword(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                String err = requst.getReturnMessage(s);
                int returnCode = requst.getReturnCode(s);
                // On code 0 the screen closes, but the server's message is shown in every case.
                if (returnCode == 0) {
                    finish();
                }
                ToastUtils.showShort(err);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            EventBus.getDefault().unregister(this);
            // Stops the ticks so the callbacks no longer update views of a destroyed activity.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({R.id.tv_send_code, R.id.mTvConfirm})
    public void onViewClicked(View view) {
        // The send-code and confirm views both route here and are told apart by id.
        switch (view.getId()) {
            case R.id.tv_send_code:
                getType2GetVerCode();
                break;
            case R.id.mTvConfirm:
                changgepw();
                break;
        }
    }
}
