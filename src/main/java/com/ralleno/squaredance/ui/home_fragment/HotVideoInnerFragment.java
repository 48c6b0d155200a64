/*
 * Shows one category of recommended videos or, when mFrom is 6, a list of classes, fetched from
 * the getIndexVideoList action with mFrom sent as the type. The category index comes in through
 * newInstance's arguments and is read in onCreate. It also picks this fragment's title from
 * HOTRECOMMEND each time the fragment becomes visible. The first load runs from onLazyInitView,
 * and pull-to-refresh and load-more call loaddingData with state 1 or 2. Every result lands in the
 * single list mOtherPagerData, which the adapter built on the first state 1 result displays and
 * the item click listener indexes into.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.HotRecommendBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.home.ClassInfoActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.IntercepterListView;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 热门推荐
 */
public class HotVideoInnerFragment extends BaseFragment {

    public static final String WEB_PATH = "WEB_PATH";

    private static final String ARG_FROM = "arg_from";
    /**
     * Category index from the arguments, 0 if none were set. It indexes HOTRECOMMEND, so it must
     * stay within 0 to 6, and 6 selects the class layout.
     */
    private int mFrom;
    private String mSid = "";
    private String mOrderType = "";
    private String mLevelId = "";
    /**
     * Titles by category index. Slots 0, 3 and 5 hold empty strings, so those indexes show a blank
     * title.
     */
    static String[] HOTRECOMMEND = new String[]{"", "名师新舞", "舞蹈精选", "", "广场精选", "", "跳吧课堂"};

    /**
     * Lives in the host activity's layout, not this fragment's, so onCreateView looks it up
     * through _mActivity instead of injecting it.
     */
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    IntercepterListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    /**
     * Shared backing list. Refresh replaces its contents and load-more appends to it, and
     * setPagerAdpter hands this same reference to the adapter and the click listener.
     */
    private List<HotRecommendBean.DataBean> mOtherPagerData;
    /**
     * For a given mFrom only one of these two is built in setPagerAdpter; the other stays null.
     */
    private CommonAdapter<HotRecommendBean.DataBean> mOtherPagerAdpter;
    private CommonAdapter<HotRecommendBean.DataBean> mTbClassApter;
    private Gson mGson;


    /**
     * Puts the category index into the arguments, which Android keeps across fragment recreation;
     * onCreate reads it back.
     */
    public static HotVideoInnerFragment newInstance(int from) {
        Bundle args = new Bundle();
        args.putInt(ARG_FROM, from);
        HotVideoInnerFragment fragment = new HotVideoInnerFragment();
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
        // Binds mListView, mTwinkRefresh and mProgressBar from the inflated view. They are null
        // before this runs and again after onDestroyView.
        ButterKnife.inject(this, view);
        mActionBar = (ActionBarLayout) _mActivity.findViewById(R.id.mActionBar);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mGson = new Gson();
        // Starts from an empty list with no adapter, so the first state 1 result builds a fresh
        // adapter for the current list view.
        mOtherPagerData = new ArrayList<>();
        mOtherPagerAdpter = null;
        mTbClassApter = null;
        initEvent();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First request uses state 1, so its result replaces the list and creates the adapter.
        mProgressBar.setVisibility(View.VISIBLE);
        loaddingData(mFrom + "", 1);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Set again on each visibility because the bar belongs to the host activity. With mFrom 4,
        // for example, the title is HOTRECOMMEND[4].
        mActionBar.setOnlyLeftActionBarLayout(_mActivity, HOTRECOMMEND[mFrom], "");
    }

