/*
 * Lists the stored video download entries, showing each one's name, a thumbnail frame and its
 * time. onCreate binds the views and queries the database for video entries. It builds the adapter
 * only when at least one entry comes back, so an empty result leaves the list with no adapter.
 * Each row gets its thumbnail from getLocalVideoThumbnail at the moment the row is bound.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gh.ghdownload.db.DBController;
import com.gh.ghdownload.entity.DownloadEntry;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.ToastUtils;

import java.io.IOException;
import java.util.List;

public class MyDanceWorksActivity extends BaseActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mListView;
    private CommonAdapter<DownloadEntry> mRecommentAdpter;
    private List<DownloadEntry> mDownloadEntries;
    /**
     * Gives setAdapter's adapter construction a Context that is the activity itself.
     */
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dance_works);
        ButterKnife.inject(this);
        mActionBar.setOnlyLeftActionBarLayout(this, "我的舞拍", "");
        //查询存储的视频信息
        mDownloadEntries = DBController.getInstance(MyDanceWorksActivity.this).queryAllByTypeVideo();
        // A null or empty query result skips the log line and setAdapter. That is why get(0) below
        // always has an element to read.
        if (mDownloadEntries != null && mDownloadEntries.size() > 0) {
            Log.e(">>>. ", mDownloadEntries.get(0).getName() + mDownloadEntries.get(0).getTime());
            setAdapter();
        }
    }

    /**
     * 设置Adapter
     */
    private void setAdapter() {
        // convert runs each time a row is bound. Name and time are appended to an empty string, so
        // a null value shows as the text null instead of throwing.
        mRecommentAdpter = new CommonAdapter<DownloadEntry>(mContext, mDownloadEntries, R.layout.item_vedio_mywupai) {
            @Override
            public void convert(ViewHolder helper, DownloadEntry item) {
                helper.setText(R.id.mTvTitle, "" + item.getName());
                //获取视频的缩略图
                ImageView imageView = (ImageView) helper.getView(R.id.mHeadIcon);
                // The frame is decoded on the calling thread on every bind, with no caching. A
                // path that cannot be read yields null, which is passed straight to the ImageView.
                Bitmap bitmap = getLocalVideoThumbnail(item.getFilePath());
                imageView.setImageBitmap(bitmap);
                helper.setText(R.id.mTvCommentCount, "" + item.getTime());
            }
        };
        mListView.setAdapter(mRecommentAdpter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the clicked position is shown. No field of the entry is used.
                ToastUtils.showLong(position + "");
            }
        });
    }

    /**
     * 获取本地视频的一帧作为缩略图
     *
     * @param videoPath 视频文件路径
     * @return 缩略图，路径无效时为null
     */
    public static Bitmap getLocalVideoThumbnail(String videoPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // An invalid path makes setDataSource throw IllegalArgumentException, a
            // RuntimeException, which the catch turns into a null result. getFrameAtTime with no
            // argument lets the retriever choose the frame.
            media.setDataSource(videoPath);
            return media.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // This runs on every path, including after the frame is returned, so the retriever is
            // always released.
            // Since API 29 release() declares IOException.
            try {
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when setDataSource or getFrameAtTime threw a RuntimeException.
        return null;
    }
}
