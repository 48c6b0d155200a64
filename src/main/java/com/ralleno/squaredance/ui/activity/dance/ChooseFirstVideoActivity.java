/*
 * Lets the user pick an intro clip from a grid the server supplies, download it, optionally lay a
 * title card over it, and return the resulting file path to the caller with result code 2 under
 * the extra videoDownPath. onCreate clears the stored selection, loads the grid and wires the
 * title editors. The chosen clip's URL, name and cover are read back from preferences keyed by
 * MyConstants. In state 0 the complete button runs loadSingleVedioLogic, which uses a finished
 * entry from the download database or starts a download that dataWatcher follows to completion.
 * When VIDEOCANEDIT is "1" a finished clip switches the screen to state 1, where the next press
 * snapshots the title view to a PNG and addWaterMask composes it onto the clip; otherwise the
 * downloaded path is returned at once.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.editor.EditorCallBack;
import com.aliyun.qupai.editor.AliyunICompose;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.impl.AliyunEditorFactory;
import com.aliyun.qupai.import_core.AliyunIImport;
import com.aliyun.qupai.import_core.AliyunImportCreator;
import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.encoder.VideoCodecs;
import com.bumptech.glide.Glide;
import com.gh.ghdownload.DownloadConfig;
import com.gh.ghdownload.DownloadManager;
import com.gh.ghdownload.db.DBController;
import com.gh.ghdownload.entity.DownloadEntry;
import com.gh.ghdownload.notify.DataWatcher;
import com.gh.ghdownload.utils.FileUtils;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.AvBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.VideoFirstAdapter;
import com.ralleno.squaredance.ui.custom.ColorPickerView;
import com.ralleno.squaredance.ui.custom.EmptyControlVideo;
import com.ralleno.squaredance.ui.custom.GridSpacingItemDecoration;
import com.ralleno.squaredance.utils.FileUtil;
import com.ralleno.squaredance.utils.MediaInfo;
import com.ralleno.squaredance.utils.PreferencesUtils;
import com.ralleno.squaredance.utils.SampleUtil;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.IOException;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 编辑片头类
 */

