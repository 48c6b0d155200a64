/*
 * Collects a phone number for registration on the same layout as phone login, with the heading
 * changed, and requests a verification code of type 2. The watcher, attached in onResume and
 * removed in onPause, enables Next only at exactly 11 characters and shows the delete icon for any
 * non-empty input. Pressing Next sends the request. A zero return code opens
 * PhoneVerificationActivity with the number and REGISTER_TYPE "2"; any other code shows the
 * server's message.
 */
package com.ralleno.squaredance.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class PhoneRigesterActivity extends AppCompatActivity {
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mInputPhoneNUM)
    EditText mInputPhoneNUM;
    @InjectView(R.id.mIvDelete)
    ImageView mIvDelete;
    @InjectView(R.id.mBtnNext)
    TextView mBtnNext;
    @InjectView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @InjectView(R.id.tv)
    TextView tv;
    @InjectView(R.id.mListView)
    ListView mListView;
    private MyTextWatcher watcher;
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the login layout, so the heading text is overwritten just below.
        setContentView(R.layout.activity_phone_login);
        ButterKnife.inject(this);
        // Next stays disabled until the watcher sees exactly 11 characters.
        mBtnNext.setEnabled(false);
        tv.setText("注册");
        mActionBar.getActionbarLine().setVisibility(View.GONE);
        mActionBar.setOnlyLeftActionBarLayout(this, "", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check avoids stacking a second watcher; onPause clears the field, so the next
        // onResume adds a new one.
        if (watcher == null) {
            watcher = new MyTextWatcher();
            mInputPhoneNUM.addTextChangedListener(watcher);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (watcher != null) {
            mInputPhoneNUM.removeTextChangedListener(watcher);
            watcher = null;
        }
    }

    public class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String toString = charSequence.toString();
            // Example: "1380" disables Next and shows the delete icon; an 11-character entry
            // enables Next; clearing the field hides the icon. The two checks are independent, so
            // both run on every change.
            if (toString.length() != 11) {
                mBtnNext.setEnabled(false);
            } else {
                mBtnNext.setEnabled(true);
            }
            if (toString.length() > 0) {
                mIvDelete.setVisibility(View.VISIBLE);
            } else {
                mIvDelete.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    private void getVCode(final String phoneNum) {
        // Swaps Next for the progress bar before sending; both callbacks restore it.
        hideOrShow(1);
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setTel(phoneNum);
        // Registration always uses type "2", which is also passed as REGISTER_TYPE to the next
        // screen.
        requst.setType("2");
        requst.setIdentification(MyConstants.IMEI);
        // The mac is derived from the phone number and the type, so it must follow setType.
        String encrypt = Md5Util.encrypt(phoneNum, requst.getType());
        requst.setMac(encrypt);
        UserServer.getInstance().getVerCode(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideOrShow(2);

                Log.v(">>>", s);
                int returnCode = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                if (returnCode == 0) {
                    // 请求成功,去验证码页面
                    Intent intent = new Intent(mContext, PhoneVerificationActivity.class);
                    // The number goes under PhoneLoginActivity's PHONE_NUM key, so the
                    // verification screen reads it with the same key from either entry point.
                    intent.putExtra(PhoneLoginActivity.PHONE_NUM, phoneNum);
                    intent.putExtra("REGISTER_TYPE", "2");
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort("获取失败,请重试");
                hideOrShow(2);
            }
        });
    }

    @OnClick({R.id.mIvDelete, R.id.mBtnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvDelete:
                // Unlike the login screen, this always clears the text, because no suggestion list
                // is shown here to close first.
                mInputPhoneNUM.getText().clear();
                break;
            case R.id.mBtnNext:
                // No length check is made here; the watcher enables Next only when the input is
                // exactly 11 characters.
                getVCode(mInputPhoneNUM.getText().toString());
                break;
        }
    }

    /**
     * A statue of 1 shows the progress bar in place of Next; any other value restores Next.
     */
    private void hideOrShow(int statue) {
        if (statue == 1) {
            mBtnNext.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mBtnNext.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
