/*
 * Runs the home screen. It hides the system bars, lays out and binds the tiles, then issues four
 * server requests whose callbacks fill the search hint, store profile fields, schedule the sign-in
 * screen and pick a random banner. Every tile click funnels through onViewClicked, which maps each
 * view id to a destination screen and puts several behind AppUtil.noLogin2Jump. The banner list in
 * homePages and the chosen index random are shared by getHomePage, its click listener and
 * setBannerCliclLogic. Lifecycle methods pair shake-listener registration with onResume and
 * onPause, refresh message counts and keywords on resume, and reload the banner on stop or on a
 * shake.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetWeekBean;
import com.ralleno.squaredance.model.bean.HomePage;
import com.ralleno.squaredance.model.bean.KeyWords;
import com.ralleno.squaredance.model.bean.MessageBean;
import com.ralleno.squaredance.model.bean.OnHomeMessageEvent;
import com.ralleno.squaredance.model.bean.UserInfoDesBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.dance.MyDanceListActivity;
import com.ralleno.squaredance.ui.activity.home.ChoseMusicHroztonActivity;
import com.ralleno.squaredance.ui.activity.home.ChoseVideoActivity;
import com.ralleno.squaredance.ui.activity.home.H5BannerActivity;
import com.ralleno.squaredance.ui.activity.home.HotRecommendActivity;
import com.ralleno.squaredance.ui.activity.home.LotteryActivity;
import com.ralleno.squaredance.ui.activity.home.NewActiveActivity;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.home.ScanActivity;
import com.ralleno.squaredance.ui.activity.home.SignActivity;
import com.ralleno.squaredance.ui.activity.home.StatTeacherActivity;
import com.ralleno.squaredance.ui.activity.home.TiaoBaClassActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.activity.mine.DissertationActivity;
import com.ralleno.squaredance.ui.activity.mine.HelpActivity;
import com.ralleno.squaredance.ui.activity.mine.TiaoBaStoreAcitvity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.SearchMusicActivity;
import com.ralleno.squaredance.ui.activity.mine.music.CollectActivity;
import com.ralleno.squaredance.ui.activity.mine.music.DownLoadActivity;
import com.ralleno.squaredance.ui.activity.mine.setting.SettingActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.MessageAllActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.SendImgMoodActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.custom.StereoView;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenu;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenuItem;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenuItemListener;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.LogUtil;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.PreferencesUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 新主页
 *
 */
public class NewHomeActivity extends BaseActivity {
    /**
     * Both hold this activity. _mActivity serves intents and preferences, and mContext serves the
     * banner intents, so either works as the Context.
     */
    private Activity _mActivity = this;
    private Context mContext = this;


    /**
     * Search hint text, filled by getHotKeywords on create and again on every resume.
     */
    @InjectView(R.id.mTvSearch)
    TextView mTvSearch;
    @InjectView(R.id.iv_scan)
    ImageView ivScan;
    /**
     * Built once in initialize and shown from the iv_up click. onViewClicked checks it for null
     * before calling show.
     */
    private PopMenu mPopMenu;
    @InjectView(R.id.iv_message)
    ImageView ivMessage;
    @InjectView(R.id.iv_collect2)
    ImageView ivCollect2;
    @InjectView(R.id.iv_download2)
    ImageView ivDownload2;
    @InjectView(R.id.iv_music_list2)
    ImageView ivMusicList2;
    @InjectView(R.id.iv_help2)
    ImageView ivHelp2;
    @InjectView(R.id.iv_setting2)
    ImageView ivSetting2;
    @InjectView(R.id.iv_more2)
    ImageView ivMore2;
    @InjectView(R.id.iv_new_dance2)
    ImageView ivNewDance2;
    @InjectView(R.id.iv_teacher2)
    ImageView ivTeacher2;
    @InjectView(R.id.iv_wupai2)
    ImageView ivWupai2;
    @InjectView(R.id.iv_shop2)
    ImageView ivShop2;
    @InjectView(R.id.iv_class2)
    ImageView ivClass2;
    @InjectView(R.id.iv_usercenter2)
    ImageView ivUsercenter2;
    @InjectView(R.id.iv_collect1)
    ImageView ivCollect1;
    @InjectView(R.id.iv_download1)
    ImageView ivDownload1;
    @InjectView(R.id.iv_music_list1)
    ImageView ivMusicList1;
    @InjectView(R.id.iv_help1)
    ImageView ivHelp1;
    @InjectView(R.id.iv_setting1)
    ImageView ivSetting1;
    @InjectView(R.id.iv_more1)
    ImageView ivMore1;
    @InjectView(R.id.iv_new_dance1)
    ImageView ivNewDance1;
    @InjectView(R.id.iv_teacher1)
    ImageView ivTeacher1;
    @InjectView(R.id.iv_wupai1)
    ImageView ivWupai1;
    @InjectView(R.id.iv_shop1)
    ImageView ivShop1;
    @InjectView(R.id.iv_class1)
    ImageView ivClass1;
    @InjectView(R.id.iv_usercenter1)
    ImageView ivUsercenter1;
    @InjectView(R.id.stereoView)
    StereoView stereoView;
    @InjectView(R.id.tv_dance_team)
    TextView tvDanceTeam;
    @InjectView(R.id.iv_up)
    ImageView ivUp;
    @InjectView(R.id.tv_square)
    TextView tvSquare;
    @InjectView(R.id.iv_home)
    ImageView ivHome;
    @InjectView(R.id.iv_home_click)
    ImageView ivHomeClick;
    /**
     * Shake detection. sensorManager registers and unregisters shakeListener in onResume and
     * onPause, and vibrator gives the 400 ms buzz when ShakeListener fires.
     */
    private SensorManager sensorManager;
    private Vibrator vibrator;
    private ShakeListener shakeListener;

