/*
 * Shows the music list returned by a search whose key arrives in the starting intent under
 * "SEARCH_KEY". onCreate binds the views, then init builds the Gson parser, a shared MediaPlayer
 * and the pull-to-refresh list, and then the first page is requested. Refresh and load-more both
 * call getHotMusicData with the stored searchkey, passing 1 to replace mMusicList and 2 to append
 * to it. setAdpter creates the adapter on its first call and afterwards only notifies it. The
 * MediaPlayer is handed to the adapter and released in onDestroy.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetHotMusicBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.SearchShowAdapter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：根据搜索关键字查询音乐列表
 */
public class SearchShowActivity extends BaseActivity {
    @InjectView(R.id.mTvSearchResulte)
    TextView mTvSearchResulte;
    private Gson       mGson;
    private Context    context     = this;
    private EditText   mSearchMusic;
    private MediaPlayer mediaPlayer;
    @InjectView(R.id.mActionBar)
    ActionBarLayout       mActionBar;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;

    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private List<GetHotMusicBean.DataBean> mMusicList;
    private SearchShowAdapter mHotMusicAdpter;
    /**
     * Kept after onCreate so that refresh and load-more repeat the same search. If the intent
     * carries no key it stays empty or null, and no request is made at start.
     */
    private String searchkey = "";
    private String mFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_show);
        // Views must be bound before init, which configures mRecyclerView and mTwinkRefresh. init
        // must run before loading, because the fetch callback reads mGson and writes into
        // mMusicList.
        ButterKnife.inject(this);
        init();
        getIntent2LoaddingData();
    }

    private void getIntent2LoaddingData() {
        Intent intent = getIntent();
        if (intent != null) {
            mActionBar.setTitle("搜索结果");
            searchkey = intent.getStringExtra("SEARCH_KEY");
            // Only a non-empty key triggers the first load, as state 1 with a progress dialog.
            // Otherwise the list has no adapter until the user refreshes.
            if (!StringUtils.isEmpty(searchkey)) {
                showProgressDialog();
                getHotMusicData(1, searchkey);
            }
        }
    }

    private void init() {

        mGson = new Gson();
        mMusicList = new ArrayList<>();
        Log.e(">>>>", "onActivityCreat>>>>");
        //初始化media
        mediaPlayer = new MediaPlayer();
        // A single-column vertical staggered grid, which lays the items out like a plain list.
        // GAP_HANDLING_NONE stops the layout manager from moving items to fill gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down asks again with state 1, so the results replace the current list.
                getHotMusicData(1, searchkey);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Pull-up asks with state 2, so the results are appended to the current list.
                getHotMusicData(2, searchkey);
            }
        });
    }


    /**
     * 获取热门音乐列表
     */
    private void getHotMusicData(final int stateRefresh, String searchKey) {
        // The request fields are copied into a map of action, searchkey and uid. The request, the
        // map and stateRefresh all go to getNeedRefreshData, which calls back with either the
        // response text or an empty-data signal.
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setAction("getMusicList");
        myBaseRequst.setSearchkey(searchKey);
        myBaseRequst.setUid(MyApplication.getInstance().getUid());
        Map<String, String> data = new HashMap<String, String>();
        data.put("action", myBaseRequst.getAction());
        data.put("searchkey", myBaseRequst.getSearchkey());
        data.put("uid", myBaseRequst.getUid());
        getNeedRefreshData(stateRefresh,myBaseRequst, data, new OnFetchDoneDataCallback() {
                    @Override
                    public void onFetchDoneData(String result) {
                        Log.e(">>> ", result);
                        hideProgressDialog();
                        GetHotMusicBean hotMusicBean = mGson.fromJson(result, GetHotMusicBean.class);
                        List<GetHotMusicBean.DataBean> data = hotMusicBean.getData();
                        // With results, state 1 replaces the list and stops any playing track,
                        // while state 2 appends. With no results, state 1 empties the list and
                        // state 2 keeps it. setAdpter runs in every branch, so the list or its
                        // empty view is refreshed.
                        if (data.size()>0){
                           // The toast includes the count, so for example 5 results give a message
                           // containing 5.
                           ToastUtils.showShort("找到"+data.size()+"首歌曲");
                           if (stateRefresh==1){
                               mMusicList.clear();
                               mMusicList.addAll(data);
                               //停止当前播放
                               if (mediaPlayer!=null&&mediaPlayer.isPlaying()){
                                   mediaPlayer.stop();
                               }
                               setAdpter();
                           }else {
                               mMusicList.addAll(data);
                               setAdpter();
                           }
                       }
                      else {
                            if (stateRefresh==1) mMusicList.clear();
                           setAdpter();
                            ToastUtils.showShort("未找到相关歌曲信息");
                       }
                    }

                    @Override
                    public void onFetchEmptyData(Context context) {
                        hideProgressDialog();
                        // Empty data follows the same rule as a zero-length result: state 1 clears
                        // the list, and state 2 leaves it unchanged.
                        if (stateRefresh==1) mMusicList.clear();
                        setAdpter();
                        ToastUtils.showShort("未找到相关歌曲信息");
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter exists only after the first response, so this hook and the one in onPause do
        // nothing before then.
        if (mediaPlayer != null && mHotMusicAdpter != null) {
           mHotMusicAdpter.stateReset();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mHotMusicAdpter  != null) {
            mHotMusicAdpter.stopCurrentPlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player that was shared with the adapter, at the end of the activity's life.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    private void setAdpter() {
        // Only the first call creates the adapter; later calls just notify it after mMusicList has
        // been changed in place. The adapter receives the shared MediaPlayer and the value "2",
        // and an image built from face_cry becomes its empty view.
        if (mHotMusicAdpter != null) {
            mHotMusicAdpter.notifyDataSetChanged();
        } else {
            mHotMusicAdpter = new SearchShowAdapter(mMusicList, mediaPlayer, "2");
            mRecyclerView.setAdapter(mHotMusicAdpter);
            ImageView imageView = new ImageView(context);
            Drawable drawable = context.getResources().getDrawable(R.drawable.face_cry);
            imageView.setImageDrawable(drawable);
            mHotMusicAdpter.setEmptyView(imageView);
            mHotMusicAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Taps are handed back to the adapter by position, so the adapter decides what
                    // a tap does.
                    mHotMusicAdpter.onItemClicked(position);
                }
            });
        }
    }

}
