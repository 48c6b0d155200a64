/*
 * onCreate first builds the grid adapter over an empty mVideoList, then starts loadLocalVideos. A
 * background thread runs queryVideos, and the UI thread then refills that same list and refreshes
 * the grid. A tap goes through choseVideo, which checks the size and starts the upload screen for
 * a result. onActivityResult closes this screen only when that upload reports RESULT_OK.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择本地视频上传
 * <p>
 * Lists the videos of the device's MediaStore, newest first, in a grid with their length. A tap
 * on a video within MyConstants.LIMIT_VIDEO_SIZE (MB) opens UploadVedioActivity with its path;
 * once that upload is posted this screen closes too.
 */
public class ChoseVideoActivity extends BaseActivity {

    /**
     * Lets onActivityResult tell the upload screen's answer apart from any other result.
     */
    private static final int REQUEST_UPLOAD = 1;

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mGridView)
    GridView mGridView;
    @InjectView(R.id.mTvNodata)
    TextView mTvNodata;
    private Context mContext = this;
    /**
     * The adapter holds this exact list. Loads change only its contents, never the reference, so
     * the grid keeps seeing the current data.
     */
    private List<LocalVideo> mVideoList;
    private CommonAdapter<LocalVideo> mAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_video);
        ButterKnife.inject(this);
        mActionBar.setOnlyLeftActionBarLayout(this, "选择视频", getString(R.string.back));
        setAdpter();
        loadLocalVideos();
    }

    private void setAdpter() {
        mVideoList = new ArrayList<>();
        mAdpter = new CommonAdapter<LocalVideo>(mContext, mVideoList, R.layout.item_chose_video) {
            @Override
            public void convert(ViewHolder holder, LocalVideo item) {
                ImageView cover = (ImageView) holder.getView(R.id.mIvVideoCover);
                // Glide takes a frame of the local file as the thumbnail.
                Glide.with(getApplicationContext()).load(Uri.fromFile(new File(item.path))).centerCrop().into(cover);
                holder.setText(R.id.mTvVideoTime, formatTime(item.duration));
            }
        };
        mGridView.setAdapter(mAdpter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mVideoList directly because the adapter shows that list in
                // the same order.
                choseVideo(mVideoList.get(position));
            }
        });
    }

    /**
     * Reads MediaStore off the main thread; files that are no longer on disk are left out.
     */
    private void loadLocalVideos() {
        // The dialog is hidden in the UI callback on every path, including when the screen is
        // already finishing.
        showProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalVideo> list = queryVideos();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        // The query can return after the screen is closing or after onDestroy has
                        // run ButterKnife.reset, which sets mTvNodata to null. In that case the
                        // result is dropped instead of touching released views.
                        if (isFinishing() || mTvNodata == null) {
                            return;
                        }
                        // Clearing and refilling keeps the adapter's list instance, so
                        // notifyDataSetChanged is enough to redraw.
                        mVideoList.clear();
                        mVideoList.addAll(list);
                        mAdpter.notifyDataSetChanged();
                        // The empty-state text appears only when no row survived the filtering in
                        // queryVideos, including when permission was denied.
                        mTvNodata.setVisibility(mVideoList.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }).start();
    }

    private List<LocalVideo> queryVideos() {
        List<LocalVideo> list = new ArrayList<>();
        // The order of this projection fixes the column indexes 0, 1 and 2 read in the loop below.
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file no longer exists, are skipped, so every listed
                // video can be opened.
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                LocalVideo video = new LocalVideo();
                video.path = path;
                video.duration = cursor.getLong(1);
                video.size = cursor.getLong(2);
                // Some providers leave SIZE empty; the file itself knows.
                if (video.size <= 0) {
                    video.size = new File(path).length();
                }
                list.add(video);
            }
        } catch (SecurityException e) {
            // Without the storage permission the list stays empty.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    private void choseVideo(LocalVideo video) {
        // The 1024L factors make the product a long, avoiding int overflow. For example, a limit
        // of 50 gives 52,428,800 bytes. A file of exactly the limit passes, because the check
        // below is strictly greater.
        long limit = MyConstants.LIMIT_VIDEO_SIZE * 1024L * 1024L;
        if (video.size > limit) {
            ToastUtils.showShort("视频不能超过" + MyConstants.LIMIT_VIDEO_SIZE + "M,请重新选择");
            return;
        }
        Intent intent = new Intent(mContext, UploadVedioActivity.class);
        intent.putExtra("VIDEO_PATH", video.path);
        // The same path is passed under both keys.
        intent.putExtra("VIDEO_NORMAL_PATH", video.path);
        intent.putExtra("IS_SHOW_DANCE", false);
        startActivityForResult(intent, REQUEST_UPLOAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A posted upload closes the picker as well; a cancelled one returns to it.
        if (requestCode == REQUEST_UPLOAD && resultCode == Activity.RESULT_OK) {
            // The picker closes only on RESULT_OK; a cancelled upload returns here with the list
            // unchanged.
            finish();
        }
    }

    /**
     * Milliseconds as minutes and zero-padded seconds, e.g. 65000 gives "1:05".
     */
    private String formatTime(long duration) {
        // Integer division drops leftover milliseconds, and minutes are not wrapped into hours.
        // For example, 3,725,000 ms gives 3725 s and then "62:05".
        long seconds = duration / 1000;
        long s = seconds % 60;
        return (seconds / 60) + ":" + (s < 10 ? "0" + s : "" + s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This nulls the bound view fields, which the load callback checks through mTvNodata.
        ButterKnife.reset(this);
    }

    /**
     * One local video: its path, length in milliseconds and size in bytes.
     */
    static class LocalVideo {
        /**
         * Taken from the DATA column. Size falls back to the file length when the provider reports
         * 0 or less.
         */
        String path;
        long duration;
        long size;
    }
}
