package com.ralleno.squaredance.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aliyun.editor.EditorCallBack;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.impl.AliyunEditorFactory;
import com.aliyun.qupai.import_core.AliyunIImport;
import com.aliyun.qupai.import_core.AliyunImportCreator;
import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.encoder.VideoCodecs;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.ImgUploadBean;
import com.ralleno.squaredance.model.bean.LoginExpBean;
import com.ralleno.squaredance.model.bean.SquareSortBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.dance.ChooseFirstVideoActivity;
import com.ralleno.squaredance.ui.adapter.UploadVedioSortRecyclerAdapter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.PupwindowUtil;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 上传视频并发布到广场
 * <p>
 * Extras: VIDEO_NORMAL_PATH (the file to upload; VIDEO_PATH when it is absent), IS_SHOW_DANCE
 * (true for a clip recorded to a song in VideoRecordingActivity, false for a picked local video)
 * and FirstVideoPath (the title clip chosen while recording; none or empty for no title). The user
 * writes a description and may pick a square category (getSquarecategorytList). Publishing first
 * joins the title clip before the video (the SDK's import and editor), then uploads the video
 * (fileUpload), then its first frame as the cover (imgUpload type 4), then posts
 * Square/addSquareUpdate type 1. The activity finishes with RESULT_OK once the post is made.
 */
public class UploadVedioActivity extends BaseActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mIvVideoCover)
    ImageView mIvVideoCover;
    @InjectView(R.id.mTvVideoTime)
    TextView mTvVideoTime;
    @InjectView(R.id.mEdDescribe)
    EditText mEdDescribe;
    @InjectView(R.id.mRecyclerSort)
    RecyclerView mRecyclerSort;
    @InjectView(R.id.mTvUpload)
    TextView mTvUpload;
    private Context mContext = this;
    private Gson mGson;
    private String mVideoPath;
    /**
     * The title clip that goes before the video; null once it is joined.
     */
    private String mFirstVideoPath;
    private boolean isShowDance;
    /**
     * Whole seconds of the video, "0" when its length cannot be read.
     */
    private String mPlayTime = "0";
    /**
     * The first frame saved as a JPEG in the cache folder; null when no frame could be taken.
     */
    private String mCoverPath;
    private String mSortId;
    private List<SquareSortBean.DataBean> mSortList;
    private String mVideoUrl;
    private String mCoverUrl;
    /**
     * False while an upload is running, so a second tap does not start another.
     */
    private boolean onClickState = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_vedio);
        ButterKnife.inject(this);
        mGson = new Gson();
        Intent intent = getIntent();
        mVideoPath = intent.getStringExtra("VIDEO_NORMAL_PATH");
        if (StringUtils.isEmpty(mVideoPath)) {
            mVideoPath = intent.getStringExtra("VIDEO_PATH");
        }
        isShowDance = intent.getBooleanExtra("IS_SHOW_DANCE", false);
        mFirstVideoPath = intent.getStringExtra("FirstVideoPath");
        mActionBar.setOnlyLeftActionBarLayout(this, isShowDance ? "发布舞拍" : "发布视频", getString(R.string.back));
        if (StringUtils.isEmpty(mVideoPath) || !new File(mVideoPath).isFile()) {
            ToastUtils.showShort("视频文件不存在");
            finish();
            return;
        }
        readVideoInfo();
        getSortList();
    }

    /**
     * Takes the length and the first frame of the video. A file the platform cannot read keeps
     * "0" and no cover.
     */
    private void readVideoInfo() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mVideoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!StringUtils.isEmpty(duration)) {
                mPlayTime = String.valueOf(Long.parseLong(duration) / 1000);
            }
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null) {
                mIvVideoCover.setImageBitmap(frame);
                mCoverPath = saveCover(frame);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long seconds = Long.parseLong(mPlayTime);
        long s = seconds % 60;
        mTvVideoTime.setText((seconds / 60) + ":" + (s < 10 ? "0" + s : "" + s));
    }

    private String saveCover(Bitmap frame) {
        File file = new File(getCacheDir(), "upload_cover.jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            frame.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The square categories, one of which may be chosen as the post's sourcecategory.
     */
    private void getSortList() {
        mSortList = new ArrayList<>();
        mRecyclerSort.setLayoutManager(new GridLayoutManager(mContext, 4));
        HomeServer.getInstance().getSquaresortList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (MyBaseRequst.getReturnCode(s) != 0) {
                    return;
                }
                List<SquareSortBean.DataBean> list = mGson.fromJson(s, SquareSortBean.class).getData();
                if (list == null || list.size() == 0) {
                    return;
                }
                mSortList.clear();
                mSortList.addAll(list);
                // The adapter sizes its selection flags on construction, so it is built once the
                // list is filled, and the listener is set before the rows are bound.
                UploadVedioSortRecyclerAdapter adapter = new UploadVedioSortRecyclerAdapter(mSortList, mContext);
                adapter.setOnItemClickLitener(new UploadVedioSortRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String id) {
                        mSortId = id;
                    }
                });
                mRecyclerSort.setAdapter(adapter);
            }
        });
    }

    @OnClick(R.id.mTvUpload)
    public void onViewClicked() {
        if (!onClickState) {
            return;
        }
        long limit = MyConstants.LIMIT_VIDEO_SIZE * 1024L * 1024L;
        if (new File(mVideoPath).length() > limit) {
            ToastUtils.showShort("视频不能超过" + MyConstants.LIMIT_VIDEO_SIZE + "M");
            return;
        }
        onClickState = false;
        // A retry after a failed post reuses the files already uploaded.
        if (!StringUtils.isEmpty(mFirstVideoPath)) {
            joinTitleClip();
        } else if (mVideoUrl == null) {
            uploadVideo();
        } else if (mCoverUrl == null) {
            uploadCover();
        } else {
            addSquareUpdate();
        }
    }

    /**
     * 合成片头: the title clip and the video, each whole, are joined into one file, which is then
     * uploaded in place of the video.
     */
    private void joinTitleClip() {
        showProgressDialog("正在合成视频...");
        AliyunVideoParam param = new AliyunVideoParam.Builder()
                .gop(5)
                .bitrate(0)
                .frameRate(25)
                .videoQuality(VideoQuality.HD)
                .videoCodec(VideoCodecs.H264_HARDWARE)
                .build();
        param.setOutputWidth(720);
        param.setOutputHeight(1280);
        AliyunIImport mImport = AliyunImportCreator.getImportInstance(mContext);
        mImport.setVideoParam(param);
        long joinedMs = 0;
        for (String path : new String[]{mFirstVideoPath, mVideoPath}) {
            String duration = ChooseFirstVideoActivity.getRingDuring(path);
            joinedMs += StringUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
            mImport.addVideo(path, 0, StringUtils.isEmpty(duration) ? 0 : Long.parseLong(duration), 0, 0, 0,
                    AliyunDisplayMode.DEFAULT);
        }
        final String joinedPlayTime = String.valueOf(joinedMs / 1000);
        String project = mImport.generateProjectConfigure();
        final AliyunIEditor editor = project == null ? null
                : AliyunEditorFactory.creatAliyunEditor(Uri.fromFile(new File(project)), mEditorCallBack);
        if (editor == null || editor.init(null, mContext) != 0) {
            if (editor != null) {
                editor.onDestroy();
            }
            uploadFailed("视频合成失败,请重试");
            return;
        }
        final String joined = new File(getCacheDir(), "upload_compose.mp4").getAbsolutePath();
        editor.compose(param, joined, new AliyunIComposeCallBack() {
            @Override
            public void onComposeError(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        editor.onDestroy();
                        uploadFailed("视频合成失败,请重试");
                    }
                });
            }

            @Override
            public void onComposeProgress(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog("正在合成视频..." + progress + "%");
                    }
                });
            }

            @Override
            public void onComposeCompleted() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        editor.onDestroy();
                        mVideoPath = joined;
                        mFirstVideoPath = null;
                        mPlayTime = joinedPlayTime;
                        uploadVideo();
                    }
                });
            }
        });
    }

    /**
     * The editor only composes here; nothing is played or drawn.
     */
    private final EditorCallBack mEditorCallBack = new EditorCallBack() {
        @Override
        public int onCustomRender(int textureId, int width, int height) {
            return textureId;
        }

        @Override
        public void onPlayProgress(long currentPlayTime, long currentStreamPlayTime) {
        }

        @Override
        public void onError(int errorCode) {
        }

        @Override
        public void onEnd(int state) {
        }
    };

    /**
     * 上传视频文件 (fileUpload, multipart "file"); the reply carries its address in data.imgurl.
     */
    private void uploadVideo() {
        showProgressDialog("正在上传...");
        MyBaseRequst requst = new MyBaseRequst();
        requst.setFile(mVideoPath);
        UserServer.getInstance().fileUpload(requst, mContext, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("UploadVedioActivity", "uploadVideo " + s);
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    ImgUploadBean.DataBean data = mGson.fromJson(s, ImgUploadBean.class).getData();
                    if (data != null && !StringUtils.isEmpty(data.getImgurl())) {
                        mVideoUrl = data.getImgurl();
                        uploadCover();
                        return;
                    }
                }
                uploadFailed(MyBaseRequst.getReturnMessage(s));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                uploadFailed(null);
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.upProgress(currentSize, totalSize, progress, networkSpeed);
                showProgressDialog("正在上传..." + (int) (progress * 100) + "%");
            }
        });
    }

    /**
     * 上传封面 (imgUpload type 4, as a square image). Without a frame the post goes out with an
     * empty cover.
     */
    private void uploadCover() {
        if (mCoverPath == null) {
            mCoverUrl = "";
            addSquareUpdate();
            return;
        }
        showProgressDialog("正在上传封面...");
        MyBaseRequst requst = new MyBaseRequst();
        requst.setPath(mCoverPath);
        requst.setType("4");
        requst.setUid(MyApplication.getInstance().getUid());
        UserServer.getInstance().update(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    ImgUploadBean.DataBean data = mGson.fromJson(s, ImgUploadBean.class).getData();
                    mCoverUrl = data == null ? "" : isNull(data.getImgurl());
                    addSquareUpdate();
                } else {
                    uploadFailed(MyBaseRequst.getReturnMessage(s));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                uploadFailed(null);
            }
        });
    }

    /**
     * 发布广场视频: Square/addSquareUpdate type 1. vtype is "2" for a recorded show dance and "1"
     * for a local video. The token covers the fields in the order the server method sends them.
     */
    private void addSquareUpdate() {
        showProgressDialog("正在发布...");
        String uid = MyApplication.getInstance().getUid();
        String describe = mEdDescribe.getText().toString().trim();
        String vtype = isShowDance ? "2" : "1";
        MyBaseRequst request = new MyBaseRequst();
        request.setUid(uid);
        request.setVideoUrl(mVideoUrl);
        request.setVtype(vtype);
        request.setPlayTime(mPlayTime);
        request.setAid("");
        request.setDescribe(describe);
        request.setSourcecategory(isNull(mSortId));
        request.setSite("");
        request.setCover(mCoverUrl);
        request.setsImages("");
        request.setToken(Md5Util.apiTokenUpdate("Square/addSquareUpdate", vtype, mPlayTime, isNull(uid), "",
                mVideoUrl, describe, isNull(mSortId), "", "1", mCoverUrl, ""));
        DanceServer.getInstance().addSquareUpdate(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("UploadVedioActivity", "addSquareUpdate " + s);
                if (MyBaseRequst.getReturnCode(s) != 0) {
                    uploadFailed(MyBaseRequst.getReturnMessage(s));
                    return;
                }
                hideProgressDialog();
                setResult(Activity.RESULT_OK);
                // An array return means plain success. Otherwise the body is read as LoginExpBean,
                // and a non-zero integral shows the reward animation before the screen closes.
                if (MyBaseRequst.getReturnIsArray(s)) {
                    ToastUtils.showShort("上传成功!");
                    finish();
                    return;
                }
                LoginExpBean bean = mGson.fromJson(s, LoginExpBean.class);
                LoginExpBean.DataBean data = bean.getData();
                int integral = 0;
                if (data != null && !StringUtils.isEmpty(data.getIntegral())) {
                    try {
                        integral = Integer.valueOf(data.getIntegral().trim());
                    } catch (NumberFormatException e) {
                        integral = 0;
                    }
                }
                if (integral == 0) {
                    ToastUtils.showShort("上传成功!");
                    finish();
                    return;
                }
                PupwindowUtil pupwindowUtil = new PupwindowUtil();
                pupwindowUtil.showExpAnim(UploadVedioActivity.this, mTvUpload, integral, data.getFlowers(), bean.getReturnMsg());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("上传成功!");
                        finish();
                    }
                }, 2000);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                uploadFailed(null);
            }
        });
    }

    /**
     * Shows the server message, or a retry hint when there is none, and enables publishing again.
     */
    private void uploadFailed(String msg) {
        hideProgressDialog();
        onClickState = true;
        ToastUtils.showShort(StringUtils.isEmpty(msg) ? "上传失败!请重试" : msg);
    }

    private String isNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
