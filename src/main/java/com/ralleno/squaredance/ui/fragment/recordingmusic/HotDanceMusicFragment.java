/*
 * Shows a list of hot dance music fetched from the server, with pull-down refresh and pull-up
 * load-more. Each fetch goes through getNeedRefreshData with a fixed "getMusicList" request, and
 * the JSON reply is parsed into mMusicList. Code 1 replaces the list and rebuilds the adapter, and
 * code 2 appends to it. One MediaPlayer is created with the views and handed to every adapter.
 * Playback is stopped when the fragment is paused or hidden, and the player is released with the
 * view.
 */
package com.ralleno.squaredance.ui.fragment.recordingmusic;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetHotMusicBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.adapter.HotMusicRecyclerAdpter;
import com.ralleno.squaredance.utils.RecycleViewDivider;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotDanceMusicFragment extends BaseFragment {

    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    private Gson mGson;
    private HotMusicRecyclerAdpter mHotMusicAdpter;
    /**
     * The single player shared with each adapter built in setAdapter; it is released in
     * onDestroyView.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Backing list for the adapter: cleared and refilled on refresh (code 1), extended on
     * load-more (code 2).
     */
    private List<GetHotMusicBean.DataBean> mMusicList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewChild = inflater.inflate(R.layout.fragment_chose_music, container, false);
        ButterKnife.inject(this, viewChild);
        return viewChild;
    }

    public static HotDanceMusicFragment newInstance() {
        return new HotDanceMusicFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTwinklingRefresh(mTwinkRefresh);
        initRefresh();
    }

    /**
     * getHotMusicData uses mGson and mMusicList, so it depends on this method having run first.
     */
    private void initRefresh() {
        mGson            = new Gson();
        mMusicList       = new ArrayList<>();
        mediaPlayer      = new MediaPlayer();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                _mActivity, LinearLayoutManager.VERTICAL, 5, getResources().getColor(R.color.littlelight)));
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Code 1 asks getHotMusicData to replace the list; onLoadMore below passes 2 to
                // append instead.
                getHotMusicData(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getHotMusicData(2);
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        getHotMusicData(1);
    }

    /**
     * The request is identical for both codes; stateRefresh only decides whether the reply
     * replaces or extends mMusicList.
     */
    private void getHotMusicData(final int stateRefresh) {
        final MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setAction("getMusicList");
        myBaseRequst.setSearchkey("");
        final HashMap<String, String> map = new HashMap<>();
        map.put("action", myBaseRequst.getAction());
        map.put("searchkey", myBaseRequst.getSearchkey());
        getNeedRefreshData(stateRefresh, myBaseRequst, map, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String content) {
                Log.e(">>> ", content);
                // Gson maps the reply onto GetHotMusicBean; getData() holds the rows.
                GetHotMusicBean musicBean = mGson.fromJson(content, GetHotMusicBean.class);
                List<GetHotMusicBean.DataBean> data = musicBean.getData();
                // A reply without data leaves the list and the current adapter untouched.
                if (data == null)return;
                if (stateRefresh == 1) {
                    mMusicList.clear();
                    mMusicList.addAll(data);
                    // The old adapter shares this player, so any track it is playing is stopped
                    // before a fresh adapter replaces it.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    setAdapter();
                } else {
                    mMusicList.addAll(data);
                    // A load-more that arrives before any adapter exists builds the first one
                    // instead of notifying.
                    if (mHotMusicAdpter != null) {
                        mHotMusicAdpter.notifyDataSetChanged();
                    } else {
                        setAdapter();
                    }
                }
            }
        });
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Unlike onPause, this does not check isPlaying; it leaves stopping to the adapter
        // whenever one exists.
        if (null != mediaPlayer && null != mHotMusicAdpter) {
            mHotMusicAdpter.stopCurrentPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mediaPlayer) {
            // Playback is stopped only when something is playing and an adapter exists to track
            // the current item.
            if (mediaPlayer.isPlaying() && null != mHotMusicAdpter) {
                mHotMusicAdpter.stopCurrentPlay();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setAdapter() {
        // Every rebuilt adapter gets the same MediaPlayer, so play state carries across refreshes.
        mHotMusicAdpter = new HotMusicRecyclerAdpter(mMusicList, mediaPlayer);
        mRecyclerView.setAdapter(mHotMusicAdpter);
        mHotMusicAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is forwarded to the adapter, which handles playback for that
                // row.
                mHotMusicAdpter.onItemClicked(position);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views before the player is released; the mediaPlayer field itself
        // stays set.
        ButterKnife.reset(this);
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
    }
}