    private void initEvent() {
        setTwinklingRefresh(mTwinkRefresh);
        // Refresh passes state 1, which replaces the list; load-more passes state 2, which appends
        // to it.
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loaddingData(mFrom + "", 1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loaddingData(mFrom + "", 2);
            }
        });
    }

    /**
     * Builds a getIndexVideoList request with the given type and passes it, with state and the
     * parameter map, to getNeedRefreshData. Every callback hides the progress bar. Success then
     * replaces or appends rows, depending on state. An empty result shows a toast only on
     * load-more.
     */
    private void loaddingData(String type, final int state) {
        mProgressBar.setVisibility(View.VISIBLE);
        MyBaseRequst request = new MyBaseRequst();
        request.setAction("getIndexVideoList");
        request.setType(type + "");

        // The parameters sent are action and type, read back from the request object.
        HashMap<String, String> params = new HashMap<>();
        params.put("action", request.getAction());
        params.put("type", request.getType());

        getNeedRefreshData(state, request, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String json) {
                Logger.json(json);
                Log.e(">>> ", json);
                mProgressBar.setVisibility(View.GONE);
                // Parses the whole response as HotRecommendBean and keeps only its data list.
                List<HotRecommendBean.DataBean> listData = mGson.fromJson(json, HotRecommendBean.class).getData();
                // Refresh clears the list and adds the new page in place, so the list object the
                // adapter and click listener hold stays the same. For example, 10 old rows become
                // exactly the new page's rows. When no video adapter exists yet, setPagerAdpter
                // builds one over this list.
                if (state == 1) {
                    mOtherPagerData.clear();
                    mOtherPagerData.addAll(listData);
                    if (mOtherPagerAdpter != null) {
                        mOtherPagerAdpter.notifyDataSetChanged();
                    } else {
                        setPagerAdpter(mOtherPagerData);
                    }
                } else {
                    // Load-more appends, so 10 shown rows plus a page of 10 give 20, and the
                    // adapter that exists is told to redraw.
                    mOtherPagerData.addAll(listData);
                    // the class page (mFrom == 6) uses mTbClassApter instead
                    if (mOtherPagerAdpter != null) {
                        mOtherPagerAdpter.notifyDataSetChanged();
                    } else if (mTbClassApter != null) {
                        mTbClassApter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                // The rows stay as they were; only the spinner is hidden.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFetchEmptyData(Context context) {
                mProgressBar.setVisibility(View.GONE);
                // An empty first page keeps whatever rows were shown; only an empty load-more gets
                // the toast.
                if (state == 2) {
                    ToastUtils.showShort("没数据了亲(￣.￣) (￣< ￣)");
                }
            }
        });
    }

    private void setPagerAdpter(final List<HotRecommendBean.DataBean> data) {
        // Class rows are used for mFrom 6; every other index uses the video layout in the else
        // branch.
        if (mFrom == 6) {
            mTbClassApter = new CommonAdapter<HotRecommendBean.DataBean>(_mActivity, data, R.layout.item_home_class) {
                @Override
                public void convert(ViewHolder holder, HotRecommendBean.DataBean bean) {
                    // When MyConstants.WUPAI is true, the row binds nothing and keeps the layout
                    // as inflated.
                    if (!MyConstants.WUPAI) {
                        holder.setImageByUrl(R.id.mIvCover, MyConstants.IMGHOST + bean.getsImages(), 1);
                        holder.setText(R.id.mClassName, bean.getTitle());
                        holder.setText(R.id.mClassDsc, bean.getDescribe());
                        ImageView iv_lable = (ImageView) holder.getView(R.id.iv_lable);
                        TextView tv_active = (TextView) holder.getView(R.id.tv_active);
                        holder.setText(R.id.tv_class_time, bean.getTotalNum() + "课时");

                        // An isActive of "1" shows the label image and any other non-empty value
                        // hides it. When isEmpty reports empty, neither view is touched. tv_active
                        // ends hidden in both branches.
                        if (!StringUtils.isEmpty(bean.getIsActive())) {

                            if (bean.getIsActive().equals("1")) {
                                iv_lable.setVisibility(View.VISIBLE);
                                tv_active.setVisibility(View.GONE);
                            } else {
                                iv_lable.setVisibility(View.GONE);
                                tv_active.setVisibility(View.GONE);
                            }
                        }
                        int level_id = bean.getLevel_id();
                        // Made visible first because only level 0 hides it. The other levels only
                        // swap the background: 1 gets golden, and any other value, such as 2, gets
                        // silver.
                        holder.setVisible(R.id.iv_member, View.VISIBLE);
                        if (level_id == 0)
                            holder.setVisible(R.id.iv_member, View.GONE);
                        else if (level_id == 1)
                            holder.setBackgroundRes(R.id.iv_member, R.drawable.golden_icon);
                        else
                            holder.setBackgroundRes(R.id.iv_member, R.drawable.silver_icon);
                        // Only daren "2" sets this badge; other values clear it.
                        if (bean.getDaren().equals("2")) {
                            holder.setBackgroundRes(R.id.iv_daren, R.drawable.space_medal_teacher);
                        } else {
                            holder.getView(R.id.iv_daren).setBackgroundResource(0);
                        }
                        holder.setImageByUrl(R.id.mHeadIcon, MyConstants.IMGHOST + bean.getAvatar(), 0);
                        holder.setText(R.id.dance_team_name, bean.getNickname());
                    }
                }
            };
            mListView.setAdapter(mTbClassApter);
            // A click opens the class detail screen with the row's id under VID. data is
            // mOtherPagerData, so index refers to the current list, including appended rows.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long l) {
                    Log.e("HomeFragment", "onItemClick>>>>>>>>");
                    String VID = data.get(index).getId();
                    Intent intent = new Intent(_mActivity, ClassInfoActivity.class);
                    intent.putExtra("VID", VID);
                    startActivity(intent);
                }
            });

        } else {
            // Video rows use item_hot_content, and their click listener opens the video player
            // with the row's id under VID.
            mOtherPagerAdpter = new CommonAdapter<HotRecommendBean.DataBean>(_mActivity, data, R.layout.item_hot_content) {
                @Override
                public void convert(ViewHolder holder, HotRecommendBean.DataBean bean) {
                    if (mFrom == 6) {
                        CircleImageView headIcon = (CircleImageView) holder.getView(R.id.mHeadIcon);
                        ImageView mIvCrown = (ImageView) holder.getView(R.id.mIvCrown);
                        GlideUtils.getUrlintoImagView(mContext, bean.getAvatar(), headIcon);
                        holder.setVisible(R.id.ll_see_share, View.GONE);
                        holder.setVisible(R.id.mTvComplete, View.VISIBLE);
                        holder.setText(R.id.mTvComplete, "¥" + bean.getIntegral() + "积分" + "/" + bean.getCoin_amount() + "跳币");
                        holder.setText(R.id.mTvNickName, bean.getNickname() + "");
                        mIvCrown.setVisibility(bean.getDaren().equals("2") ? View.VISIBLE : View.GONE);
                        holder.setImageByUrl(R.id.mIvCover, MyConstants.IMGHOST + bean.getCover(), 1);
                        holder.setText(R.id.mTvTitle, bean.getTitle());
                        holder.setText(R.id.mTvLikeCount, bean.getShareNum() + "");
                        holder.setText(R.id.mTvPlayCount, APPCommonUtils.formatNumber(bean.getClickNum() + ""));
                        holder.setVisible(R.id.mIvMark, View.VISIBLE);
                    } else {
                        CircleImageView headIcon = (CircleImageView) holder.getView(R.id.mHeadIcon);
                        ImageView mIvCrown = (ImageView) holder.getView(R.id.mIvCrown);
                        // The avatar goes to GlideUtils as given, while the cover is prefixed with
                        // IMGHOST.
                        GlideUtils.getUrlintoImagView(mContext, bean.getAvatar(), headIcon);
                        holder.setText(R.id.mTvNickName, bean.getNickname() + "");
                        mIvCrown.setVisibility(bean.getDaren().equals("2") ? View.VISIBLE : View.GONE);
                        holder.setImageByUrl(R.id.mIvCover, MyConstants.IMGHOST + bean.getCover(), 1);
                        holder.setText(R.id.mTvTitle, bean.getTitle());
                        holder.setText(R.id.mTvLikeCount, bean.getShareNum() + "");
                        holder.setText(R.id.mTvPlayCount, APPCommonUtils.formatNumber(bean.getClickNum() + ""));
                        // The mark image shows only when cid is "1"; any other value hides it.
                        holder.setVisible(R.id.mIvMark, bean.getCid().equals("1") ? View.VISIBLE : View.GONE);
                    }
                }
            };
            mListView.setAdapter(mOtherPagerAdpter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                    if (mFrom == 6) {
                        String VID = data.get(index).getId();
                        Intent intent = new Intent(_mActivity, ClassInfoActivity.class);
                        intent.putExtra("VID", VID);
                        startActivity(intent);
                    } else {
                        String VID = data.get(index).getId();
                        Intent intent = new Intent(_mActivity, VideoPlayNewActivity.class);
                        intent.putExtra("VID", VID);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three injected views; the next onCreateView injects them again.
        ButterKnife.reset(this);
    }
}
