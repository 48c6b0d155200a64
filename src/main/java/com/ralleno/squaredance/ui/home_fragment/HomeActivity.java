/*
 * Hosts the home screen. On a fresh start it loads MyHomeFragment into the container. On every
 * creation it records the device model, sends the push registration id and the device
 * identification for the current user, and fetches the user's profile into preferences. Back
 * presses go through a two-press exit timed by exitTime, memory callbacks trim or clear the Glide
 * cache, and fragment transitions use no animation.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.UserInfoDesBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.test.StatusBarUtil;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.PhoneUtils;
import com.ralleno.squaredance.utils.PreferencesUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import okhttp3.Call;
import okhttp3.Response;

public class HomeActivity extends BaseActivity implements ComponentCallbacks2 {

    private Context context = this;
    private Gson gson;
    /**
     * Time of the last back press that showed the exit toast; 0 means no press yet.
     */
    private long exitTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyConstants.MODEL = PhoneUtils.getSystemModel();
        setContentView(R.layout.activity_home2);
        StatusBarUtil.translucentStatusBar(this,false);
        // A saved state means the fragment manager brings back the existing root fragment, so the
        // root fragment is loaded here only on a fresh start.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, MyHomeFragment.newInstance());
        }
        Log.e(">>>>onCreat","onCreat>>>>");
        // Both calls read the uid from MyApplication and send their requests without waiting for
        // each other.
        UploadUserInfo(MyApplication.getInstance().getUid());
        getUserInfoDesEvent(MyApplication.getInstance().getUid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                Log.v("Himi", "onConfigurationChanged_ORIENTATION_LANDSCAPE");
            } else if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                Log.v("Himi", "onConfigurationChanged_ORIENTATION_PORTRAIT");

            }
        } catch (Exception e) {
        }
    }
    @Override
    protected void onResume() {
        initLocation();
        super.onResume();
    }


    private void initLocation() {
    }

    @Override
    public void onBackPressedSupport() {
        // A press more than 2000 ms after the last stamp only shows the toast and restamps
        // exitTime. A second press within 2000 ms clears the default video cache, moves the task
        // to the back and ends the process. For example, presses at t and t+1500 ms exit, while
        // presses at t and t+2500 ms each only show the toast.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - exitTime <= 2000) {
                GSYVideoManager.clearAllDefaultCache(HomeActivity.this);
                moveTaskToBack(true);
                System.exit(0);
            } else {
                super.onBackPressedSupport();
            }
        }
    }

    private void getUserInfoDesEvent(String uid) {
        gson = new Gson();
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        // The token is derived by Md5Util from the uid and the endpoint path "User/getUserInfo".
        requst.setToken(Md5Util.apiToken(uid,"User/getUserInfo"));
        UserServer.getInstance().GetUserInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Logger.json(body);
                Logger.json(body);
                int returnCode = MyBaseRequst.getReturnCode(body);
                String returnMessage = MyBaseRequst.getReturnMessage(body);
                // On return code 0 the login name is stored under MyConstants.USER_PHONE_NUM and
                // the nickname under "NICKNAME"; any other code shows the server's message as a
                // toast.
                if (returnCode == 0) {
                    UserInfoDesBean stringbean = gson.fromJson(body, UserInfoDesBean.class);
                    UserInfoDesBean.DataBean tempBean = stringbean.getData();
                    String nickname = tempBean.getNickname();//昵称
                    String userName = tempBean.getUserName();
                    PreferencesUtils.putString(context, MyConstants.USER_PHONE_NUM, userName);
                    PreferencesUtils.putString(context, "NICKNAME",  nickname);
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }
        });
    }

    private void UploadUserInfo(String uid) {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        requst.setRegistrationid(MyConstants.JPUSH_REGISTRATIONID);
        // Only success is handled, and its body is only logged.
        UserServer.getInstance().updateRegistrationid(requst, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.e("LoginChangeActivity", "onSuccess" + body);
            }
        });



        // A second request object carries the device identification from MyConstants.IMEI to a
        // separate update call.
        final MyBaseRequst requste = new MyBaseRequst();
        requste.setUid(uid);
        requste.setIdentification(MyConstants.IMEI);
        UserServer.getInstance().updateIdentification(requste, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.e("LoginChangeActivity", "onSuccess" + body);
            }
        });
    }

    @Override
    public void onTrimMemory(int level) {
        Log.e(">>>onTrimMemory", "onTrimMemory " + level);
        // When the UI is hidden, the whole memory cache is cleared; Glide then trims for every
        // level, including that one.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            //清空内存缓存
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        //清空内存缓存
        Glide.get(this).clearMemory();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }
}
