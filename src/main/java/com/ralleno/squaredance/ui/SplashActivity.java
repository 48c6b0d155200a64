/*
 * Runs the app's start screen: a looping local video with entry buttons, or a timed banner image
 * fetched from the server. onCreate picks a layout and sets up full screen and the HTTP client.
 * Each onResume starts the video, fetches the theme list, and requests boot configuration. That
 * response sets global API hosts, may run a version check that shows an optional or forced update
 * dialog, and may show the banner with a countdown. When the countdown ends, or the user taps skip
 * or enter, the screen goes to login if no uid is stored, otherwise to the home screen. The flags
 * isForce and havePromit stop the timer from leaving while an update dialog is pending.
 */
package com.ralleno.squaredance.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import cn.jpush.android.api.JPushInterface;

import com.aliyun.common.utils.StorageUtils;
import com.gh.ghdownload.DownMangerConfig;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.apkload.ApkUtils;
import com.ralleno.squaredance.model.apkload.OkGoLoadUtil;
import com.ralleno.squaredance.model.apkload.OnFileLoadListenner;
import com.ralleno.squaredance.model.bean.AppSplashBean;
import com.ralleno.squaredance.model.bean.SplashArrayBean;
import com.ralleno.squaredance.model.bean.SquarethemeListBean;
import com.ralleno.squaredance.model.eventbus.NotifyIntentEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.custom.CustomVideoView;
import com.ralleno.squaredance.ui.custom.DownloadProgressButton;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.NetworkUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends BaseActivity {
    @InjectView(R.id.videoview)
    CustomVideoView videoview;
    @InjectView(R.id.mBtnLogin)
    Button mBtnLogin;
    @InjectView(R.id.mBtnRegister)
    Button mBtnRegister;
    @InjectView(R.id.mBtnClickIn)
    Button mBtnClickIn;
    private Context mContext = this;
    @InjectView(R.id.mLLNotRegister)
    LinearLayout mLLNotRegister;
    @InjectView(R.id.mVideoSHow)
    RelativeLayout mVideoSHow;
    @InjectView(R.id.mIVBanner)
    ImageView mIVBanner;
    @InjectView(R.id.mTvJump)
    TextView mTvJump;
    @InjectView(R.id.mLLrootBanner)
    LinearLayout mLLrootBanner;
    private String uid;
    /**
     * Set to true only when a banner image URL was accepted and its countdown started.
     */
    private boolean mHasBanner;
    private String mBimgUrl;
    private String mWaitTime;
    private Gson mGson;
    private CountDownTimer mCountDownTimer;
    /**
     * Starts false; the first handled config response sets it, so repeated onResume calls do not
     * reset the banner or timer again.
     */
    private boolean isAdvertisement;
    /**
     * Parts of MyConstants.VERSIONCODE, split on dots in isUpdateLogic.
     */
    private Integer mLocalBigVersion;
    private Integer mLocalMiddleVersion;
    private Integer mLocalLittleVersion;
    /**
     * Parts of the server's Android version string; the third defaults to 0 when the string has
     * only two parts.
     */
    private Integer mBigVersion;
    private Integer mMiddleVersion;
    private Integer mLittleVersion;
    /**
     * True after a forced update dialog; it blocks the countdown, the skip tap and the dialog-free
     * exits, and makes Back finish the screen.
     */
    private boolean isForce;
    /**
     * True after an optional update dialog; the countdown then leaves navigation to that dialog's
     * buttons.
     */
    private boolean havePromit;
    /**
     * Becomes 1 once isUpdateLogic finishes its comparison, so setAppInfoBean skips the check on
     * later responses.
     */
    private int iIsChecked;
    /**
     * Filter folder paths; slot 0 is null and file paths start at index 1.
     */
    private String[] mEffDirs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppUtil.isAdvertisement picks between two splash layouts; both must contain every id the
        // injector requires.
        setContentView(AppUtil.isAdvertisement()?R.layout.activity_splash_change_d:R.layout.activity_splash_change);
        // Must run after setContentView, since the injector looks up views in the inflated layout.
        ButterKnife.inject(this);
        hideSupportActionBar(this, true, true);
        hideNavKey(this);
        // OkGo is set up here, before onResume sends the first requests.
        initOkGo();
        mGson = new Gson();
        // Stores this device's push registration ID in the global constants for later requests.
        MyConstants.JPUSH_REGISTRATIONID = JPushInterface.getRegistrationID(this);
    }

    /**
     * Lists the files under the cache folder's "filter" directory into mEffDirs. When the folder
     * is missing or empty the array is left unchanged. For two files the array gets length 3:
     * null, then the two full paths.
     */
    private void initAssetPath() {
        String parent = StorageUtils.getCacheDirectory(mContext).getAbsolutePath() + File.separator + "AliyunDemo" + File.separator;
        File rootFile = new File(parent);
        File file = new File(rootFile, "filter");
        String[] assetsList = file.list();
        if (assetsList == null || assetsList.length == 0) {
            return;
        }
        mEffDirs = new String[assetsList.length + 1];
        mEffDirs[0] = null;
        for (int i = 0; i < assetsList.length; i++) {
            mEffDirs[i + 1] = file.getPath() + "/" + assetsList[i];
        }
    }

    /**
     * Shows a short warning toast when isWifiProxy finds a configured HTTP proxy.
     */
    private void checkSafe() {
        if (isWifiProxy()) {
            ToastUtils.showShort("正在使用代理网络，存在信息泄露风险，建议关闭代理网络");
        }
    }

    private boolean isWifiProxy() {
        final boolean IS_ICE_CREAM_SANDWICH = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        if (IS_ICE_CREAM_SANDWICH) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
            System.out.println(proxyAddress + "~");
            System.out.println("port = " + proxyPort);
        } else {
            proxyAddress = Proxy.getHost(this);
            proxyPort = Proxy.getPort(this);
            Log.e("address = ", proxyAddress + "~");
            Log.e("port = ", proxyPort + "~");
        }
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }

    /**
     * Posts the channel code as the request type to the boot configuration endpoint. Every failure
     * falls back to hiding the banner and showing the video section: a non-zero code, null data,
     * any exception while parsing or applying the data, and onError.
     */
    private void getAPPBortConfig(String value) {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setType(value);
        HomeServer.getInstance().bootStrap(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    if (MyBaseRequst.getReturnCode(s) == 0) {
                        // The server sends two JSON shapes: an array form parsed as
                        // SplashArrayBean, and an object form parsed as AppSplashBean.
                        boolean returnSplashIsArray = MyBaseRequst.getReturnSplashIsArray(s);
                        if (returnSplashIsArray) {
                            if (MyBaseRequst.getReturnCode(s) == 0) {
                                // The array form has no single start-page entry, so
                                // setHasSplashImg gets null for it and can use only the
                                // tsstartpage info.
                                SplashArrayBean arrayBean = mGson.fromJson(s, SplashArrayBean.class);
                                SplashArrayBean.DataBean data = arrayBean.getData();
                                if (data != null) {
                                    //接口信息
                                    AppSplashBean.DataBean.ApiInfoBean apiInfo = data.getApiInfo();
                                    // API hosts are applied before the version check and banner,
                                    // so later requests use the server-supplied addresses.
                                    setApiInfoBean(apiInfo);
                                    //版本更新内容
                                    AppSplashBean.DataBean.AppinfoBean appinfo = data.getAppinfo();
                                    setAppInfoBean(appinfo);
                                    AppSplashBean.DataBean.TsstartpageInfoBean tsstartpageInfo = data.getTsstartpageInfo();
                                    setHasSplashImg(null, tsstartpageInfo, returnSplashIsArray);
                                } else {
                                    mLLrootBanner.setVisibility(View.GONE);
                                    mVideoSHow.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mLLrootBanner.setVisibility(View.GONE);
                                mVideoSHow.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (MyBaseRequst.getReturnCode(s) == 0) {
                                // The object form carries both startpageInfo and tsstartpageInfo;
                                // setHasSplashImg chooses between them.
                                AppSplashBean appSplashBean = mGson.fromJson(s, AppSplashBean.class);
                                AppSplashBean.DataBean data = appSplashBean.getData();
                                if (data != null) {
                                    //接口信息
                                    AppSplashBean.DataBean.ApiInfoBean apiInfo = data.getApiInfo();
                                    setApiInfoBean(apiInfo);
                                    //版本更新内容
                                    AppSplashBean.DataBean.AppinfoBean appinfo = data.getAppinfo();
                                    setAppInfoBean(appinfo);
                                    AppSplashBean.DataBean.StartpageInfoBean startpageInfo = data.getStartpageInfo();
                                    AppSplashBean.DataBean.TsstartpageInfoBean tsstartpageInfo = data.getTsstartpageInfo();
                                    setHasSplashImg(startpageInfo, tsstartpageInfo, returnSplashIsArray);
                                } else {
                                    mLLrootBanner.setVisibility(View.GONE);
                                    mVideoSHow.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mLLrootBanner.setVisibility(View.GONE);
                                mVideoSHow.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        mLLrootBanner.setVisibility(View.GONE);
                        mVideoSHow.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    mLLrootBanner.setVisibility(View.GONE);
                    mVideoSHow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mLLrootBanner.setVisibility(View.GONE);
                mVideoSHow.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 设置启动页显示与否
     *
     * @param arrayBean
     * @param tsstartpageInfo
     */
    private void setHasSplashImg(final AppSplashBean.DataBean.StartpageInfoBean arrayBean, AppSplashBean.DataBean.TsstartpageInfoBean tsstartpageInfo, boolean returnSplashIsArray) {
        // A click handler is attached to the banner only when the start-page entry has a non-empty
        // link. The click posts it as a sticky NotifyIntentEvent, so a subscriber that registers
        // after the home screen opens still receives it.
        final String linkUrl = arrayBean != null ? arrayBean.getLinkUrl() : null;
        if (!StringUtils.isEmpty(linkUrl)) {
            mIVBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().postSticky(new NotifyIntentEvent(linkUrl));
                    jump2HomeActivity();
                }
            });
        }
        // Runs only for the first config response; isAdvertisement is set at the end either way.
        if (!isAdvertisement) {
            // A yx value of "2" takes the image and wait time from tsstartpageInfo; any other
            // value uses the startpage entry.
            if (tsstartpageInfo.getYx().equals("2")) {
                if (tsstartpageInfo != null) {
                    String imgUrl = tsstartpageInfo.getImgUrl();
                    if (imgUrl != null) {
                        // Showing the banner keeps mVideoSHow in its layout state; every fallback
                        // branch hides the banner root and shows the video section.
                        mHasBanner = true;
                        mBimgUrl = imgUrl;
                        mWaitTime = tsstartpageInfo.getWaitTime();
                        mLLrootBanner.setVisibility(View.VISIBLE);
                        mTvJump.setVisibility(View.VISIBLE);
                        setBannerInfo(mBimgUrl, mWaitTime);
                    } else {
                        mLLrootBanner.setVisibility(View.GONE);
                        mVideoSHow.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLLrootBanner.setVisibility(View.GONE);
                    mVideoSHow.setVisibility(View.VISIBLE);
                }
            } else {
                if (arrayBean != null) {
                    String imgUrl = arrayBean.getImgUrl();
                    if (imgUrl != null) {
                        mHasBanner = true;
                        mBimgUrl = imgUrl;
                        mWaitTime = arrayBean.getWaitTime();
                        mLLrootBanner.setVisibility(View.VISIBLE);
                        mTvJump.setVisibility(View.VISIBLE);
                        setBannerInfo(mBimgUrl, mWaitTime);
                    } else {
                        mLLrootBanner.setVisibility(View.GONE);
                        mVideoSHow.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLLrootBanner.setVisibility(View.GONE);
                    mVideoSHow.setVisibility(View.VISIBLE);
                }
            }
            isAdvertisement = true;
        }
    }

    /**
     * 设置版本更新相关内容
     *
     * @param appinfo
     */
    private void setAppInfoBean(AppSplashBean.DataBean.AppinfoBean appinfo) {
        // Runs only when app info exists, MyConstants.USER_CLICK_FALSE is false, and this screen
        // has not finished a version check yet.
        if (appinfo != null && !MyConstants.USER_CLICK_FALSE && iIsChecked == 0) {
            String versionCode = appinfo.getAndroidVersion();
            String updateInfo = appinfo.getAndroidupdateInfo();
            // The video size is turned into a String and parsed, so a value that is not a number
            // throws NumberFormatException here, before the version check.
            MyConstants.LIMIT_VIDEO_SIZE = Integer.valueOf(appinfo.getVideosize() + "");
            Log.e(">>>>LIMIT", MyConstants.LIMIT_VIDEO_SIZE + "");
            isUpdateLogic(versionCode, updateInfo);
        }
    }

    /**
     * 设置接口地址
     *
     * @param apiInfo
     */
    private void setApiInfoBean(AppSplashBean.DataBean.ApiInfoBean apiInfo) {
        if (apiInfo != null) {
            // Each host is built from the server's base URL: the API endpoint gets
            // "/Apiand/Index/apppost" appended and the share host gets "/id/". The "+ """ parts
            // turn each value into a String, so a null base becomes the text "null".
            MyConstants.API_HOST = apiInfo.getApiUrl() + "/Apiand/Index/apppost";
            MyConstants.IMGHOST = apiInfo.getImgUrl() + "";
            MyConstants.VieDioHOST = apiInfo.getVideoUrl() + "";
            MyConstants.SHARE_HOST = apiInfo.getShareUrl() + "/id/";
            MyConstants.SHOPURL =apiInfo.getShopsUrl();
            MyConstants.SHOPSUSSESS =apiInfo.getShopsPaySuccessUrl();
            // The download manager keeps its own copies of the video and image hosts and gets the
            // same values.
            DownMangerConfig.VIDEO_HOST = apiInfo.getVideoUrl() + "";
            DownMangerConfig.IMG_HOST = apiInfo.getImgUrl() + "";
            MyConstants.HELPURL = apiInfo.getHelpUrl() + "";
            MyConstants.MASTERURL = apiInfo.getMasterUrl() + "";
        }
    }

    /**
     * Reads the channel name from the application's UMENG_CHANNEL meta-data entry and returns ""
     * when that entry is absent.
     */
    private String getChannel() {
        String channel = null;
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        channel = appInfo.metaData.getString(UMENG_CHANNEL);
        if (channel == null) {
            channel = "";
        }
        return channel;
    }

    /**
     * Loads the banner image and counts down waitTime seconds plus one, ticking each second. For a
     * waitTime of "3" the timer runs 4000 ms; the label shows millisUntilFinished / 1000 with
     * integer division, so 2999 ms reads "2s". A waitTime that is not a number throws
     * NumberFormatException before the timer is created.
     */
    private void setBannerInfo(String imgUrl, String waitTime) {
        GlideUtils.getUrlintoImagView(imgUrl, mIVBanner);
        Integer countDownMilis = Integer.valueOf(waitTime);
        countDownMilis = countDownMilis + 1;
        mCountDownTimer = new CountDownTimer(countDownMilis * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvJump.setText("跳过:" + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTvJump.setText("跳过:" + 0 + "s");
                // A tap that already left this screen has routed the user.
                if (isFinishing()) {
                    return;
                }
                if (isForce) {
                    return;
                }
                if (havePromit) {
                    return;
                }
                boolean b = noLogin2Jump();
                if (b) {
                    return;
                }
                jump2HomeActivity();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Opens HomeActivity with CLEAR_TOP and a zoom transition, then finishes this screen so Back
     * does not return to the splash.
     */
    private void jump2HomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
        finish();
    }

    /**
     * Returns true after opening LoginActivity and finishing this screen, which happens when the
     * application has no uid. Callers must stop when it returns true, or they would also open the
     * home screen.
     */
    private boolean noLogin2Jump() {
        String uid = MyApplication.getInstance().getUid();
        Log.e(">>> ", uid);
        if (StringUtils.isEmpty(uid)) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            return true;
        }
        return false;
    }

    /**
     * Fetches the theme list and copies each theme's id and title into the parallel arrays
     * MyConstants.SQUARE_ID and SQUARE_TITLE, index for index. isCompelte is set only when at
     * least one theme came back; an empty list or non-zero code leaves the old values.
     */
    private void getSuqareFragmentID() {
        DanceServer.getInstance().getThemeList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    SquarethemeListBean tListBean = mGson.fromJson(s, SquarethemeListBean.class);
                    List<SquarethemeListBean.DataBean> data = tListBean.getData();
                    if (data.size() > 0) {
                        MyConstants.SQUARE_ID = new String[data.size()];
                        MyConstants.SQUARE_TITLE = new String[data.size()];
                        for (int j = 0; j < data.size(); j++) {
                            MyConstants.SQUARE_ID[j] = data.get(j).getId();
                            MyConstants.SQUARE_TITLE[j] = data.get(j).getTitle();
                        }
                        MyConstants.isCompelte = true;
                    }
                }
            }
        });
    }

    /**
     * Sets 10-second connect, read and write timeouts, no caching and no retries on the global
     * OkGo client.
     */
    private void initOkGo() {
        OkGo.init(getApplication());
        try {
            OkGo.getInstance()
                    .setConnectTimeout(10000L)
                    .setReadTimeOut(10000L)
                    .setWriteTimeOut(10000L)
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1L)
                    .setRetryCount(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the bundled video from an android.resource URI and restarts it from the completion
     * listener, so it loops until the screen is left. It also starts the show animation on the
     * enter button. It runs on every onResume, so playback starts again after the screen returns
     * to the front.
     */
    private void initView() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.btn_anim_show);
        mBtnClickIn.setAnimation(animation);
        videoview = (CustomVideoView) findViewById(R.id.videoview);
        //获取视频路径
        videoview.setVideoURI(Uri.parse("android.resource://"
                + getPackageName() + "/2131558400"));
        videoview.start();
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoview.start();
            }
        });
    }

    private void initAppHostConfig() {
        // With no connection it shows a toast and the video section at once, without any request.
        if (NetworkUtils.isConnected()) {
            try {
                getAPPBortConfig(getChannel2Request(getChannel()));
            } catch (Exception e) {
                // If reading or mapping the channel throws, the request goes out with the default
                // channel code "0".
                getAPPBortConfig("0");
            }
        } else {
            ToastUtils.showShort("网络好像出问题了，试试刷新页面或者重新联网~");
            mLLrootBanner.setVisibility(View.GONE);
            mVideoSHow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the channel name to the code the server expects: "yingyongbao" gives "1", "huawei"
     * gives "2", and any other name or an empty one gives "0".
     */
    private String getChannel2Request(String channel) {
        if (!StringUtils.isEmpty(channel)) {
            switch (channel) {
                case YING_YONG_BAO:
                    return "1";
                case HUA_WEI:
                    return "2";
                default:
                    return "0";
            }
        } else {
            return "0";
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onFinish cannot start navigation after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These run on every resume, so the theme list and boot config are fetched again each
        // time; isAdvertisement and iIsChecked stop the banner and version check from repeating.
        initView();
        getSuqareFragmentID();
        initAppHostConfig();
    }

    /**
     * 隐藏标题栏并设置全屏
     *
     * @param context
     * @param isLand
     * @param actionBar
     */
    public static void hideSupportActionBar(Context context, boolean isLand, boolean actionBar) {
        // isLand hides the support action bar without animation when the context resolves to an
        // AppCompatActivity. actionBar sets FLAG_FULLSCREEN on the window, either directly on a
        // FragmentActivity or on the AppCompatActivity that CommonUtil resolves.
        if (isLand) {
            AppCompatActivity appCompatActivity = CommonUtil.getAppCompActivity(context);
            if (appCompatActivity != null) {
                ActionBar ab = appCompatActivity.getSupportActionBar();
                if (ab != null) {
                    ab.setShowHideAnimationEnabled(false);
                    ab.hide();
                }
            }
        }
        if (actionBar) {
            if (context instanceof FragmentActivity) {
                FragmentActivity fragmentAct = (FragmentActivity) context;
                fragmentAct.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                AppCompatActivity appCompatActivity = CommonUtil.getAppCompActivity(context);
                appCompatActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public static void hideNavKey(Context context) {
        // The context must be an Activity because of the cast. From KITKAT on, the IMMERSIVE flag
        // is added so the navigation bar stays hidden while the user interacts with the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((Activity) context).getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else {
            ((Activity) context).getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /**
     * Channel names compared in getChannel2Request, and the meta-data key read in getChannel.
     */
    private static final String YING_YONG_BAO = "yingyongbao";
    private static final String HUA_WEI = "huawei";
    private static final String UMENG_CHANNEL = "UMENG_CHANNEL";

    @OnClick({R.id.mBtnLogin, R.id.mBtnRegister, R.id.mBtnClickIn, R.id.mTvJump})
    public void onViewClicked(View view) {
        // Login and register both open LoginActivity and finish this screen. Enter checks for a
        // uid before opening the home screen. Skip cancels the countdown first, so onFinish cannot
        // navigate a second time.
        switch (view.getId()) {
            case R.id.mBtnLogin:
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.btn_anim_hide);
                mLLNotRegister.setAnimation(animation);
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                break;
            case R.id.mBtnRegister:
                animation = AnimationUtils.loadAnimation(mContext, R.anim.btn_anim_hide);
                mLLNotRegister.setAnimation(animation);
                registerAccete();
                break;
            case R.id.mBtnClickIn:
                if (noLogin2Jump()) {
                    return;
                }
                animation = AnimationUtils.loadAnimation(mContext, R.anim.btn_anim_hide);
                mBtnClickIn.setAnimation(animation);

                Intent intent = new Intent(mContext, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
                finish();
                break;
            case R.id.mTvJump:
                mCountDownTimer.cancel();
                // With a forced update pending, skipping does nothing and the user stays on the
                // update dialog.
                if (isForce) {
                    return;
                }
                if (noLogin2Jump()) {
                    return;
                }
                jump2HomeActivity();
                break;
        }
    }

    /**
     * Passes the stored uid to APPCommonUtils.Login2RongCLient; nothing happens when uid is null.
     */
    public void ConnectRongCLoud() {
        String uid = MyApplication.getInstance().getUid();
        if (uid != null) {
            APPCommonUtils.Login2RongCLient(uid);
        }
    }

    /**
     * 是否要更新
     *
     * @param androidVersion
     * @param androidupdateInfo
     */
    private void isUpdateLogic(String androidVersion, String androidupdateInfo) {
        // Compares the local version with the server version part by part, most significant first.
        // With local 2.3.1 and server 3.0.0 the major parts differ, so a forced dialog appears and
        // the method returns before iIsChecked is set. With server 2.4.0 the middle part decides
        // and the dialog is forced. With server 2.3.5 it is optional and havePromit is set. Equal
        // or newer local versions show nothing.
        if (StringUtils.isEmpty(androidVersion)) {
            return;
        }
        // MyConstants.VERSIONCODE must have at least three dot-separated numeric parts, or the
        // parsing here throws.
        String[] split = MyConstants.VERSIONCODE.split("\\.");
        mLocalBigVersion = Integer.valueOf(split[0]);
        mLocalMiddleVersion = Integer.valueOf(split[1]);
        mLocalLittleVersion = Integer.valueOf(split[2]);
        if (androidVersion != null && androidVersion.contains(".")) {
            String[] split1 = androidVersion.split("\\.");
            if (split1.length >= 2) {
                mBigVersion = Integer.valueOf(split1[0]);
                mMiddleVersion = Integer.valueOf(split1[1]);
                // A two-part version such as "3.1" has little version 0.
                mLittleVersion = split1.length > 2 ? Integer.valueOf(split1[2]) : 0;
            } else {
                return;
            }
        }
        if (mLocalBigVersion < mBigVersion) {
            showUploadPromit(androidupdateInfo, true);
            isForce = true;
            return;
        }
        if (mLocalBigVersion == mBigVersion) {
            if (mLocalMiddleVersion < mMiddleVersion) {
                showUploadPromit(androidupdateInfo, true);
                isForce = true;
            } else if (mLocalMiddleVersion == mMiddleVersion) {
                if (mLocalLittleVersion < mLittleVersion) {
                    showUploadPromit(androidupdateInfo, false);
                    havePromit = true;
                }
            }
        }
        // Marks the check as done for every outcome that reaches this line, including equal
        // versions.
        iIsChecked = 1;
    }

    /**
     * A forced prompt hides the cancel button and cannot be closed by an outside touch. Cancel
     * closes the dialog and goes on as the countdown would, to login or home. Upload closes it and
     * starts the download dialog.
     */
    public void showUploadPromit(String msg, boolean isforce) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setCanceledOnTouchOutside(!isforce);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_upversion_promit);
        Button mBtnUpload = (Button) window.findViewById(R.id.mBtnUpload);
        Button mBtnCancel = (Button) window.findViewById(R.id.mBtnCancel);
        mBtnCancel.setVisibility(isforce ? View.GONE : View.VISIBLE);
        TextView mTvUploadMessage = (TextView) window.findViewById(R.id.mTvUploadMessage);
        mTvUploadMessage.setText(msg);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                boolean b = noLogin2Jump();
                if (b) {
                    return;
                }
                jump2HomeActivity();
            }
        });
        mBtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                loaddingApk();
            }
        });
    }

    /**
     * Shows a dialog that cannot be cancelled, with a progress button whose maximum is 100, and
     * downloads the APK. Progress values update the button. When the file completes it is
     * installed only if its signature check passes; otherwise a toast reports the failure and the
     * dialog stays open.
     */
    private void loaddingApk() {
        LayoutInflater vInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Dialog dialog = new Dialog(mContext, R.style.custom_window_dialog);
        View view = vInflater.inflate(R.layout.item_down_loaded_dialog, null);
        dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(view);
        final DownloadProgressButton mBtnsure = (DownloadProgressButton) view.findViewById(R.id.download);
        mBtnsure.setMaxProgress(100);
        dialog.setCanceledOnTouchOutside(false);
        OkGoLoadUtil.LoadingFileURL("http://cdn.downloads.example/download/app.apk", new OnFileLoadListenner() {
            @Override
            public void OnFileLoadding(int progress) {
                mBtnsure.setProgress(progress);
            }

            @Override
            public void onFileCompleteFile(File file) {
                if (!isSignedLikeThisApp(file)) {
                    ToastUtils.showShort("安装包校验失败");
                    return;
                }
                ToastUtils.showShort("下载完成,安装中~^_^");
                ApkUtils.install(mContext, file);
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog,
                                 int keyCode, KeyEvent event) {
                // Consumes Back key-down events so the dialog stays up while downloading. Key-up
                // events are not consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * Registration goes through LoginActivity as well, and this screen finishes.
     */
    private void registerAccete() {
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }

    /**
     * Accepts the file only when its archive info can be read, it has at least one signature, the
     * installed app's signatures are present, the package names match, and the two signature
     * arrays are equal element by element in the same order. A null file or a lookup failure
     * returns false.
     */
    private boolean isSignedLikeThisApp(File file) {
        if (file == null) {
            return false;
        }
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a forced update is pending, Back finishes this screen so the user cannot get past
        // the dialog. super still gets the event after that.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isForce) {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
