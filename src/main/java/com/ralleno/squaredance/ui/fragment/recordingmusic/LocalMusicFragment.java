/*
 * Lists downloaded music taken from the local download database rather than from the network. Each
 * load queries the music-type entries, keeps those marked done whose file still exists, and
 * deletes database rows whose file is missing or empty. The list is reloaded every time the
 * fragment becomes visible and on both pull gestures; the gesture code only decides which
 * indicator completeRefesh stops. An empty result shows mIvNoDown. A single MediaPlayer is shared
 * with each adapter and is stopped on pause or hide and released with the view.
 */
package com.ralleno.squaredance.ui.fragment.recordingmusic;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gh.ghdownload.db.DBController;
import com.gh.ghdownload.entity.DownloadEntry;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.adapter.LocalMusicRecyclerAdpter;
import com.ralleno.squaredance.utils.RecycleViewDivider;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.io.File;
import java.util.ArrayList;

public class LocalMusicFragment extends BaseFragment {

    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mIvNoDown)
    ImageView mIvNoDown;
    private MediaPlayer mediaPlayer;
    private LocalMusicRecyclerAdpter mHotMusicAdpter;
    /**
     * The filtered, playable entries; the list is rebuilt from scratch on every load.
     */
    private ArrayList<DownloadEntry> downloadEntries;
    /**
     * The raw query result before filtering.
     */
    private ArrayList<DownloadEntry> mSqlEntries;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewChild = inflater.inflate(R.layout.fragment_chose_music, container, false);
        ButterKnife.inject(this, viewChild);
        return viewChild;
    }

    public static LocalMusicFragment newInstance() {
        return new LocalMusicFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTwinklingRefresh(mTwinkRefresh);
        initRefresh();

    }

    private void initRefresh() {
        // dbForLoadData needs downloadEntries to exist, so this setup must precede any load.
        mediaPlayer = new MediaPlayer();
        downloadEntries = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                _mActivity, LinearLayoutManager.VERTICAL, 5, getResources().getColor(R.color.littlelight)));
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                dbForLoadData(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more runs the same full query as refresh; only code 2 makes completeRefesh
                // finish load-more.
                dbForLoadData(2);
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The list is reloaded from the database each time the fragment is shown.
        dbForLoadData(1);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (null != mediaPlayer && null != mHotMusicAdpter) {
            mHotMusicAdpter.stopCurrentPlay();
        }
    }

    /**
     * Same work for both codes. For example, three rows where one is done with a valid file, one
     * is still downloading, and one is done with a deleted file yield one entry, and the third row
     * is removed from the database.
     */
    private void dbForLoadData(final int stateRefresh) {
        mSqlEntries = DBController.getInstance(_mActivity).queryByMusicType();
        downloadEntries.clear();
        if (mSqlEntries != null) {
            for (int i = 0; i < mSqlEntries.size(); i++) {
                DownloadEntry downloadEntry = mSqlEntries.get(i);
                // The short-circuit && means checkLocalIsExists, which can delete rows, only runs
                // for entries whose status is done.
                if (downloadEntry.getStatus() == DownloadEntry.DownloadStatus.done && checkLocalIsExists(downloadEntry)) {
                    downloadEntries.add(mSqlEntries.get(i));
                }
            }
        }
        if (downloadEntries.size() > 0) {
            mIvNoDown.setVisibility(View.GONE);
            // A non-empty load always builds a fresh adapter with the shared player.
            mHotMusicAdpter = new LocalMusicRecyclerAdpter(downloadEntries, mediaPlayer);
            mRecyclerView.setAdapter(mHotMusicAdpter);
        }else {
            // After an empty load, the adapter left from an earlier load is notified, then the
            // empty-state image is shown.
            if (null != mHotMusicAdpter) {
                mHotMusicAdpter.notifyDataSetChanged();
            }
            mIvNoDown.setVisibility(View.VISIBLE);
        }
        // Runs on every load, including the one from onSupportVisible, which passes code 1.
        completeRefesh(stateRefresh);
    }

    /**
     * A null path counts as present and returns true. A path that is not a regular file, or a file
     * of zero bytes, has its row deleted by URL and returns false.
     */
    private boolean checkLocalIsExists(DownloadEntry downloadEntry) {
        String filePath = downloadEntry.getFilePath();
        if (filePath != null) {
            File file = new File(filePath);
            if (!file.isFile()) {
                DBController.getInstance(_mActivity).deleteByUrl(downloadEntry.getUrl());
                return false;
            }
            if (file.length() == 0) {
                DBController.getInstance(_mActivity).deleteByUrl(downloadEntry.getUrl());
                return false;
            }
        }
        return true;
    }

    //关闭下拉布局
    @Override
    public void completeRefesh(int refesh) {
        // Code 1 stops the pull-down refresh and any other code stops load-more; the null check
        // covers calls after the views were reset.
        if (mTwinkRefresh != null) {
            if (refesh == 1) {
                mTwinkRefresh.finishRefreshing();
            } else {
                mTwinkRefresh.finishLoadmore();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mediaPlayer) {
            // Playback is stopped only when the player is playing and an adapter exists.
            if (mediaPlayer.isPlaying() && null != mHotMusicAdpter) {
                mHotMusicAdpter.stopCurrentPlay();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are reset first, then the shared player is released; the field is not cleared
        // afterwards.
        ButterKnife.reset(this);
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
    }
}
