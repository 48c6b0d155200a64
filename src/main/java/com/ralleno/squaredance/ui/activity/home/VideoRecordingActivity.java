/*
 * Runs a full-screen camera screen that previews through the recorder SDK, lets the user pick
 * filter, beauty level, camera and a static or animated background, then records with the chosen
 * music and hands the file to UploadVedioActivity. onCreate prepares filter assets, intent data,
 * views and the recorder; onResume starts the preview and onPause stops it, cancelling any
 * recording. A record press runs a TimeStart countdown ending in startRecording; the next press
 * calls stopRecording, onComplete composes off the UI thread, and onFinish opens the upload screen
 * unless cancelVideo is set. The click handler, gestures and recorder callbacks share isRecording,
 * the record button's activated state and the effect/effectImage overlays.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.qupai.editor.AliyunICompose;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.import_core.AliyunIImport;
import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.effect.EffectFilter;
import com.aliyun.struct.effect.EffectImage;
import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.struct.encoder.VideoCodecs;
import com.aliyun.struct.form.PreviewPasterForm;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.recorder.MediaInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gh.ghdownload.DownloadConfig;
import com.gh.ghdownload.DownloadManager;
import com.gh.ghdownload.entity.DownloadEntry;
import com.gh.ghdownload.notify.DataWatcher;
import com.gh.ghdownload.utils.FileUtils;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.BackPicBean;
import com.ralleno.squaredance.model.bean.GetHotMusicBean;
import com.ralleno.squaredance.model.eventbus.DownGifEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.dance.ChooseFirstVideoActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.LvJingAdapter;
import com.ralleno.squaredance.ui.adapter.MeiBaiGridAdpter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.VerticalSeekBar;
import com.ralleno.squaredance.utils.AliyunSVideoGlSurfaceView;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.CommonUtil;
import com.ralleno.squaredance.utils.DialogUtil;
import com.ralleno.squaredance.utils.DownLoadAndDecZip;
import com.ralleno.squaredance.utils.FileUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.OrientationDetector;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;
import com.zhl.cbdialog.CBDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoRecordingActivity extends BaseActivity implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener{

    /**
     * Intent extra keys read by getData: when DATA_FROM_LOCAL is true, AUDIO_PATH and MUSCI_NAME
     * supply the music directly; otherwise a serialized bean under DATA_INFO supplies title and
     * play time.
     */
    public static final String AUDIO_PATH = "AUDIO_PATH";
    public static final String DATA_FROM_LOCAL = "DATA_FROM_LOCAL";
    public static final String MUSCI_NAME = "MUSCI_NAME";
    public static final String DATA_INFO = "DATA_INFO";
    public static final String OUTPUT_PATH = "output_path";
    public static final int MUSIC_REQUEST_CODE = 85;
    public static final String RESULT_TYPE = "result_type";
    public static final int RESULT_TYPE_CROP = 4001;
    public static final int RESULT_TYPE_RECORD = 4002;
    public static final String NEED_GALLERY = "need_gallery";
    /**
     * Default beauty level used when the intent carries no beauty_level extra.
     */
    private static final int EFFECT_BEAUTY_LEVEL = 80;
    public static final String NO_CHOISE_MUSIC = "NO_CHOISE_MUSIC";

    /**
     * Field initializers run inside the constructor, so this is the activity itself; it serves as
     * the Context for Glide, the download manager, dialogs and adapters.
     */
    private Context mContext = this;

    @InjectView(R.id.aliyun_preview)
    AliyunSVideoGlSurfaceView mGlSurfaceView;
    @InjectView(R.id.recording_img)
    ImageView mBgImage;
    @InjectView(R.id.recording_spare_img)
    ImageView mSwitchCameraBtn;
    @InjectView(R.id.back)
    ImageButton mBackBtn;
    @InjectView(R.id.recording_recordBtn)
    Button mRecordBtn;
    @InjectView(R.id.recording_title_layout)
    RelativeLayout mLeftRoot;//左侧根布局
    @InjectView(R.id.recording_controll_layout)
    RelativeLayout mRightControllLayout;//右侧根布局

    @InjectView(R.id.recording_background_text)
    TextView recordingBackgroundText;
    @InjectView(R.id.recording_background_img)
    ImageView recordingBackgroundImg;
    @InjectView(R.id.recording_background_layout)
    LinearLayout mBackgroundLayout;
    @InjectView(R.id.recording_setbackground_containLayout)
    RelativeLayout mBgLayout;
    @InjectView(R.id.recording_setbackground_contain_gridView)
    GridView mGrideView;

    @InjectView(R.id.mTvDownProgress)
    TextView mTvDownProgress;
    @InjectView(R.id.mLlMask)
    LinearLayout mLlMask;
    @InjectView(R.id.recording_setbackground_contain_closeImg)
    ImageButton recordingSetbackgroundContainCloseImg;

    @InjectView(R.id.recording_magic_text)
    TextView recordingMagicText;
    @InjectView(R.id.recording_magic_img)
    ImageView recordingMagicImg;
    @InjectView(R.id.recording_beautify)
    RelativeLayout mBgBeautify;
    @InjectView(R.id.ll_dong)
    LinearLayout llDong;
    @InjectView(R.id.tv_dong)
    TextView tvDong;
    @InjectView(R.id.v_dong)
    View vDong;
    @InjectView(R.id.ll_jing)
    LinearLayout llJing;
    @InjectView(R.id.tv_jing)
    TextView tvJing;
    @InjectView(R.id.v_jing)
    View vJing;
    @InjectView(R.id.recording_chosebeauty_contain_gridView)
    RecyclerView mBeautyGrideView;//美白

    @InjectView(R.id.recording_look_more)
    LinearLayout recordingLookMore;
    @InjectView(R.id.recording_light_text)
    TextView recordingLightText;
    @InjectView(R.id.recording_light_img)
    ImageView recordingLightImg;
    @InjectView(R.id.recording_brightness_layout)
    LinearLayout mLlBrightness;
    @InjectView(R.id.recording_light_seekBar)
    VerticalSeekBar recordingLightSeekBar;//美白
    @InjectView(R.id.recording_light_containLayout)
    LinearLayout mLightEditor;//美颜

    @InjectView(R.id.recording_settitles_text)
    TextView recordingSettitlesText;
    @InjectView(R.id.recording_settitles_img)
    ImageView recordingSettitlesImg;
    @InjectView(R.id.recording_settitles_layout)
    LinearLayout recordingSettitlesLayout;


    @InjectView(R.id.recording_titleText)
    TextView mRecordingTitleText;
    @InjectView(R.id.recording_spare_text)
    TextView recordingSpareText;
    @InjectView(R.id.recording_spare_layout)
    LinearLayout recordingSpareLayout;
    @InjectView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @InjectView(R.id.recording_recordLayout)
    RelativeLayout recordingRecordLayout;
    @InjectView(R.id.iv_timer_start)
    ImageView mIvShowTime;//显示倒计时图片
    @InjectView(R.id.iv_choose_bg)
    ImageView ivChooseBg;
    @InjectView(R.id.iv_choose_movies)
    ImageView ivChooseMovies;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;



    /**
     * Filter choices built by initAssetPath: slot 0 is null and slots 1..n hold the copied filter
     * folder paths, so three folders give four entries. Stays null when no folder was found, which
     * makes onFling ignore swipes and setBeautyAdpter show an empty list.
     */
    private String[] mEffDirs;
    private AliyunVideoParam mVideoParam;

    /**
     * Starting values only; getData overwrites quality and codec before initSDK reads them.
     */
    private VideoQuality mVideoQuality = VideoQuality.SD;
    private VideoCodecs mVideoCodec = VideoCodecs.H264_HARDWARE;


    private int mResolutionMode;
    private int mRatioMode = 2;
    private int mMaxDuration;
    private int mMinDuration;
    private int mRecordMode;
    private int mSortMode = 2;
    private int mGop;

    private int brightness;
    private boolean isLight;
    /**
     * Gates setBeautyLevel and the level reapplied in onInitReady; the seek bar listener bypasses
     * it and sets the level directly.
     */
    private boolean isBeautyOn = true;

    private boolean isSelected = false;
    private int mFrame = 25;

    /**
     * When ON with the back camera, startRecording turns the torch on and handleRecordStop turns
     * the light off.
     */
    private FlashType mFlashType = FlashType.OFF;
    private CameraType mCameraType = CameraType.BACK;

    private boolean isOpenFailed;
    private float mScaleFactor;
    private float mLastScaleFactor;
    /**
     * Kept within 0..1 by onScroll and pushed to the recorder each time; initSDK sends the
     * starting 0.5.
     */
    private float mExposureCompensationRatio = 0.5f;
    // 录制相关
    private AliyunIRecorder mRecorder;
    /**
     * Set true as soon as the record button is pressed, so it also covers the countdown; cleared
     * by the second press, by handleRecordCallback and by onPause.
     */
    private boolean isRecording = false;
    /**
     * Position in mFilterList; onFling moves it with wrap-around and onInitReady reapplies that
     * filter once the recorder is ready.
     */
    private int mFilterIndex = 0; // 滤镜索引
    private String[] mFilterList;
    private boolean isRecordError;

    /**
     * Set by onMaxDuration and cleared in the following onComplete.
     */
    private boolean isOnMaxDuration;
    private CountDownTimer mCountDownTimer;
    private String outputpath;
    //====================================功能导航布局信息===================================================
    private OrientationDetector mOrientationDetector;

    private ScaleMode mCropMode = ScaleMode.PS;
    private int mMinCropDuration = 2000;
    private int mMaxVideoDuration = 10 * 1000; // 视频最大时长
    private int mMinVideoDuration = 2000; // 视频最小时长

    private final static int DONGTAI = 10001;
    private final static int JINGTAI = 10002;
    /**
     * Stays true unless getData takes the music-bean route; when true, onResume hides the title
     * text and setMp3Path stores no music path.
     */
    private boolean noFlagMusic = true;

    //==============================================剪辑、编辑=========================================================================
    private AliyunIClipManager mClipManager; // 视频片段管理
    private AliyunICompose mCompose;
    private AliyunIImport mImport;
    private AliyunIEditor mAliyunIEditor;

    //接收的音乐
    private String mTotalMusicTime;
    private String mMusicPath;
    private String mRecordingMusicTitle;
    private Uri mUri;
    /**
     * Play time parsed from the bean; the record click multiplies it by 1000 for the clip limit in
     * milliseconds, so 215 becomes 215000. Zero means no bean was read, and the limit falls back
     * to mMaxDuration.
     */
    private int musictime;
    //美白滤镜
    private List<String> filterlist;
    private LvJingAdapter mBgBeautyAapter;
    //背景列表
    private List<BackPicBean.DataBean> mBgList;
    private List<View> mViewList;
    private CommonAdapter<BackPicBean.DataBean> mBgPicAapter;
    private MeiBaiGridAdpter mMeiBaiAdpter;
    private Gson mGson;
    private SoundPool soundPool;
    private int mSoundId;
    private boolean isChoseBeauty;
    private int width;
    private Bitmap mWatermarkBitmap;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    private int heigth;
    private Bitmap mResDrable;

    /**
     * Holds the download URL, not a file path: dataWatcher compares each entry's URL with it to
     * find the music download.
     */
    private String mMusicDownFilePath;
    /**
     * Empty until ChooseFirstVideoActivity returns a path; onFinish forwards it as the
     * FirstVideoPath extra.
     */
    private String firstVideoPath = "";
    //==========特效
    private boolean mComposeCompleted;
    /**
     * Static background overlay built from a Glide bitmap; effect below is the animated one.
     * Choosing a background from the grid removes both from the recorder before the new one is
     * added.
     */
    EffectImage effectImage;
    private int mLightSwitchRes;
    private int mLightDisableRes;
    private int mTimelineBgColor;// 时间轴编辑区的背景色
    private int mTimelineDelBgColor;// 时间轴删除区的背景色
    private int mBeautyLevel;
    private int mTintColor; // 侧边栏背景色
    private int mBitrate; // 视频码率
    private long mDownTime;
    private int mTimelinePosY;
    private MediaScannerConnection msc;
    private static final int MAX_SWITCH_VELOCITY = 2000;
    /**
     * Path from the latest DownGifEvent; addEffectToRecord builds its paster from this field.
     */
    private String GifPath;
    private String mBeautyTitle = null;
    private int mBeautyPosition = -1;

    /**
     * Set when the user confirms leaving mid-recording; onFinish then finishes without opening the
     * upload screen.
     */
    private boolean cancelVideo = false;

    //接口请求信息
    private final static float FADE_IN_START_ALPHA = 0.3f;
    private List<PreviewPasterForm> resources = new ArrayList<>();
    private static final int TIMELINE_HEIGHT = 20;//时间线高度

    private static final String LOCAL_SETTING_NAME = "sdk_record_download_paster";
    private static final int FILTER_ANIMATION_DURATION = 1000;
    /**
     * Animated background paster; onInitReady re-adds it from its own path.
     */
    private EffectPaster effect;
    //背景类型：2 动态，1 静态
    private String pasterType = "2";
    private static final int REQUEST_CROP = 2001;
    /**
     * Used both as the request code for ChooseFirstVideoActivity and as the result code
     * onActivityResult expects back.
     */
    private static final int REQUESTCODE1 = 2;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    /**
     * Order matters: inject must run before any view field is used, initAssetPath fills mEffDirs
     * before initSDK passes it on, and getData sets durations, GOP, bitrate and quality before
     * initSDK hands them to the recorder. initDataAndSeekBar runs before mRecorder exists; its
     * seek bar listener only reaches the recorder when the user moves it later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);  //Remove title bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  //Remove notification bar
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.aliyun_svideo_activity_recorder_demo);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initAssetPath();
        initDataAndSeekBar();
        getData();
        hideNavKey(mContext);
        initView();
        initSDK();
        initRecycler(mBeautyGrideView);
        initGridView();
        // Connected with no client for the activity's lifetime and disconnected in onDestroy.
        msc = new MediaScannerConnection(this, null);
        msc.connect();
    }

    /**
     * Two routes set the music. From a local list the path and title come straight from extras.
     * Otherwise DATA_INFO must hold a bean with a decimal play time string, since a missing bean
     * or non-numeric time throws here; if the audio is not downloaded yet the mask is shown and
     * the download queued, and mMusicPath stays null until dataWatcher reports done.
     */
    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean typeDataFromLocal = intent.getBooleanExtra(DATA_FROM_LOCAL, false);
            //从列表页跳转
            if (typeDataFromLocal) {
                mMusicPath = intent.getStringExtra(AUDIO_PATH);
                mRecordingMusicTitle = intent.getStringExtra(MUSCI_NAME);
                mRecordingTitleText.setText("已选舞曲:" + mRecordingMusicTitle);
            } else {//从舞曲页跳转
                noFlagMusic = false;
                mRecordingTitleText.setVisibility(View.VISIBLE);
                boolean isAudioComplete = intent.getBooleanExtra("IS_AUDIO_COMPLETE", false);
                GetHotMusicBean.DataBean infoBean = (GetHotMusicBean.DataBean) intent.getSerializableExtra(DATA_INFO);
                musictime = Integer.parseInt(infoBean.getPlayTime());
                mTotalMusicTime = CommonUtil.stringForIntTime(musictime);
                mRecordingMusicTitle = infoBean.getTitle();
                if (isAudioComplete) {//已经下载过了
                    mMusicPath = intent.getStringExtra(AUDIO_PATH);
                } else {//去下载
                    mLlMask.setVisibility(View.VISIBLE);
                    showDownLoadDialog(infoBean);
                }
                mRecordingTitleText.setText("已选舞曲:" + mRecordingMusicTitle);
            }
        }

            // Encoding settings are fixed whatever the intent says: 2 s minimum, 60 s maximum, GOP
            // 5, bitrate 0, SSD quality, hardware H.264 at 25 fps.
            mResolutionMode = 3;
            mMinDuration = 2 * 1000;
            mMaxDuration = 60 * 1000;
            mRatioMode = 2;
            mGop = 5;
            mBitrate = 0;
            mVideoQuality = VideoQuality.SSD;
            mVideoCodec = VideoCodecs.H264_HARDWARE;
            mVideoParam = new AliyunVideoParam.Builder()
                    .gop(mGop)
                    .bitrate(mBitrate)
                    .frameRate(25)
                    .videoQuality(mVideoQuality)
                    .videoCodec(mVideoCodec)
                    .build();

    }

    /**
     * On KitKat and later SYSTEM_UI_FLAG_IMMERSIVE keeps the navigation bar hidden while the user
     * touches the screen; below that only the hide flags are set, and the platform clears
     * HIDE_NAVIGATION at the first touch.
     */
    public static void hideNavKey(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            int systemUi = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(systemUi);
        } else {
            //for lower api versions.
            View decorView = ((Activity) context).getWindow().getDecorView();
            int systemUi = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(systemUi);
        }
    }

    /**
     * Depends on onCreate having built mRecorder. The download observer added here is removed only
     * in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("MyGlSurfaceView", "onResume");
        if (noFlagMusic) {
            mRecordingTitleText.setVisibility(View.GONE);
        }else{//有加音频
            if (mRecordingMusicTitle!=null){
                mRecordingTitleText.setText(mRecordingMusicTitle);
            }
        }
        // Restores the bars the countdown hid and may refill mMusicPath before the preview starts.
        onResumeLogic();
        mRecorder.startPreview();
        DownloadManager.getInstance(mContext).addObserver(dataWatcher);
        mGlSurfaceView.setVisibility(View.VISIBLE);
        if (mOrientationDetector != null && mOrientationDetector.canDetectOrientation()) {
            mOrientationDetector.enable();
        }
    }

    /**
     * isRecording is already true during the countdown, so leaving then also cancels the timer;
     * timerCountStartUpadateImg(0) re-enables the record button and hides the countdown image
     * before the recording is cancelled. The preview stops in every case, and the surface stays
     * invisible until onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.v("--------", "onPause");
        if (isRecording) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            timerCountStartUpadateImg(0);
            mRecorder.cancelRecording();
            Log.v("--------", "  mRecorder.cancelRecording();");
            isRecording = false;
        }
        mRecorder.stopPreview();
        mGlSurfaceView.setVisibility(View.INVISIBLE);
    }

    /**
     * Orientation tracking stops while the activity is hidden; onResume enables it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.v("--------", "onStop");
        if (mOrientationDetector != null) {
            mOrientationDetector.disable();
        }
    }

    /**
     * Releases the recorder, scanner, sound pool, EventBus registration, download observer and
     * composer; the SDK's shared recorder instance is destroyed last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v("--------", "onDestroy");
        mRecorder.destroy();
        msc.disconnect();
        if (mOrientationDetector != null) {
            mOrientationDetector.setOrientationChangedListener(null);
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        EventBus.getDefault().unregister(this);
        DownloadManager.getInstance(mContext).removeObserver(dataWatcher);
        if (mCompose != null) {
            mCompose.release(); // 销毁合成器
        }
        AliyunRecorderCreator.destroyRecorderInstance();
    }

    //初始化控件
    private void initView() {
        // Each tab recolours both labels, shows its own indicator, sets pasterType and reloads
        // page 1, so the grid lists only that background type.
        llDong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDong.setTextColor(getResources().getColor(R.color.color_yellow_btn));
                tvJing.setTextColor(getResources().getColor(R.color.black));
                vDong.setVisibility(View.VISIBLE);
                vJing.setVisibility(View.GONE);
                pasterType = "2";
                getBackdropList(1);
            }
        });

        llJing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvJing.setTextColor(getResources().getColor(R.color.color_yellow_btn));
                tvDong.setTextColor(getResources().getColor(R.color.black));
                vJing.setVisibility(View.VISIBLE);
                vDong.setVisibility(View.GONE);
                pasterType = "1";
                getBackdropList(1);
            }
        });

        scaleGestureDetector = new ScaleGestureDetector(this, this);
        gestureDetector = new GestureDetector(this, this);
        // Feeds every touch to both detectors and returns false, so the preview's own click
        // handling still runs and onViewClicked sees aliyun_preview taps.
        mGlSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scaleGestureDetector.onTouchEvent(event);
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    /**
     * 初始化方向传感器
     */
    private void initOrientationDetector() {
        // Created here but enabled only in onResume and disabled in onStop; getPictureRotation
        // reads it.
        mOrientationDetector = new OrientationDetector(getApplicationContext());
    }

    /**
     * Checks that gifPath exists on disk but builds the paster from the GifPath field, which
     * onDownGifEvent sets to the same value first. Any paster or image already on the recorder is
     * removed, then the new paster is added and made the effect view with the same centre and
     * full-size values the static image uses. A file that does not exist leaves the current
     * overlays untouched.
     */
    private void addEffectToRecord(String gifPath) {


        if (new File(gifPath).exists()) {

            if (effect != null) {
                mRecorder.removePaster(effect);
            }
            if (effectImage != null) {
                mRecorder.removeImage(effectImage);
            }
            //使用gif需要重新新建,否则帧序列不会变化
            effect = new EffectPaster(GifPath);
            //设置跟随时间线
            effect.isTrack = false;

            mRecorder.addPaster(effect, 0.5f, 0.5f, 1.0f, 1.0f, 0.0f, false);



            mRecorder.setEffectView(0.5f, 0.5f, 1.0f, 1.0f, effect);
        }
    }

    /**
     * 读取本地保存的资源地址
     */
    private String getLocalResUrl(String resType) {
        // Reads the private preferences file named by LOCAL_SETTING_NAME; an unknown key gives the
        // empty default.
        SharedPreferences sp = getSharedPreferences(LOCAL_SETTING_NAME
                , Activity.MODE_PRIVATE);
        return sp.getString(resType, "");
    }

    /**
     * 初始化资源路径
     */
    private void initAssetPath() {
        // Copies the filter assets into the cache only when the destination folder is absent, so
        // later launches reuse it. mEffDirs then gets one more slot than there are folders; an
        // empty or unreadable folder returns early and leaves mEffDirs null.
        String cacheDir = StorageUtils.getCacheDirectory(mContext).getAbsolutePath() +
                File.separator + "AliyunDemo" + File.separator;
        File destDir = new File(new File(cacheDir), "filter");
        // The filter folders ship in the assets (AliyunDemo/filter/<name>/icon.png) and are copied
        // to the cache the first time.
        if (!destDir.exists()) {
            copyAssets("AliyunDemo/filter", destDir);
        }

        String[] list = destDir.list();

        if (list == null || list.length == 0) {
            return;
        }

        mEffDirs = new String[list.length + 1];
        mEffDirs[0] = null;

        for (int i = 0; i < list.length; i++) {
            mEffDirs[i + 1] = destDir.getPath() + "/" + list[i];
        }
    }

    /**
     * Copies an asset file, or a folder with everything in it; what can't be read is left out.
     */
    private void copyAssets(String assetPath, File dest) {
        // AssetManager.list gives the children of a folder and an empty array for a file, so a
        // non-empty list means recurse and anything else is copied as a file. Each level has its
        // own try, so an IOException skips only the entry that failed; an empty asset folder also
        // lands there because opening it fails. The nested finally blocks close the output and
        // then the input even when a write fails.
        try {
            String[] names = getAssets().list(assetPath);
            if (names != null && names.length > 0) {
                for (String name : names) {
                    copyAssets(assetPath + "/" + name, new File(dest, name));
                }
                return;
            }
            dest.getParentFile().mkdirs();
            InputStream in = getAssets().open(assetPath);
            try {
                OutputStream out = new FileOutputStream(dest);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and configures the recorder; everything that needs mRecorder, including
     * setBeautyStatus and setCameraType below, must run after getRecorderInstance.
     */
    private void initSDK() {
        // 方向检测
        initOrientationDetector();
        // 获取录制实例
        mRecorder = AliyunRecorderCreator.getRecorderInstance(this);
        mRecorder.setDisplayView(mGlSurfaceView); //设置预览显示的view
        //回调接口
        mRecorder.setOnFrameCallback(new OnFrameCallBack() { //相机成功打开时的回调
            @Override
            public void onFrameBack(byte[] bytes, int width, int height, Camera.CameraInfo info) {
                // Any delivered frame clears the failure flag that openFailed sets.
                isOpenFailed = false;
            }

            @Override
            public Camera.Size onChoosePreviewSize(List<Camera.Size> supportedPreviewSizes, Camera.Size preferredPreviewSizeForVideo) {
                return null;
            }

            @Override
            public void openFailed() {
                isOpenFailed = true;
            }
        });

        mRecorder.setOnTextureIdCallback(new OnTextureIdCallBack() { // 接口回调
            @Override
            public int onTextureIdBack(int textureId, int width, int height, float[] matrix) {

                // Both texture hooks hand back the id they receive, so the recorder keeps its own
                // texture.
                return textureId;
            }

            @Override
            public int onScaledIdBack(int textureId, int width, int height, float[] matrix) {

                return textureId;
            }
        });

        // 片段管理器
        mClipManager = mRecorder.getClipManager();
        // Limits come from getData's 2 s and 60 s; the record click later replaces the maximum
        // with the music length when a music path is set.
        mClipManager.setMinDuration(mMinDuration); // 设置最小录制时长
        mClipManager.setMaxDuration(mMaxDuration); // 设置最大录制时长
        MediaInfo mediaInfo = new MediaInfo();
        // Output is 540 by 960 portrait with hardware H.264; setCrf receives mBitrate, which
        // getData sets to 0.
        mediaInfo.setVideoWidth(540);
        mediaInfo.setVideoHeight(960);
        mediaInfo.setVideoCodec(VideoCodecs.H264_HARDWARE);
        mediaInfo.setCrf(mBitrate);
        mRecorder.setMediaInfo(mediaInfo);
        // 没有摄像头信息时使用后置摄像头
        int cameraCount = mRecorder.getCameraCount();
        // With no camera reported the back camera is forced; otherwise the current mCameraType
        // stays.
        mCameraType = cameraCount == 0 ? CameraType.BACK : mCameraType;

        mRecorder.setCamera(mCameraType);
        mRecorder.setGop(mGop);
        mRecorder.setRecordRotation(270);

        mRecorder.setVideoBitrate(mBitrate);

        mRecorder.setVideoQuality(mVideoQuality);

        //录制进度相关回调
        mRecorder.setRecordCallback(new RecordCallback() { // 录制的相关回调
            @Override
            public void onComplete(boolean validClip, long clipDuration) { // 录制片段完成
                // Resets the button and camera-switch state and clears isRecording before
                // composing; each completed clip goes straight to composition, so one start-stop
                // cycle yields the finished video.
                handleRecordCallback(validClip, clipDuration);
                if (isOnMaxDuration) {
                    isOnMaxDuration = false;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBackBtn.setEnabled(false);
                        mRecordBtn.setEnabled(false);
                        mLlMask.setVisibility(View.VISIBLE);
                        mTvDownProgress.setText("正在拼命制作视频中...");
                    }
                });
                // Composition runs off the UI thread; its result comes back through onFinish.
                finishRecording();
            }

            @Override
            public void onPictureDataBack(byte[] data) { // 拍照，持续回调
            }

            @Override
            public void onPictureBack(Bitmap bitmap) { // 拍照，单张回调
            }

            @Override
            public void onFinish(final String outputPath) {// 成功录制结束的回调

                // Clip parts are deleted once the composed file exists, and the file is registered
                // with the system media store on both routes.
                mClipManager.deleteAllPart();
                outputpath = outputPath;
                AppUtil.insertSystemMEDIO(mContext, outputpath);
                // With cancelVideo set the activity just closes; otherwise the same path goes out
                // as both VIDEO_PATH and VIDEO_NORMAL_PATH.
                if (!cancelVideo) {
                    Intent intent = new Intent(VideoRecordingActivity.this, UploadVedioActivity.class);
                    intent.putExtra("VIDEO_PATH", outputpath);
                    intent.putExtra("IS_SHOW_DANCE", true);
                    intent.putExtra("VIDEO_NORMAL_PATH", outputpath);
                    intent.putExtra("VIDEO_NAEM", "");
                    intent.putExtra("FirstVideoPath", firstVideoPath);

                  startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }

            @Override
            public void onProgress(final long duration) { //正在录制时的进度，单位毫秒

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Adds the saved clips' duration to the current clip's and converts to
                        // whole seconds: 0 + 75500 ms gives 75 s, shown as minute 1 and second 15.
                        int mSecond = (int) (mClipManager.getDuration() + duration) / 1000;
                        int minute = mSecond / 60;
                        int second = mSecond % 60;
                        // With a music length the label reads elapsed over total; without one the
                        // title is made visible with a fixed 10:00 total.
                        if (!StringUtils.isEmpty(mTotalMusicTime)) {
                            mRecordingTitleText.setText("时长:" + minute + ":" + second + "/" + mTotalMusicTime);
                        } else {
                            mRecordingTitleText.setVisibility(View.VISIBLE);
                            mRecordingTitleText.setText("时长:" + minute + ":" + second + "/10:00");
                        }
                    }
                });
            }

            @Override
            public void onMaxDuration() {// 达到最大录制时间时回调
                isOnMaxDuration = true;
            }

            @Override
            public void onError(int errorCode) { //录制出错
                // Marks the error and resets controls as onComplete does, but no composition
                // starts and the mask is not shown.
                isRecordError = true;
                handleRecordCallback(false, 0);

            }

            @Override
            public void onInitReady() { //初始化完成。
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs once the recorder is ready and reapplies earlier choices: the
                        // filter at mFilterIndex if it is in range, the static image, the animated
                        // paster, and the beauty level while beauty is on.
                        if (mFilterList != null && mFilterList.length > mFilterIndex) {
                            EffectFilter effectFilter = new EffectFilter(mFilterList[mFilterIndex]);
                            mRecorder.applyFilter(effectFilter);
                        }
                        if (effectImage != null) {
                            mRecorder.addImage(effectImage);
                            mRecorder.setEffectView(0.5f, 0.5f, 1.0f, 1.0f, effectImage);
                        }
                        if (effect != null) {
                            addEffectToRecord(effect.getPath());
                        }

                        if (isBeautyOn) {
                            mRecorder.setBeautyLevel(mBeautyLevel);
                        }
                    }
                });
            }

            @Override
            public void onDrawReady() {

            }
        });
        // Reads optional extras with defaults: mode 2, beauty level EFFECT_BEAUTY_LEVEL and beauty
        // on; an absent camera_type leaves the camera as set above.
        setRecordMode(getIntent().getIntExtra("record_mode", 2));
        setFilterList(mEffDirs);
        mBeautyLevel = getIntent().getIntExtra("beauty_level", EFFECT_BEAUTY_LEVEL);
        setBeautyLevel(mBeautyLevel);
        setBeautyStatus(getIntent().getBooleanExtra("beauty_status", true)); // 磨皮
        setCameraType((CameraType) getIntent().getSerializableExtra("camera_type")); // 前后摄像头


        mRecorder.setExposureCompensationRatio(mExposureCompensationRatio);

        mRecorder.setFocusMode(0); // 聚焦模式

    }
    /**
     * Calls the recorder's finishRecording on the thread-pool executor so the UI thread stays
     * free; onPostExecute does nothing because onFinish delivers the result.
     */
    private void finishRecording() {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                mRecorder.finishRecording(); // 合成视频
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * Returns null once the activity is finishing; otherwise it creates the inherited
     * progressDialog once, then updates its message and shows it on each call.
     */
    @Override
    public ProgressDialog showProgressDialog(String message) {

        if (isFinishing()) {
            return null;
        }
        if (progressDialog == null) {
            progressDialog = DialogUtil.getProgressDialog(this, message);
        }
        if (progressDialog != null) {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
        return progressDialog;
    }
    /**
     * Posted to the UI thread because recorder callbacks call it. validClip is only logged; every
     * call leaves the record button idle, re-enables camera switching and clears isRecording.
     */
    private void handleRecordCallback(final boolean validClip, final long currentDuration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecordBtn.setActivated(false); // 录制按钮状态
                mRecordBtn.setHovered(false);
                mRecordBtn.setSelected(false);

                Log.e("validClip", "validClip : " + validClip);

                mSwitchCameraBtn.setEnabled(true);

                isRecording = false;
            }
        });
    }