    private Gson mGson;
    /**
     * Time in ms of the last back press that showed the exit toast. Its start value of 0 makes the
     * first press always show the toast.
     */
    private long exitTime = 0;
    /**
     * Banner entries from the latest getHomePage response. Each request first replaces this with
     * an empty list, so setBannerCliclLogic returns early until the response arrives.
     */
    private List<HomePage.DataBean> homePages;
    /**
     * Index into homePages, picked in getHomePage right after the list is replaced and read by the
     * banner listener at click time. An empty response keeps the old value, but
     * setBannerCliclLogic then rejects the empty list.
     */
    private int random;
    @InjectView(R.id.rl_search)
    RelativeLayout rlSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The action bar and navigation are hidden, and initialize builds the pop menu, before
        // setContentView. ButterKnife.inject has to follow setContentView, or every required
        // lookup fails.
        super.onCreate(savedInstanceState);
        hideSupportActionBar(NewHomeActivity.this, true, true);
        hideNavKey(NewHomeActivity.this);
        initialize();
        setContentView(R.layout.activity_new_home);
        ButterKnife.inject(this);
        // mGson must exist before the requests below, since every one of their callbacks parses
        // with it.
        mGson = new Gson();
        //传感器管理
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //震动
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Created here but registered with the accelerometer only in onResume, which runs after
        // onCreate.
        shakeListener = new ShakeListener();
//获取用户个人信息 -------------------------------------------
        getUserInfoDesEvent(MyApplication.getInstance().getUid());
        getHotKeywords();//搜索

        //获取首页精彩舞蹈展示广告地址
        getHomePage();

