/*
 * Shows the square screen: a pull-to-refresh ListView of videos topped by two header views, a
 * static image and a horizontal RecyclerView of categories. onActivityCreated wires the views and
 * the refresh listener, onLazyInitView starts the first category and video requests, and their
 * callbacks fill mSortDataList and mVideoInfoData and create or notify the adapters. Tapping a
 * category stores its id in mSid, which every later video request sends as sqid. Like and follow
 * taps need a stored UID, otherwise a login dialog appears. Follow changes also arrive through a
 * sticky EventBus subscription that is registered in onCreateView and dropped in onDestroyView.
 */
package com.ralleno.squaredance.ui.fragment.square;

import android.app.Dialog;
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.SquareSortBean;
import com.ralleno.squaredance.model.bean.SquareVideoInfoBean;
import com.ralleno.squaredance.model.eventbus.NotifyAttionCancelEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.adapter.GalleryRecyclerAdpter;
import com.ralleno.squaredance.ui.adapter.ListNormalAdapter;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.ShareDialogUtil;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: 广场fragment  这是网络请求加载数据.
 */
public class SquareFragment extends BaseFragment {

    /**
     * Category id sent as sqid with every video request. It starts empty and changes only when a
     * category is tapped, so refresh and load more keep the chosen category.
     */
    private String mSid = "";
    private ListNormalAdapter mAdapter;
    private GalleryRecyclerAdpter mGalleryAdpter;
    private RecyclerView mRecyclerView;
    private Gson mGson;
    /**
     * Category entries shown in the gallery. After a successful load, index 0 is the fixed 全部
     * entry and the server entries follow, so it stays non-empty until onActivityCreated replaces
     * it with a new list.
     */
    private List<SquareSortBean.DataBean> mSortDataList;
    /**
     * Video rows of the list, created in loaddingDefaultData. A type 1 load replaces them in place
     * and a type 2 load appends to them.
     */
    private List<SquareVideoInfoBean.DataBean> mVideoInfoData;
    /**
     * False while a like request is in flight, so repeated taps send nothing. It is set back to
     * true in the success and error callbacks of addVideoLike.
     */
    private boolean isClick = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injecting here fills the @InjectView fields that onActivityCreated uses. Registering
        // here pairs with the unregister in onDestroyView; EventBus rejects a second register of
        // the same subscriber, so the two calls must stay balanced.
        View view = inflater.inflate(R.layout.fragment_square_layout_one, container, false);
        ButterKnife.inject(this, view);
        EventBus.getDefault().register(this); //注册eventbus
        return view;
    }

    public static SquareFragment newInstance() {
        SquareFragment fragment = new SquareFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before initPullListView because the refresh listener reads its size. A recreated
        // view starts with an empty list, so its first refresh also reloads the categories.
        mSortDataList = new ArrayList<>();
        setBarHeight();
        initPullListView();
    }

    @InjectView(R.id.bar)
    View mStateBarFixer;

    /**
     * 动态设置透明状态栏
     */
    private void setBarHeight() {
        // Gives the placeholder view the status bar's height so the content starts below it. The
        // white background is why the status bar icons are switched to dark below.
        mStateBarFixer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, APPCommonUtils.getStatusBarHeight(_mActivity)));
        mStateBarFixer.setBackgroundColor(Color.WHITE);
        APPCommonUtils.setMezuStatusBarDarkIcon(_mActivity.getWindow(), true); //魅族动态设置状态栏
        APPCommonUtils.setXiaoMiStatusBarDarkMode(true, _mActivity);           //小米状态栏字体变黑
    }

    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    /**
     * Adds both header views before any adapter exists. setAdpter only runs from a network
     * callback started later in onLazyInitView, and older ListView versions reject addHeaderView
     * after setAdapter.
     */
    private void initPullListView() {
        LayoutInflater inflater = LayoutInflater.from(_mActivity);
        LinearLayout textView = (LinearLayout) inflater.inflate(R.layout.square_head_img, null);       //静态顶部图片
        LinearLayout gallery = (LinearLayout) inflater.inflate(R.layout.item_grallery_recycler, null); //分类横向列表布局
        // This RecyclerView lives inside the gallery header. It gets its layout manager now and
        // its adapter only after categories arrive in setGalleryAdpter.
        mRecyclerView = (RecyclerView) gallery.findViewById(R.id.mRecyclerView);
        initRecycler();
        //去掉头部分割线
        mListView.addHeaderView(textView);
        mListView.setHeaderDividersEnabled(false);
        mListView.addHeaderView(gallery);
        mListView.setHeaderDividersEnabled(false);
        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh always reloads with type 1, which replaces the current rows for the
                // category held in mSid.
                loaddingSquareVideoInfo(1);
                //刷新的时候分类数据为空则重新加载
                if (mSortDataList.size() == 0) {
                    // The list stays empty only while no category load has returned data, so this
                    // retries until one does.
                    loaddingGalleryData();
                } else {
                    Log.e("SquareFragment", "onRefresh>>>已有数处理");
                }
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Type 2 appends the reply to the rows already shown; an empty reply shows a toast
                // instead of clearing anything.
                loaddingSquareVideoInfo(2);

            }
        });

    }

    /**
     * 自定义分类的recyclerview
     */
    private void initRecycler() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(_mActivity);
        // Horizontal, so the categories scroll sideways inside the single header row.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Creates mGson and mVideoInfoData, which the callbacks of both loaders read. It also drops
     * any old adapter, so the first video reply builds a new one through setAdpter.
     */
    private void loaddingDefaultData() {
        mGson = new Gson();
        mVideoInfoData = new ArrayList<>();
        mAdapter = null;
        loaddingGalleryData();
        loaddingSquareVideoInfo(1);
    }

    private void loaddingGalleryData() {
        // Only a reply with at least one category replaces mSortDataList. An empty list leaves it
        // unchanged, so a later refresh tries again.
        HomeServer.getInstance().getSquaresortList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                SquareSortBean bean = mGson.fromJson(s, SquareSortBean.class);
                List<SquareSortBean.DataBean> list = bean.getData();
                if (list.size() > 0) {//加上网络数据
                    mSortDataList.clear();
                    mSortDataList.addAll(list);
                    Log.e("SquareFragment", "onSuccess>> " + mSortDataList.size());
                    setGalleryAdpter();
                }
            }
        });
    }

    /**
     * Rebuilds the gallery on every successful category load. Inserting the fixed entry at index 0
     * moves each server entry from index i to position i + 1; for example, three categories give
     * four items with 全部 first. The click listener indexes mSortDataList with the clicked
     * position.
     */
    private void setGalleryAdpter() {
        //添加一个"全部"的固定bean的 并在第一个的位置插入
        SquareSortBean.DataBean dataBean = new SquareSortBean.DataBean();
        dataBean.setTitle("全部");
        dataBean.setId("");//空id查询所有数据
        mSortDataList.add(0, dataBean);
        mGalleryAdpter = new GalleryRecyclerAdpter(mSortDataList, _mActivity);
        mRecyclerView.setAdapter(mGalleryAdpter);
        mGalleryAdpter.setOnItemClickLitener(new GalleryRecyclerAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String id = mSortDataList.get(position).getId();
                // A null id skips the request. The 全部 entry has an empty id rather than null, so
                // it passes and clears the category filter.
                if (id == null) {
                    return;
                }
                // Shown for a category switch and hidden again in either fetch callback.
                mProgressBar.setVisibility(View.VISIBLE);
                mSid = id;
                loaddingSquareVideoInfo(1);
            }
        });

    }


    /**
     * Fragment的可见界面的不可见  比如从左跳右  就消失了无需点击就会自动调用操作该方法
     * 一般是进行   停止资源释放等操作
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pauses any playing video when the fragment stops being visible.
        GSYVideoManager.onPause();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Both first requests start here rather than in onActivityCreated, and until this runs
        // mGson and mVideoInfoData are null.
        loaddingDefaultData(); //网络请求视频列表

    }


    /**
     * 视频列表数据
     *
     * @param type 1刷新  2加载更多
     */
    private void loaddingSquareVideoInfo(final int type) {
        // The request fields and signParam carry the same three values: the action name, the
        // stored UID and the current mSid. getNeedRefreshData receives the type together with
        // both.
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getSquareList");
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setSqid(mSid);
        HashMap<String, String> signParam = new HashMap<>();
        signParam.put("action", requst.getAction());
        signParam.put("uid", requst.getUid());
        signParam.put("sqid", requst.getSqid());
        getNeedRefreshData(type, requst, signParam, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String body) {
                // ButterKnife.reset in onDestroyView nulls mProgressBar, so a reply that arrives
                // after the view is gone is dropped here, before any view or list is touched.
                if (mProgressBar == null) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                SquareVideoInfoBean bean = mGson.fromJson(body, SquareVideoInfoBean.class);
                List<SquareVideoInfoBean.DataBean> list = bean.getData();
                // Type 1 replaces the rows and any other type appends. Either way the adapter is
                // created on the first reply and only notified after that. For example, with 10
                // rows shown, a type 2 reply of 10 leaves 20 rows, while a type 1 reply of 10
                // leaves 10.
                if (type == 1) {
                    //先进行数据清空以下是更新操作
                    mVideoInfoData.clear();
                    mVideoInfoData.addAll(list);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        setAdpter(mVideoInfoData);
                    }
                } else {
                    mVideoInfoData.addAll(list);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        setAdpter(mVideoInfoData);
                    }
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                if (mProgressBar == null) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                //相关sqid下无数据  先进行数据清空以下是更新操作
                if (type == 1) {
                    mVideoInfoData.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        setAdpter(mVideoInfoData);
                    }
                }
                if (type == 2) {  //当上拉加载的时候 数据没有了
                    ToastUtils.showShort("没数据了亲(￣.￣) (￣< ￣)");
                }
            }
        });
    }

    /**
     * 视频列表信息数据
     */
    private void setAdpter(List<SquareVideoInfoBean.DataBean> list) {
        // Runs only while mAdapter is null, from the first reply of either fetch callback, and
        // installs both click listeners.
        mAdapter = new ListNormalAdapter(_mActivity, list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // parent.getAdapter() includes the two header views. Positions 0 and 1 are those
                // headers, and getItem returns null for them, which the check below skips;
                // position 2 is the first video.
                SquareVideoInfoBean.DataBean infoBean = (SquareVideoInfoBean.DataBean) parent.getAdapter().getItem(position);
                if (infoBean == null) {
                    return;
                }
                Intent intent = new Intent(_mActivity, VideoPlayNewActivity.class);
                intent.putExtra("VID", infoBean.getId());
                startActivity(intent);
            }
        });
        //设置适配器接口点击
        mAdapter.setOnItemSquareClickListenner(new ListNormalAdapter.onItemSquareClickListenner() {
            @Override
            public void clickShare(String cid, String vid, String uid, int maxWidth) {
                //分享弹窗逻辑内部处理
                new ShareDialogUtil(_mActivity, uid, vid);
            }

            @Override
            public void clickLike(String vid, String buid , TextView mTvLikeCount, SquareVideoInfoBean.DataBean dataBean) {
                // The bean is passed along so addVideoLike can update its likeNum as well as the
                // count label.
                addVideoLike(vid, mTvLikeCount, dataBean);
            }

            @Override
            public void clickAttion(String mBuid, TextView textView) {
                // The button's TextView is passed so the reply can restyle it directly.
                attionDance(mBuid, textView);

            }

            @Override
            public void onThumImgClick(String uid) {
                //播放的逻辑
                if (uid == null) {
                    return;
                }
                // The value delivered as uid is sent under the VID extra, the same key the row
                // click uses for the video id.
                Intent intent = new Intent(_mActivity, VideoPlayNewActivity.class);
                intent.putExtra("VID", uid);
                startActivity(intent);

            }
        });
    }

    /**
     * 关注或取消关注用户
     */
    public void attionDance(final String mBuid, final TextView textView) {
        // The stored UID decides login: an empty one shows the login dialog instead of sending. A
        // null mBuid then ends the call without any feedback.
        final String mUid = MyApplication.getInstance().getProperty("UID");
        if (StringUtils.isEmpty(mUid)) {
            noLoginPrimit();
            return;
        }
        if (mBuid == null) {
            return;
        }
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(mUid);
        requst.setBuid(mBuid);
        DanceServer.getInstance().addConcern(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int RETURNCODE = MyBaseRequst.getReturnCode(s);
                String RETURNMESSAGE = MyBaseRequst.getReturnMessage(s);
                // Only code 0 changes anything. The message 关注成功 means the user now follows and
                // uses reloadData action 1; any other code 0 message is taken as unfollowed and
                // uses action 2. These are the same two actions that onNotifyAttionCancelEvent
                // handles, and a non-zero code leaves the button as it is.
                if (RETURNCODE == 0) {
                    if (RETURNMESSAGE.equals("关注成功")) {
                        mAdapter.reloadData(mBuid, 1, false);
                        textView.setText("已关注");
                        textView.setTextColor(getResources().getColor(R.color.light_yellow));
                        textView.setBackgroundResource(R.drawable.shape_btn_radius_gray);
                        APPCommonUtils.showGoodsText("关注成功!", textView);

                    } else {
                        mAdapter.reloadData(mBuid, 2, false);
                        textView.setText("+关注");
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setBackgroundResource(R.drawable.shape_btn_attion_radius);
                    }
                }
            }
        });
    }


    /**
     * 点赞
     */
    private void addVideoLike(final String id, final TextView mTvLikeCount, final SquareVideoInfoBean.DataBean dataBean) {
        // The login check runs before the tap guard, so a logged-out tap shows the dialog without
        // setting isClick to false.
        String mUid = MyApplication.getInstance().getProperty("UID");
        if (StringUtils.isEmpty(mUid)) {
            noLoginPrimit();
            return;// 没登录直接跳转登录
        }
        //防止多重点击处理
        if (!isClick) {
            return;
        }
        isClick = false;
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(mUid);
        requst.setId(id);
        HomeServer.getInstance().addVideoLike(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int RETURNCODE = MyBaseRequst.getReturnCode(s);
                String RETURNMESSAGE = MyBaseRequst.getReturnMessage(s);
                // Only code 0 with "点赞成功" counts as a like. Other code 0 replies are treated as
                // an unlike and lower the count; a non-zero code changes nothing. For example,
                // likeNum "12" becomes "13" on a like and "11" on an unlike.
                if (RETURNCODE == 0 && RETURNMESSAGE.equals("点赞成功")) {
                    // 执行刷新适配器操作
                    mAdapter.reloadData(id, 3, false);
                    // likeNum is parsed as a decimal integer, and a non-numeric value throws
                    // NumberFormatException. The new count is written back into the bean, so the
                    // next tap on the same row counts from it.
                    Integer likeNum = Integer.valueOf(dataBean.getLikeNum());
                    dataBean.setLikeNum((likeNum + 1) + "");
                    APPCommonUtils.setDrableLeft(_mActivity, mTvLikeCount, R.drawable.dian_zan_full_1, (likeNum + 1) + "");
                    APPCommonUtils.showGoodsImge(R.drawable.dian_zan_full_1, mTvLikeCount);

                } else if (RETURNCODE == 0) {
                    //未点赞成功  执行刷新适配器操作
                    mAdapter.reloadData(id, 4, false);
                    // Mirrors the like branch with one less and the empty icon.
                    Integer likeNum = Integer.valueOf(dataBean.getLikeNum());
                    dataBean.setLikeNum((likeNum - 1) + "");
                    APPCommonUtils.setDrableLeft(_mActivity, mTvLikeCount, R.drawable.dian_zan_empty, (likeNum - 1) + "");
                    APPCommonUtils.showGoodsImge(R.drawable.dian_zan_empty, mTvLikeCount);
                }
                // Reached for every success reply, including non-zero codes, so the next tap is
                // accepted.
                isClick = true;

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Resets the guard after a failed request too; otherwise likes would stay blocked
                // for this fragment instance.
                isClick = true;
            }
        });

    }






    public static final String VIDEO_ID = "VIDEO_ID";
    /**
     * 没登录跳转 的业务逻辑
     */
    private void noLoginPrimit() {
        // Builds a fresh dialog on each call. It is the only path from a logged-out like or follow
        // tap to LoginActivity.
        new CBDialogBuilder(_mActivity)
                .setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("请先登录")
                .setMessage("")
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .showIcon(false)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_TOP)
                .setDialoglocation(10)
                .setButtonClickListener(true,
                        new CBDialogBuilder.onDialogbtnClickListener() {
                            @Override
                            public void onDialogbtnClick(Context context,
                                                         Dialog dialog, int btnType) {
                                // Button type 0 opens LoginActivity and type 1 only dismisses;
                                // other values do nothing.
                                switch (btnType) {
                                    case 0:
                                        //确定跳转登录
                                        Intent intent = new Intent(_mActivity, LoginActivity.class);
                                        startActivity(intent);
                                        break;
                                    case 1:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        }).create().show();
    }


    /**
     * 管理关注和取消关注通知状态
     * 以便回退此页面按钮状态同步处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNotifyAttionCancelEvent(NotifyAttionCancelEvent notifyRefreshEvent) {
        // The event is ignored while mAdapter is null, and only actions 1 and 2 are handled, with
        // the last reloadData argument true rather than the false that attionDance passes. Because
        // the subscription is sticky, the latest posted event is also delivered when register runs
        // in onCreateView. It then only applies if an adapter from an earlier view still exists.
        String uid = notifyRefreshEvent.getUid();
        if (mAdapter != null) {
            switch (notifyRefreshEvent.getAction()) {
                case 1:
                    mAdapter.reloadData(uid, 1, true);
                    break;
                case 2:
                    mAdapter.reloadData(uid, 2, true);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters to balance the register in onCreateView. reset nulls the injected views,
        // which the fetch callbacks test before using mProgressBar, and then all player instances
        // are released.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
        GSYVideoManager.releaseAllVideos();

    }


}