///-----------------------------开始录制逻辑----------------------------
    /**
     * 设置录制模式
     *
     * @param mode 录制模式 ：  点按 、 长按
     */
    public void setRecordMode(int mode) {
        this.mRecordMode = mode;
    }

    /**
     * 设置滤镜资源数组
     */
    public void setFilterList(String[] list) {
        this.mFilterList = list;
    }

    /**
     * 设置美颜状态
     *
     * @param isOn 磨皮是否开启
     */
    public void setBeautyStatus(boolean isOn) {
        // Updates the flag first so later setBeautyLevel calls respect it, then switches smoothing
        // on the recorder; requires mRecorder.
        this.isBeautyOn = isOn;
        mRecorder.setBeautyStatus(isOn); // 开启磨皮
    }
    /**
     * Ignored while beauty is off.
     */
    public void setBeautyLevel(int progress) {
        if (isBeautyOn) {
            mRecorder.setBeautyLevel(progress); // 美颜等级
        }
    }

    /**
     * A null type keeps the current camera. The switch button's activated state mirrors the front
     * camera, as in the recording_spare_layout click case.
     */
    public void setCameraType(CameraType type) {
        if (type == null) {
            return;
        }
        mRecorder.setCamera(type);//参数值CameraType。
        mCameraType = type;
        if (mCameraType == CameraType.BACK) {
            mSwitchCameraBtn.setActivated(false);
        } else if (mCameraType == CameraType.FRONT) {
            mSwitchCameraBtn.setActivated(true);
        }
    }

    private void handleRecordStart() {
        // The activated record button is what checkIfStartRecording and onFling read as recording;
        // camera switching stays locked until handleRecordCallback re-enables it.
        mRecordBtn.setActivated(true); // 录制按钮状态
        mSwitchCameraBtn.setEnabled(false); // 设置切换摄像头按键不可用状态
        isSelected = false;
    }

    private void handleRecordStop() {
                    // Turns off the torch that startRecording lights for the back camera.
                    if (mFlashType == FlashType.ON && mCameraType == CameraType.BACK) {
                        mRecorder.setLight(FlashType.OFF);
                    }
    }

    // 根据手机方向计算录制旋转角度
    private int getPictureRotation() {
        // Maps device orientation in degrees to a rotation: 45–134 gives 180, 135–224 gives 270,
        // 225–314 gives 0, and anything else, negative values included, gives 90. The front camera
        // mirrors non-zero results: orientation 100 gives 180, which stays 180, while orientation
        // 10 gives 90, which becomes 270.
        int rotation;
        int orientation = mOrientationDetector.getOrientation();
        if (orientation >= 45 && orientation < 135) {
            rotation = 180;
        } else if (orientation >= 135 && orientation < 225) {
            rotation = 270;
        } else if (orientation >= 225 && orientation < 315) {
            rotation = 0;
        } else {
            rotation = 90;
        }

        if (mCameraType == CameraType.FRONT && rotation != 0) {
            rotation = 360 - rotation;
        }
        Log.d("MyOrientationDetector", "generated rotation ..." + rotation);
        return rotation;
    }

    // 开始录制
    private void startRecording() { // 开始录制

        // 设置每次录制状态
        if (!checkIfStartRecording()) {
            // Returns early while the record button is activated, so a second start cannot overlap
            // a running one.
            return;
        }

        // Each recording gets a new DCIM file named by System.currentTimeMillis() with an .mp4
        // suffix. Output path and rotation are set before startRecording, and the torch goes on
        // after it.
        String path = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + System.currentTimeMillis() + ".mp4";
        mRecorder.setOutputPath(path);


        handleRecordStart();

        mRecorder.setRotation(getPictureRotation());

        isRecordError = false;
        mRecorder.startRecording(); //开始录制
        if (mFlashType == FlashType.ON && mCameraType == CameraType.BACK) {
            mRecorder.setLight(FlashType.TORCH);
        }


    }

    // 停止录制
    private void stopRecording() {

        // The recorder's onComplete follows the stop and starts composition.
        mRecorder.stopRecording();
        handleRecordStop();
    }

    /**
     * True only when the record button is not activated.
     */
    private boolean checkIfStartRecording() {//true 开始录制   false停止录制
        // 录制中不能再开始录制
        return !mRecordBtn.isActivated();
    }

    /**
     * Normalises the tap to 0..1 of the preview size for focusing: on a 1080×1920 view a tap at
     * (540, 480) focuses at (0.5, 0.25). Returns false so the tap is not consumed.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) { // 手势：单击
        float x = e.getX();
        float y = e.getY();
        mRecorder.setFocus(x / mGlSurfaceView.getWidth(), y / mGlSurfaceView.getHeight()); // 触摸位置聚焦
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * Only near-vertical drags count; more than 20 px sideways is ignored. distanceY is positive
     * when the finger moves up, so dragging up 192 px on a 1920 px view raises the ratio from 0.5
     * to 0.6, and the result is clamped to 0..1.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (Math.abs(distanceX) > 20) {
            return false;
        }
        mExposureCompensationRatio += (distanceY / mGlSurfaceView.getHeight());
        if (mExposureCompensationRatio > 1) {
            mExposureCompensationRatio = 1;
        }

        if (mExposureCompensationRatio < 0) {
            mExposureCompensationRatio = 0;
        }
        mRecorder.setExposureCompensationRatio(mExposureCompensationRatio); // 关键代码
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * A horizontal fling faster than 2000 px/s steps the filter, right to the next and left to the
     * previous, wrapping at both ends: with four entries index 3 goes to 0 and index 0 goes back
     * to 3. Slow flings, an empty list or an activated record button return true with no change.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (mFilterList == null || mFilterList.length == 0) {
            return true;
        }

        if (mRecordBtn.isActivated()) {
            // 正在录制时不允许切换滤镜。
            return true;
        }

        if (velocityX > MAX_SWITCH_VELOCITY) {
            mFilterIndex++;
            if (mFilterIndex >= mFilterList.length) {
                mFilterIndex = 0;
            }
        } else if (velocityX < -MAX_SWITCH_VELOCITY) {
            mFilterIndex--;
            if (mFilterIndex < 0) {
                mFilterIndex = mFilterList.length - 1;
            }
        } else {
            return true;
        }

        EffectFilter effectFilter = new EffectFilter(mFilterList[mFilterIndex]);
        mRecorder.applyFilter(effectFilter); // 关键代码
        return false;
    }

    /**
     * Adds the change in the detector's factor since the previous event, so going from 1.00 to
     * 1.05 adds 0.05, then clamps to 0..1 and sends the sum as zoom. mLastScaleFactor must be
     * seeded by onScaleBegin, or the first step would measure from an old value.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = detector.getScaleFactor() - mLastScaleFactor;
        mScaleFactor += scale;
        mLastScaleFactor = detector.getScaleFactor();

        if (mScaleFactor < 0) {
            mScaleFactor = 0;
        }
        if (mScaleFactor > 1.0f) {
            mScaleFactor = 1.0f;
        }
        mRecorder.setZoom(mScaleFactor); // 设置当前焦距
        return false;
    }

    /**
     * Seeds the baseline so each gesture's first onScale measures from its own start; returning
     * true lets the gesture continue.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        mLastScaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    /**
     * Must run after inject and before any background click, since it creates the mBgList that the
     * grid adapter and getBackdropList use. The first page of backgrounds is requested here.
     */
    private void initDataAndSeekBar() {
        //获取屏幕信息
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        heigth = outMetrics.heightPixels;
        width = outMetrics.widthPixels;
        mGson = new Gson();
        mBgList = new ArrayList<>();
        mViewList = new ArrayList<>();
        getBackdropList(1);
        //SeekBar
        recordingLightSeekBar.setMax(100);
        // The seek bar sends 0..100 straight to the recorder, whatever isBeautyOn holds.
        recordingLightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mRecorder.setBeautyLevel(progress); // 美颜等级
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * True only for a regular file longer than zero bytes; a folder, a nonexistent path or an
     * empty file gives false.
     */
    private boolean isFileExsit(String path) {
        File file = new File(path);
        if (file.isFile()) {
            if (file.length() > 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * The back key never reaches super.onKeyDown: while recording it opens the cancel dialog,
     * otherwise nothing here acts on it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRecording) {
                isCancelRecording();
            }

            return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Restores the controls the countdown hid and resets the record label. When music was chosen
     * but mMusicPath is still null, it is refilled from MyConstants.RecordingMusicPath, which
     * setMp3Path writes as recording starts.
     */
    private void onResumeLogic() {
        mRecordBtn.setText("拍摄");
        mBgImage.setVisibility(View.VISIBLE);
        mLeftRoot.setVisibility(View.VISIBLE);
        mRightControllLayout.setVisibility(View.VISIBLE);
        if (mRecordingMusicTitle!=null){
            mRecordingTitleText.setText(mRecordingMusicTitle);
        }
        if (MyConstants.RecordingMusicPath != null && !noFlagMusic && mMusicPath == null) {
            Log.e(">>>  为空赋值mMusicPath", MyConstants.RecordingMusicPath);
            mMusicPath = MyConstants.RecordingMusicPath;
        }
    }

    /**
     * 初始化背景列表的刷新
     */
    private void initGridView() {
        /**
         * 下拉刷新
         */
        setTwinklingRefresh(mTwinkRefresh);
        // Pull-to-refresh reloads with type 1, which replaces the list; load-more uses type 2,
        // which appends.
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getBackdropList(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getBackdropList(2);
            }
        });
    }
    /**
     * 查询背景列表（带分页）
     */
    private void getBackdropList(final int type) {
        // type only decides what happens to the reply: 1 clears mBgList and puts a placeholder
        // titled "无" at index 0, which the grid click treats as no background; any other value
        // appends. An empty reply shows a toast and leaves the list alone. The adapter is built on
        // the first non-empty reply and only notified after that.
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getBackdropList");
        requst.setNpage("1");
        requst.setType(pasterType);
        HashMap<String, String> params = new HashMap<>();
        params.put("action", requst.getAction());
        params.put("npage", requst.getNpage());
        params.put("type", requst.getType());
        getNeedRefreshData(type, requst, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String toJson) {
                mProgressBar.setVisibility(View.GONE);
                BackPicBean entity = mGson.fromJson(toJson, BackPicBean.class); // 背景列表数据
                List<BackPicBean.DataBean> beanList = entity.getData();
                if (beanList.size() > 0) {
                    if (type == 1) {//下拉刷新
                        mBgList.clear();
                        mBgList.addAll(beanList);
                        BackPicBean.DataBean test = new BackPicBean.DataBean();
                        test.setTitle("无");
                        mBgList.add(0, test);
                    } else {
                        mBgList.addAll(beanList);
                    }
                    if (mBgPicAapter != null) {
                        mBgPicAapter.notifyDataSetChanged();
                    } else {
                        setBgImageAdpter();
                    }
                } else {
                    ToastUtils.showShort("暂无信息");
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                hideProgressDialog();
                ToastUtils.showShort("信息已加载完成");
            }
        });
    }



    /***
     * 获取背景列表数据
     */
    private void getBackdropList() {

        // Separate loader that replaces the list only when the return code is 0 and the data is
        // non-empty, adding an untitled entry at index 0.
        DanceServer.getInstance().getBackdropList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                int i = MyBaseRequst.getReturnCode(s);
                if (i == 0) {

                    BackPicBean entity = mGson.fromJson(s, BackPicBean.class); // 背景列表数据
                    List<BackPicBean.DataBean> beanList = entity.getData();
                    if (beanList.size() > 0) {

                        mBgList.clear();
                        mBgList.addAll(beanList);
                        BackPicBean.DataBean test = new BackPicBean.DataBean();
                        mBgList.add(0, test);
                        mProgressBar.setVisibility(View.GONE);
                        if (mBgPicAapter != null) {
                            mBgPicAapter.notifyDataSetChanged();
                        } else {
                            setBgImageAdpter();
                        }
                    }

                }
            }
        });

    }

    /*Clickable(设置背景----）*/
    private void setBgImageAdpter() {

        // convert reads mBgList by holder position; an entry with no cover shows the no_pic
        // drawable, others load IMGHOST plus the cover path.
        mBgPicAapter = new CommonAdapter<BackPicBean.DataBean>(mContext, mBgList, R.layout.item_gridview_pic1) {

            @Override
            public void convert(ViewHolder holder, BackPicBean.DataBean oaBean) {
                final int position = holder.getPosition();
                ImageView imageView = (ImageView) holder.getView(R.id.mImageView);
                holder.setText(R.id.mTextView, mBgList.get(position).getTitle() + "");
                if (mBgList.get(position).getCover() == null) {
                    imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no_pic));
                } else {
                    imageView.setBackground(null);
                    GlideUtils.getUrlSquareintoImagView(mContext, MyConstants.IMGHOST + mBgList.get(position).getCover(), imageView);
                }
            }


        };

        // Clicks branch on position and type: 0 removes both overlays and hides the background
        // image; type "2" shows the progress dialog and starts DownLoadAndDecZip, finishing in
        // onDownGifEvent; any other type loads the cover as a bitmap. Entries after index 0 need a
        // non-null type, or equals throws.
        mGrideView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        mGrideView.setAdapter(mBgPicAapter);
        mGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(position == 0){
                    ivChooseBg.setVisibility(View.GONE);
                    mResDrable = null;
                    mBgImage.setVisibility(View.GONE);
                    if (effect != null)
                        mRecorder.removePaster(effect);
                    if (effectImage != null)
                        mRecorder.removeImage(effectImage);
                    return;
                }else{
                    ivChooseBg.setVisibility(View.VISIBLE);
                }
                if (mBgList.get(position).getType().equals("2")) {
                    showProgressDialog();
                    if (effectImage != null)
                        mRecorder.removeImage(effectImage);

                    new DownLoadAndDecZip(MyConstants.VieDioHOST + mBgList.get(position).getFileUrl(), DownloadConfig.DOWNLOAD_PATH, mBgList.get(position).getDescribe()).execute();


                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(MyConstants.IMGHOST + mBgList.get(position).getCover())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                                    mBgImage.setVisibility(View.VISIBLE);
                                    if (effect != null)
                                        mRecorder.removePaster(effect);
                                    if (effectImage != null)
                                        mRecorder.removeImage(effectImage);

                                    // Origin 0,0 with width and height 1.0 covers the whole frame;
                                    // mResDrable keeps the bitmap.
                                    effectImage = new EffectImage(bitmap);
                                    effectImage.x = 0;
                                    effectImage.y = 0;
                                    effectImage.width = 1.0f;
                                    effectImage.height = 1.0f;
                                    mRecorder.addImage(effectImage);
                                    mRecorder.setEffectView(0.5f, 0.5f, 1.0f, 1.0f, effectImage);
                                    mResDrable = bitmap;
                                    mProgressBar.setVisibility(View.GONE);
                                }
                            });

                }

            }
        });
    }


    /**
     * One handler for all nine bound clicks, switched on view id; isRecording decides what the
     * record and back buttons do.
     */
    @OnClick({R.id.aliyun_preview, R.id.back, R.id.recording_recordBtn, R.id.recording_background_layout, R.id.recording_spare_layout, R.id.recording_look_more, R.id.recording_setbackground_contain_closeImg, R.id.recording_brightness_layout, R.id.recording_settitles_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recording_setbackground_contain_closeImg:
                mBgLayout.setVisibility(View.GONE);
                break;
            case R.id.recording_recordBtn:
                if (!isRecording) {

                    if (!StringUtils.isEmpty(mMusicPath)) {
                        // Music length caps the clip: musictime 215 gives 215000 ms, while 0 falls
                        // back to mMaxDuration (60000). Without a music path the limit stays as
                        // initSDK set it.
                        int musicDuration = musictime > 0 ? musictime * 1000 : mMaxDuration;
                        mClipManager.setMaxDuration(musicDuration);
                        mRecorder.setMusic(mMusicPath, 0, musicDuration);
                    }

                    // The button stays disabled through the countdown and TimeStart.onFinish
                    // enables it again, so the next press can only come once recording has
                    // started.
                    mRecordBtn.setEnabled(false);

                    hideAllState(true);
                    // 倒计时结束后开始录制
                    mCountDownTimer = new TimeStart(6000, 1000).start();
                    mRecordBtn.setHovered(true);
                    // Set now, before the countdown ends, so onPause and the back handlers treat
                    // the countdown as recording.
                    isRecording = true;
                } else {

                    stopRecording();
                    isRecording = false;
                }
                break;
            case R.id.back:

                if (isRecording) {
                    isCancelRecording();
                } else {
                    finish();
                }
                break;
            case R.id.recording_look_more:
                if (mLightEditor.getVisibility() == View.VISIBLE) {
                    mLightEditor.setVisibility(View.GONE);
                } else {
                    mLightEditor.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.recording_background_layout:
                //这个需要即时更新样式
                if (mBgLayout.getVisibility() != View.VISIBLE) {
                    // Toggles the background panel, fetches page 1 if it opens with no entries,
                    // and closes the other panels through shwoHideView.
                    mBgLayout.setVisibility(View.VISIBLE);
                } else {
                    mBgLayout.setVisibility(View.GONE);
                }
                if (mBgLayout.getVisibility() == View.VISIBLE && mBgList.size() == 0) {
                    getBackdropList(1);
                }
                shwoHideView(mBackgroundLayout);
                break;
            case R.id.recording_brightness_layout:

                if (mBgBeautify.getVisibility() != View.VISIBLE) {
                    mBgBeautify.setVisibility(View.VISIBLE);
                } else {
                    mBgBeautify.setVisibility(View.GONE);
                }
                shwoHideView(mLlBrightness);
                // The filter adapter is built only on the first open.
                setBeautyAdpter();
                break;
            case R.id.recording_spare_layout:
                // switchCamera returns the new camera's type code, compared with each CameraType's
                // getType to keep mCameraType and the switch button in step.
                int cameraType = mRecorder.switchCamera();
                if (cameraType == CameraType.BACK.getType()) {
                    mCameraType = CameraType.BACK;
                    mSwitchCameraBtn.setActivated(false);
                } else if (cameraType == CameraType.FRONT.getType()) {
                    mCameraType = CameraType.FRONT;
                    mSwitchCameraBtn.setActivated(true);
                }
                break;
            case R.id.recording_settitles_layout:
                Intent intent = new Intent(mContext, ChooseFirstVideoActivity.class);
                intent.putExtra("musicname", mRecordingMusicTitle);
                // The chosen video comes back through onActivityResult with REQUESTCODE1.
                startActivityForResult(intent, REQUESTCODE1);
                break;
            case R.id.aliyun_preview:
                // A tap on the preview closes the side panels but leaves the control bars as they
                // are.
                hideAllState(false);
                break;
            default:
                break;
        }
    }

    /**
     * Closes the panels other than the one whose layout was just toggled; ids not listed change
     * nothing.
     */
    private void shwoHideView(View view) {
        switch (view.getId()) {
            case R.id.recording_background_layout:
                mLightEditor.setVisibility(View.GONE);
                mBgBeautify.setVisibility(View.GONE);
                break;
            case R.id.recording_settitles_layout:
                mLightEditor.setVisibility(View.GONE);
                mBgBeautify.setVisibility(View.GONE);
                break;
            case R.id.recording_look_more:
                mBgBeautify.setVisibility(View.GONE);
                break;
            case R.id.recording_brightness_layout:
                mLightEditor.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Always closes both panels; the control bars are hidden only when asked, as when a recording
     * is started.
     */
    private void hideAllState(boolean isShowBottomLayout) {
        mLightEditor.setVisibility(View.GONE);
        mBgBeautify.setVisibility(View.GONE);
        if (isShowBottomLayout) {
            mLeftRoot.setVisibility(View.GONE);
            mRightControllLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 美白滤镜列表
     */
    private void setBeautyAdpter() {
        // Built once. Arrays.asList gives a fixed-size view backed by mFilterList, and with no
        // filters the list is empty. A tap applies the filter at that position without changing
        // mFilterIndex, so a later fling steps from the earlier index.
        if (mBgBeautyAapter == null) {
            filterlist = new ArrayList<>();
            if (mFilterList != null && mFilterList.length != 0) {
                filterlist = Arrays.asList(mFilterList);
            }
            mBgBeautyAapter = new LvJingAdapter(R.layout.item_meibai_topconner_pic, filterlist);
            mBeautyGrideView.setAdapter(mBgBeautyAapter);
            mBgBeautyAapter.setOnItemClickLitener(new LvJingAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    EffectFilter effectFilter = new EffectFilter(filterlist.get(i));
                    mRecorder.applyFilter(effectFilter); // 关键代码
                }
            });
        }
    }

    /**
     * One SoundPool of up to ten streams is created lazily and released in onDestroy. The previous
     * sample is unloaded before the next loads; loading is asynchronous, so playback happens in
     * the load listener, which plays the id captured for this call once at full volume.
     */
    public void showSoundPool(boolean isFinish) {

        if (soundPool == null)
            soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);

        if (mSoundId != 0) {
            soundPool.unload(mSoundId);
        }
        final int id = isFinish ? soundPool.load(this,
                R.raw.promit_end, 0)
                : soundPool.load(this, R.raw.promit_start, 0);
        mSoundId = id;

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool.play(id,
                        1, //左耳道音量【0~1】
                        1, //右耳道音量【0~1】
                        0, //播放优先级【0表示最低优先级】
                        0, //循环模式【0表示不循环，-1表示一直循环】
                        1);//播放速度【1是正常】

            }
        });

    }

    /**
     * Drives the countdown image: 5 hides both bars, disables the record button and shows the
     * image; 4 to 1 swap the picture; 0 re-enables the button and hides the image. Other values do
     * nothing.
     */
    public void timerCountStartUpadateImg(int img) {
        if (img == 5) {
            mLeftRoot.setVisibility(View.GONE);
            mRightControllLayout.setVisibility(View.GONE);
            mRecordBtn.setEnabled(false);

            mIvShowTime.setVisibility(View.VISIBLE);
            mIvShowTime.setImageResource(R.drawable.img_video_time_05);
        } else if (img == 4) {
            mIvShowTime.setImageResource(R.drawable.img_video_time_04);
        } else if (img == 3) {

            mIvShowTime.setImageResource(R.drawable.img_video_time_03);
        } else if (img == 2) {

            mIvShowTime.setImageResource(R.drawable.img_video_time_02);
        } else if (img == 1) {

            mIvShowTime.setImageResource(R.drawable.img_video_time_01);
        } else if (img == 0) {
            mRecordBtn.setEnabled(true);
            mIvShowTime.setVisibility(View.GONE);

        }
    }


    private void setMp3Path() {
        // Runs just before startRecording. With music, the path is saved in
        // MyConstants.RecordingMusicPath for onResumeLogic; in both branches the title's compound
        // drawables are cleared and the title is made unclickable.
        if (noFlagMusic) {
            mTotalMusicTime = "";
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.wp_guan_bi);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mRecordingTitleText.setCompoundDrawables(null, null, null, null);
            mRecordingTitleText.setClickable(false);
            Log.e(">>>>>>>", "setRecordMic true>>>>");
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.wp_guan_bi);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mRecordingTitleText.setCompoundDrawables(null, null, null, null);
            Log.e(">>>  录制的音频文件mMusicPath", mMusicPath);
            MyConstants.RecordingMusicPath = mMusicPath;
            mRecordingTitleText.setVisibility(View.VISIBLE);
            mRecordingTitleText.setClickable(false);
        }

    }

    private void initRecycler(RecyclerView rv) {
        // Horizontal layout for the filter strip.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(linearLayoutManager);
    }

    // 录制中退出时弹出确认框
    private void isCancelRecording() {
        // Confirm (button 0) clears the recorder's music, sets cancelVideo and finishes, after
        // which onPause cancels the running recording; button 1 only dismisses the dialog.
        CBDialogBuilder dialog = new CBDialogBuilder(this);
        dialog.setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("提示")
                .setMessage("作品正在录制中是否取消录制?")
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .showIcon(false)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_RIGHT)
                .setDialoglocation(10)
                .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialog, int whichBtn) {

                        switch (whichBtn) {
                            case 0: //确定
                                Log.v("--------", "点击退出");
                                mRecorder.setMusic(null, 0, 0);
                                cancelVideo = true;
                                finish();
                                break;

                            case 1: //取消
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create().show();
    }

    private void showDownLoadDialog(GetHotMusicBean.DataBean infoBean) {

        // Queues the music download; the mask shown by getData carries the progress text.
        loadMusicLogic(infoBean);

    }

//================音频下载================================
    /**
     * 下载
     */
    private void loadMusicLogic(GetHotMusicBean.DataBean dataBean) {

        // A null bean does nothing. The entry carries the song's id, title and play time, and its
        // file path is derived from the download folder and the URL. mMusicDownFilePath keeps the
        // URL so dataWatcher can pick out this entry.
        if (dataBean == null) return;

        DownloadEntry entry = new DownloadEntry();

        String audioUrl = dataBean.getAudioUrl();
        entry.setUrl(audioUrl);
        entry.setId(dataBean.getId());
        entry.setName(dataBean.getTitle());
        entry.setTime(dataBean.getPlayTime());
        entry.setType("5");
        File file = FileUtils.makeFilePath(DownloadConfig.DOWNLOAD_PATH, audioUrl);
        mMusicDownFilePath = entry.getUrl();
        entry.setFilePath(file.getAbsolutePath());
        DownloadManager.getInstance(mContext).add(entry);
    }

    /**
     * Reacts only to the entry whose URL matches mMusicDownFilePath. Progress goes into the mask
     * text, done hides the mask and sets mMusicPath, and an error only shows a toast.
     */
    private DataWatcher dataWatcher = new DataWatcher() {
        @Override
        public void onDataChanged(final DownloadEntry entry) {
            if (mMusicDownFilePath != null) {
                if (entry.getUrl().equals(mMusicDownFilePath)) {
                    if (mTvDownProgress != null) {
                        mTvDownProgress.setText("舞曲正在拼命下载中..." + entry.getPercent() + "%");
                        if (entry.getStatus() == DownloadEntry.DownloadStatus.done) {
                            mLlMask.setVisibility(View.GONE);
                            mMusicPath = entry.getFilePath();
                        }

                    }
                    if (entry.getStatus() == DownloadEntry.DownloadStatus.error) {
                        ToastUtils.showShort("下载失败");

                    }

                }
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when both codes equal REQUESTCODE1 (2); that result must carry an Intent,
        // whose videoDownPath becomes firstVideoPath, and a non-empty path shows the chosen-video
        // marker.
        if(resultCode == REQUESTCODE1 && requestCode == REQUESTCODE1){
            firstVideoPath = data.getStringExtra("videoDownPath");

            if (!StringUtils.isEmpty(firstVideoPath)) {
                ivChooseMovies.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Delivered on the main thread: stores the file path from the event, deletes the zip it names,
     * installs the paster and hides the dialog opened by the grid click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onDownGifEvent(DownGifEvent event) {
        GifPath = event.getFileName();
        FileUtil.deleteFile(event.getZipName());
        addEffectToRecord(GifPath);
        hideProgressDialog();
    }



    private  void getIntent2CheckFirstState(Intent intent){

       }

    /**
     * Every exit path ends here, so MyConstants.WUPAI is set on each close, including after a
     * finished recording.
     */
    @Override
    public void finish() {
        MyConstants.WUPAI = true;
            Log.e(">>>>>","finish???");
        super.finish();
    }

    /**
     * Six-second countdown ticking once per second; status counts ticks, not remaining time.
     */
    class TimeStart extends CountDownTimer {
        private int status = 0;// 控制倒计时最后结束


        public TimeStart(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        /**
         * Enables the button as a stop button, clears the countdown image, stores the music path
         * and starts recording; stopping then goes through the record button's second press.
         */
        @Override
        public void onFinish() {
            cancel();
            mRecordBtn.setEnabled(true);
            mRecordBtn.setText("停止");
            timerCountStartUpadateImg(0);
            setMp3Path();
            startRecording();
        }

        @Override
        public void onTick(long l) {

            // Ticks 1 to 4 show 5 down to 2 with the start sound; tick 5 shows 1 with the end
            // sound; any later tick hides the image and plays the end sound again.
            status++;
            if (status == 1) {
                timerCountStartUpadateImg(5);
                showSoundPool(false);//非完成状态
            } else if (status == 2) {
                timerCountStartUpadateImg(4);
                showSoundPool(false);//非完成状态
            } else if (status == 3) {
                timerCountStartUpadateImg(3);
                showSoundPool(false);//非完成状态
            } else if (status == 4) {
                timerCountStartUpadateImg(2);
                showSoundPool(false);//非完成状态
            } else if (status == 5) {
                timerCountStartUpadateImg(1);
                showSoundPool(true);//完成状态
            } else {
                timerCountStartUpadateImg(0);
                showSoundPool(true);//完成状态
            }
        }
    }
}