        getLoginExpData();//获取签到状态

    }

    /**
     * Asks the server for this week's sign state. Only a sign value of exactly 0 schedules
     * SignActivity, 2000 ms later; any other value leaves the user on this screen.
     */
    private void getLoginExpData() {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        HomeServer.getInstance().getWeeksign(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                GetWeekBean weekBean = mGson.fromJson(s, GetWeekBean.class);
                int sign = weekBean.getData().getSign();//0未签到 1已签到
                if (sign == 0) {
                    // This Handler uses the looper of the thread running onSuccess. Nothing here
                    // removes the posted Runnable, so it fires even if this screen has been left
                    // within the 2000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //签到
                            Intent intent = new Intent(_mActivity, SignActivity.class);
                            startActivity(intent);
                        }
                    }, 2000);


                }
            }
        });

    }

    //热词
    private void getHotKeywords() {
        // Sets the hint from the response's keywords field. It is called from both onCreate and
        // onResume, so a first launch requests it twice.
        DanceServer.getInstance().getHotKeywords(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.v(s);
                KeyWords keyWords = mGson.fromJson(s, KeyWords.class);
                String keywords = keyWords.getData().getKeywords();
                mTvSearch.setText(keywords);
            }
        });
    }

    /**
     * Returns a uniform int in [0, count), or 0 when count is 0 or less. For example, getNum(5)
     * gives one of 0 to 4, while getNum(0) returns 0 without calling Random, whose nextInt rejects
     * a bound of 0.
     */
    public static int getNum(int count) {
        if (count <= 0) {

            return 0;
        } else {

            return new Random().nextInt(count + 0);
        }

    }

    //广告 精彩舞蹈展示区域
    public void setBannerCliclLogic(int position) {
        // position must index homePages. Both guards return silently for a missing or empty list,
        // which is the state between a getHomePage request and its response.
        if (homePages == null) {
            return;
        }
        if (homePages.size() == 0) {
            return;
        }

        // linkType is compared as a string, one branch per value, and a value with no branch, such
        // as "4", does nothing. Type 1 needs a linkID that is neither empty nor "0".
        if (homePages.get(position).getLinkType().equals("1")) {
            //跳转到视频播放
            String linkID = homePages.get(position).getLinkID();
            boolean empty = StringUtils.isEmpty(linkID);
            // The && keeps equals from running on an empty id, so the non-short-circuit | below
            // can safely test both flags. For linkID "0", empty is false and linkID2V is true, so
            // the method returns.
            boolean linkID2V = !empty && linkID.equals("0");
            if (empty | linkID2V) {
                return;
            }
            Intent intent = new Intent(mContext, VideoPlayNewActivity.class);
            intent.putExtra("VID", homePages.get(position).getLinkID());
            startActivity(intent);

        } else if (homePages.get(position).getLinkType().equals("2")) {
            //跳转到H5链接详情
            if (StringUtils.isEmpty(homePages.get(position).getLinkUrl())) {
                return;
            }
            // Type 2 passes the URL as sharehost and, as WEB_PATH, the same URL with "?inApp=1"
            // appended, so "page" becomes "page?inApp=1". An empty URL has already returned.
            Intent intent = new Intent(mContext, H5BannerActivity.class);
            intent.putExtra("sharehost", homePages.get(position).getLinkUrl());
            intent.putExtra("WEB_PATH", homePages.get(position).getLinkUrl() + "?inApp=1");
            startActivity(intent);

        } else if (homePages.get(position).getLinkType().equals("3")) {
            //用户详情
            String linkID = homePages.get(position).getLinkID();
            boolean empty = StringUtils.isEmpty(linkID);
            boolean linkID2V = !empty && linkID.equals("0");
            if (empty | linkID2V) {
                return;
            }
            // Type 3 compares the link id with the current uid from MyApplication. A match opens
            // NewUserInfoActivity and any other id opens UserCenterNewActivity, both with the id
            // under an empty-string extra key.
            String currentID = MyApplication.getInstance().getUid();
            if (linkID.equals(currentID)) {

                Intent intent = new Intent(mContext, NewUserInfoActivity.class);
                intent.putExtra("", homePages.get(position).getLinkID());
                // Started through mContext, which is this activity, so it behaves like the
                // startActivity calls in the other branches.
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                intent.putExtra("", homePages.get(position).getLinkID());
                startActivity(intent);

            }

        } else if (homePages.get(position).getLinkType().equals("5")) {
            //类型5不在此处理
        } else if (homePages.get(position).getLinkType().equals("6")) {
            //进入具体活动id
            boolean empty = StringUtils.isEmpty(homePages.get(position).getLinkID());

            // Type 6 passes the id under the empty-string key, as type 3 does; only an empty id
            // returns.
            if (empty) {
                return;
            }
            Intent intent = new Intent(mContext, NewActiveActivity.class);
            intent.putExtra("", homePages.get(position).getLinkID());
            startActivity(intent);

        } else if (homePages.get(position).getLinkType().equals("7")) {
            // Type 7 uses linkID only as a gate; the lottery intent carries no extras.
            boolean empty = StringUtils.isEmpty(homePages.get(position).getLinkID());
            if (empty) {
                return;
            }
            Intent intent = new Intent(mContext, LotteryActivity.class);
            startActivity(intent);

        } else if (homePages.get(position).getLinkType().equals("8")) {

            // Type 8 opens the store without looking at linkID or linkUrl.
            Intent intent = new Intent(mContext, TiaoBaStoreAcitvity.class);
            startActivity(intent);

        } else if (homePages.get(position).getLinkType().equals("9")) {
            //论文集详情
            String linkID = homePages.get(position).getLinkID();
            // Type 9 sends linkUrl as the "name" extra next to the id. Only an empty linkID
            // returns, so name can be empty.
            String linkUrl = homePages.get(position).getLinkUrl();

            boolean empty = StringUtils.isEmpty(linkID);
            if (empty) return;
            Intent intent = new Intent(mContext, DissertationActivity.class);
            intent.putExtra("id", linkID);
            intent.putExtra("name", linkUrl);
            startActivity(intent);

        }
    }

    //获取首页精彩舞蹈广告地址
    private void getHomePage() {
        // Called from onCreate, onStop and each shake.
        homePages = new ArrayList<>();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        HomeServer.getInstance().getHomePage(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                LogUtil.v(s);
                HomePage homePage = mGson.fromJson(s, HomePage.class);
                // The list comes straight from getData(). An empty list returns before the image
                // or listener change, leaving the previous banner image on screen.
                homePages = homePage.getData();

                int size = homePages.size();
                if (size == 0) {
                    return;
                }
                Random rd = new Random();
                // Picks an index in [0, size), so with 4 entries random is 0 to 3. The image is
                // loaded from that same entry, so a click resolves to the banner being shown.
                random = rd.nextInt(size);
                GlideUtils.getUrlintoImagView(homePages.get(random).getImgUrl(), ivHome);
                // Each successful response sets a new listener in place of the old one. It passes
                // the value random holds at click time, not the value it had when the listener was
                // set.
                ivHomeClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setBannerCliclLogic(random);
                    }
                });

            }
        });

    }


    //隐藏虚拟按键
    public static void hideNavKey(Context mContext) {

        // From KITKAT on, the code also adds SYSTEM_UI_FLAG_IMMERSIVE, a flag first available at
        // that API level; older versions get only the hide and layout flags. mContext must be an
        // Activity or the cast fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else {
            ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

    }

    private void initialize() {
        // Builds a three-item menu attached to this activity, laid out in three columns. Item
        // positions follow the order of the addMenuItem calls, which the switch below relies on.
        mPopMenu = new PopMenu.Builder().attachToActivity(_mActivity)
                .addMenuItem(new PopMenuItem("视频", getResources().getDrawable(R.drawable.shi_ping)))
                .addMenuItem(new PopMenuItem("图片", getResources().getDrawable(R.drawable.tu_pian)))
                .addMenuItem(new PopMenuItem("舞拍", getResources().getDrawable(R.drawable.wu_pai)))
                .setOnItemClickListener(new PopMenuItemListener() {
                    @Override
                    public void onItemClick(PopMenu popMenu, int position) {
                        //点击监听 0:视频   1：图片  2：舞拍
                        switch (position) {
                            case 0:
                                startActivity(new Intent(_mActivity, ChoseVideoActivity.class));
                                break;
                            case 1:
                                startActivity(new Intent(_mActivity, SendImgMoodActivity.class));
                                break;
                            case 2:
                                startActivity(new Intent(_mActivity, ChoseMusicHroztonActivity.class));
                                break;
                            default:
                                break;
                        }
                    }
                }).columnCount(3).build();

        mPopMenu.setmMarginTopRemainSpace(1.2f);

    }

    /**
     * Reinitializes mGson, then on return code 0 reads the five counters. Integer.valueOf throws
     * NumberFormatException on any count that is not a decimal integer.
     */
    private void getUserAppMessageCounts() {//获取消息
        mGson = new Gson();
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        DanceServer.getInstance().getMessageStatus(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int code = requst.getReturnCode(s);
                if (code == 0) {
                    MessageBean messageBean = mGson.fromJson(s, MessageBean.class);
                    MessageBean.DataBean data = messageBean.getData();
                    Integer sNum = Integer.valueOf(data.getSNum());
                    Integer tNum = Integer.valueOf(data.getTNum());
                    Integer uNum = Integer.valueOf(data.getUNum());
                    Integer lNum = Integer.valueOf(data.getLNum());
                    Integer userNum = Integer.valueOf(data.getUserNum());
                    //所有消息总数
                    MyConstants.TOTAL_MESSAGE_COUNT = sNum + tNum + uNum + lNum + userNum;
                    // Example: sNum 1, tNum 0, uNum 2, lNum 0 and userNum 0 sum to 3, which picks
                    // home_icon_message1; a total of 0 picks home_icon_message. The total is kept
                    // in the shared MyConstants field and posted to EventBus as an
                    // OnHomeMessageEvent.
                    if (MyConstants.TOTAL_MESSAGE_COUNT > 0) {
                        //消息图标小红点
                        ivMessage.setBackgroundResource(R.mipmap.home_icon_message1);
                    } else {
                        ivMessage.setBackgroundResource(R.mipmap.home_icon_message);
                    }
                    EventBus.getDefault().post(new OnHomeMessageEvent(MyConstants.TOTAL_MESSAGE_COUNT));
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the registration in onResume, so shakes go undetected while this screen is
        // paused.
        sensorManager.unregisterListener(shakeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration repeats on every resume and is undone in onPause. Message counts and
        // keywords are fetched again each time the screen returns.
        sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        getUserAppMessageCounts();
        getHotKeywords();
        hideSupportActionBar(NewHomeActivity.this, true, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reloads the banners while the screen is hidden, so a newly picked random banner shows
        // when the user comes back.
        getHomePage();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // The action bar is hidden here and again in onResume, which follows onRestart.
        hideSupportActionBar(NewHomeActivity.this, true, true);
    }

    /**
     * Called only from onCreate, so the stored phone number and nickname refresh once each time
     * this screen is created.
     */
    private void getUserInfoDesEvent(String uid) {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        // Signs the request with Md5Util.apiToken over the uid and the "User/getUserInfo" path.
        requst.setToken(Md5Util.apiToken(uid, "User/getUserInfo"));
        UserServer.getInstance().GetUserInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.json(s);
                int code = requst.getReturnCode(s);
                String msg = requst.getReturnMessage(s);
                // On code 0 the account's userName is stored as the phone number under
                // MyConstants.USER_PHONE_NUM and the nickname under "NICKNAME"; any other code
                // shows the server message as a toast.
                if (code == 0) {
                    //手机号
                    UserInfoDesBean userInfoDesBean = mGson.fromJson(s, UserInfoDesBean.class);
                    UserInfoDesBean.DataBean data = userInfoDesBean.getData();
                    String nickName = data.getNickname();
                    String PhoneNumber = data.getUserName();
                    PreferencesUtils.putString(_mActivity, MyConstants.USER_PHONE_NUM, PhoneNumber);//存储用户手机号
                    PreferencesUtils.putString(_mActivity, "NICKNAME", nickName);//存储用户名称
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }
/**
 * 隐藏actionbar
 *
 * @param context
 * @param hide
 * @param full
 */


    @SuppressLint("RestrictedApi")
    public static void hideSupportActionBar(Context context, boolean hide, boolean full) {
        // With hide set, the support action bar is hidden with its animation off, but only when an
        // AppCompatActivity and its bar are found. The RestrictedApi suppression covers the
        // setShowHideAnimationEnabled call.
        if (hide) {
            AppCompatActivity appCompActivity = CommonUtil.getAppCompActivity(context);
            if (appCompActivity != null) {
                ActionBar supportActionBar = appCompActivity.getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setShowHideAnimationEnabled(false);
                    supportActionBar.hide();
                }
            }
        }
        // With full set, FLAG_FULLSCREEN goes straight onto a FragmentActivity's window; any other
        // context is resolved through CommonUtil.getAppCompActivity.
        if (full) {
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                CommonUtil.getAppCompActivity(context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            }
        }
    }


    //摇一摇监听
    public class ShakeListener implements SensorEventListener {
        /**
         * Samples less than UPDATE_INTERVAL ms apart are dropped. mLastX, mLastY and mLastZ hold
         * the previous reading that was kept.
         */
        static final int UPDATE_INTERVAL = 100;
        float mLastX;
        float mLastY;
        float mLastZ;
        /**
         * Compared with the scaled speed computed in onSensorChanged. It is a public field, so
         * each instance can be tuned.
         */
        public int shakeThreshold = 1000;
        long mLastUpdateTime;

        @Override
        public void onSensorChanged(SensorEvent event) {

            long currentTime = System.currentTimeMillis();
            long timeInterval = currentTime - mLastUpdateTime;
            // On the first event mLastUpdateTime is 0, so timeInterval is the whole current epoch
            // time and the scaled speed is near zero; registering never fires a shake.
            if (timeInterval < UPDATE_INTERVAL)
                return;
            mLastUpdateTime = currentTime;

            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            float deltaX = x - mLastX;
            float deltaY = y - mLastY;
            float deltaZ = z - mLastZ;
            mLastX = x;
            mLastY = y;
            mLastZ = z;

            // Scaled speed is the magnitude of the change in acceleration, divided by the interval
            // in ms, times 10000. A change of 12 over 100 ms gives 12 / 100 * 10000 = 1200, above
            // the 1000 threshold, while 9 gives 900.
            float speed = (float) (Math.sqrt(deltaX * deltaX + deltaY
                    * deltaY + deltaZ * deltaZ)
                    / timeInterval * 10000);
            if (speed > shakeThreshold) {
                // Vibrates for 400 ms and reloads the banners. A sustained shake can fire again
                // after each 100 ms gap.
                vibrator.vibrate(400);
                getHomePage();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }


    @Override
    public void onBackPressedSupport() {

        // Two presses within 2000 ms exit. A press at t shows the toast and stores t. A press at
        // t+1500 clears the video cache, moves the task back and ends the process, while one at
        // t+2500 shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - exitTime <= 2000) {
            GSYVideoManager.clearAllDefaultCache(this);
            moveTaskToBack(true);
            System.exit(0);
        } else {
            super.onBackPressedSupport();
        }

    }

    @OnClick({R.id.iv_up, R.id.iv_setting2, R.id.iv_help2, R.id.iv_more2, R.id.iv_download2, R.id.iv_help1, R.id.iv_download1, R.id.iv_setting1, R.id.iv_more1, R.id.tv_dance_team, R.id.tv_square, R.id.rl_search, R.id.mTvSearch, R.id.stereoView, R.id.iv_scan, R.id.iv_message, R.id.iv_collect2, R.id.iv_music_list2, R.id.iv_new_dance2, R.id.iv_teacher2, R.id.iv_wupai2, R.id.iv_shop2, R.id.iv_class2, R.id.iv_usercenter2, R.id.iv_collect1, R.id.iv_music_list1, R.id.iv_new_dance1, R.id.iv_teacher1, R.id.iv_wupai1, R.id.iv_shop1, R.id.iv_class1, R.id.iv_usercenter1})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. An id bound here with no case, such as stereoView,
        // reaches default and does nothing.
        switch (view.getId()) {
            // Shows the three-item pop menu built in initialize.
            case R.id.iv_up:
                if (mPopMenu != null) {
                    mPopMenu.show();
                }

                break;
            case R.id.tv_dance_team:
                startActivity(new Intent(_mActivity, DanceActivity.class));
                break;
            case R.id.tv_square:
                startActivity(new Intent(_mActivity, SquareActivity.class));
                break;
            case R.id.mTvSearch:
                startActivity(new Intent(_mActivity, SearchMusicActivity.class));
                break;
            case R.id.rl_search:
                startActivity(new Intent(_mActivity, SearchMusicActivity.class));
                break;
            // Opens scanning with REQURST_FOR_CODE set to the string "2".
            case R.id.iv_scan:
                Intent intent = new Intent(_mActivity, ScanActivity.class);
                intent.putExtra("REQURST_FOR_CODE", "2");
                startActivity(intent);
                break;
            // The message list opens only when AppUtil.noLogin2Jump, given LoginActivity, returns
            // false. The collect, download, music list and help tiles in both series use the same
            // gate.
            case R.id.iv_message://消息
                if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {
                    startActivity(new Intent(_mActivity, MessageAllActivity.class));
                }
                break;
            case R.id.iv_class1:
                startActivity(new Intent(_mActivity, TiaoBaClassActivity.class));
                break;
            // Own profile: the current uid goes under the empty-string key, the same extra the
            // banner's type 3 uses when the id matches.
            case R.id.iv_usercenter1:
                Intent intent2 = new Intent(_mActivity, NewUserInfoActivity.class);

                intent2.putExtra("", MyApplication.getInstance().getUid());
                startActivity(intent2);


                break;
            case R.id.iv_class2:
                startActivity(new Intent(_mActivity, TiaoBaClassActivity.class));

                break;
            case R.id.iv_usercenter2:
                Intent intent3 = new Intent(_mActivity, NewUserInfoActivity.class);

                intent3.putExtra("", MyApplication.getInstance().getUid());
                startActivity(intent3);

                break;
            //最新舞蹈
            case R.id.iv_new_dance2:
                // HotRecommendActivity takes a title and an index. New dance uses index 0 and
                // wupai uses 3, in both series.
                Intent i = new Intent(_mActivity, HotRecommendActivity.class);
                i.putExtra("name", "最新舞蹈");
                i.putExtra("index", 0);
                startActivity(i);
                break;
            case R.id.iv_teacher2:

                startActivity(new Intent(_mActivity, StatTeacherActivity.class));
                break;

            case R.id.iv_wupai2:
                Intent intentt = new Intent(_mActivity, HotRecommendActivity.class);
                intentt.putExtra("name", "舞拍精选");
                intentt.putExtra("index", 3);
                startActivity(intentt);

                break;
            case R.id.iv_shop2:

                startActivity(new Intent(_mActivity, TiaoBaStoreAcitvity.class));
                break;
            case R.id.iv_new_dance1://最新舞蹈
                Intent i2 = new Intent(_mActivity, HotRecommendActivity.class);
                i2.putExtra("index", 0);

                i2.putExtra("name", "最新舞蹈");

                startActivity(i2);


                break;
            case R.id.iv_teacher1:
                startActivity(new Intent(_mActivity, StatTeacherActivity.class));
                break;
            case R.id.iv_wupai1: //舞拍
                Intent intentw = new Intent(_mActivity, HotRecommendActivity.class);
                intentw.putExtra("name", "舞拍精选");
                intentw.putExtra("index", 3);
                startActivity(intentw);
                break;
            case R.id.iv_shop1:
                startActivity(new Intent(_mActivity, TiaoBaStoreAcitvity.class));
                break;
            //收藏 收藏  收藏  collect

            case R.id.iv_collect2:

                if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {
                    startActivity(new Intent(_mActivity, CollectActivity.class));

                }


                break;
            //下载  下载
            case R.id.iv_download2:

                if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {

                    startActivity(new Intent(_mActivity, DownLoadActivity.class));
                }

                break;
            //音乐
            case R.id.iv_music_list2:

                if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {
                    startActivity(new Intent(_mActivity, MyDanceListActivity.class));

                }
                break;
            //帮助  help
            case R.id.iv_help2:
                if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {

                    Intent intent1 = new Intent(_mActivity, HelpActivity.class);
                    intent1.putExtra(MyConstants.WEB_PATH, MyConstants.HELPURL);
                    startActivity(intent1);

                }


                break;
            //设置  setting
            case R.id.iv_setting2:

                // Setting and more open without the login gate, in both series.
                startActivity(new Intent(_mActivity, SettingActivity.class));

                break;
            //更多
            case R.id.iv_more2:

                startActivity(new Intent(_mActivity, MoreActivity.class));

                break;
            case R.id.iv_collect1:
                if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {

                    startActivity(new Intent(_mActivity, CollectActivity.class));

                }
                break;
            case R.id.iv_download1:


                if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {

                    startActivity(new Intent(_mActivity, DownLoadActivity.class));
                }

                break;
            case R.id.iv_music_list1:
                if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {

                    startActivity(new Intent(_mActivity, MyDanceListActivity.class));
                }
                break;
            case R.id.iv_help1:

                if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {

                    Intent intent1 = new Intent(_mActivity, HelpActivity.class);
                    intent1.putExtra(MyConstants.WEB_PATH, MyConstants.HELPURL);
                    startActivity(intent1);

                }


                break;
            case R.id.iv_setting1:
                startActivity(new Intent(_mActivity, SettingActivity.class));

                break;
            case R.id.iv_more1:
                startActivity(new Intent(_mActivity, MoreActivity.class));
                break;
            default:
                break;
        }
    }


}
