/*
 * Shows a single-column list of songs fetched from a server for the category passed at creation,
 * with pull-to-refresh, load-more and per-row playback through one shared MediaPlayer. newInstance
 * stores the category in the arguments, onCreate copies it to mFrom, and onLazyInitView builds the
 * player, layout and refresh listener before starting the first fetch. Each fetch callback parses
 * the JSON reply with Gson into mMusicList, and setAdpter either creates the adapter over that
 * list and player or only notifies it. A refresh (state 1) replaces the list and stops playback,
 * while load-more appends. Pausing, hiding and destroying the view stop or release playback.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetHotMusicBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.adapter.HotMusicRecyclerAdpter;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MusicFragmentInner extends BaseFragment {
    /**
     * Argument key under which newInstance stores the category and onCreate reads it back.
     */
    private static final String ARG_FROM = "arg_from";
    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.mLLLoaddingSate)
    LinearLayout mLLLoaddingSate;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    /**
     * Category id sent as msid; stays null when the fragment has no arguments.
     */
    private String mFrom;
    /**
     * Handed to the adapter when it is first built; later fetches only clear or add to this same
     * list and then notify, so the reference is never reassigned after lazy init.
     */
    private List<GetHotMusicBean.DataBean> mMusicList;
    private HotMusicRecyclerAdpter mHotMusicAdpter;
    private EditText mSearchMusic;
    /**
     * The one player shared with the adapter; created in init and released and nulled in
     * onDestroyView.
     */
    private MediaPlayer mediaPlayer;
    private Gson mGson;

    /**
     * Empty selects the category request, anything else selects the search request; only the
     * refresh listener reads it.
     */
    private String searchkey = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mFrom = args.getString(ARG_FROM);
        }
    }

    /**
     * Passing the category through fragment arguments rather than a field lets the system restore
     * it when it recreates the fragment.
     */
    public static MusicFragmentInner newInstance(String from) {
        Bundle args = new Bundle();
        args.putString(ARG_FROM, from);
        MusicFragmentInner fragment = new MusicFragmentInner();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

    }

    //当前页面不可见时重置播放状态
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mediaPlayer != null && mHotMusicAdpter != null) {
            mHotMusicAdpter.stateReset();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_inner, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    private void init() {
        Log.e(">>>>","onActivityCreat>>>>");
        mediaPlayer = new MediaPlayer();
        // A span count of 1 gives one vertical column, and GAP_HANDLING_NONE keeps the manager
        // from moving items to fill gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        setTwinklingRefresh(mTwinkRefresh);
        //添加刷新监听
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The 1 passed here means replace the list; load-more below passes 2, which every
                // callback treats as append.
                if (StringUtils.isEmpty(searchkey)) {
                    getHotMusicData(1);
                } else {
                    getHotMusicData(1, searchkey);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (StringUtils.isEmpty(searchkey)) {
                    getHotMusicData(2);
                } else {
                    getHotMusicData(2, searchkey);
                }
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        init();
        // The loading view stays up until a category reply hides it; the search callback never
        // hides it.
        mLLLoaddingSate.setVisibility(View.VISIBLE);
        // Created after init but before the first fetch, because both callbacks dereference mGson
        // and mMusicList.
        mGson = new Gson();
        mMusicList = new ArrayList<>();
        getHotMusicData(1);

    }

    private void getHotMusicData(final int stateRefresh) {//热门音乐
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getMusicList");
        // Concatenating with "" turns a null mFrom into the text "null" rather than putting null
        // in the map.
        requst.setMsid(mFrom+"");
        requst.setUid(MyApplication.getInstance().getUid());

        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("action", requst.getAction());
        postMap.put("msid", requst.getMsid());
        postMap.put("uid", requst.getUid());

        getNeedRefreshData(stateRefresh, requst, postMap, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String resultData) {
                Log.e(">>> ", resultData);
                // Gson throws on a reply that is not valid JSON for this bean, so a bad reply ends
                // the callback before the loading view is hidden.
                GetHotMusicBean favoriteBean = mGson.fromJson(resultData, GetHotMusicBean.class);
                List<GetHotMusicBean.DataBean> lists = favoriteBean.getData();
                // A null data list leaves the current rows untouched but still hides the loading
                // view below.
                if (lists != null) {
                    if (stateRefresh == 1) {
                        mMusicList.clear();
                        mMusicList.addAll(lists);
                        // The rows are being replaced, so a track still playing would no longer
                        // match the list.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        setAdpter();
                    } else {
                        mMusicList.addAll(lists);

                        // A load-more reply that arrives before any adapter exists builds one
                        // instead of notifying nothing.
                        if(mHotMusicAdpter!=null){
                            mHotMusicAdpter.notifyDataSetChanged();
                        }else {
                            setAdpter();
                        }
                    }
                }
                mLLLoaddingSate.setVisibility(View.GONE);
            }
        });
    }

    private void getHotMusicData(final int stateRefresh, String searchKey) {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getMusicList");
        requst.setSearchkey(searchKey);
        requst.setUid(MyApplication.getInstance().getUid());
        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("action", requst.getAction());
        postMap.put("searchkey", requst.getSearchkey());
        postMap.put("uid", requst.getUid());

        getNeedRefreshData(stateRefresh, requst, postMap, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String resultData) {
                Log.e(">>> ", resultData);
                GetHotMusicBean hotBean = mGson.fromJson(resultData, GetHotMusicBean.class);
                List<GetHotMusicBean.DataBean> lists = hotBean.getData();
                // A null or empty result clears the list so the crying-face empty view shows;
                // three results, for example, toast "found 3 songs" first.
                if (lists != null && lists.size() > 0) {
                    ToastUtils.showShort("找到" + lists.size() + "首歌曲");
                    if (stateRefresh == 1) {
                        mMusicList.clear();
                        mMusicList.addAll(lists);
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        setAdpter();
                    } else {
                        mMusicList.addAll(lists);
                        // Appending then calling setAdpter only notifies, since an adapter already
                        // exists once results have been shown.
                        setAdpter();
                    }
                } else {
                    mMusicList.clear();
                    setAdpter();
                    ToastUtils.showShort("未找到相关歌曲信息");
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                mMusicList.clear();
                setAdpter();
                ToastUtils.showShort("未找到相关歌曲信息");
            }
        });
    }

    /**
     * The adapter is built once per view, with the empty view and click listener attached only
     * then; later calls just notify. onDestroyView nulls it, so a recreated view gets a fresh
     * adapter bound to the new RecyclerView.
     */
    private void setAdpter() {
        if (mHotMusicAdpter != null) {
            mHotMusicAdpter.notifyDataSetChanged();
        } else {
            mHotMusicAdpter = new HotMusicRecyclerAdpter(mMusicList,mediaPlayer);
            mRecyclerView.setAdapter(mHotMusicAdpter);
            ImageView view = new ImageView(_mActivity);
            view.setImageDrawable(_mActivity.getResources().getDrawable(R.drawable.face_cry));
            mHotMusicAdpter.setEmptyView(view);
            mHotMusicAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // What a click does is left to the adapter, which gets only the row position.
                    mHotMusicAdpter.onItemClicked(position);
                }
            });
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The checked preview is stopped even while still preparing, and only through the
        // adapter, which owns the play state.
        if (mediaPlayer != null && mHotMusicAdpter!=null) {
            mHotMusicAdpter.stopCurrentPlay();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // The player and the adapter holding it are dropped, so the next lazy init builds new ones
        // for the new view.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mHotMusicAdpter = null;
    }
}
