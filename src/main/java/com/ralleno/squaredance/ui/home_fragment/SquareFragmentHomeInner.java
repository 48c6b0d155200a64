/*
 * Shows a scrolling list of square posts (videos or pictures) in one of several modes, chosen by
 * the string argument given to newInstance, with optional horizontal header strips above the list.
 * The mode is read in onCreate and must be set before onCreateView, because getLayout and initFBI
 * use it to pick the layout and the views. onActivityCreated then wires pull-to-refresh through
 * initEvent, onLazyInitView starts the first video load, and onSupportVisible builds or refreshes
 * the headers each time the fragment is shown. Server replies are parsed with Gson into list
 * fields, and the video, followed-user and hot-user lists are refilled in place so that existing
 * adapters only need notifying. The fragment registers with EventBus in onCreateView and
 * unregisters in onDestroyView.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.ClickSquarePageImgEvent;
import com.ralleno.squaredance.model.bean.GiftListBean;
import com.ralleno.squaredance.model.bean.Model;
import com.ralleno.squaredance.model.bean.SendGiftEvent;
import com.ralleno.squaredance.model.bean.SquareVideoInfoBean;
import com.ralleno.squaredance.model.bean.TopConnerListBean;
import com.ralleno.squaredance.model.bean.TopTopicBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.dance.SquareImgInfoActivity;
import com.ralleno.squaredance.ui.activity.dance.TopHotUserRecommedBean;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.home.SquareTopicActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.activity.square.SquareAttionActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ListNormalAdapter;
import com.ralleno.squaredance.ui.adapter.TopConnerGalleryRecyclerAdpter;
import com.ralleno.squaredance.ui.adapter.TopRecommedHotUserRecyclerAdpter;
import com.ralleno.squaredance.ui.adapter.TopTopicAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.GiftPopWindow;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.ShareDialogUtil;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SquareFragmentHomeInner extends BaseFragment {

    /**
     * Bundle key for the mode string; newInstance writes it and onCreate reads it back into mFrom.
     */
    private static final String ARG_FROM = "arg_from";

    private View parentView;
    /**
     * Passed to initEvent to choose which list view and which requests the refresh listener
     * drives.
     */
    private static final int TYEP_ATTION = 1;
    private static final int TYPE_NORMAL = 2;

    private LinearLayout mLLNoAttionShow;
    private ListView mRecomendListView;
    /**
     * Adapter for the recommended-user list shown when the followed list comes back empty;
     * attionDance notifies it after a follow reply.
     */
    private CommonAdapter<TopConnerListBean.DataBean> mRecommentAdpter;

    /**
     * Shared request field that getTopConnerList, getRecommedConnerData and
     * loaddingSquareVideoInfo each replace with a fresh request before filling it.
     */
    private MyBaseRequst requst;

    private RelativeLayout mRlStateNotLogin;

    /**
     * Header holding the topic strip, inflated once in onSupportVisible and added to mListView
     * only in mode "1".
     */
    private RelativeLayout TopicmItemView;

    private TopConnerGalleryRecyclerAdpter mConnerAdpter;

    private ProgressBar mProgressBar;

    /**
     * Header holding the hot-user strip. The null check in onSupportVisible keeps it to a single
     * inflation, so the same view can be added or removed later.
     */
    private RelativeLayout mItemView;

    private ListView mListView;
    private ListView mAttionListView;
    private ListNormalAdapter mAttionAdapter;
    private TwinklingRefreshLayout mAttionTwinkRefresh;

    /**
     * Horizontal strip inside the header built by loaddingAttionData; mConnerAdpter fills it with
     * followed users.
     */
    private RecyclerView mRecyclerView;

    private TwinklingRefreshLayout mTwinkRefresh;

    private List<Model> mDataList;

    /**
     * Video items shared by the list adapters. initEvent allocates it, so it must run before any
     * load. A refresh (setting 1) replaces its contents, a load-more (setting 2) appends, and its
     * last item's id becomes LASTID.
     */
    private List<SquareVideoInfoBean.DataBean> mVideoInfoData;

    private ListNormalAdapter mAdapter;

    /**
     * Starts empty so that the equals checks work when the fragment has no arguments; in that case
     * none of the "1", "2" or "5" branches match.
     */
    private String mFrom = "";

    private Gson mGson = new Gson();

    private RecyclerView mHotRecommendRecycView;

    private TopRecommedHotUserRecyclerAdpter mHotRecommendAdapter;

    private List<TopHotUserRecommedBean.DataBean> mHotUserRecommedList;

    private RecyclerView mHotTopicRecycView;

    private TopTopicAdapter mTopTopicAdapter;

    private List<TopTopicBean.DataBean> mTopTopicList;

    /**
     * Backing list for mConnerAdpter. It is refilled from the followed-user reply, and attionDance
     * appends each newly followed user to it.
     */
    private List<TopConnerListBean.DataBean> mTopDarenData = new ArrayList<>();

    private TextView mTvlogin;

    /**
     * Sent as recid on normal-mode refresh and load-more; loaddingSquareVideoInfo sends a null
     * value as an empty string.
     */
    private String mRecid;

    /**
     * The mode goes into the arguments bundle rather than a field, so it survives when the system
     * recreates the fragment.
     */
    public static SquareFragmentHomeInner newInstance(String from) {
        Bundle args = new Bundle();
        args.putString(ARG_FROM, from);
        SquareFragmentHomeInner fragment = new SquareFragmentHomeInner();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFrom = bundle.getString(ARG_FROM);
        }
        // Created here, before any topic reply, so the size check in onSupportVisible never meets
        // a null list.
        mTopTopicList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayout and initFBI both branch on mFrom, so this relies on onCreate having already
        // stored the argument.
        parentView = inflater.inflate(getLayout(), container, false);
        initFBI(parentView);
        // Paired with the unregister in onDestroyView. Because both subscribers are sticky,
        // EventBus delivers the last posted event of each type as soon as this call registers the
        // fragment.
        EventBus.getDefault().register(this);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Mode "2" wires the followed-list refresh and builds its header now. Other modes allocate
        // the hot-user list here, and getRecommedHotUserData later refills that list in place.
        if (mFrom.equals("2")) {
            initEvent(mAttionTwinkRefresh, TYEP_ATTION);
            loaddingAttionData();
        } else {
            mHotUserRecommedList = new ArrayList<>();
            initEvent(mTwinkRefresh, TYPE_NORMAL);
        }
    }

    private void initFindHeadView() {
        // Inflated with a null parent so the view can later be handed to ListView.addHeaderView;
        // the row inside it that offers "more" is hidden for this header.
        mItemView = (RelativeLayout) LayoutInflater.from(_mActivity).inflate(R.layout.item_grallery_recycler, null);
        mHotRecommendRecycView = (RecyclerView) mItemView.findViewById(R.id.mRecyclerView);
        RelativeLayout mRootRLayout = (RelativeLayout) mItemView.findViewById(R.id.mRootRLayout);
        mRootRLayout.setVisibility(View.GONE);
        initRecycler(mHotRecommendRecycView);
    }

    private void initTopicHeadView() {
        // The topic header gets the same horizontal layout as the other strips; its adapter is
        // attached later by setHotTopicAdpter.
        TopicmItemView = (RelativeLayout) LayoutInflater.from(_mActivity).inflate(R.layout.item_grallery_recycler2, null);
        mHotTopicRecycView = (RecyclerView) TopicmItemView.findViewById(R.id.mRecyclerView);
        initRecycler(mHotTopicRecycView);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        //进行数据获取
        if (!mFrom.equals("2")) {
            // Only modes other than "2" load here. Mode "2" waits for onSupportVisible, where the
            // login state decides what to fetch. The video-load callbacks hide this progress bar
            // again.
            mProgressBar.setVisibility(View.VISIBLE);
            if (mFrom.equals("5")) {
                getRecommedHotUserData();
            }
            if (mFrom.equals("1")) {
                getTopTopicData();
            }
            // First page for the normal list, with no recid.
            loaddingSquareVideoInfo(1, mListView, null);
        }
    }

    /**
     * 获取 topm 推荐热门的用户
     */
    private void getRecommedHotUserData() {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        DanceServer.getInstance().getTopRecommendList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only a zero return code is parsed. Other codes, and replies with empty data,
                // leave the strip as it was.
                int code = MyBaseRequst.getReturnCode(s);
                if (code == 0) {
                    TopHotUserRecommedBean hotRecommendBean = mGson.fromJson(s, TopHotUserRecommedBean.class);
                    List<TopHotUserRecommedBean.DataBean> data = hotRecommendBean.getData();
                    if (data != null && data.size() > 0) {
                        // The list field is refilled in place, so an adapter built earlier over it
                        // shows the new data when notified.
                        mHotUserRecommedList.clear();
                        mHotUserRecommedList.addAll(data);
                        if (mHotRecommendAdapter != null) {
                            mHotRecommendAdapter.notifyDataSetChanged();
                        } else {
                            setHotRecommedAdpter(mHotUserRecommedList);
                        }
                    }
                }
            }
        });
    }

    /**
     * topm话题
     */
    private void getTopTopicData() {
        MyBaseRequst requst = new MyBaseRequst();
        DanceServer.getInstance().getTopTopicList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                // The reply is parsed without checking the return code. The field is replaced by
                // the reply's list rather than refilled, so setHotTopicAdpter builds a new adapter
                // over it each time.
                TopTopicBean topTopicBean = mGson.fromJson(s, TopTopicBean.class);
                mTopTopicList = topTopicBean.getData();
                if (mTopTopicList.size() > 0) {
                    setHotTopicAdpter();
                }
            }
        });

    }

    private void setHotTopicAdpter() {
        mTopTopicAdapter = new TopTopicAdapter(R.layout.item_top_topic, mTopTopicList);
        mHotTopicRecycView.setAdapter(mTopTopicAdapter);
        // A tapped topic opens the topic screen, passing its category and name as extras.
        mTopTopicAdapter.setOnItemClickLitener(new TopTopicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String category, String name) {
                Intent intent = new Intent(_mActivity, SquareTopicActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });
    }

    private void setHotRecommedAdpter(List<TopHotUserRecommedBean.DataBean> hotUserRecommedList) {
        // The recycler is made visible before the adapter is attached.
        mHotRecommendRecycView.setVisibility(View.VISIBLE);
        mHotRecommendAdapter = new TopRecommedHotUserRecyclerAdpter(hotUserRecommedList, _mActivity);
        mHotRecommendRecycView.setAdapter(mHotRecommendAdapter);
        mHotRecommendAdapter.setOnItemClickLitener(new TopRecommedHotUserRecyclerAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(String uid) {
                // Tapping the logged-in user's own entry opens the own-profile screen; any other
                // uid opens that user's center. Both screens receive the uid under an empty-string
                // extra key.
                if (uid.equals(MyApplication.getInstance().getUid())) {
                    Intent intent2 = new Intent(_mActivity, NewUserInfoActivity.class);
                    intent2.putExtra("", uid);
                    startActivity(intent2);
                } else {
                    Intent intentUserCenter = new Intent(_mActivity, UserCenterNewActivity.class);
                    intentUserCenter.putExtra("", uid);
                    startActivity(intentUserCenter);
                }
            }
        });
    }

    /**
     * 初始化第一个tab 的关注列表头部
     */
    private void loaddingAttionData() {
        // The local mItemView shadows the field, so this header is separate from the one
        // initFindHeadView creates and is never touched by onSupportVisible.
        RelativeLayout mItemView = (RelativeLayout) LayoutInflater.from(_mActivity).inflate(R.layout.item_grallery_recycler, null);
        mRecyclerView = (RecyclerView) mItemView.findViewById(R.id.mRecyclerView);
        RelativeLayout mRootRLayout = (RelativeLayout) mItemView.findViewById(R.id.mRootRLayout);
        initRecycler(mRecyclerView);
        //更多操作点击
        mRootRLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(_mActivity, SquareAttionActivity.class));
            }
        });
        // The header is added without a divider below it. It stays in place for the life of the
        // list view.
        mAttionListView.setHeaderDividersEnabled(false);
        mAttionListView.addHeaderView(mItemView);

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Both headers are inflated lazily on the first visible call and then reused, which keeps
        // the null checks below from inflating them again.
        if (mItemView == null) {
            initFindHeadView();
        }
        if (TopicmItemView == null) {
            initTopicHeadView();
        }
        if (mFrom.equals("2")) {
            //注册的uid如果为空就显示点击登陆界面
            hideALLState();
            // A non-empty uid means logged in: fetch the followed users, and that reply decides
            // which panel appears. Otherwise the login prompt is shown, and tapping it jumps to
            // the login screen.
            if (!StringUtils.isEmpty(MyApplication.getInstance().getUid())) {
                mRlStateNotLogin.setVisibility(View.GONE);
                getTopConnerList();
            } else {
                mTvlogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtil.noLogin2Jump(_mActivity, LoginActivity.class);
                    }
                });
                mRlStateNotLogin.setVisibility(View.VISIBLE);
            }
        } else if (mFrom.equals("1")) {
            // Topic data is fetched again only while the list is still empty. The header count
            // check stops a repeated visible call from adding a second header.
            if (mTopTopicList.size() == 0) {
                getTopTopicData();
            }
            if (mListView.getHeaderViewsCount() == 0) {
                mListView.addHeaderView(TopicmItemView);
            }
        } else if (mFrom.equals("5")) {
            // Same pattern as the topic branch: refetch only when nothing has been loaded yet, and
            // add the hot-user header at most once.
            if (mHotUserRecommedList.size() == 0) {
                getRecommedHotUserData();
            }
            if (mListView.getHeaderViewsCount() == 0) {
                mListView.addHeaderView(mItemView);
            }
        } else {
            // Any other mode drops the hot-user header; removeHeaderView does nothing harmful when
            // the header was never added.
            mListView.removeHeaderView(mItemView);
        }

    }

    /**
     * 获取关注列表数据
     */
    private void getTopConnerList() {
        requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        DanceServer.getInstance().getTopConcernList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int code = MyBaseRequst.getReturnCode(s);
                // With code 0, a non-empty reply shows the followed videos and refills the top
                // strip, while an empty reply switches to recommended users. Any other code
                // changes nothing.
                if (code == 0) {
                    TopConnerListBean connerListBean = mGson.fromJson(s, TopConnerListBean.class);
                    List<TopConnerListBean.DataBean> dataBeanList = connerListBean.getData();
                    if (dataBeanList.size() > 0) {
                        havaAttion();
                        //顶部列表数据
                        mTopDarenData.clear();
                        mTopDarenData.addAll(dataBeanList);
                        if (mConnerAdpter != null) {
                            mConnerAdpter.notifyDataSetChanged();
                        } else {
                            setConnerAdpter(mTopDarenData);
                        }
                    } else {
                        getRecommedConnerData();
                    }
                }
            }
        });
    }

    private void havaAttion() {
        // Shows the followed list and attaches an adapter over the shared video list. It then
        // reloads page 1, and on reply setAdpter installs mAdapter on mAttionListView the first
        // time.
        mAttionTwinkRefresh.setVisibility(View.VISIBLE);
        if (mAttionAdapter != null) {
            mAttionAdapter.notifyDataSetChanged();
        } else {
            mAttionAdapter = new ListNormalAdapter(_mActivity, mVideoInfoData);
            mAttionListView.setAdapter(mAttionAdapter);
        }
        loaddingSquareVideoInfo(1, mAttionListView, null);
    }

    private void hideALLState() {
        mRlStateNotLogin.setVisibility(View.GONE);
        mLLNoAttionShow.setVisibility(View.GONE);
        mAttionTwinkRefresh.setVisibility(View.GONE);
    }

    private void getRecommedConnerData() {
        // The no-follow panel is shown before the request, so it stays visible even if the reply
        // fails or carries no users.
        mLLNoAttionShow.setVisibility(View.VISIBLE);
        requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        DanceServer.getInstance().getRecommendConcernList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int code = MyBaseRequst.getReturnCode(s);
                if (code == 0) {
                    TopConnerListBean connerListBean = mGson.fromJson(s, TopConnerListBean.class);
                    List<TopConnerListBean.DataBean> dataBeanList = connerListBean.getData();
                    if (dataBeanList.size() > 0) {
                        setRecommentAdpter(dataBeanList);
                    }
                }
            }
        });
    }

    /**
     * 第一个tab推荐关注数据
     *
     * @param data
     */
    private void setRecommentAdpter(final List<TopConnerListBean.DataBean> data) {
        mRecommentAdpter = new CommonAdapter<TopConnerListBean.DataBean>(_mActivity, data, R.layout.item_daren_list) {
            @Override
            public void convert(ViewHolder holder, TopConnerListBean.DataBean dataBean) {
                CircleImageView mHeadIcon = (CircleImageView) holder.getView(R.id.mHeadIcon);
                TextView mTvAttion = (TextView) holder.getView(R.id.mTvAttion);
                holder.setText(R.id.mNickName, dataBean.getNickname());
                // The row position is captured as a final value so the follow button's click
                // handler acts on this row's item in data.
                final int position = holder.getPosition();
                String uid = dataBean.getUid();
                // A concern value of "2" hides the follow button; any other value shows the "+关注"
                // button in its active style.
                if (dataBean.getConcern().equals("2")) {
                    mTvAttion.setVisibility(View.GONE);
                    mTvAttion.setTextColor(Color.parseColor("#ffb401"));
                    mTvAttion.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_radius_gray));
                } else {
                    mTvAttion.setVisibility(View.VISIBLE);
                    mTvAttion.setText("+关注");
                    mTvAttion.setTextColor(Color.parseColor("#ffffff"));
                    mTvAttion.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_attion_radius));
                }
                GlideUtils.getUrlintoImagView(mContext, MyConstants.IMGHOST + dataBean.getAvatar(), mHeadIcon);
                mTvAttion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        attionDance(data, position);
                    }
                });
            }
        };
        mRecomendListView.setAdapter(mRecommentAdpter);
        mRecomendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row whose id is -1 is skipped. Any other id is cast and used directly as an
                // index into data.
                if (id == -1)
                    return;

                int indexByID = (int) id;
                // Same routing as the strips: the user's own uid opens the own-profile screen, and
                // any other uid opens that user's center.
                if (data.get(indexByID).getUid().equals(MyApplication.getInstance().getUid())) {
                    Intent intent2 = new Intent(_mActivity, NewUserInfoActivity.class);
                    intent2.putExtra("", data.get(indexByID).getUid());
                    startActivity(intent2);
                } else {
                    Intent intentUserCenter = new Intent(_mActivity, UserCenterNewActivity.class);
                    intentUserCenter.putExtra("", data.get(indexByID).getUid());
                    startActivity(intentUserCenter);
                }


            }
        });
    }

    /**
     * 关注舞者操作点击
     * @param data
     * @param position
     */

    public void attionDance(final List<TopConnerListBean.DataBean> data, final int position) {
        String uid = data.get(position).getUid();
        // A null uid returns before the progress dialog appears, so no dialog is left showing.
        if (uid == null)
            return;
        // The dialog is hidden in both onSuccess and onError, so every finished request clears it.
        showProgressDialog();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setBuid(uid);
        DanceServer.getInstance().addConcern(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int code = MyBaseRequst.getReturnCode(s);
                String message = MyBaseRequst.getReturnMessage(s);
                if (code == 0) {
                    // With code 0, the message text decides the row's state. An exact match sets
                    // concern to "2" and appends the user to the top strip; any other message sets
                    // it to "1". A non-zero code only hides the dialog.
                    if(message.equals("关注成功"))
                    {
                        data.get(position).setConcern("2");
                        mTopDarenData.add(data.get(position));
                        if(mConnerAdpter!=null){
                            mConnerAdpter.notifyDataSetChanged();
                        }
                    }else{
                        data.get(position).setConcern("1");
                    }

                    // Refreshing the recommended list re-runs convert, which hides or restyles the
                    // follow button to match the new concern value.
                    if (mRecommentAdpter != null) {
                        mRecommentAdpter.notifyDataSetChanged();
                    }
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });
    }

    /**
     * 设置顶部舞者
     *
     * @param topDarenData
     */
    private void setConnerAdpter(List<TopConnerListBean.DataBean> topDarenData) {
        // The adapter keeps the list it is given. Since mTopDarenData is later refilled in place,
        // getTopConnerList only needs to notify it.
        mConnerAdpter = new TopConnerGalleryRecyclerAdpter(topDarenData, _mActivity);
        mRecyclerView.setAdapter(mConnerAdpter);
        mConnerAdpter.setOnItemClickLitener(new TopConnerGalleryRecyclerAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(String uid) {
                // The user's own uid opens the own-profile screen; other uids open that user's
                // center, passed under an empty-string key.
                if (uid.equals(MyApplication.getInstance().getUid())) {
                    Intent intent2 = new Intent(_mActivity, NewUserInfoActivity.class);
                    intent2.putExtra("", uid);
                    startActivity(intent2);
                } else {
                    Intent intentUserCenter = new Intent(_mActivity, UserCenterNewActivity.class);
                    intentUserCenter.putExtra("", uid);
                    startActivity(intentUserCenter);
                }

            }
        });
    }

    /**
     * The parameter shadows the field of the same name, so each call configures only the recycler
     * it is given.
     */
    private void initRecycler(RecyclerView mRecyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        // Horizontal orientation makes each strip scroll sideways inside its single list header.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initFBI(View parentView) {
        // Only the views of the current layout are looked up; the other mode's fields stay null.
        // Both layouts expose a refresh view under the same id.
        if (mFrom.equals("2")) {
            mAttionTwinkRefresh = (TwinklingRefreshLayout) parentView.findViewById(R.id.mTwinkRefresh);
            mAttionListView = (ListView) parentView.findViewById(R.id.mAttionListView);
            mProgressBar = (ProgressBar) parentView.findViewById(R.id.mProgressBar);
            mRlStateNotLogin = (RelativeLayout) parentView.findViewById(R.id.mRlStateNotLogin);
            mLLNoAttionShow = (LinearLayout) parentView.findViewById(R.id.mLLNoAttionShow);
            mRecomendListView = (ListView) parentView.findViewById(R.id.mRecomendListView);
            mTvlogin = (TextView) parentView.findViewById(R.id.mTvlogin);
        } else {
            mTwinkRefresh = (TwinklingRefreshLayout) parentView.findViewById(R.id.mTwinkRefresh);
            mListView = (ListView) parentView.findViewById(R.id.mListView);
            mProgressBar = (ProgressBar) parentView.findViewById(R.id.mProgressBar);
        }
    }

    private int getLayout() {
        // Mode "2" gets the followed-list layout; every other mode, including an empty mode,
        // shares the square list layout.
        if (mFrom.equals("2")) {
            return R.layout.fragment_attion;
        } else {
            return R.layout.fragment_square_layout_one;
        }
    }

    private void initEvent(TwinklingRefreshLayout mTwinkRefresh, final int type) {
        // A new list is allocated on every call. It must exist before loaddingSquareVideoInfo
        // runs, which reads and fills it.
        mVideoInfoData = new ArrayList<>();
        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A normal refresh reloads page 1 with mRecid. A mode-"2" refresh also refetches
                // the followed-user strip; load-more in that mode fetches only videos.
                if (type == TYPE_NORMAL) {
                    loaddingSquareVideoInfo(1, mListView,mRecid);
                } else {
                    loaddingSquareVideoInfo(1, mAttionListView, null);
                    getTopConnerList();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (type == TYPE_NORMAL) {
                    loaddingSquareVideoInfo(2, mListView,mRecid);
                } else {
                    loaddingSquareVideoInfo(2, mAttionListView, null);
                }
            }
        });
    }

    /**
     * 加载视频数据 1 刷新 2 加载更多
     *
     * @param requestSetting
     */
    private void loaddingSquareVideoInfo(final int requestSetting, final ListView listView, String recid) {
        requst = new MyBaseRequst();
        requst.setAction("getSquareList");
        // The uid comes from the application's "UID" property, and the mode string is sent as the
        // request type.
        String uid = MyApplication.getInstance().getProperty("UID");
        requst.setUid(uid);
        requst.setType(mFrom);
        requst.setRecid(recid == null?"":recid);

        // On a load-more, when the list already holds items, the id of its last item is sent as
        // LASTID. For example, 20 loaded items whose last id is "345" send LASTID "345".
        if (requestSetting == 2 && mVideoInfoData != null) {
            int size = mVideoInfoData.size();
            if (size != 0) {
                requst.setLastid(mVideoInfoData.get(size - 1).getId());
            }
        }

        // The map repeats the request fields. LASTID is added only when set, so a refresh, which
        // always starts from a fresh request, never sends it.
        HashMap<String, String> map = new HashMap<>();
        map.put("action", requst.getAction());
        map.put("uid", requst.getUid());
        map.put("type", requst.getType());
        map.put("recid", requst.getRecid());
        if (!StringUtils.isEmpty(requst.getLastid())) {
            map.put("LASTID", requst.getLastid());
        }

        // Replies come back through the two callback methods below; in both, the progress bar is
        // hidden first.
        getNeedRefreshData(requestSetting, requst, map, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String result) {
                mProgressBar.setVisibility(View.GONE);
                SquareVideoInfoBean infoBean = mGson.fromJson(result, SquareVideoInfoBean.class);
                List<SquareVideoInfoBean.DataBean> data = infoBean.getData();
                // Setting 1 replaces the contents and setting 2 appends. For example, 20 loaded
                // items followed by a load-more of 10 leave 30 in the same list, and the adapter
                // is only notified.
                if (requestSetting == 1) {
                    mVideoInfoData.clear();
                    mVideoInfoData.addAll(data);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        setAdpter(mVideoInfoData, listView);
                    }
                } else {
                    mVideoInfoData.addAll(data);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                mProgressBar.setVisibility(View.GONE);
                // An empty page-1 reply clears the list but still makes sure an adapter is
                // attached, so the list shows empty. An empty load-more only shows a toast and
                // keeps the loaded items.
                if (requestSetting == 1) {
                    mVideoInfoData.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        setAdpter(mVideoInfoData, listView);
                    }
                }
                if (requestSetting == 2) {
                    ToastUtils.showShort("没数据了亲(￣.￣) (￣< ￣)");
                }
            }
        });
    }

    /**
     * 展示视频的列表
     *
     * @param videoInfoData
     */
    private void setAdpter(List<SquareVideoInfoBean.DataBean> videoInfoData, final ListView listView) {
        // The item listener is set on the list passed in, so the same code serves either list view
        // depending on the mode.
        mAdapter = new ListNormalAdapter(_mActivity, videoInfoData);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("SquareFragmentHomeInner", "onItemClick>>>> ");
                // The item is read through the list's own adapter. When headers are present,
                // ListView wraps the adapter, and header rows added without data return null
                // there, so taps on a header end at the null check.
                SquareVideoInfoBean.DataBean dataBean = (SquareVideoInfoBean.DataBean) parent.getAdapter().getItem(position);
                if (dataBean == null) {
                    return;
                }
                // An stype of "1" opens the video player with the id under VID; any other stype
                // opens the picture detail screen under VIDEO_ID.
                if (dataBean.getStype().equals("1")) {
                    Intent intent = new Intent(_mActivity, VideoPlayNewActivity.class);
                    intent.putExtra("VID", dataBean.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(_mActivity, SquareImgInfoActivity.class);
                    intent.putExtra("VIDEO_ID", dataBean.getId());
                    startActivity(intent);
                }
            }
        });

        mAdapter.setOnItemSquareClickListenner(new ListNormalAdapter.onItemSquareClickListenner() {
            @Override
            public void clickShare(String photo, String vid, String title, int type) {
                // Type 1 uses the constructor with an extra true flag; other types use the
                // three-argument form. Both use parentView as the share anchor.
                if (type == 1) {
                    new ShareDialogUtil(_mActivity, vid, photo, true).setParentView(parentView).setShareContent(title);
                } else {
                    new ShareDialogUtil(_mActivity, vid, photo).setParentView(parentView).setShareContent(title);
                }
            }

            @Override
            public void clickLike(String vid, String uid, TextView mTvsquareRed, SquareVideoInfoBean.DataBean item) {
                // The gift window needs parentView as its anchor, so the gift list is fetched only
                // while the view exists.
                if (parentView != null) {
                    getGiftData(vid, uid);
                }
            }

            @Override
            public void onThumImgClick(String id) {
                if (id == null) {
                    return;
                }
                Intent intent = new Intent(_mActivity, VideoPlayNewActivity.class);
                intent.putExtra("VID", id);
                startActivity(intent);
            }

            @Override
            public void clickAttion(String fuid, TextView tvAttion) {

            }
        });

    }

    @Override
    public boolean onBackPressedSupport() {
        // When the player is in full-window mode, back returns it to normal size and consumes the
        // press; otherwise the base class handles it.
        if (GSYVideoManager.backFromWindowFull(_mActivity)) {
            return true;
        }
        return super.onBackPressedSupport();
    }


    private void getGiftData(final String id, final String senduid) {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());

        DanceServer.getInstance().getGiftList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                // A reply that parses to null shows nothing. Otherwise the gift window opens for
                // the post id and the user who gets the gift.
                GiftListBean giftListBean = mGson.fromJson(s, GiftListBean.class);
                if (giftListBean != null) {
                    new GiftPopWindow().showGiftList(_mActivity, _mActivity, parentView, giftListBean,id,senduid,"sendGiftMethod");
                }
            }
        });

    }

    /**
     * 点击tab 回到列表顶部
     *
     * @param mCategoryEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClickSqareIcon(ClickSquarePageImgEvent mCategoryEvent) {
        // Because this subscriber is sticky, an event posted before registration is delivered on
        // register as well as when it is posted.
        Log.e(">>>>>>>", "" + mFrom);
        // Only the list view that belongs to the current mode is non-null, and that list is
        // scrolled back to its first row.
        if (mAttionListView != null) {
            mAttionListView.setSelection(0);
        }
        if (mListView != null) {
            mListView.setSelection(0);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSendGift(SendGiftEvent event) {
    }

    @Override
    public void onSupportInvisible() {
        // Pauses the shared video player whenever this fragment stops being visible.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register in onCreateView, so each view creation registers once and each view
        // destruction unregisters once.
        EventBus.getDefault().unregister(this);
    }
}