public class ChooseFirstVideoActivity extends BaseActivity {
    @InjectView(R.id.top_btn_left)
    TextView topBtnLeft;
    @InjectView(R.id.mTvComplete)
    TextView mTvComplete;
    @InjectView(R.id.mRlRoot)
    RelativeLayout mRlRoot;
    @InjectView(R.id.gridview)
    RecyclerView recyclerView;
    @InjectView(R.id.mTvDownProgress)
    TextView mTvDownProgress;
    @InjectView(R.id.mLlMask)
    LinearLayout mLlMask;
    @InjectView(R.id.mVideo)
    EmptyControlVideo mVideo;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_leader)
    TextView tvLeader;
    @InjectView(R.id.tv_dance_team)
    TextView tvDanceTeam;
    @InjectView(R.id.image)
    LinearLayout image;
    @InjectView(R.id.rl_see)
    RelativeLayout rlSee;
    @InjectView(R.id.et_leaders)
    EditText etLeaders;
    @InjectView(R.id.et_team_name)
    EditText etTeamName;

    @InjectView(R.id.ll_setVideo)
    LinearLayout llSetVideo;
    @InjectView(R.id.color_pick)
    ColorPickerView picker;

    int selectorPosition = -1;
    private Context context = this;
    private GridLayoutManager mGridLayoutManager;
    private VideoFirstAdapter mVideoAdapter;
    private Gson gson = new Gson();
    /**
     * Replaced wholesale by getAdvList when the server returns a non-empty list.
     */
    private List<AvBean.DataBean> list = new ArrayList<>();
    private CommonAdapter<AvBean.DataBean> firstVideoAdapter;

    /**
     * Local file of the finished intro download. It is set once a download reaches done, is the
     * input to addWaterMask, and is the path returned when editing is off.
     */
    private String videoDownPath;

    /**
     * URL of the download being waited on; dataWatcher ignores every entry whose URL differs. It
     * stays null until loadSingleVedioLogic starts or resumes a download.
     */
    private String videopath;
    /**
     * Raw metadata strings filled by getRingHG; rotation picks the output orientation in
     * addWaterMask.
     */
    private String rotation;
    private String height;
    private String width;
    /**
     * Parsed pixel size of the clip. It stays 0 until getRingHG parses both values, and a later
     * failed read leaves the last parsed values in place.
     */
    private int videoheight, videowidth;
    private Context mContext = this;
    private String mOutputPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + System.currentTimeMillis() + ".mp4";
    // 编辑状态
    private int state = 0;

    /**
     * Fixed output file of the compose step under /dance on external storage; every compose
     * targets this same name, and it is the path returned on success.
     */
    private String FirstEditPath = "";
    private AliyunVideoParam mVideoParam;
    private AliyunICompose mCompose;
    private Bitmap mWatermarkBitmap;
    private SurfaceView mSurfaceView;
    private String mIntentFilePath;

    /**
     * Reads width, height and rotation of the video at path into fields. Any exception, including
     * parseInt failing on a missing or non-numeric dimension, is swallowed, so callers see
     * whatever the fields held before (0 for the ints on first use).
     */
    private void getRingHG(String path) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            if (path != null) {
                retr.setDataSource(path);
            }
            width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 宽
            height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 高
            rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);// 旋转方向

            videowidth = Integer.parseInt(width);
            videoheight = Integer.parseInt(height);

        } catch (Exception e) {

        } finally {
            // Released in finally so the native retriever is freed even when reading fails. Since
            // API 29 release() declares IOException.
            try {
                retr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加片头
     */
    private AliyunIImport mImport;
    private Uri mUri;
    private AliyunIEditor mAliyunIEditor;

    private void addWaterMask(String videoPath, String picPath) {

        // Size and rotation must be read first, because the orientation branch below depends on
        // them.
        getRingHG(videoPath);
        mImport = AliyunImportCreator.getImportInstance(this);

        // One parameter object serves both the import project and the final compose, so both use
        // the same frame rate, codec, quality and output size.
        mVideoParam = new AliyunVideoParam.Builder()
                .gop(5)
                .bitrate(0)
                .frameRate(25)
                .videoQuality(VideoQuality.HD)
                .videoCodec(VideoCodecs.H264_HARDWARE)
                .build();
        mVideoParam.setScaleMode(ScaleMode.LB);
        // Picks a 1280x720 or 720x1280 output from size and rotation. 1920x1080 with rotation "0"
        // gives 1280x720; 1920x1080 with "90" gives 720x1280; 1080x1920 with "0" gives 720x1280. A
        // null rotation fails the "0" check and is handled like a rotated clip, and a square clip
        // takes the else branch.
        if (videowidth > videoheight) {
            if ("0".equals(rotation)) {
                mVideoParam.setOutputWidth(1280);
                mVideoParam.setOutputHeight(720);
            } else {
                mVideoParam.setOutputWidth(720);
                mVideoParam.setOutputHeight(1280);
            }
        } else {
            if ("0".equals(rotation)) {
                mVideoParam.setOutputWidth(720);
                mVideoParam.setOutputHeight(1280);
            } else {
                mVideoParam.setOutputWidth(1280);
                mVideoParam.setOutputHeight(720);
            }
        }
        MediaInfo mediainfo = new MediaInfo();
        mediainfo.mimeType = "video";
        mediainfo.filePath = videoPath;
        // The duration is read again through getRingDuring; a null result aborts with a toast
        // before any import project or editor is created.
        String during = getRingDuring(mediainfo.filePath);
        if (during == null) {
            ToastUtils.showShort("片头制作失败");
            return;
        }
        // The duration string is the millisecond count from MediaMetadataRetriever, for example
        // "15000" for 15 seconds, and is passed to addVideo after the start value 0.
        mediainfo.duration = Integer.valueOf(during);
        mImport.setVideoParam(mVideoParam);
        mImport.addVideo(mediainfo.filePath, 0, mediainfo.duration, 0, 0, 0, AliyunDisplayMode.DEFAULT);
        // generateProjectConfigure returns the path of the project file, and the editor is built
        // from a file Uri pointing at it.
        String projectJsonPath = mImport.generateProjectConfigure();
        Log.v("---projectJsonPath--->", projectJsonPath);
        mUri = Uri.fromFile(new File(projectJsonPath));
        if (mUri != null) {
            mAliyunIEditor = AliyunEditorFactory.creatAliyunEditor(mUri, mEditorCallback);
            mAliyunIEditor.init(null, mContext);
            //添加水印
            mWatermarkBitmap = BitmapFactory.decodeFile(picPath);
            // The PNG saved by onViewClicked is applied as the watermark, so the file at picPath
            // must already exist when this runs.
            mAliyunIEditor.applyWaterMark(picPath, 0.5f, 0.5f, 0.5f, 0.5f);
            FirstEditPath = Environment.getExternalStorageDirectory() + "/dance/output_compose.mp4";
            //编辑
            mTvComplete.setEnabled(false);
            topBtnLeft.setEnabled(false);
            mAliyunIEditor.compose(mVideoParam, FirstEditPath, new AliyunIComposeCallBack() {
                @Override
                public void onComposeError(int errorCode) {
                    // Compose callbacks touch views, so each one posts its work to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            mTvComplete.setEnabled(true);
                            topBtnLeft.setEnabled(true);
                            ToastUtils.showShort("片头制作失败");
                        }
                    });
                    Log.d("AliYunLog", "Compose error, error code " + errorCode);
                }

                @Override
                public void onComposeProgress(final int progress) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each progress tick shows the dialog again with the new percentage,
                            // for example "...42%".
                            showProgressDialog("正在为您制作片头中..." + progress + "%");
                        }
                    });
                }

                @Override
                public void onComposeCompleted() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvComplete.setEnabled(true);
                            topBtnLeft.setEnabled(true);
                            // The temporary title PNG is deleted only after a successful compose;
                            // on error it stays on disk.
                            FileUtil.deleteFile(picPath);

                            Intent intent = new Intent();
                            intent.putExtra("videoDownPath", FirstEditPath);
                            // Result code 2 with the videoDownPath extra is the same contract used
                            // by every other exit of this screen, here carrying the composed file.
                            setResult(2, intent);
                            finish();
                        }
                    });
                    Log.d("AliYunLog", "Compose complete");
                }
            });
        }
    }


    //根据传入的路径读取视频的时间长度
    public static String getRingDuring(String mUri) {
        // Returns the METADATA_KEY_DURATION string in milliseconds, or null when any exception
        // occurs while reading; the retriever is released in finally either way.
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        String duration = null;
        try {
            if (mUri != null) {
                retr.setDataSource(mUri);
            }
            duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
        } finally {
            try {
                retr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_first_video);
        ButterKnife.inject(this);
        // Both keys are cleared on each entry, so the complete button refuses to proceed until
        // something writes FIRSTVIDEO again.
        PreferencesUtils.putString(context, MyConstants.FIRSTVIDEO, "");
        PreferencesUtils.putString(context, MyConstants.VIDEONAME, "");
        // musicname from the launching Intent becomes the title text, which editlogic also
        // recolours.
        String musicname = getIntent().getStringExtra("musicname");
        tvTitle.setText(musicname);
        recyclerView.setHasFixedSize(true);
        mGridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, true));
        recyclerView.setLayoutManager(mGridLayoutManager);
        // The adapter starts without data; getAdvList fills it asynchronously.
        mVideoAdapter = new VideoFirstAdapter(context, null);
        recyclerView.setAdapter(mVideoAdapter);
        getAdvList();
        editlogic();
    }

    /**
     * Wires a live preview of the title card. A colour pick recolours the title, leader and team
     * labels together, and each edit box rewrites its label with a fixed prefix, so typing abc
     * gives "领舞 :  abc".
     */
    private void editlogic() {
        picker.setIndicatorColor(Color.WHITE);
        picker.setOrientation(ColorPickerView.Orientation.HORIZONTAL);
        // Nine selectable colours; the first five are ARGB literals with full alpha (0xff).
        picker.setColors(0xffff00ff, 0xff00ffff, 0xff444444, 0xffff0000, 0xffffffff, Color.BLACK, Color.GREEN, Color.YELLOW, Color.BLUE);
        picker.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {
                tvLeader.setTextColor(color);
                tvTitle.setTextColor(color);
                tvDanceTeam.setTextColor(color);
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView picker) {
            }

            @Override
            public void onStopTrackingTouch(ColorPickerView picker) {

            }
        });
        etLeaders.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvLeader.setText("领舞 :" + "  " + s);
            }
        });
        etTeamName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvDanceTeam.setText("舞队 :" + "  " + s);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The download observer is added on every resume and removed only in onDestroy.
        DownloadManager.getInstance(mContext).addObserver(dataWatcher);
    }

    /**
     * Requests the intro list with action getAdvList. On return code 0 the JSON is parsed into
     * AvBean, and a non-empty data list replaces list and refreshes the grid. An empty list or a
     * non-zero code leaves the grid as it was.
     */
    private void getAdvList() {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getAdvList");
        DanceServer.getInstance().getSquareList(requst, new StringCallback() {
            @Override
            public void onSuccess(String reques, Call call, Response response) {

                if (MyBaseRequst.getReturnCode(reques) == 0) {
                    AvBean videBean = gson.fromJson(reques, AvBean.class);
                    List<AvBean.DataBean> pages = videBean.getData();
                    if (pages != null && pages.size() > 0) {
                        list = pages;
                        mVideoAdapter.setDataAndNotifyDataSetChanged(list);
                    }
                }
            }
        });
    }

    /**
     * Resolves the selected intro URL into a local file through the download database. A finished
     * entry is used at once; otherwise a download is added and dataWatcher carries the flow on.
     */
    private void loadSingleVedioLogic() {
        //下载
        if (StringUtils.isEmpty(PreferencesUtils.getString(context, MyConstants.FIRSTVIDEO))) {
            return;
        }
        FileUtils.checkIsUserDelete(mContext, PreferencesUtils.getString(context, MyConstants.FIRSTVIDEO));


        //根据路径创建download对象
        DownloadEntry entry = new DownloadEntry();
        //查询数据库中是否有当前下载条目
        DownloadEntry downloadEntry = DBController.getInstance(mContext).queryByUrl(PreferencesUtils.getString(context, MyConstants.FIRSTVIDEO));
        if (downloadEntry != null) {
            // A stored entry without a file path, or not yet done, is still downloading: the
            // progress mask is shown and the download is continued (one that still runs is left alone).
            if (StringUtils.isEmpty(downloadEntry.getFilePath())
                    || downloadEntry.getStatus() != DownloadEntry.DownloadStatus.done) {
                mLlMask.setVisibility(View.VISIBLE);
                // Setting videopath here is what lets dataWatcher recognise progress for this
                // entry.
                videopath = downloadEntry.getUrl();
                DownloadManager.getInstance(mContext).add(downloadEntry);
            } else {
                videoDownPath = downloadEntry.getFilePath();
                // A VIDEOCANEDIT value of "1" opens the title editor on the downloaded clip; any
                // other value returns the path straight away.
                if (PreferencesUtils.getString(mContext, MyConstants.VIDEOCANEDIT).equals("1")) {
                    changeState(1);
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(getApplicationContext()).load(downloadEntry.getVideoCover()).into(imageView);
                    mVideo.setThumbImageView(imageView);
                    mVideo.setUp("file://" + videoDownPath, true, null, "");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("videoDownPath", videoDownPath);
                    setResult(2, intent);
                    finish();
                }

            }
        } else {
            // With no stored entry, a new one is built from the stored URL, name and cover, with
            // the cover prefixed by MyConstants.IMGHOST. makeFilePath derives its target file from
            // DOWNLOAD_PATH and the URL.
            mLlMask.setVisibility(View.VISIBLE);
            String preferencesUrl = PreferencesUtils.getString(context, MyConstants.FIRSTVIDEO);
            String preferencesName = PreferencesUtils.getString(context, MyConstants.VIDEONAME);
            String preferencesthum = PreferencesUtils.getString(context, MyConstants.VIDEOCOVER);
            entry.setUrl(preferencesUrl);
            entry.setName(preferencesName);
            entry.setVideoCover(MyConstants.IMGHOST + preferencesthum);
            File file = FileUtils.makeFilePath(DownloadConfig.DOWNLOAD_PATH, preferencesUrl);
            videopath = entry.getUrl();
            entry.setFilePath(file.getAbsolutePath());
            DownloadManager.getInstance(mContext).add(entry);

        }

    }

    /**
     * State 1 swaps the grid for the title editor and labels the button "完成"; any other value
     * restores state 0 and "下一步". The state field decides both branches of onViewClicked.
     */
    private void changeState(int state) {
        if (state == 1) {
            this.state = 1;
            recyclerView.setVisibility(View.GONE);
            llSetVideo.setVisibility(View.VISIBLE);
            mTvComplete.setText("完成");
        } else {
            this.state = 0;
            recyclerView.setVisibility(View.VISIBLE);
            llSetVideo.setVisibility(View.GONE);
            mTvComplete.setText("下一步");
        }
    }

    /**
     * Follows download updates and reacts only to the entry whose URL equals videopath. Each
     * update shows its percentage. On done it hides the mask and takes the same edit-or-return
     * branch as a finished entry in loadSingleVedioLogic; on error it only shows a toast, so the
     * mask stays visible.
     */
    private DataWatcher dataWatcher = new DataWatcher() {
        @Override
        public void onDataChanged(DownloadEntry entry) {
            if (videopath != null) {
                if (entry.getUrl().equals(videopath)) {
                    // View updates are skipped when mTvDownProgress is null; the error toast below
                    // does not depend on this check.
                    if (mTvDownProgress != null) {

                        mTvDownProgress.setText("片头正在拼命下载中..." + entry.getPercent() + "%");
                        if (entry.getStatus() == DownloadEntry.DownloadStatus.done) {
                            mLlMask.setVisibility(View.GONE);
                            videoDownPath = entry.getFilePath();
                            if (PreferencesUtils.getString(mContext, MyConstants.VIDEOCANEDIT).equals("1")) {
                                changeState(1);
                                ImageView imageView = new ImageView(context);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                Glide.with(getApplicationContext()).load(entry.getVideoCover()).into(imageView);
                                mVideo.setThumbImageView(imageView);
                                mVideo.setUp("file://" + videoDownPath, true, null, "");
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("videoDownPath", videoDownPath);
                                setResult(2, intent);
                                finish();
                            }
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
    protected void onDestroy() {
        super.onDestroy();
        // Releases players, the compose and editor objects if they were created, and the download
        // observer added in onResume.
        GSYVideoManager.releaseAllVideos();
        if (mCompose != null) {
            mCompose.release();
        }
        if (mAliyunIEditor != null) {
            mAliyunIEditor.onDestroy();
        }
        DownloadManager.getInstance(mContext).removeObserver(dataWatcher);
    }

    /**
     * Back in state 0 leaves with result 2 and an empty path, and in state 1 returns to the grid.
     * Complete requires a stored FIRSTVIDEO, then downloads in state 0 or finishes editing in
     * state 1. rl_see starts preview playback.
     */
    @OnClick({R.id.top_btn_left, R.id.mTvComplete, R.id.rl_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_btn_left:
                if (state == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("videoDownPath", "");
                    setResult(2, intent);
                    finish();
                } else {
                    changeState(0);
                }
                break;
            case R.id.mTvComplete:
                if (StringUtils.isEmpty(PreferencesUtils.getString(context, MyConstants.FIRSTVIDEO))) {
                    ToastUtils.showShort("请选择一个片头");
                    return;
                }
                if (state == 0) {
                    loadSingleVedioLogic();
                } else {

                    if (PreferencesUtils.getString(mContext, MyConstants.VIDEOCANEDIT).equals("1")) {
                        // The view bound as image is rendered to a bitmap. One millisecond
                        // timestamp T names both the saved bitmap ("titleT") and the
                        // /dance/titleT.png path handed to addWaterMask.
                        Bitmap bitmap = SampleUtil.createViewBitmap(image);
                        long time = System.currentTimeMillis();
                        final String path = Environment.getExternalStorageDirectory() + "/dance/title" + time + ".png";
                        SampleUtil.saveBitmapToSdCard(context, bitmap, "title" + time);
                        addWaterMask(videoDownPath, path);
                    } else {
                        // With editing off, state 1 returns the downloaded path unchanged.
                        Intent intent = new Intent();
                        intent.putExtra("videoDownPath", videoDownPath);
                        setResult(2, intent);
                        finish();
                    }
                }
                break;
            case R.id.rl_see:
                mVideo.startPlayLogic();
                break;
        }
    }

    /**
     * Callbacks for the editor created in addWaterMask. onCustomRender returns its first argument
     * unchanged and play progress is ignored; onError turns codes into toasts on the UI thread.
     */
    private EditorCallBack mEditorCallback = new EditorCallBack() {

        @Override
        public int onCustomRender(int i, int i1, int i2) {
            return i;
        }

        @Override
        public void onPlayProgress(long l, long l1) {

        }

        @Override
        public void onError(final int errorCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Three negative codes show string resources, two listed groups of positive
                    // codes show the raw number, and any other code shows the generic play error.
                    switch (errorCode) {
                        case -100013:
                            // 不支持的格式
                            ToastUtil.showToast(ChooseFirstVideoActivity.this, R.string.not_supported_pixel_format);
                            break;
                        case -100002:
                            //不支持的视频格式
                            ToastUtil.showToast(ChooseFirstVideoActivity.this, R.string.not_supported_video);
                            break;

                        case -100003:
                            //不支持的音频格式
                            ToastUtil.showToast(ChooseFirstVideoActivity.this, R.string.not_supported_audio);
                            break;
                        case 268468230:
                        case 268447748:
                            ToastUtil.showToast(ChooseFirstVideoActivity.this, "错误码是" + errorCode);
                            break;
                        case 268443650:
                        case 268443649:
                        case 268443651:
                        case 268443652:
                        case 268447747:
                        case 268447749:
                        case 268447751:
                        case 268447753:
                        case 268447752:
                        case 268447750:
                        case 268448512:
                        case 268448515:
                        case 268448516:
                        case 268448517:
                        case 268448513:
                        case 268448514:
                        case 268468224:
                        case 268468228:
                        case 268468226:
                        case 268468227:
                        case 268468225:
                        case 268468229:
                            ToastUtil.showToast(ChooseFirstVideoActivity.this, "错误码是" + errorCode);
                            break;
                        default:
                            ToastUtil.showToast(ChooseFirstVideoActivity.this, R.string.play_video_error);
                    }
                }
            });
        }

        @Override
        public void onEnd(int i) {
            // onEnd posts an empty runnable, so reaching the end changes nothing on screen.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

    };

}
