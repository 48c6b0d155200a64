/*
 * Presenter for the login screen that pre-fills the phone field from the device's own line number,
 * checks the typed phone number and password, and sends the login request. A successful reply is
 * parsed into a User, which is saved through the application. It then fires two follow-up uploads
 * for that uid and closes the activity; a failed reply or network error closes the waiting dialog
 * and keeps the screen open.
 */
package com.ralleno.squaredance.presenter;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.model.User;
import com.ralleno.squaredance.model.bean.LoginInfoBean;
import com.ralleno.squaredance.model.newserver.LoginServer;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseMvpActivity;
import com.ralleno.squaredance.ui.activity.base.BasePresenter;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.ralleno.squaredance.view.ILoginAtView;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class LoginAtPresenter extends BasePresenter<ILoginAtView> {

    /**
     * Replaced by a new request on every login attempt that passes validation.
     */
    private MyBaseRequst requst;
    private Gson mGson = new Gson();

    public LoginAtPresenter(BaseMvpActivity context) {
        super(context);
    }

    public void getUserPhoneNumForSystem() {
        // Needs telephony access; getLine1Number may yield null or empty, and then the field is
        // left unchanged.
        TelephonyManager phoneMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        String phoneNum = phoneMgr.getLine1Number();
        // Any number containing "+86" has its first three characters dropped, so "+8613800000000"
        // becomes "13800000000".
        if (phoneNum != null && !phoneNum.equals("") && phoneNum.indexOf("+86") != -1) {
            phoneNum = phoneNum.substring(3);
            getView().getPhoneNum().setText(phoneNum);
            getView().getPhoneNum().setSelection(phoneNum.length());// 光标放在文本最后
        }
    }

    /*
    登陆
     */
    public void login() {
        String phoneNum = getView().getPhoneNum().getText().toString();
        String passWord = getView().getPassWord().getText().toString();

        if (StringUtils.isEmpty(phoneNum)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        // Only shorter numbers are rejected; a number of 11 or more characters passes to the
        // request unchanged.
        if (phoneNum.length() < 11) {
            ToastUtils.showShort("请输入完成的手机号");
            return;
        }
        if (StringUtils.isEmpty(passWord)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        // Passwords of 1 to 5 characters stop here, e.g. "abc12" is rejected and "abc123" passes.
        if (!StringUtils.isEmpty(passWord) && passWord.length() < 6) {
            ToastUtils.showShort("密码不能小于6位");
            return;
        }

        // Hidden again only on a non-zero return code or on error; on success the activity is
        // finished instead.
        mContext.showWaitingDialog("登录中...");
        requst = new MyBaseRequst();
        requst.setUserName(phoneNum);
        requst.setType("2");
        requst.setUserPass(passWord);

        LoginServer.getInstance().Login(requst, new StringCallback() {


            @Override
            public void onSuccess(String s, Call call, Response response) {
                int code = MyBaseRequst.getReturnCode(s);
                String message = MyBaseRequst.getReturnMessage(s);
                // A return code of 0 is the only success; any other code closes the waiting
                // dialog, shows the server's message and keeps this screen open.
                if (code == 0) {
                    // The whole reply string is parsed again here, beyond the code and message
                    // already read from it.
                    LoginInfoBean loginInfoBean = mGson.fromJson(s, LoginInfoBean.class);
                    LoginInfoBean.DataBean data = loginInfoBean.getData();
                    User user = new User();
                    user.sex = data.getSex();
                    user.age = data.getAge();
                    user.avatar = data.getAvatar();
                    user.nickName = data.getNickname();
                    String uid = data.getUid();
                    // Long.valueOf throws NumberFormatException if the uid is not a decimal long,
                    // which skips saving, the uploads and finishing.
                    user.uid = Long.valueOf(uid);
                    Log.v("-------->", user.toString());
                    MyApplication.getInstance().saveUserInfo(user);
                    // The uploads are started but not awaited, so finish runs right after they are
                    // queued.
                    UploadUserInfo(uid);
                    mContext.finish();
                } else {
                    mContext.hideProgressDialog();
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the dialog is closed here; no message is shown to the user beyond what the
                // superclass does.
                super.onError(call, response, e);
                mContext.hideProgressDialog();
            }

        });

    }

    /**
     * Sends two independent requests for the same uid, the push registration id and then the
     * device identification; neither depends on the other's result.
     */
    private void UploadUserInfo(String uid) {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        requst.setRegistrationid(MyConstants.JPUSH_REGISTRATIONID);
        // Only success is handled, by logging the reply; a failure is not reported to the user.
        UserServer.getInstance().updateRegistrationid(requst, new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("LoginChangeActivity", "onSuccess" + s);
            }
        });

        MyBaseRequst identification = new MyBaseRequst();
        identification.setUid(uid);
        identification.setIdentification(MyConstants.IMEI);
        UserServer.getInstance().updateIdentification(identification, new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("LoginChangeActivity", "onSuccess" + s);
            }

        });
    }

}
