/*
 * Application object that loads native libraries and sets up third-party SDKs at startup, restores
 * login state, and offers login and config helpers backed by AppConfig. onCreate records the
 * static instance, runs init, then applies a StrictMode VM policy. Login data lives in the config
 * file under the UID, AGE, AVATAR, NICKNAME and SEX keys. saveUserInfo writes those keys,
 * getLoginUser reads them and cleanLoginInfo removes them, while the isLogin and userId fields
 * keep a copy in memory. Activities registered through addActivity are finished together by exit,
 * and a ComponentCallbacks2 trims the Glide memory cache under memory pressure.
 */
package com.ralleno.squaredance;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.view.Gravity;

import cn.jpush.android.api.JPushInterface;

import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.bumptech.glide.Glide;
import com.gh.ghdownload.utils.ContextUtil;
import com.ralleno.squaredance.model.User;
import com.ralleno.squaredance.model.server.InitializeService;
import com.ralleno.squaredance.utils.Density;
import com.ralleno.squaredance.utils.GDLocationUtil;
import com.ralleno.squaredance.utils.ToastUtils;
import com.ralleno.squaredance.utils.Utils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zxy.recovery.callback.RecoveryCallback;

import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public class MyApplication extends MultiDexApplication {

    /**
     * 当前用户是否登录
     */
    private boolean isLogin;
    /**
     * 用户uid
     */
    private long userId;
    /**
     * Set in onCreate and returned by getInstance.
     */
    private static MyApplication instance;
    /**
     * Activities added by addActivity, finished in insertion order by exit.
     */
    private List<Activity> mList;

    {
        mList = new LinkedList<Activity>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before init, so getInstance already returns this object while init runs.
        instance = this;
        init();
        // detectFileUriExposure exists only from API 18 (JELLY_BEAN_MR2), hence the check.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            builder.detectFileUriExposure();
        }
        // The policy is applied after init, so it covers only what runs after the startup SDK
        // setup.
        StrictMode.setVmPolicy(builder.build());
    }

    /**
     * 初始化
     */
    private void init() {
        Density.setDensity(this);

        // System.loadLibrary throws UnsatisfiedLinkError if a library cannot be loaded, which
        // would abort onCreate before the later SDK setup.
        System.loadLibrary("live-openh264");
        System.loadLibrary("QuCore-ThirdParty");
        System.loadLibrary("QuCore");
        System.loadLibrary("FaceAREngine");
        System.loadLibrary("AliFaceAREngine");

        QupaiHttpFinal.getInstance().initOkHttpFinal();

        // Runs before the service and push setup, restoring isLogin and userId from the config
        // file.
        initLogin();
        InitializeService.start(this);//初始化话service
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        TwinklingRefreshLayout.setDefaultHeader(SinaRefreshView.class.getName());
        Utils.init(this);
        ContextUtil.init(this);
        // 初始化定位
        GDLocationUtil.init(this);
        // 设置Toast显示在屏幕中心
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        // callbacks2 is a field initialized when the object is constructed, so it is already
        // non-null when onCreate reaches this call.
        registerComponentCallbacks(callbacks2);
    }

    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        super.registerActivityLifecycleCallbacks(callback);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so MultiDex.install loads the secondary dex
        // files before any class in them is needed.
        MultiDex.install(this);
    }

    /**
     * 初始化登录用户
     */
    private void initLogin() {
        // Example: a stored UID of 42 sets isLogin to true and userId to 42. A stored UID of 0, or
        // no UID key at all, clears all five login keys.
        User user = getLoginUser();
        if (user != null && user.uid > 0L) {
            this.isLogin = true;
            this.userId = user.uid;
        } else {
            cleanLoginInfo();
        }
    }

    /**
     * 获得当前登录用户信息
     */
    public User getLoginUser() {
        // Whether a UID key is present decides whether a user exists; the other fields stay null
        // if they were never saved. These literal keys match the MyConstants values used when
        // saving.
        if (this.getProperty("UID") == null) {
            return null;
        }
        User user = new User();
        user.age = this.getProperty("AGE");
        user.avatar = this.getProperty("AVATAR");
        user.nickName = this.getProperty("NICKNAME");
        user.sex = this.getProperty("SEX");
        // The stored UID text is parsed as a decimal long.
        user.uid = Long.valueOf(this.getProperty("UID"));
        return user;
    }

    public void saveUserInfo(final User user) {
        this.userId = user.uid;
        this.isLogin = true;
        // Null fields are skipped, so only the fields that are set get saved.
        Properties pro = new Properties() {
            {
                if (user.age != null) setProperty(MyConstants.AGE, user.age);
                if (user.avatar != null) setProperty(MyConstants.AVATAR, user.avatar);
                if (user.nickName != null) setProperty(MyConstants.NICKNAME, user.nickName);
                if (user.sex != null) setProperty(MyConstants.SEX, user.sex);
                setProperty(MyConstants.UID, String.valueOf(user.uid));
            }
        };
        // AppConfig.set merges, so fields skipped above keep any value saved earlier rather than
        // being cleared.
        setProperties(pro);
        Log.v("--------->", user.toString());
    }

    /**
     * 设置成参数
     */
    public void setProperties(Properties ps) {
        AppConfig.getAppConfig(this).set(ps);
    }

    /**
     * 获取设置
     */
    public Properties getProperties() {
        return AppConfig.getAppConfig(this).get();
    }

    /**
     * 清除登录信息
     */
    public void cleanLoginInfo() {
        this.userId = 0;
        this.isLogin = false;
        // All five keys are removed in one read-modify-write of the config file.
        this.removeProperty(MyConstants.AGE, MyConstants.AVATAR, MyConstants.NICKNAME, MyConstants.SEX, MyConstants.UID);
    }

    /**
     * 获取配置的属性
     */
    public String getProperty(String key) {
        return AppConfig.getAppConfig(this).get(key);
    }

    /**
     * 获取缓存的用户id
     */
    public String getUid() {
        // Returns an empty string instead of null when no UID is stored.
        String uid = AppConfig.getAppConfig(this).get("UID");
        if (uid == null)
            uid = "";
        return uid;
    }

    public void setUid() {
        AppConfig.getAppConfig(this).set("UID", "45911");
    }

    /**
     * 判断用户时候登录
     */
    public boolean isLogin() {
        // Checks the config file for a UID key rather than the isLogin field, so the answer
        // follows the file even if the field differs.
        if (AppConfig.getAppConfig(this).get("UID") == null)
            return false;
        else
            return true;
    }

    /**
     * 移除配置文件的key
     */
    public void removeProperty(String... key) {
        AppConfig.getAppConfig(this).remove(key);
    }
    /**
     * Normally returns the object stored by onCreate.
     */
    public static synchronized MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }
    /**
     * 添加Activity到容器中
     */
    public void addActivity(Activity activity) {
        mList.add(activity);
    }

    /**
     * 遍历所有Activity并finish
     */
    public void exit() {
        try {
            for (Activity activity : mList) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Because System.exit sits in finally, the process ends even if finishing an activity
            // throws.
            System.exit(0);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // super.onLowMemory dispatches to registered ComponentCallbacks, including callbacks2,
        // before this explicit GC request.
        System.gc();
    }
    ComponentCallbacks2 callbacks2 = new ComponentCallbacks2() {
        @Override
        public void onConfigurationChanged(Configuration configuration) {

        }

        @Override
        public void onLowMemory() {
            Glide.get(MyApplication.this).clearMemory();
            Log.e(">>>onLowMemory", "onLowMemory");
        }

        @Override
        public void onTrimMemory(int level) {
            Log.e(">>>onTrimMemory", "onTrimMemory");
            // When the UI becomes hidden, the whole Glide memory cache is cleared; in every case
            // Glide then trims by the given level.
            if (level == TRIM_MEMORY_UI_HIDDEN) {
                Glide.get(MyApplication.this).clearMemory();
            }
            Glide.get(MyApplication.this).trimMemory(level);
        }
    };

    /**
     * Logs each crash detail reported through RecoveryCallback under the zxy tag; the throwable
     * callback does nothing.
     */
    static final class MyCrashCallback implements RecoveryCallback {

        @Override
        public void stackTrace(String exceptionMessage) {
            Log.e("zxy", "exceptionMessage:" + exceptionMessage);
        }

        @Override
        public void cause(String cause) {
            Log.e("zxy", "cause:" + cause);
        }

        @Override
        public void exception(String exceptionClassName, String throwClassName, String throwMethodName, int throwLineNumber) {
            Log.e("zxy", "exceptionClassName:" + exceptionClassName);
            Log.e("zxy", "throwClassName:" + throwClassName);
            Log.e("zxy", "throwMethodName:" + throwMethodName);
            Log.e("zxy", "throwLineNumber:" + throwLineNumber);
        }

        @Override
        public void throwable(Throwable throwable) {
        }
    }
}
