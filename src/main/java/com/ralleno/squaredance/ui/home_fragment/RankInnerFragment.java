/*
 * Shows one ranking list for the category passed through newInstance, with a header row of six
 * toggle buttons that pick the ranking subtype. onCreate reads the category and sends a type-list
 * request whose reply is only logged. onActivityCreated builds the header, the adapter and the
 * click handlers, and onLazyInitView loads subtype 1. Each button click checks that button,
 * unchecks the rest and reloads with a subtype equal to its position plus one. The reply replaces
 * the contents of mDataList, the list the adapter was built on.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.RankListBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.adapter.HotRankRecyclerAdpter;
import com.ralleno.squaredance.utils.RecycleViewDivider;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 排行榜的一部分
 */

public class RankInnerFragment extends BaseFragment {

    private static final String ARG_FROM = "arg_from";
    private List<CheckedTextView> mViewList;//保存点击的按钮
    private HotRankRecyclerAdpter mRankAdpter;
    /**
     * Handed to the adapter in initHeader and later cleared and refilled in place, so the adapter
     * keeps reading the same list object.
     */
    private List<RankListBean.DataBean> mDataList;
    private Gson mGson;

    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    private int mFrom;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mFrom = args.getInt(ARG_FROM);
            // getTypeByNet needs only mFrom, so it can run here before any view exists.
            getTypeByNet();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_inner, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initHeader uses mRecyclerView, so it must run after onCreateView has injected the views.
        initHeader();
        mGson = new Gson();
    }

    private void initHeader() {
        mGson = new Gson();
        mDataList = new ArrayList<>();
        // The RecyclerView's parent is passed only to supply layout params. The header is not
        // attached there; the adapter adds it as a header view below.
        LinearLayout mHeaderView = (LinearLayout) LayoutInflater.from(_mActivity).inflate(R.layout.item_header_rank, (ViewGroup) mRecyclerView.getParent(), false);
        CheckedTextView mTvCurrentPlay = (CheckedTextView) mHeaderView.findViewById(R.id.mTvCurrentPlay);
        CheckedTextView mTvWeekPlay = (CheckedTextView) mHeaderView.findViewById(R.id.mTvWeekPlay);
        CheckedTextView mTvMonthPlay = (CheckedTextView) mHeaderView.findViewById(R.id.mTvMonthPlay);
        CheckedTextView mTvCommentCount = (CheckedTextView) mHeaderView.findViewById(R.id.mTvCommentCount);
        CheckedTextView mTvLikeCount = (CheckedTextView) mHeaderView.findViewById(R.id.mTvLikeCount);
        CheckedTextView mTvGiftCount = (CheckedTextView) mHeaderView.findViewById(R.id.mTvGiftCount);

        // A button's index in this list fixes its subtype: mTvCurrentPlay is 1, mTvWeekPlay 2,
        // mTvMonthPlay 3, mTvCommentCount 4, mTvLikeCount 5 and mTvGiftCount 6.
        mViewList = new ArrayList<>();
        mViewList.add(mTvCurrentPlay);
        mViewList.add(mTvWeekPlay);
        mViewList.add(mTvMonthPlay);
        mViewList.add(mTvCommentCount);
        mViewList.add(mTvLikeCount);
        mViewList.add(mTvGiftCount);

        // The first button starts checked to match the first load, which uses subtype 1.
        mTvCurrentPlay.setChecked(true);

        mRankAdpter = new HotRankRecyclerAdpter(mDataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRankAdpter.openLoadAnimation(3);
        mRankAdpter.isFirstOnly(false);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(_mActivity, LinearLayoutManager.VERTICAL, 5, getResources().getColor(R.color.light_gray)));
        mRecyclerView.setAdapter(mRankAdpter);
        mRankAdpter.addHeaderView(mHeaderView);

        setClickButton2ChangState();
    }

    private void setClickButton2ChangState() {
        // Each click compares the clicked id against the whole list, so only the button with that
        // id ends up checked. For example, clicking mTvMonthPlay at index 2 sets click type 3 and
        // requests subtype 3.
        for (int i = 0; i < mViewList.size(); i++) {
            mViewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < mViewList.size(); i++) {
                        if (mViewList.get(i).getId() == (view.getId())) {
                            mViewList.get(i).setChecked(true);
                            mRankAdpter.setClickType(i + 1);
                            getType2getData(i + 1);
                        } else {
                            mViewList.get(i).setChecked(false);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        getType2getData(1);
    }

    private void getTypeByNet() {
        MyBaseRequst request = new MyBaseRequst();
        request.setType(mFrom + "");
        DanceServer.getInstance().getRanktypeList(request, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Logger.v(body);
            }
        });
    }

    private void getType2getData(int i) {
        // Subtype i is sent as text alongside the category. The spinner is hidden only when a
        // success reply arrives.
        mProgressBar.setVisibility(View.VISIBLE);
        MyBaseRequst request = new MyBaseRequst();
        request.setType(mFrom + "");
        request.setSubtype(i + "");

        DanceServer.getInstance().appRankList(request, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                mProgressBar.setVisibility(View.GONE);
                // A reply with a non-zero return code or an empty data list leaves the current
                // rows as they are.
                if (MyBaseRequst.getReturnCode(body) == 0) {
                    List<RankListBean.DataBean> data = mGson.fromJson(body, RankListBean.class).getData();
                    if (data.size() > 0) {
                        mDataList.clear();
                        mDataList.addAll(data);

                        // The first three rows get the icon flag only when more than two rows came
                        // back; a reply of one or two rows sets none.
                        if (data.size() > 2) {
                            mDataList.get(0).setShowIcon(true);
                            mDataList.get(1).setShowIcon(true);
                            mDataList.get(2).setShowIcon(true);
                        }

                        setAdpter();
                    }
                }
            }
        });
    }

    private void setAdpter() {
        // An existing adapter already wraps mDataList, so a notify is enough. Otherwise a new
        // adapter is built on the same list and installed without the header.
        if (null != mRankAdpter) {
            mRankAdpter.notifyDataSetChanged();
        } else {
            mRankAdpter = new HotRankRecyclerAdpter(mDataList);
            mRankAdpter.openLoadAnimation(3);
            mRecyclerView.setAdapter(mRankAdpter);
        }
    }

    /**
     * The category is stored as an int argument. Without arguments, onCreate leaves mFrom at 0 and
     * sends no type-list request.
     */
    public static RankInnerFragment newInstance(int from) {
        Bundle args = new Bundle();
        args.putInt(ARG_FROM, from);
        RankInnerFragment fragment = new RankInnerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
