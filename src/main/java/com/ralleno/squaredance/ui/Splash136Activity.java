/*
 * Runs the app's splash screen: it plays a looping video or a server-configured banner with a skip
 * countdown, checks the installed version against the server, and then sends the user to login or
 * home. onCreate hides the system bars and sets up OkGo. Each onResume restarts the video and,
 * when online, requests the boot-strap config, whose success callback writes global API hosts,
 * runs the update check and picks banner or video. The countdown, the skip label and the update
 * dialog's cancel button all end in noLogin2Jump followed by jump2HomeActivity, guarded by the
 * isForce and havePromit flags that the update check sets. An accepted update downloads an APK and
 * installs it only after its signatures match the installed package.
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
import android.content.pm.Signature;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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

import com.gh.ghdownload.DownMangerConfig;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.apkload.ApkUtils;
import com.ralleno.squaredance.model.apkload.OkGoLoadUtil;
import com.ralleno.squaredance.model.apkload.OnFileLoadListenner;
import com.ralleno.squaredance.model.bean.AppSplashBean;
import com.ralleno.squaredance.model.bean.SquarethemeListBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.custom.CustomVideoView;
import com.ralleno.squaredance.ui.custom.DownloadProgressButton;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.CheckPermissionsActivity;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class Splash136Activity extends CheckPermissionsActivity {
    @InjectView(R.id.videoview)
    CustomVideoView videoview;
    @InjectView(R.id.mBtnLogin)
    Button mBtnLogin;
    @InjectView(R.id.mBtnRegister)
    Button mBtnRegister;
    @InjectView(R.id.mBtnClickIn)
    Button mBtnClickIn;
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
    private Gson mGson;
    /**
     * Stays 0 until isUpdateLogic reaches its end, then becomes 1; setAppInfoBean checks it so a
     * later resume does not raise the update dialog again.
     */
    private int iIsChecked;
    private static final String UMENG_CHANNEL = "UMENG_CHANNEL";
    /**
     * Set when the server's big or middle version is ahead; the countdown's end and the skip label
     * then stop without navigating, and Back finishes the activity.
     */
    private boolean isForce;
    /**
     * Parsed parts of the local version (MyConstants.VERSIONCODE) and the server version, compared
     * part by part in isUpdateLogic.
     */
    private Integer mLocalBigVersion;
    private Integer mLocalMiddleVersion;
    private Integer mLocalLittleVersion;
    private Integer mBigVersion;
    private Integer mMiddleVersion;
    private Integer mLittleVersion;
    private Context mContext = this;
    /**
     * Set when only the little version is behind and the optional dialog is shown; the countdown
     * then leaves navigation to that dialog's cancel button.
     */
    private boolean havePromit;
    /**
     * Becomes true after the first banner-or-video decision, so the config requests sent on later
     * resumes do not restart the banner and its timer.
     */
    private boolean isAdvertisement;
    private String mWaitTime;
    /**
     * Created only when a banner is shown and null otherwise, which is why onDestroy checks it.
     */
    private CountDownTimer mCountDownTimer;
    private boolean mHasBanner;
    private String mBimgUrl;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.inject, because injection looks the views up
        // in it.
        setContentView(R.layout.activity_splash_change);
        ButterKnife.inject(this);
        hideSupportActionBar(this, true, true);
        hideNavKey(this);
        // OkGo is configured here so its settings are in place before onResume sends the first
        // request.
        initOkGo();
        mGson = new Gson();
        MyConstants.JPUSH_REGISTRATIONID = JPushInterface.getRegistrationID(this);
    }

    /**
     * Requests the boot-strap config and, without waiting for its answer, the theme list. Every
     * failed path (a non-zero return code, null data, an exception while parsing or applying the
     * data, or a network error) hides the banner area and shows the video instead.
     */
    private void getAPPBortConfig() {
        HomeServer.getInstance().bootStrap(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    if (MyBaseRequst.getReturnCode(s) == 0) {

                        AppSplashBean appSplashBean = mGson.fromJson(s, AppSplashBean.class);
                        AppSplashBean.DataBean data = appSplashBean.getData();

                        if (data!=null){

                            // 设置接口地址
                            AppSplashBean.DataBean.ApiInfoBean apiInfo = data.getApiInfo();
                            setApiInfoBean(apiInfo);
                            // 更新处理
                            AppSplashBean.DataBean.AppinfoBean appinfoBesp = data.getAppinfo();
                            setAppInfoBean(appinfoBesp);

                            // 设置启动页显示逻辑   渠道判断  官网  应用宝
                            AppSplashBean.DataBean.StartpageInfoBean startpageInfo = data.getStartpageInfo();
                            AppSplashBean.DataBean.TsstartpageInfoBean tsstartpageInfo = data.getTsstartpageInfo();
                            // If setBannerInfo throws, for example on a non-numeric wait time, the
                            // catch below switches back to the video, and isAdvertisement stays
                            // false so the next resume tries again.
                            setHasSplashImg(startpageInfo, tsstartpageInfo);
                        }else {
                            mLLrootBanner.setVisibility(View.GONE);
                            mVideoSHow.setVisibility(View.VISIBLE);
                        }
                    }else {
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
        // Runs alongside the boot-strap request; its result only fills MyConstants and does not
        // change this screen.
        this.getSuqareFragmentID();
    }

    /**
     * Picks the banner source by install channel: the one channel value compared below uses the
     * tsstartpage info, and every other channel uses the startpage info. A present image URL shows
     * the banner with the skip label and starts the countdown; a missing bean or URL falls back to
     * the video.
     */
    private void setHasSplashImg(AppSplashBean.DataBean.StartpageInfoBean startPageInfoBean, AppSplashBean.DataBean.TsstartpageInfoBean tsstartpageInfoBean) {
        Log.e(">>>> isAdvertisement",isAdvertisement+"");
        if (isAdvertisement) {
            return;
        }
        // 应用宝渠道使用单独的启动页
        if (getChannel().equals("yingyongbao")) {
            if (tsstartpageInfoBean != null) {
                String imgUrl = tsstartpageInfoBean.getImgUrl();
                if (imgUrl != null) {
                    mHasBanner = true;
                    mBimgUrl = imgUrl;
                    mWaitTime = tsstartpageInfoBean.getWaitTime();
                    // 展示banner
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
            if (startPageInfoBean != null) {
                String imgUrl = startPageInfoBean.getImgUrl();
                if (imgUrl != null) {
                    mHasBanner = true;
                    mBimgUrl = imgUrl;
                    mWaitTime = startPageInfoBean.getWaitTime();
                    // 展示banner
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

    private void setAppInfoBean(AppSplashBean.DataBean.AppinfoBean appinfoBesp) {

        if (appinfoBesp != null) {

            // iIsChecked keeps a completed check from repeating on later resumes, and the global
            // flag can switch the check off entirely.
            if (!MyConstants.USER_CLICK_FALSE && iIsChecked == 0) {

                String andriodPackageName = appinfoBesp.getAndroidVersion();
                String andriodShowMessage = appinfoBesp.getAndroidupdateInfo();
                isUpdateLogic(andriodPackageName, andriodShowMessage);
            }
        }
    }

    /**
     * Rewrites the global hosts that other code reads. Each value is turned into a String with +
     * "", so a null field from the server is stored as the text "null"; the API host gets a fixed
     * request path appended and the share host a trailing "/id/" segment.
     */
    private void setApiInfoBean(AppSplashBean.DataBean.ApiInfoBean apiInfo) {
        if (apiInfo != null) {
            MyConstants.API_HOST = apiInfo.getApiUrl() + "/Apiand/Index/apppost";
            MyConstants.IMGHOST = apiInfo.getImgUrl() + "";
            MyConstants.SHARE_HOST = apiInfo.getShareUrl() + "/id/";
            DownMangerConfig.VIDEO_HOST = apiInfo.getVideoUrl() + "";
            DownMangerConfig.IMG_HOST = apiInfo.getImgUrl() + "";
        }
    }

    /**
     * Reads the UMENG_CHANNEL entry from this application's manifest meta-data.
     */
    private String getChannel() {
        PackageManager manager;
        ApplicationInfo info = null;
        manager = this.getPackageManager();
        try {
            info = manager.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String msg = info.metaData.getString(UMENG_CHANNEL);
        if (msg == null) {
            msg = "";
        }
        return msg;
    }

    /**
     * Loads the banner image through GlideUtils and counts down waitTime + 1 seconds in 1-second
     * ticks. For a wait time of "3" the timer runs 4000 ms, and the label shows the whole seconds
     * left, found by integer division of the remaining milliseconds. Integer.valueOf throws on a
     * null or non-numeric wait time, and the catch in getAPPBortConfig handles that.
     */
    private void setBannerInfo(String bimgUrl, String waitTime) {
        GlideUtils.getUrlintoImagView(bimgUrl, mIVBanner);
        Integer mTime = Integer.valueOf(waitTime);
        mTime += 1;
        mCountDownTimer = new CountDownTimer(mTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvJump.setText("跳过:" + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTvJump.setText("跳过:" + 0 + "s");

                // When the countdown ends, a pending forced update blocks navigation, an optional
                // update dialog takes over navigation through its buttons, a missing login goes to
                // LoginActivity, and otherwise the user goes home and ConnectRongCLoud runs.
                if (isForce) {
                    return;
                }

                if (havePromit) {
                    return;
                }

                if (noLogin2Jump()) {
                    return;
                }

                jump2HomeActivity();

                ConnectRongCLoud();
            }
        }.start();
    }


    /**
     * 跳转 Home
     */
    private void jump2HomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing HomeActivity in the
        // task, and finish() keeps the splash screen off the back stack.
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // The transition has to be set right after startActivity to apply to this switch.
        overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
        finish();
    }

    /**
     * 未登录 跳转
     */
    private boolean noLogin2Jump() {
        // Returns true when StringUtils.isEmpty judges the stored uid empty, after LoginActivity
        // has been started and this activity finished. Callers return at once in that case so they
        // do not also open HomeActivity.
        String uid = MyApplication.getInstance().getUid();
        Log.e(">>> ",uid);
        if (StringUtils.isEmpty(uid)) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            return true;
        }
        return false;
    }

    /**
     * 获取话题数据并保存到 MyConstants
     */
    private void getSuqareFragmentID() {
        // Copies the theme list into two parallel global arrays, where index i holds the id and
        // the title of the same theme. MyConstants.isCompelte is set only when at least one theme
        // arrives; an empty list leaves the previous arrays and the flag untouched.
        DanceServer.getInstance().getThemeList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    SquarethemeListBean squarethemeListBean = mGson.fromJson(s, SquarethemeListBean.class);
                    List<SquarethemeListBean.DataBean> data = squarethemeListBean.getData();
                    //存储话题信息
                    if (data.size() > 0) {
                        MyConstants.SQUARE_ID = new String[data.size()];
                        MyConstants.SQUARE_TITLE = new String[data.size()];
                        for (int i = 0; i < data.size(); i++) {
                            MyConstants.SQUARE_ID[i] = data.get(i).getId();
                            MyConstants.SQUARE_TITLE[i] = data.get(i).getTitle();
                        }
                        MyConstants.isCompelte = true;
                    }
                }
            }
        });
    }


    private void initOkGo() {
        // Sets 10-second connect, read and write timeouts (values in milliseconds), no caching and
        // no automatic retries on the shared OkGo instance.
        OkGo.init(getApplication());
        try {
            OkGo.getInstance()
                    .setConnectTimeout(1000 * 10)
                    .setReadTimeOut(1000 * 10)
                    .setWriteTimeOut(1000 * 10)
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1)
                    .setRetryCount(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        //设置按钮动画
        Animation showAnimation = AnimationUtils.loadAnimation(mContext, R.anim.btn_anim_show);
        mBtnClickIn.setAnimation(showAnimation);
        videoview = (CustomVideoView) findViewById(R.id.videoview);
        // Plays a raw resource addressed by a numeric id in an android.resource URI; the
        // completion listener below restarts it, so it loops.
        videoview.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131558400"));
        videoview.start();
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoview.start();
            }
        });
    }

    /**
     * 获取 App 配置信息
     */
    private void initAppHostConfig() {
        // Without a connection no config is requested, so the hosts, the update check and the
        // banner keep their defaults and only the video shows.
        if (NetworkUtils.isConnected()) {

            //获取启动配置
            getAPPBortConfig();
        } else {
            // 没有网络的情况下默认显示   视屏
            ToastUtils.showShort("网络好像出问题了，试试刷新页面或者重新联网~");
            mLLrootBanner.setVisibility(View.GONE);
            mVideoSHow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume. Once set, isAdvertisement and iIsChecked stop the banner and
        // the update dialog from repeating, but the config and theme requests are still sent
        // again.
        initView();
        initAppHostConfig();
    }

    /**
     * 隐藏 ActionBar 并设置全屏
     */
    public static void hideSupportActionBar(Context activity, boolean hideActionBar, boolean setFullScreen) {
        // The action bar is hidden without animation when the context resolves to an
        // AppCompatActivity with a support action bar. Full screen is applied to a
        // FragmentActivity directly, and otherwise to the activity that CommonUtil resolves from
        // the context.
        if (hideActionBar) {
            AppCompatActivity appCompActivity = CommonUtil.getAppCompActivity(activity);
            if (appCompActivity != null) {
                ActionBar ab = appCompActivity.getSupportActionBar();
                if (ab != null) {
                    ab.setShowHideAnimationEnabled(false);
                    ab.hide();
                }
            }
        }
        if (setFullScreen) {
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                CommonUtil.getAppCompActivity(activity).getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * 隐藏虚拟按键
     */
    public static void hideNavKey(Context context) {
        // From KitKat on, SYSTEM_UI_FLAG_IMMERSIVE keeps the navigation bar hidden while the user
        // interacts with the screen, until they swipe from the edge. Earlier versions get only the
        // hide flags, under which a touch brings the bar back. The context must be an Activity or
        // the cast fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //隐藏导航按键
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else {
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @OnClick({R.id.mBtnLogin, R.id.mBtnRegister, R.id.mBtnClickIn, R.id.mTvJump})
    public void onViewClicked(View view) {
        // Login and register both open LoginActivity and finish. The enter button goes home only
        // for a logged-in user. The skip label stops the countdown and goes home unless a forced
        // update is pending.
        switch (view.getId()) {
            case R.id.mBtnLogin:
                Animation animationBtnLoginIn = AnimationUtils.loadAnimation(mContext, R.anim.btn_anim_hide);
                mLLNotRegister.setAnimation(animationBtnLoginIn);
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                break;
            case R.id.mBtnRegister:
                Animation animationHIde = AnimationUtils.loadAnimation(mContext, R.anim.btn_anim_hide);
                mLLNotRegister.setAnimation(animationHIde);
                registerAccete();
                break;
            case R.id.mBtnClickIn:
                // 逻辑 判断用户是否登录
                if (noLogin2Jump()) {
                    return;
                }
                Animation animationIn = AnimationUtils.loadAnimation(mContext, R.anim.btn_anim_hide);
                mBtnClickIn.setAnimation(animationIn);
                Intent mIntent = new Intent(mContext, HomeActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
                overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
                finish();
                break;
            case R.id.mTvJump:
                // 点击跳转直接取消
                mCountDownTimer.cancel();
                if (isForce) {
                    return;
                }
                if (noLogin2Jump()) {
                    return;
                }
                jump2HomeActivity();
                ConnectRongCLoud();
                break;
        }
    }

    public void ConnectRongCLoud() {
        // The callers shown reach this only after noLogin2Jump has found a non-empty uid.
        String uid = MyApplication.getInstance().getUid();
        if (uid != null) {
            APPCommonUtils.Login2RongCLient(uid);
        }
    }


    /**
     * Compares the big, middle and little parts of the local and server versions in that order.
     * For local 1.3.2 against server "1.4", the big parts are equal and middle 3 < 4, so the
     * forced dialog opens and isForce is set. Against server "1.3.5" only the little part is
     * behind, which gives the optional dialog and havePromit. A greater local part ends the
     * comparison with no dialog.
     */
    private void isUpdateLogic(String andriodPackageName, String andriodShowMessage) {

        if (StringUtils.isEmpty(andriodPackageName)) {
            return;
        }

        // VERSIONCODE needs at least three dot-separated numeric parts, or the indexing or
        // Integer.valueOf throws into the catch in getAPPBortConfig.
        String[] localVersion = MyConstants.VERSIONCODE.split("\\.");
        mLocalBigVersion = Integer.valueOf(localVersion[0]);
        mLocalMiddleVersion = Integer.valueOf(localVersion[1]);
        mLocalLittleVersion = Integer.valueOf(localVersion[2]);

        if (andriodPackageName == null) {
            return;
        }

        if (andriodPackageName.contains(".")) {
            String[] serversion = andriodPackageName.split("\\.");

            if (serversion.length < 2) {
                return;
            }
            mBigVersion = Integer.valueOf(serversion[0]);
            mMiddleVersion = Integer.valueOf(serversion[1]);
            // A two-part version such as "1.4" has little version 0.
            mLittleVersion = serversion.length > 2 ? Integer.valueOf(serversion[2]) : 0;
        }

        if (mLocalBigVersion < mBigVersion) {
            // 提示升级
            showUploadPromit(andriodShowMessage, true);
            isForce = true;
            // Returning here skips setting iIsChecked, unlike the other outcomes.
            return;
        } else if (mLocalBigVersion == mBigVersion) {
            //比相等大版本号 再比中版本号
            if (mLocalMiddleVersion < (mMiddleVersion)) {
                // 提示升级
                isForce = true;
                showUploadPromit(andriodShowMessage, true);
            } else if (mLocalMiddleVersion == mMiddleVersion) {
                //比较小版本号
                if (mLocalLittleVersion < mLittleVersion) {
                    // 提示升级
                    showUploadPromit(andriodShowMessage, false);
                    havePromit = true;
                }
            }
        }
        iIsChecked = 1;   //标记为已检测过
    }

    /**
     * 提示更新
     */
    public void showUploadPromit(String s, boolean upload) {

        // upload true means a forced update: the cancel button is hidden and touches outside do
        // not dismiss the dialog, so the only button left starts the download. With upload false,
        // cancel closes the dialog and does the same login-or-home routing as the countdown.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setCanceledOnTouchOutside(!upload);
        dialog.show();
        Window window = dialog.getWindow();
        // The content is set on the window after show(), so the AlertDialog's own layout,
        // installed when the dialog is first shown, does not replace it.
        window.setContentView(R.layout.dialog_upversion_promit);
        Button mBtnUpload = (Button) window.findViewById(R.id.mBtnUpload);
        Button mBtnCancel = (Button) window.findViewById(R.id.mBtnCancel);

        mBtnCancel.setVisibility(upload ? View.GONE : View.VISIBLE);

        TextView mTvUploadMessage = (TextView) window.findViewById(R.id.mTvUploadMessage);
        mTvUploadMessage.setText(s);
        // 点击取消
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //是否登录
                if (noLogin2Jump()) {
                    return;
                }
                jump2HomeActivity();
            }
        });


        // 点击确定更新
        mBtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loaddingApk();
            }
        });
    }

    private void loaddingApk() {
        // Shows a download dialog and fetches the APK, passing progress to the button, whose
        // maximum is 100.
        final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Dialog dialog = new Dialog(mContext, R.style.custom_window_dialog);
        final View view = inflater.inflate(R.layout.item_down_loaded_dialog, null);
        dialog.addContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(view);
        final DownloadProgressButton mBtnsure = (DownloadProgressButton) view.findViewById(R.id.download);
        //  设置最大进度
        mBtnsure.setMaxProgress(100);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is swallowed for every action except key-up, which, together with
                // setCanceledOnTouchOutside(false), keeps the download dialog on screen.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != event.ACTION_UP) {
                    return true;
                }
                return false;
            }
        });

        OkGoLoadUtil.LoadingFileURL("http://cdn.download.example/download/app.apk", new OnFileLoadListenner() {
            @Override
            public void OnFileLoadding(int totalProgress) {
                mBtnsure.setProgress(totalProgress);
            }

            @Override
            public void onFileCompleteFile(File file) {
                // Checked before installing, so a file whose package name or signing certificates
                // differ from this app's is never handed to ApkUtils.install.
                if (!hasSameSignature(file)) {
                    ToastUtils.showShort("安装包校验失败");
                    return;
                }
                ToastUtils.showShort("下载完成,安装中~^_^");
                ApkUtils.install(mContext, file);
            }
        });

        dialog.show();
    }

    /**
     * Accepts the archive only if it parses, carries at least one signature, has this app's
     * package name, and has a signature set equal to the installed app's. Sets ignore order and
     * duplicates, so the same certificates listed in a different order still match.
     */
    private boolean hasSameSignature(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            Set<Signature> archiveSigs = new HashSet<Signature>(Arrays.asList(archive.signatures));
            Set<Signature> installedSigs = new HashSet<Signature>(Arrays.asList(installed.signatures));
            return archiveSigs.equals(installedSigs);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void registerAccete() {
        // Registration also goes through LoginActivity; finishing means Back does not return to
        // the splash screen.
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // With a forced update pending, Back finishes the splash screen; super.onKeyDown still
            // runs afterwards in every case.
            if (isForce) {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from starting activities after this one is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
