/*
 * Confirms a login that was started by scanning a code. The scanned value arrives in the "tokenid"
 * extra, and confirming sends it to the server through UserServer.getUidToken together with the
 * current user's uid and a derived token. Cancel just closes the screen.
 */
package com.ralleno.squaredance.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用户扫码，扫码成功之后，点击确认登陆帮用户登录
 */

public class LoginConfirmActivity extends AppCompatActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @InjectView(R.id.mTvCancel)
    TextView mTvCancel;

    /**
     * Whole scanned string, which is also sent as fileUrl.
     */
    private String scanCode;
    /**
     * The part of scanCode after "/x/", filled in by getUidToken.
     */
    private String acctoken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_confirm);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        mActionBar.setOnlyLeftActionBarLayout(this, "登录确认", "");
        if (intent != null) {
            scanCode = intent.getStringExtra("tokenid");
            // A missing extra only shows a toast; the screen stays open with scanCode null.
            if (scanCode == null) {
                ToastUtils.showShort("未扫描到登录二维码，请重试");
            }
        }
    }

    @OnClick({R.id.mTvConfirm, R.id.mTvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvConfirm:
                getUidToken();
                break;
            case R.id.mTvCancel:
                //取消登录
                finish();
                break;
        }

    }

    private void getUidToken() {

        // Splitting on "/x/" takes the second segment as the access token: "host/x/AB12/x/C" gives
        // ["host","AB12","C"] and acctoken "AB12". Without the marker, the array has one element
        // and acctoken keeps its earlier value.
        final String[] s = scanCode.split("/x/");
        if (s != null && s.length > 1) {
            acctoken = s[1];
        }

        //给服务器上传扫描二维码得到的信息
        String uid = MyApplication.getInstance().getUid();
        // Md5Util.loginToken computes the request token from the uid and acctoken, so acctoken
        // must be set first.
        String token = Md5Util.loginToken(uid, acctoken);
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        requst.setAccesstoken(acctoken);
        requst.setToken(token);
        requst.setFileUrl(scanCode);
        UserServer.getInstance().getUidToken(requst, new StringCallback() {
            @Override
            public void onSuccess(String s1, Call call, Response response) {
                // Code 0 shows the server message and closes the screen; any other code shows the
                // message and leaves the screen open so the user can try again.
                int returnCode = MyBaseRequst.getReturnCode(s1);
                String message = MyBaseRequst.getReturnMessage(s1);
                if (returnCode == 0) {
                    ToastUtils.showShort(message);
                    finish();
                } else {
                    ToastUtils.showShort(message);
                }
            }
        });
    }

}
