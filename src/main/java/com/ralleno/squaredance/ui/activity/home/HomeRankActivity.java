/*
 * Shows a ranked video list. On create and on every pull-to-refresh it posts the same ranking
 * request, parses the JSON reply with Gson into RankListBean, and copies the entries into one list
 * that the adapter displays. That list is created once and shared with the adapter, so each load
 * refills it in place and then only notifies the adapter. Both calls shown pass type 1, which
 * replaces the list and flags the first three entries to show an icon.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.RankListBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.HotRankRecyclerAdpter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.RecycleViewDivider;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热力排行
 */
public class HomeRankActivity extends BaseActivity {


    private Context context=this;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mListView)
    RecyclerView mListView;
    private HotRankRecyclerAdpter mRankAdpter;
    private List<RankListBean.DataBean> mDataList;
    private Gson mGson;
    ProgressBar mProgressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_rank);
        // Must run after setContentView because it looks the views up in the inflated layout; the
        // mListView calls below would otherwise hit null fields.
        ButterKnife.inject(this);
        mGson=new Gson();
        mDataList=new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(context));
        mListView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL,5,getResources().getColor(R.color.light_gray)));
        initView();
        // First load on opening; type 1 makes the reply replace the list rather than append to it.
        getRankInfo(1);
        mActionBar.setOnlyLeftActionBarLayout(this,"精品视频榜","");

    }

    private void initView() {
        setTwinklingRefresh(mTwinkRefresh);
        // With load-more off, only the refresh gesture starts new requests, and each of them
        // passes type 1.
        mTwinkRefresh.setEnableLoadmore(false);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getRankInfo(1);
            }

        });
    }

    /**
     * 获取排行版数据
     */
    private void getRankInfo(final int type) {
        // The action, type and subtype values are fixed and also copied into paramsMap; the
        // method's own type argument is never sent and only chooses between replacing and
        // appending.
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("appRankList");
        requst.setSubtype("3");
        requst.setType("2");
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("action", requst.getAction());
        paramsMap.put("type", requst.getType());
        paramsMap.put("subtype", requst.getSubtype());
        // getNeedRefreshData is inherited from BaseActivity and hands the raw reply string to
        // onFetchDoneData.
        getNeedRefreshData(type,requst, paramsMap, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String result) {
                RankListBean rankListBean = mGson.fromJson(result, RankListBean.class);
                List<RankListBean.DataBean> mData  =  rankListBean.getData();
                // An empty data list leaves the current rows on screen and only shows a toast.
                if(mData.size()>0){
                    if(type==1) {
                        mDataList.clear();
                        mDataList.addAll(mData);
                        // Marks the first three rows as the top entries; with fewer than three,
                        // for example two, no row gets the icon.
                        if(mDataList.size()>=3){
                            mDataList.get(0).setShowIcon(true);
                            mDataList.get(1).setShowIcon(true);
                            mDataList.get(2).setShowIcon(true);
                        }
                    }
                    else
                         mDataList.addAll(mData);
                    setAdpter();
                    }
                else
                    ToastUtils.showShort("附近暂无排行信息");
            }

            @Override
            public void onFetchEmptyData(Context context) {
                ToastUtils.showShort("精品视频榜信息已加载完成");
            }

        });

    }
    /**
     * The first call wraps mDataList in a new adapter. Later calls find the same list already
     * changed in place, so notifyDataSetChanged is enough; assigning a new list to mDataList would
     * leave the adapter showing the old one.
     */
    private void setAdpter() {
        if(mRankAdpter!=null) {
            mRankAdpter.notifyDataSetChanged();
       }
        else {
            mRankAdpter=new HotRankRecyclerAdpter(mDataList);
            mRankAdpter.openLoadAnimation(3);
            mRankAdpter.isFirstOnly(false);
            mListView.setAdapter(mRankAdpter);
        }
    }



}
