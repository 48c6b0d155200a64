/*
 * Shows a paged list of videos for one category number, received through the newInstance
 * arguments, and opens the player for a tapped row. Loading starts lazily when the fragment is
 * first shown, and again on pull-to-refresh, on load-more and on each sticky ChoseTypeEvent. Every
 * load goes through loaddingData, which builds the request from the category plus the current
 * order and level filters. The callback either replaces the shared list (state 1) or appends to it
 * (state 2), then refreshes the adapter or creates it on first use. EventBus registration follows
 * visibility, so filter events arrive only while the fragment is visible.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetVidioListBean;
import com.ralleno.squaredance.model.eventbus.ChoseTypeEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.IntercepterListView;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PriticInnerFragment extends BaseFragment {

    /**
     * Bundle key for the category number; newInstance writes it and onCreate reads it back.
     */
    private static final String ARG_FROM = "arg_from";
    public static final String WEB_PATH = "WEB_PATH";
    private int mFrom;
    private Gson mGson;
    private String mSid = "";

    /**
     * Stays null until the first result or empty refresh calls setPagerAdpter; the load callbacks
     * check for null before notifying.
     */
    private CommonAdapter<GetVidioListBean.DataBean> mOtherPagerAdpter;
    /**
     * Backing list shared by the adapter and the item click handler. Row positions index straight
     * into it, so any change must be followed by notifyDataSetChanged.
     */
    private List<GetVidioListBean.DataBean> mOtherPagerData;

    /**
     * Filter values set by ChoseTypeEvent. Both start empty and are sent unchanged in every
     * request.
     */
    private String mOrderType = "";
    private String mLevelId = "";

    @InjectView(R.id.mListView)
    IntercepterListView mListView;

    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    /**
     * Stores the category as an int argument so it survives fragment re-creation. Without
     * arguments, onCreate leaves mFrom at 0.
     */
    public static PriticInnerFragment newInstance(int from) {
        Bundle args = new Bundle();
        args.putInt(ARG_FROM, from);
        PriticInnerFragment fragment = new PriticInnerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mFrom = args.getInt(ARG_FROM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_change_inner, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before the refresh listener is attached, because every load callback parses with
        // mGson and writes into mOtherPagerData.
        mGson = new Gson();
        mOtherPagerData = new ArrayList<>();
        initEvent();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mProgressBar.setVisibility(View.VISIBLE);
        // The first load uses state 1, which replaces the list; mFrom is passed as text, so 3
        // becomes "3".
        loaddingData(mFrom + "", 1);
    }

    private void initEvent() {
        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down refresh reloads with state 1 so the list is replaced, while load-more
                // below uses state 2 to append.
                loaddingData(mFrom + "", 1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loaddingData(mFrom + "", 2);
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registering on each show and unregistering on each hide keeps the calls balanced.
        // Because the subscriber is sticky, the last posted ChoseTypeEvent is delivered again on
        // every registration, which triggers another reload.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        EventBus.getDefault().unregister(this);
    }

    //从服务器拉取视频列表
    private void loaddingData(String sid, final int state) {
        // state is 1 for replace and 2 for append; the callback below captures it to choose how
        // the result is merged.
        mProgressBar.setVisibility(View.VISIBLE);
        String nSid;
        // The category "10001" is sent with an empty sid; any other value is sent unchanged, so
        // "3" stays "3".
        if (sid.equals("10001"))
            nSid = "";
        else {
            nSid = sid;
        }

        MyBaseRequst request = new MyBaseRequst();
        request.setAction("getVideoList");
        request.setType("6");
        request.setSid(nSid);
        request.setOrderType(mOrderType);
        request.setLevelid(mLevelId);

        // The request fields are copied into a plain map under the server's parameter names, and
        // both the request and the map are passed to getNeedRefreshData.
        HashMap<String, String> params = new HashMap<>();
        params.put("action", request.getAction());
        params.put("type", request.getType());
        params.put("sid", request.getSid());
        params.put("orderType", request.getOrderType());
        params.put("levelid", request.getLevelid());

        getNeedRefreshData(state, request, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String body) {
                Logger.json(body);
                mProgressBar.setVisibility(View.GONE);
                // The body is parsed into GetVidioListBean and its data list is merged into the
                // shared list; addAll requires that list to be non-null.
                List<GetVidioListBean.DataBean> data = mGson.fromJson(body, GetVidioListBean.class).getData();
                if (state == 1) {
                    mOtherPagerData.clear();
                    mOtherPagerData.addAll(data);
                    if (null != mOtherPagerAdpter) {
                        mOtherPagerAdpter.notifyDataSetChanged();
                    } else {
                        setPagerAdpter();
                    }
                } else {
                    mOtherPagerData.addAll(data);
                    if (null != mOtherPagerAdpter) {
                        mOtherPagerAdpter.notifyDataSetChanged();
                    } else {
                        setPagerAdpter();
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFetchEmptyData(Context context) {
                mProgressBar.setVisibility(View.GONE);
                // An empty load-more keeps the current rows and only shows a toast. An empty
                // refresh clears the list and installs a fresh adapter over it, so the ListView
                // shows no rows.
                if (state == 2) {
                    ToastUtils.showShort("没数据了亲(￣.￣) (￣< ￣)");
                } else {
                    mOtherPagerData.clear();
                    setPagerAdpter();
                }
            }
        });
    }

    /**
     * Builds a new adapter over mOtherPagerData on each call and installs it with the click
     * listener, so the adapter and the click handler read the same list.
     */
    private void setPagerAdpter() {
        mOtherPagerAdpter = new CommonAdapter<GetVidioListBean.DataBean>(_mActivity, mOtherPagerData, R.layout.item_hot_content) {
            @Override
            public void convert(ViewHolder holder, GetVidioListBean.DataBean bean) {
                CircleImageView headIcon = (CircleImageView) holder.getView(R.id.mHeadIcon);
                ImageView crown = (ImageView) holder.getView(R.id.mIvCrown);

                GlideUtils.getUrlintoImagView(mContext, bean.getAvatar(), headIcon);
                holder.setText(R.id.mTvNickName, "" + bean.getNickname());
                holder.setText(R.id.mTvLeavel, "Lv" + bean.getUserLevel());
                // Only rows whose getDaren() equals "2" get the medal background; other rows have it
                // cleared.
                if (bean.getDaren().equals("2")) {
                    holder.setBackgroundRes(R.id.iv_daren, R.drawable.space_medal_teacher);
                } else {
                    holder.getView(R.id.iv_daren).setBackgroundResource(0);
                }

                // The cover value is appended to MyConstants.IMGHOST to form the image URL.
                holder.setImageByUrl(R.id.mIvCover, MyConstants.IMGHOST + bean.getCover(), 1);
                holder.setText(R.id.mTvTitle, bean.getTitle());
                holder.setText(R.id.mTvLikeCount, bean.getCommentNum() + "");
                holder.setText(R.id.mTvPlayCount, APPCommonUtils.formatNumber("" + bean.getClickNum()));
            }
        };

        mListView.setAdapter(mOtherPagerAdpter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into mOtherPagerData. Rows whose id is
                // null open nothing; the others start VideoPlayNewActivity with the id under
                // "VID".
                String vid = mOtherPagerData.get(position).getId();
                if (null != vid) {
                    Intent intent = new Intent(_mActivity, VideoPlayNewActivity.class);
                    intent.putExtra("VID", vid);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views once the view is destroyed, pairing with the inject call in
        // onCreateView.
        ButterKnife.reset(this);
    }

    /**
     * Runs on the main thread. TYPE_HOT sets the order filter, TYPE_LEAVEL sets the level filter,
     * and other types change nothing; in every case the list is reloaded with state 1. For
     * example, a TYPE_LEAVEL event carrying "2" makes the next request send levelid "2", while
     * orderType keeps its last value.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnChoseTypeEvent(ChoseTypeEvent event) {
        String type = event.getType();
        switch (type) {
            case "TYPE_HOT":
                mOrderType = event.getChoseType();
                break;
            case "TYPE_LEAVEL":
                mLevelId = event.getChoseType();
                break;
        }

        Log.e("PriticInnerFragment", "TYPE_HOT>> " + mOrderType + "TYPE_LEAVEL>> " + mLevelId);
        loaddingData(mFrom + "", 1);
    }
}
