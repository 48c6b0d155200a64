/*
 * Lists videos for one category, identified by the host activity's "SortActivity_ID" extra, and
 * for one tab value passed through newInstance. onAttach and onCreate capture those two values,
 * and onCreateView injects the views. onActivityCreated prepares the list, reattaches an existing
 * adapter and hooks up pull-to-refresh and load-more, while onLazyInitView requests the first
 * page. getSortData sends the request through BaseFragment's getNeedRefreshData, and its callback
 * either replaces or appends to mSortListData, which backs the CommonAdapter built in
 * setPagerAdpter. Tapping a row opens VideoPlayNewActivity for that video.
 */
package com.ralleno.squaredance.ui.fragment.sort_des;

import android.app.Activity;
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.SortHomeBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.IntercepterListView;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SortInnerFragment extends BaseFragment {

    private static final String ARG_FROM = "arg_from";

    /**
     * Tab value from the arguments, sent as markid. It stays 0 when no arguments were set.
     */
    private int mFrom;

    @InjectView(R.id.mListView)
    IntercepterListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    private List<SortHomeBean.DataBean> mSortListData;
    private Gson mGson;
    private CommonAdapter<SortHomeBean.DataBean> mPagerAdpter;
    private String mSqid;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read from the host activity each time the fragment attaches. It is null if the activity
        // was started without this extra, and it is then sent as is.
        mSqid = activity.getIntent().getStringExtra("SortActivity_ID");
        Log.e("SortInnerFragment","onAttach"+mSqid);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mFrom = arguments.getInt(ARG_FROM);
        }
    }

    /**
     * Stores from in the arguments bundle so onCreate can recover it, including after the system
     * recreates the fragment.
     */
    public static SortInnerFragment newInstance(int from) {
        Bundle args = new Bundle();
        args.putInt(ARG_FROM,from);
        SortInnerFragment sortInnerFragment = new SortInnerFragment();
        sortInnerFragment.setArguments(args);

        return sortInnerFragment;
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
        mGson = new Gson();
        // The list and adapter outlive the view, so a recreated view keeps the rows already
        // loaded.
        if (mSortListData == null) {
            mSortListData = new ArrayList<>();
        }
        // When an adapter exists from an earlier view, a new one is built so that it attaches to
        // the freshly injected mListView. On a first start the adapter is created later, once data
        // arrives.
        if (mPagerAdpter != null) {
            setPagerAdpter();
        }
        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // State 1 reloads from scratch and replaces the rows.
                getSortData(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Any other state appends the result to the current rows.
                getSortData(2);

            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Initial load. It uses the refresh state, so the list starts with only the returned data.
        getSortData(1);
    }

    /**
     * State selects how a successful result is merged: 1 clears mSortListData first, and any other
     * value appends. The progress bar is shown here and hidden by either callback.
     */
    private void getSortData(final int State) {
        mProgressBar.setVisibility(View.VISIBLE);
        MyBaseRequst baseRequst = new MyBaseRequst();
        baseRequst.setAction("getVideoList");
        baseRequst.setType("8");
        baseRequst.setSqid(mSqid);
        // The tab value becomes text; for example, 2 gives "2".
        baseRequst.setMarkid(mFrom+"");
        Log.e("SortInnerFragment","getSortData>>> "+mSqid +"  "+mFrom);
        // The map repeats the request fields as string parameters for getNeedRefreshData.
        HashMap<String, String> map = new HashMap<>();
        map.put("sqid", baseRequst.getSqid());
        map.put("markid", baseRequst.getMarkid());
        map.put("action", baseRequst.getAction());
        map.put("type", baseRequst.getType());
        getNeedRefreshData(State, baseRequst, map, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String result) {
                // A null progress bar means onDestroyView has already run, so the result is
                // dropped instead of touching released views.
                if (mProgressBar == null) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                Logger.json(result);
                // Parses the raw JSON string into SortHomeBean and takes its data list.
                SortHomeBean sortHomeBean = mGson.fromJson(result, SortHomeBean.class);
                List<SortHomeBean.DataBean> data = sortHomeBean.getData();
                // Example: a first load returns 10 rows and a load-more returns 10 more, giving
                // 20; a later refresh that returns 10 leaves 10. The adapter is created here only
                // if none exists yet.
                if (State == 1) {
                    mSortListData.clear();
                    mSortListData.addAll(data);
                    if (mPagerAdpter != null) {
                        mPagerAdpter.notifyDataSetChanged();
                    } else {
                        setPagerAdpter();
                    }
                } else {
                    mSortListData.addAll(data);
                    if (mPagerAdpter != null) {
                        mPagerAdpter.notifyDataSetChanged();
                    } else {
                        setPagerAdpter();
                    }
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                super.onFetchEmptyData(context);
                if (mProgressBar == null) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                // State 1 shows a nothing-found toast and load-more shows a no-more-items toast.
                // The list is left unchanged in both cases.
                if (State == 1) {
                    ToastUtils.showShort("没有发现什么~");
                } else {
                    ToastUtils.showShort("没有更多啦~");
                }
            }
        });
    }

    private void setPagerAdpter() {
        // The adapter is given mSortListData, and convert fills each row from one DataBean.
        mPagerAdpter = new CommonAdapter<SortHomeBean.DataBean>(_mActivity, mSortListData, R.layout.item_hot_content) {
            @Override
            public void convert(ViewHolder helper, SortHomeBean.DataBean item) {
                // The cover path is appended to MyConstants.IMGHOST to form its URL, while the
                // avatar value is passed to GlideUtils unchanged.
                helper.setImageByUrl(R.id.mIvCover, MyConstants.IMGHOST + item.getCover(), 1);
                helper.setText(R.id.mTvTitle, item.getTitle());
                // Numeric counts are turned into text by appending an empty string. The like-count
                // view shows getCommentNum.
                helper.setText(R.id.mTvLikeCount, item.getCommentNum() + "");
                helper.setText(R.id.mTvPlayCount, item.getClickNum() + "");

                CircleImageView head_icon = helper.getView(R.id.mHeadIcon);
                ImageView mIvCrown = helper.getView(R.id.mIvCrown);
                GlideUtils.getUrlintoImagView(mContext, item.getAvatar(), head_icon);
                helper.setText(R.id.mTvNickName, "" + item.getNickname());
                helper.setText(R.id.mTvLeavel, "Lv" + item.getUserLevel());
                TextView mTvMaster = helper.getView(R.id.mTvMaster);

                // The crown icon is shown only when getDaren equals "2" and hidden otherwise,
                // which also resets rows reused from other items.
                mIvCrown.setVisibility(item.getDaren().equals("2") ? View.VISIBLE : View.GONE);
            }
        };
        mListView.setAdapter(mPagerAdpter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is looked up in mSortListData. Rows without an id or a type
                // are ignored.
                String vid = mSortListData.get(position).getId();
                String vt = mSortListData.get(position).getType();
                if (vid != null && vt != null)
                    isJumpVideoPalyerActivity(vt, vid);
            }
        });
    }

    public void isJumpVideoPalyerActivity(String vt, String vid) {
        // Returns without starting anything if either value is null. Otherwise
        // VideoPlayNewActivity receives vid under the "VID" key.
        if (vid == null | vt == null) {
            return;
        }
        Intent intent;
        if (vt.equals("1")) {
            intent = new Intent(_mActivity, VideoPlayNewActivity.class);
            intent.putExtra("VID", vid);
        }
        else {
            intent = new Intent(_mActivity, VideoPlayNewActivity.class);
            intent.putExtra("VID", vid);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; pending fetch callbacks test mProgressBar to detect this.
        ButterKnife.reset(this);
    }
}
