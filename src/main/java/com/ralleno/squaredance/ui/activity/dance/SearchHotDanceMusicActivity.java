/*
 * Shows music search results for a keyword passed in the launching intent, in a RecyclerView
 * wrapped by a pull-to-refresh layout. initRefresh must run before the keyword is read, because
 * the fetch callback uses the Gson, list and MediaPlayer it creates. The first load and every
 * pull-down call getHotMusicData in mode 1, which replaces the list and rebuilds the adapter.
 * Load-more uses mode 2, which appends. One MediaPlayer is shared by every adapter built here; it
 * is stopped on refresh and released in onDestroy.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetHotMusicBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.HotMusicRecyclerAdpter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.RecycleViewDivider;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 热门曲库搜索结果
 */

public class SearchHotDanceMusicActivity extends BaseActivity {

    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mIvNoDown)
    ImageView mIvNoDown;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    private Context mContext = this;
    /**
     * The same list instance backs every adapter. Mode 1 clears and refills it, and mode 2 appends
     * to it.
     */
    private ArrayList<GetHotMusicBean.DataBean> mMusicList;
    private Gson mGson;
    private HotMusicRecyclerAdpter mHotMusicAdpter;
    private MediaPlayer mediaPlayer;
    /**
     * Comes from the SEARCH_KEY extra and is reused for every refresh and load-more.
     */
    private String mSearchKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hot_dance_music);
        ButterKnife.inject(this);
        initRefresh();
        getIntent2GetKeyWords();
        setTwinklingRefresh(mTwinkRefresh);
    }

    /**
     * 获取intent传递过来的关键字
     */
    private void getIntent2GetKeyWords() {
        Intent intent = getIntent();
        if (intent != null) {
            mSearchKey = intent.getStringExtra("SEARCH_KEY");
            // With no keyword, no first fetch is made. Later pulls still call getHotMusicData,
            // passing a null searchkey.
            if (mSearchKey != null) {
                getHotMusicData(1, mSearchKey);
            }
        }
    }

    private void initRefresh() {
        mActionBar.setOnlyLeftActionBarLayout(this, "搜索结果", "秀舞");
        mGson = new Gson();
        mediaPlayer = new MediaPlayer();
        mMusicList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, 1, 5, getResources().getColor(R.color.littlelight)));
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down uses mode 1, so the list is replaced rather than merged.
                getHotMusicData(1, mSearchKey);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getHotMusicData(2, mSearchKey);
            }
        });
    }

    /**
     * 获取热门曲库数据
     *
     * @param stateRefresh 1下啦加载，2：加载更多
     * @param searchKey    关键字
     */
    private void getHotMusicData(final int stateRefresh, String searchKey) {
        // The action and keyword are set on the request and copied into the parameter map. Both go
        // to the inherited getNeedRefreshData along with the mode, and the callback receives the
        // raw response string.
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getMusicList");
        requst.setSearchkey(searchKey);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", requst.getAction());
        hashMap.put("searchkey", requst.getSearchkey());
        getNeedRefreshData(stateRefresh, requst, hashMap, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String result) {
                Log.e(">>> ", result);
                // When the response has no data list, nothing changes: the list is not cleared,
                // even on refresh.
                GetHotMusicBean hotMusicBean = mGson.fromJson(result, GetHotMusicBean.class);
                List<GetHotMusicBean.DataBean> data = hotMusicBean.getData();
                if (data != null) {
                    // Example: a refresh returning 10 items after 25 were shown leaves exactly 10,
                    // while a load-more returning 10 leaves 35.
                    if (stateRefresh == 1) {
                        mMusicList.clear();
                        mMusicList.addAll(data);
                        //停止播放
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        setAdpter();
                    } else {
                        mMusicList.addAll(data);
                        // Load-more can arrive before any adapter exists, for instance when the
                        // first fetch had no data. In that case it builds the adapter instead of
                        // notifying one.
                        if (mHotMusicAdpter != null) {
                            mHotMusicAdpter.notifyDataSetChanged();
                        } else {
                            setAdpter();
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        //停止播放
        if (mediaPlayer != null) {
            // Playback is stopped through the adapter, not the player. Nothing happens if no
            // results have loaded yet.
            if (mHotMusicAdpter != null) {
                mHotMusicAdpter.stopCurrentPlay();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // After release the shared player cannot be used again. That is why it is created once in
        // initRefresh and freed only here.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置adapter
     */
    private void setAdpter() {
        // Every call creates a new adapter over the same mMusicList and the shared player. Mode-2
        // appends only notify the existing adapter.
        mHotMusicAdpter = new HotMusicRecyclerAdpter(mMusicList, mediaPlayer);
        mRecyclerView.setAdapter(mHotMusicAdpter);
    }

}
