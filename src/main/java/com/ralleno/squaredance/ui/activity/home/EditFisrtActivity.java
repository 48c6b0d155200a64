/*
 * Lets the user pick an opening clip from a list supplied by the server and hands the local path
 * of the downloaded clip back to the caller. onCreate clears the stored selection and requests the
 * list. The selection is read from PreferencesUtils under MyConstants.FIRSTVIDEO, the clip URL,
 * and MyConstants.VIDEONAME. Pressing complete either returns at once with a file already
 * downloaded, or starts a download behind a progress mask. dataWatcher then follows that download
 * and returns when it is done. The back button and both success paths report result code 3 with
 * the extra firstpath, which is an empty string when the user backs out.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aliyun.qupai.editor.AliyunICompose;
import com.aliyun.qupai.import_core.AliyunIImport;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.encoder.VideoCodecs;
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
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.VideoFirstAdapter;
import com.ralleno.squaredance.ui.custom.GridSpacingItemDecoration;
import com.ralleno.squaredance.utils.PreferencesUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class EditFisrtActivity extends AppCompatActivity {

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
    private VideoFirstAdapter mVideoAdapter;
    private String mIntentFilePath;
    private Uri mUri;
    private GridLayoutManager mGridLayoutManager;
    private CommonAdapter<AvBean.DataBean> firstVideoAdapter;
    int selectorPosition = -1;
    private Context context = EditFisrtActivity.this;
    private AliyunVideoParam mVideoParam;
    private AliyunICompose mCompose;
    private Gson gson = new Gson();
    private Context mContext = EditFisrtActivity.this;
    private List<AvBean.DataBean> list = new ArrayList<>();
    /**
     * Fixed when the activity object is constructed: a DCIM file named by the creation time in
     * milliseconds with the extension .mp4.
     */
    private String mOutputPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
            + File.separator + System.currentTimeMillis()
            + ".mp4";
    private String videoDownPath;
    private AliyunIImport mImport;
    /**
     * URL of the download this screen waits for. It stays null until complete starts or resumes a
     * download, so dataWatcher ignores every event before that.
     */
    private String videopath;
    /**
     * Receives updates for every download in the DownloadManager and acts only on the entry whose
     * URL equals videopath. Each event refreshes the percent text. A done entry is returned to the
     * caller the same way as the already-downloaded branch of loadSingleVedioLogic.
     */
    private DataWatcher dataWatcher = new DataWatcher() {
        @Override
        public void onDataChanged(DownloadEntry entry) {
            if (videopath != null) {
                if (entry.getUrl().equals(videopath)) {
                    // Progress and completion are handled only while the progress view is still
                    // bound. The error toast below is shown regardless.
                    if (mTvDownProgress != null) {
                        mTvDownProgress.setText("片头正在拼命下载中..." + entry.getPercent() + "%");
                        if (entry.getStatus() == DownloadEntry.DownloadStatus.done) {
                            mLlMask.setVisibility(View.GONE);
                            videoDownPath = entry.getFilePath();
                            Intent intent = new Intent();
                            intent.putExtra("firstpath", videoDownPath);
                            // Result code 3 and the extra firstpath are the same ones used by the
                            // back button and loadSingleVedioLogic, so the caller reads one shape
                            // of result.
                            setResult(3, intent);
                            finish();
                        }
                    }
                    // On error the mask stays visible and the activity stays open. Pressing
                    // complete again re-adds the stored entry.
                    if (entry.getStatus() == DownloadEntry.DownloadStatus.error) {
                        ToastUtils.showShort("下载失败");
                    }
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_fisrt);
        ButterKnife.inject(this);
        //每次进入页面默认置空片头选中项
        PreferencesUtils.putString(context, MyConstants.FIRSTVIDEO, "");
        // The name is cleared together with the URL, so a new download is never labelled with a
        // previous clip's name.
        PreferencesUtils.putString(context, MyConstants.VIDEONAME, "");
        recyclerView.setHasFixedSize(true);
        mGridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, true));
        recyclerView.setLayoutManager(mGridLayoutManager);
        // The adapter starts with no data; getAdvList fills it when the server answers.
        mVideoAdapter = new VideoFirstAdapter(context, null);
        recyclerView.setAdapter(mVideoAdapter);

        mVideoParam = new AliyunVideoParam.Builder()
                .gop(5)
                .bitrate(0)
                .frameRate(25)
                .videoQuality(VideoQuality.HD)
                .videoCodec(VideoCodecs.H264_HARDWARE)
                .build();
        // The request is asynchronous. The grid stays empty until onSuccess delivers a list.
        getAdvList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The observer is added in onResume and removed only in onDestroy. It therefore keeps
        // receiving events while the activity is paused and can still finish it then.
        DownloadManager.getInstance(mContext).addObserver(dataWatcher);
    }

    /*
   *获取片头片尾列表
   * */
    private void getAdvList() {
        // The list is fetched through getSquareList with the action set to getAdvList.
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getAdvList");
        DanceServer.getInstance().getSquareList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only return code 0 is parsed. Any other code, a null list or an empty list
                // leaves the adapter untouched, so a list shown earlier stays.
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    AvBean avBean = gson.fromJson(s, AvBean.class);
                    List<AvBean.DataBean> list1 = avBean.getData();
                    if (list1 != null) {
                        if (list1.size() > 0) {
                            // The field takes the parsed list itself, and the adapter is given
                            // that same reference.
                            list = list1;
                            mVideoAdapter.setDataAndNotifyDataSetChanged(list);
                        }
                    }
                }
            }

        });
    }

    /**
     * Turns the selected clip URL into a local file. An empty selection returns without doing
     * anything. A database entry that is complete and has a file path is returned at once.
     * Otherwise the entry is queued for download, and dataWatcher finishes the job later.
     */
    private void loadSingleVedioLogic() {
        if (StringUtils.isEmpty(PreferencesUtils.getString(context, MyConstants.FIRSTVIDEO))) {
            return;
        }
        FileUtils.checkIsUserDelete(mContext, PreferencesUtils.getString(context, MyConstants.FIRSTVIDEO));
        DownloadEntry entry = new DownloadEntry();
        // The download database is keyed by URL, so a clip downloaded on an earlier visit is found
        // here and not downloaded again.
        DownloadEntry mEntry = DBController.getInstance(mContext).queryByUrl(PreferencesUtils.getString(context, MyConstants.FIRSTVIDEO));
        if (mEntry != null) {
            // Either a missing path or any state other than done counts as unfinished. For
            // example, a paused entry with a path still goes back to the download manager.
            if (StringUtils.isEmpty(mEntry.getFilePath())
                    || mEntry.getStatus() != DownloadEntry.DownloadStatus.done) {
                mLlMask.setVisibility(View.VISIBLE);
                // videopath is set before the entry is queued, so the first progress event already
                // matches in dataWatcher.
                videopath = mEntry.getUrl();
                // Continues an unfinished download; one that still runs is left alone.
                DownloadManager.getInstance(mContext).add(mEntry);
            } else {
                // A finished entry needs no mask. The result is sent and the activity closes
                // straight away.
                videoDownPath = mEntry.getFilePath();
                Intent intent = new Intent();
                intent.putExtra("firstpath", videoDownPath);
                setResult(3, intent);
                finish();
            }
        } else {
            // With no database entry, a new one is built from the stored URL and name. Its file
            // location is derived from DownloadConfig.DOWNLOAD_PATH and the URL.
            mLlMask.setVisibility(View.VISIBLE);
            String urlpath = PreferencesUtils.getString(context, MyConstants.FIRSTVIDEO);
            String name = PreferencesUtils.getString(context, MyConstants.VIDEONAME);
            entry.setUrl(urlpath);
            entry.setName(name);
            File file = FileUtils.makeFilePath(DownloadConfig.DOWNLOAD_PATH,
                    urlpath);
            // As in the branch above, videopath is set before add so that dataWatcher recognises
            // this download's events.
            videopath = entry.getUrl();
            entry.setFilePath(file.getAbsolutePath());
            DownloadManager.getInstance(mContext).add(entry);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer is removed first, so a download that completes later no longer calls
        // setResult or finish on this destroyed activity.
        DownloadManager.getInstance(mContext).removeObserver(dataWatcher);
        GSYVideoManager.releaseAllVideos();
        if (mCompose != null) {
            mCompose.release();
        }
    }

    /**
     * Back returns an empty firstpath so the caller can tell that no clip was chosen. Complete
     * needs a stored selection and otherwise only shows a toast.
     */
    @OnClick({R.id.top_btn_left, R.id.mTvComplete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_btn_left:
                Intent intent = new Intent();
                intent.putExtra("firstpath", "");
                setResult(3, intent);
                finish();
                break;
            case R.id.mTvComplete:
                if (StringUtils.isEmpty(PreferencesUtils.getString(context, MyConstants.FIRSTVIDEO))) {
                    ToastUtils.showShort("请选择一个片头");
                } else {
                    loadSingleVedioLogic();
                }
                break;
        }
    }
}
