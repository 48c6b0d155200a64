/*
 * Lists a team's videos in a RecyclerView and opens the video player for a tapped row. The team id
 * goes from newInstance through the arguments to onCreate, and onCreateView binds mRecyclerView.
 * onLazyInitView then sets up spacing, the adapter and load-more, and asks for the first page.
 * Pages are fetched through the inherited getNeedRefreshData with type "1". Each non-empty page,
 * including the first, is appended to mVideoInfoData without clearing it, and a short or empty
 * page ends load-more.
 */
package com.ralleno.squaredance.ui.fragment.dancefragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DanceVideoBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.adapter.VedeoRecyclerAdpter;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.SpaceItemDecoration;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link BaseFragment} subclass.
 */

public class VedioFragment extends BaseFragment {
    private static final String ARG_FROM = "FROM";
    private VedeoRecyclerAdpter mVedeoAdpter;
    /**
     * The adapter displays this list directly, and this code only ever adds to it.
     */
    private List<DanceVideoBean.DataBean> mVideoInfoData = new ArrayList<>();
    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Stays null without arguments, and unlike ImgFragment the fetch is still sent with that null
     * id.
     */
    private String mTeamID;
    private String buid;
    private Gson mGson;

    public VedioFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before any fetch callback parses a reply.
        mGson = new Gson();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTeamID = arguments.getString(ARG_FROM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ta_vedio, container, false);
        // Must run before onLazyInitView, which uses mRecyclerView.
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * The team id goes into the arguments bundle, which onCreate reads.
     */
    public static VedioFragment newInstance(String mTeamID) {
        Bundle args = new Bundle();
        args.putString(ARG_FROM, mTeamID);
        VedioFragment fragment = new VedioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set by the fetch callback's onError.
     */
    private boolean isError;


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The 10dp row spacing is converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtil.dip2px(_mActivity, 10)));
        // The item layout depends on AppUtil.isAdvertisement().
        int video_layout = AppUtil.isAdvertisement() ? R.layout.item_hot_content_d : R.layout.item_hot_content;
        mVedeoAdpter = new VedeoRecyclerAdpter(video_layout, mVideoInfoData);
        // Reaching the list end requests the next page with loadType 2, and isError is false once
        // the request has been made.
        mVedeoAdpter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isError = true) {
                    getMyVideoList(2);
                    isError = false;
                } else {
                    getMyVideoList(2);
                }
            }
        }, mRecyclerView);
        mVedeoAdpter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        setBaseQuickAdapter(mVedeoAdpter);
        mRecyclerView.setAdapter(mVedeoAdpter);
        mVedeoAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both branches start VideoPlayNewActivity with the row's id as VID, so the type
                // value does not change the result.
                if (mVideoInfoData.get(position).getType().equals("1")) {
                    Intent intent = new Intent(_mActivity, VideoPlayNewActivity.class);
                    intent.putExtra("VID", mVideoInfoData.get(position).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(_mActivity, VideoPlayNewActivity.class);
                    intent.putExtra("VID", mVideoInfoData.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        // The first page is requested even when mTeamID is null.
        getMyVideoList(1);
    }

    private void getMyVideoList(final int loadType) {
        MyBaseRequst requst = new MyBaseRequst();
        String uID = MyApplication.getInstance().getUid();
        requst.setAction("getTeamSourceList");
        requst.setUid(uID);
        requst.setId(mTeamID);
        // Type "1" selects videos from the same getTeamSourceList action that ImgFragment calls
        // with "2".
        requst.setType("1");
        HashMap<String, String> params = new HashMap<>();
        params.put("action", requst.getAction());
        params.put("uid", requst.getUid());
        params.put("id", requst.getId());
        params.put("type", requst.getType());
        getNeedRefreshData(loadType, requst, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String response) {
                Log.e(">>>>>>> ", response);

                List<DanceVideoBean.DataBean> videoInfos = mGson.fromJson(response, DanceVideoBean.class).getData();
                // A full page is appended and redrawn without changing the load-more state. For
                // example, if deFaultPagetCount were 10, a page of 4 items also calls loadMoreEnd.
                if (videoInfos.size() > 0) {
                    mVideoInfoData.addAll(videoInfos);
                    if (videoInfos.size() < deFaultPagetCount) {
                        mVedeoAdpter.loadMoreEnd();
                    }
                    mVedeoAdpter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                // An empty reply shows a "finished loading" toast and stops load-more.
                ToastUtils.showShort("已加载完成");
                mVedeoAdpter.loadMoreEnd();
            }

            @Override
            public void onError() {
                isError = true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRecyclerView through the view injector. The video list and the adapter are kept.
        ButterKnife.reset(this);
    }
}
