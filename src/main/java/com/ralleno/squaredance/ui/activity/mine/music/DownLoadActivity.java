/*
 * Shows the downloads recorded in the download library's database as a list, lets the user play or
 * retry them, and shows the download folder's size next to the free external storage. onCreate
 * inflates the layout, binds the views, and creates the player and lists. Each onResume reloads
 * from the database and registers a watcher that swaps updated entries into the list; onPause
 * unregisters it and stops playback. Tapping a failed entry queues it again. A type "5" entry
 * toggles audio playback through the shared MediaPlayer, and any other type opens
 * DownloadPlayActivity with the entry's file path.
 */
package com.ralleno.squaredance.ui.activity.mine.music;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gh.ghdownload.DownloadConfig;
import com.gh.ghdownload.DownloadManager;
import com.gh.ghdownload.db.DBController;
import com.gh.ghdownload.entity.DownloadEntry;
import com.gh.ghdownload.notify.DataWatcher;
import com.gh.ghdownload.utils.FileUtils;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.mine.DownloadPlayActivity;
import com.ralleno.squaredance.ui.adapter.DownLoadedAdpter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.SDUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;

public class DownLoadActivity extends BaseActivity {


    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mIvNoDown)
    ImageView mIvNoDown;
    @InjectView(R.id.tvUseSize)
    TextView tvUseSize;
    @InjectView(R.id.tvFilePath)
    TextView tvFilePath;
    /**
     * The same object as this, kept as a field so anonymous listeners can pass the activity as a
     * Context.
     */
    private Context mContext = DownLoadActivity.this;
    private DownLoadedAdpter adapter;
    /**
     * Root of the inflated layout. It is the binding source and is also handed to each new
     * adapter.
     */
    private View parentView;
    /**
     * Entries shown in the list: only the database rows whose type is non-null. Every reload
     * clears and refills this list in place; it is never reassigned.
     */
    private ArrayList<DownloadEntry> downloadEntries;
    /**
     * Raw result of the latest queryAll, including rows with a null type.
     */
    private ArrayList<DownloadEntry> mSqlEntries;
    /**
     * One player reused for every audio item. It is created in init, stopped on pause and released
     * on destroy.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.activity_down_load, null);
        setContentView(parentView);
        // Binding has to come before initEvent, because init writes to the bound text views and
        // action bar at once.
        ButterKnife.inject(this, parentView);
        initEvent();
    }

    private void initEvent() {
        init();

        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Both gestures reload the whole list from the database. The argument only tells
                // completeRefesh which gesture to end.
                dbForLoadData(1);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                dbForLoadData(2);
            }
        });

    }


    private void init() {
        //获取SD可用内存
        SDUtil.getExternalMemorySize(mContext);
        String sdSize = SDUtil.getAvailableExternalMemorySize(mContext);
        String sizePath = SDUtil.getAutoFileOrFilesSize(DownloadConfig.DOWNLOAD_PATH);
        // The occupied size of DownloadConfig.DOWNLOAD_PATH is shown together with the available
        // external storage, both as strings built by SDUtil.
        tvUseSize.setText("占用空间"+sizePath + "/"+"手机剩余空间"+sdSize);
        tvFilePath.setText("文件存储位置:" +DownloadConfig.DOWNLOAD_PATH);

        mediaPlayer = new MediaPlayer();
        mActionBar.setOnlyLeftActionBarLayout(this, getString(R.string.down_load), getString(R.string.main_tab_name_me));
        downloadEntries = new ArrayList<>();
        mSqlEntries = new ArrayList<>();


    }


    @Override
    public void onResume() {
        super.onResume();
        dbForLoadData(1);
        // The observer is registered only while the activity is resumed, so dataWatcher updates
        // the list only while the screen is visible.
        DownloadManager.getInstance(mContext).addObserver(dataWatcher);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DownloadManager.getInstance(mContext).removeObserver(dataWatcher);
        // 停止正在播放的歌曲
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Rebuilds downloadEntries in two passes. The first pass calls checkIsUserDelete for every
     * stored URL. The table is then queried again, so the second pass reads it after those checks
     * and keeps only entries with a non-null type. If the first queryAll returns null, the list
     * keeps its previous contents. When entries remain, a new adapter and click listener replace
     * the old ones; otherwise the empty-state image is shown. In every case completeRefesh(type)
     * is called.
     */
    private void dbForLoadData(int type) { //type 1 普通加载布局, 2 加载更多
        mSqlEntries = DBController.getInstance(mContext).queryAll();
        if (mSqlEntries != null) {
            downloadEntries.clear();
            for (int i = 0; i < mSqlEntries.size(); i++) {
                //校验数据有效性
                FileUtils.checkIsUserDelete(mContext,mSqlEntries.get(i).getUrl());
            }
            mSqlEntries = DBController.getInstance(mContext).queryAll();
            if (mSqlEntries!= null) {
                for (int i = 0; i < mSqlEntries.size(); i++) {
                    if (mSqlEntries.get(i).getType()!=null) {
                        downloadEntries.add(mSqlEntries.get(i));
                    }
                }
            }
            // The existing adapter is notified before it may be replaced further down.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (downloadEntries.size() > 0) {
            mIvNoDown.setVisibility(View.GONE);
            adapter = new DownLoadedAdpter(mContext, parentView, downloadEntries);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (id == -1) {
                        //这里是处理刷新控件Header 和 Footer 的点击事件
                        return;
                    }
                    // The row id is taken as the index into downloadEntries.
                    int position1 = (int) id;
                    if (downloadEntries.get(position1).getStatus() == DownloadEntry.DownloadStatus.error) {
                        // A failed entry goes back to DownloadManager. Its later progress arrives
                        // through dataWatcher.
                        DownloadManager.getInstance(mContext).add(downloadEntries.get(position1));
                        adapter.notifyDataSetChanged();
                    }else {
                        if (downloadEntries.get(position1).getType().equals("5")) { //歌曲类视频
                            final String path = downloadEntries.get(position1).getFilePath(); // 播放地址
                            // A tap on the checked row stops playback and calls setCurrentCheck on
                            // that row. A tap on any other row starts its file and marks it
                            // checked only if the player is then playing. If prepare fails, no row
                            // is marked.
                            final boolean isChecked = adapter.getChecked(position1); // 是否选择
                            if (isChecked) {// 如果当前项已被选中
                                stopPlay();
                                adapter.setCurrentCheck(position1);
                                adapter.notifyDataSetChanged();
                            } else {// 如果之前没有被点击
                                startPlay(path);
                                // 设置当前点击的位置
                                if (mediaPlayer.isPlaying()) {
                                    adapter.setChecked(position1);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else if (downloadEntries.get(position1).getType().equals("7")) {
                            Intent intent = new Intent(mContext, DownloadPlayActivity.class);
                            intent.putExtra("VID", downloadEntries.get(position1).getFilePath());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, DownloadPlayActivity.class);
                            intent.putExtra("VID", downloadEntries.get(position1).getFilePath());
                            startActivity(intent);
                        }
                    }
                }
            });
        } else {
            mIvNoDown.setVisibility(View.VISIBLE);
        }
        completeRefesh(type);
    }


    /**
     * 单个音乐播放
     *
     * @param url
     */
    public void startPlay(String url) {
        // reset has to come first so the player accepts a new data source whatever state it is in.
        // prepare is synchronous, so start runs only once the file is ready. A null url does
        // nothing. An IOException is printed, and the player is left not playing.
        if (url != null) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopPlay() {
        // stop is called only when the player is actually playing.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the injector's reset.
        ButterKnife.reset(this);
        if (mediaPlayer!= null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    private DataWatcher dataWatcher = new DataWatcher() {
        @Override
        public void onDataChanged(DownloadEntry data) {
            // indexOf matches by DownloadEntry.equals. An update for an entry that is not in the
            // list, such as one with a null type, is ignored. A match is replaced at the same
            // index so its row keeps its position.
            int postion = downloadEntries.indexOf(data);
            if (postion != -1) {
                Log.e("DownLoadActivity", "onDataChanged" + data.getPercent());
                downloadEntries.remove(postion);
                downloadEntries.add(postion, data);
                adapter.notifyDataSetChanged();
            }
        }
    };
}
