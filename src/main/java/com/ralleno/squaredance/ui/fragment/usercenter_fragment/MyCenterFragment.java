/*
 * Shows a feed of uploaded items fetched with the "getSpaceInfo" action, with pull-to-refresh,
 * load-more, navigation to details, sharing, gift sending and deletion. newInstance puts the type,
 * buid and index into the arguments, and onCreate reads them back. The host activity must
 * implement ScrollableFragmentListener: it is told of the fragment in onCreate and onDetach, and
 * it can ask isViewBeingDragged about touches on the list. On lazy init, loading starts only when
 * a type was given. Fetch callbacks replace or extend listBeanList, which the UserCencerAdapter
 * built in setAdpter displays. The delete and gift actions call DanceServer directly.
 */
package com.ralleno.squaredance.ui.fragment.usercenter_fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GiftListBean;
import com.ralleno.squaredance.model.bean.TeamHomeBean;
import com.ralleno.squaredance.model.bean.UserCenterNewBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.dance.SquareImgInfoActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.adapter.UserCencerAdapter;
import com.ralleno.squaredance.utils.AbsListViewDelegate;
import com.ralleno.squaredance.utils.GiftPopWindow;
import com.ralleno.squaredance.utils.ScrollableFragmentListener;
import com.ralleno.squaredance.utils.ScrollableListener;
import com.ralleno.squaredance.utils.ShareDialogUtil;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYPreViewManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCenterFragment extends BaseFragment implements ScrollableListener, AdapterView.OnItemClickListener {
    /*主页UI*/
    View bar;
    /**
     * Answers isViewBeingDragged for mListView.
     */
    private AbsListViewDelegate mAbsListViewDelegate = new AbsListViewDelegate();
    private View headView;
    ProgressBar mProgressBar;

    ListView mListView;

    TwinklingRefreshLayout mTwinkRefresh;
    private Gson mGson;
    private UserCencerAdapter mAdapter;
    private List<TeamHomeBean.DataBean.SourceListBean> listBeanList;
    /**
     * Read from the ARG_FROM argument and sent as the request type. If it is null, onLazyInitView
     * loads nothing.
     */
    private String mType;
    /**
     * Sent as buid on every feed request. A value of "1" also triggers the empty-feed toast on a
     * fresh load.
     */
    private String mBuid;
    /**
     * The root view inflated in onCreateView. Share dialogs and the gift popup are attached to it,
     * and clickLike only opens the gift popup while it is set.
     */
    private View parentView;

    /*Type区分首页跟个人中心*/
    private static final String ARG_FROM = "FROM";
    private static final String BUID = "BUID";
    /**
     * Read from the arguments and passed to the listener on both attach and detach.
     */
    protected int mFragmentIndex;
    protected ScrollableFragmentListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // bind the listener handler to the activity
        try {
            // A host that does not implement the listener fails here with a ClassCastException
            // that names the activity.
            mListener = (ScrollableFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ScrollableFragmentListener");
        }
    }


    @Override
    public void onDetach() {
        // unbind the listener when the fragment is detached
        if (mListener != null) {
            // The index is reported before super.onDetach. The listener is cleared afterwards, so
            // later calls cannot reach the old host.
            mListener.onFragmentDetached(this, mFragmentIndex);
        }
        super.onDetach();
        mListener = null;
    }

    private void initFBI(View view) {
        mTwinkRefresh = (TwinklingRefreshLayout) view.findViewById(R.id.mTwinkRefresh);
        mListView = (ListView) view.findViewById(R.id.mListView);
        headView = LayoutInflater.from(_mActivity).inflate(R.layout.user_header_view, null, false);
        mProgressBar = (ProgressBar) view.findViewById(R.id.mProgressBar);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGson = new Gson();
        Bundle args = getArguments();
        if (args != null) {
            mType = args.getString(ARG_FROM);
            mBuid = args.getString(BUID);
            mFragmentIndex = args.getInt("mFragmentIndex");
        }
        // onAttach runs before onCreate, so mListener is already set here and the host learns this
        // fragment's index.
        if (mListener != null) {
            mListener.onFragmentAttached(this, mFragmentIndex);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.activity_team_home, container, false);
        initFBI(parentView);
        return parentView;


    }

    /**
     * Builds the fragment with from as ARG_FROM, buid as BUID and position as mFragmentIndex.
     * onCreate reads back each of these three values.
     */
    public static MyCenterFragment newInstance(String from, String buid, int position) {

        Bundle args = new Bundle();
        args.putString(ARG_FROM, from);
        args.putString(BUID, buid);
        args.putInt("mFragmentIndex", position);
        MyCenterFragment fragment = new MyCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (mType != null) {
            // Mode 1 is a fresh load. initEvent then creates listBeanList, which the fetch
            // callbacks use, and sets up refresh.
            loaddingSquareVideoInfo(1, mListView);
            initEvent(mTwinkRefresh);
        } else {
            ToastUtils.showShort("未获取到舞队ID,请重试");
        }

    }

    private void initEvent(TwinklingRefreshLayout twinkRefresh) {
        listBeanList = new ArrayList<>();
        mGson = new Gson();
        setTwinklingRefresh(twinkRefresh);
        twinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loaddingSquareVideoInfo(1, mListView);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loaddingSquareVideoInfo(2, mListView);
            }
        });
    }


    /**
     * type 1 replaces listBeanList and type 2 appends to it. Each call shows the progress dialog,
     * and both callbacks hide it.
     */
    private void loaddingSquareVideoInfo(int type, ListView listView) {
        showProgressDialog();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getSpaceInfo");
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setBuid(mBuid);
        requst.setType(mType);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", requst.getAction());
        params.put("uid", requst.getUid());
        params.put("buid", requst.getBuid());
        params.put("type", requst.getType());
        getHomeNeedRefreshData(type, requst, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String json) {

                hideProgressDialog();

                Logger.v(json);

                UserCenterNewBean bean = mGson.fromJson(json, UserCenterNewBean.class);
                List<TeamHomeBean.DataBean.SourceListBean> sourceList = bean.getData().getSourceList();
                /*更新个人中心*/
                if (type == 1) {
                    listBeanList.clear();
                    // An empty first page gets an extra prompt only when mBuid is "1". A null
                    // mBuid would throw here.
                    if (sourceList.size() == 0 && mBuid.equals("1")) {
                        ToastUtils.showShort("主页无上传内容,快把你优美的舞姿分享给大家吧");
                    }
                    listBeanList.addAll(sourceList);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // When no adapter exists yet, the list is attached to a new one. Later
                        // fresh loads reuse that adapter.
                        setAdpter(listBeanList, listView);
                    }
                } else {
                    listBeanList.addAll(sourceList);
                    // Appending assumes a fresh load has already created mAdapter.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {

                // Any empty result shows this prompt and hides the progress views. A fresh load
                // also clears the list so the adapter shows nothing, and a load-more adds a second
                // "no more data" toast.
                ToastUtils.showShort("主页无上传内容,快把你优美的舞姿分享给大家吧");
                hideProgressDialog();
                mProgressBar.setVisibility(View.GONE);
                if (type == 1) {
                    listBeanList.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        setAdpter(listBeanList, listView);
                    }
                }
                if (type == 2) {

                    ToastUtils.showShort("没数据了亲(￣.￣) (￣< ￣)");
                }

            }
        });
    }

    private void setAdpter(List<TeamHomeBean.DataBean.SourceListBean> list, ListView listView) {
        // A new adapter replaces mAdapter, and the item and action listeners below are wired to
        // it.
        mAdapter = new UserCencerAdapter(_mActivity, list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("SquareFragmentHomeInner", "onItemClick>>>> ");
                // The item is taken from the list's own adapter at the clicked position. A null
                // item is ignored.
                TeamHomeBean.DataBean.SourceListBean sourceListBean = (TeamHomeBean.DataBean.SourceListBean) parent.getAdapter().getItem(position);
                if (sourceListBean == null) {
                    return;
                }
                //动态跳转详情
                if (sourceListBean.getStype().equals("1")) {
                    Intent integerclick = new Intent(_mActivity, VideoPlayNewActivity.class);
                    integerclick.putExtra("VID", sourceListBean.getId());
                    startActivity(integerclick);
                } else {

                    Intent intent = new Intent(_mActivity, SquareImgInfoActivity.class);
                    intent.putExtra("VIDEO_ID", sourceListBean.getId());
                    startActivity(intent);
                }
            }
        });
        /*adpter 事件监听*/
        mAdapter.setOnItemSquareClickListenner(new UserCencerAdapter.onItemSquareClickListenner() {
            @Override
            public void clickShare(String title, String id, String content, int type) {
                /*分享事件*/
                if (type == 1) {
                    /*视频时*/
                    new ShareDialogUtil(_mActivity, id, title, true)
                            .setParentView(parentView)
                            .setShareContent(content);
                } else {
                    /*图片分享*/
                    new ShareDialogUtil(_mActivity, id, title)
                            .setParentView(parentView)
                            .setShareContent(content);
                }


            }

            @Override
            public void clickLike(String id, String uid, TextView mTvThums, TeamHomeBean.DataBean.SourceListBean sourceListBean) {

                if (parentView != null) {
                    getGiftData(id, uid);
                }
            }

            @Override
            public void clickDelete(int position) {
                /*删除事件*/
                showCBDialog(position);
            }

            @Override
            public void onThumImgClick(String vid) {
                if (vid == null) {
                    return;
                }
                Intent intent = new Intent(_mActivity, VideoPlayNewActivity.class);
                intent.putExtra("VID", vid);
                startActivity(intent);

            }
        });
    }

    /*删除dialog*/
    private void showCBDialog(int position) {
        new CBDialogBuilder(_mActivity)

                .setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("提示")
                .setMessage("您确定删除这条动态吗？")
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .showIcon(false).setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_RIGHT).setDialoglocation(10).
                setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialogInterface, int which) {
                        // Button 0 deletes the item at the adapter's position in listBeanList, and
                        // button 1 only dismisses the dialog.
                        switch (which) {
                            case 0:

                                final TeamHomeBean.DataBean.SourceListBean dataBean = listBeanList.get(position);
                                deleteMyItem(dataBean);
                                break;
                            case 1:
                                dialogInterface.dismiss();
                                break;
                        }
                    }
                }).create().show();

    }

    /**
     * The request sends the current user's uid, the item's id, and the item owner's uid as buid.
     * Only return code 0 removes the item locally. Any other code just shows the server's message.
     */
    private void deleteMyItem(final TeamHomeBean.DataBean.SourceListBean dataBean) {

        showProgressDialog("删除中...");
        MyBaseRequst requst2 = new MyBaseRequst();
        requst2.setUid(MyApplication.getInstance().getUid());
        requst2.setId(dataBean.getId());
        requst2.setBuid(dataBean.getUid());
        DanceServer.getInstance().delMySource(requst2, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();

                String returnMessage = MyBaseRequst.getReturnMessage(s);
                int code = MyBaseRequst.getReturnCode(s);
                if (code == 0) {
                    ToastUtils.showShort(returnMessage);

                    // Removes the item by object, not by position, so an earlier shift in the list
                    // does not remove the wrong row.
                    listBeanList.remove(dataBean);
                    mAdapter.notifyDataSetChanged();
                } else {

                    ToastUtils.showShort(returnMessage);
                }
            }
        });

    }


    /**
     * Fetches the gift list, then opens the gift popup over parentView with the item id, the
     * receiver's uid and the "sendGiftMethod" action. A null parse result shows nothing.
     */
    private void getGiftData(final String id, final String senduid) {
        MyBaseRequst requst2 = new MyBaseRequst();
        requst2.setUid(MyApplication.getInstance().getUid());
        DanceServer.getInstance().getGiftList(requst2, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                GiftListBean giftListBean = mGson.fromJson(s, GiftListBean.class);
                if (giftListBean != null) {
                    new GiftPopWindow().showGiftList(_mActivity, _mActivity, parentView, giftListBean, id, senduid, "sendGiftMethod");
                }
            }
        });
    }

    /**
     * Left empty, because item clicks are handled by the listener set in setAdpter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Releases all player instances and the preview media player when the view goes away, so
        // playback does not outlive the list.
        GSYVideoManager.releaseAllVideos();
        GSYPreViewManager.instance().releaseMediaPlayer();
    }

    @Override
    public boolean isViewBeingDragged(MotionEvent event) {
        // Uses the delegate to check whether the touch is dragging mListView.
        return mAbsListViewDelegate.isViewBeingDragged(event, mListView);
    }
}
