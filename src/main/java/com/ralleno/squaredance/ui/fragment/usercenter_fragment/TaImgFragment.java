/*
 * Shows a paged list of images for the buid that the hosting UserCenterInfoActivity supplies, and
 * handles the actions on each item. onAttach reads buid and onCreateView inflates the layout and
 * binds the RecyclerView. onLazyInitView then builds the adapter and its listeners through
 * initView and asks for the first page with type 1; later pages come from the adapter's load-more
 * callback with type 2. Taps on an item or its child views open detail or team screens, gifts,
 * sharing or follow requests, and a long press asks whether to delete the item. Each server call
 * sends a MyBaseRequst and updates mDataList and the adapter from the JSON reply in its callback.
 */
package com.ralleno.squaredance.ui.fragment.usercenter_fragment;

import android.app.Activity;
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GiftListBean;
import com.ralleno.squaredance.model.bean.TaImgBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.dance.SquareImgInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.TeamHomeActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterInfoActivity;
import com.ralleno.squaredance.ui.adapter.ImgsRecyclerAdpter;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.GiftPopWindow;
import com.ralleno.squaredance.utils.ShareDialogUtil;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 *  图片
 */
public class TaImgFragment extends BaseFragment{
    /**
     * Sent as buid in every list request. It is read from the host activity in onAttach; while it
     * is null, onLazyInitView skips the first load.
     */
    private String buid;
    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initView from mDataList. Every listener position indexes into mDataList, so each
     * change to that list is followed by notifyDataSetChanged.
     */
    private ImgsRecyclerAdpter mImgsAdpter;
    private Gson mGson;
    /**
     * The rows shown: a type-1 load replaces them, a type-2 load appends to them, and a successful
     * delete removes one.
     */
    private List<TaImgBean.DataBean> mDataList = new ArrayList<>();

    private View parentView;
    /**
     * Guard for addVideoLike. It is false while a like request is pending, so repeated taps send
     * nothing, and it is set back to true in that request's onSuccess.
     */
    private boolean isAddLikeClick = true;
    /**
     * Holds the last list request built by getMyImgListData.
     */
    private MyBaseRequst requst;
    /**
     * Set when a list fetch reports an error and cleared by the next load-more request.
     */
    private boolean isError;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires UserCenterInfoActivity as the host; any other activity throws
        // ClassCastException here.
        buid = ((UserCenterInfoActivity) activity).getBuid();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView= inflater.inflate(R.layout.fragment_ta_img, container, false);
        // Fills mRecyclerView through the view injector; onDestroyView clears it again with
        // ButterKnife.reset.
        ButterKnife.inject(this, parentView);
        return parentView;
    }

    /**
     * Called from onLazyInitView. It creates mGson and mImgsAdpter, which the fetch callbacks use,
     * so it has to run before the first getMyImgListData.
     */
    private void initView() {
        mGson = new Gson();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mImgsAdpter = new ImgsRecyclerAdpter(mDataList);
        mImgsAdpter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Both branches request a type-2 page to append; the error branch also clears
                // isError.
                if(isError) {
                    getMyImgListData(2);
                    isError = false;
                }else{
                    getMyImgListData(2);
                }
            }
        }, mRecyclerView);
        mImgsAdpter.openLoadAnimation(5);//加载动画效果
        setBaseQuickAdapter(mImgsAdpter);

        mRecyclerView.setAdapter(mImgsAdpter);
        //点击事件
        mImgsAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TextView mTvAttion= (TextView) view.findViewById(R.id.mTvAttion);
                TextView mTvLikeCount= (TextView) view.findViewById(R.id.mTvLikeCount);
                // These values are read from the row at position on every child click, before the
                // switch chooses the action by the clicked view's id.
                String id = mDataList.get(position).getId();
                String sendUid = mDataList.get(position).getUid();
                String teamID = mDataList.get(position).getTeamID();
                switch (view.getId()){
                    // 关注
                    case R.id.mTvAttion:
                        // The clicked TextView is passed in so that attionDance can restyle it
                        // once the server answers.
                        attionDance(mImgsAdpter, mDataList.get(position),mTvAttion);
                        break;
                    //评论
                    case R.id.mTvCommitCount:
                        Intent intent = new Intent(_mActivity, SquareImgInfoActivity.class);
                        intent.putExtra("VIDEO_ID", mDataList.get(position).getId());
                        startActivity(intent);
                        break;
                    //舞队首页跳转
                    case R.id.mTvTeamName:
                        Intent intent2 = new Intent(_mActivity, TeamHomeActivity.class);
                        intent2.putExtra("TEAM_ID", teamID);
                        startActivity(intent2);
                        break;
                    //送礼物
                    case R.id.mTvLikeCount:
                        // Tapping the like count opens the gift list for this item, with the
                        // item's uid as the receiver.
                        getGiftData(id,sendUid);
                        break;
                    //分享
                    case R.id.mTvShare:
                        String cover = mDataList.get(position).getCover();
                        String title = mDataList.get(position).getTitle();
                        // Shares with the item's cover and id and sets the title as the share
                        // text; the dialog is anchored to parentView.
                        ShareDialogUtil shareDialogUtil = new ShareDialogUtil(_mActivity,cover,id,true);
                        shareDialogUtil.setParentView(parentView);
                        shareDialogUtil.setShareContent(title);
                        break;

                }
            }
        });
        // 点击条目查看图片详情
        mImgsAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row itself opens the same detail screen as the comment count, keyed
                // by the item id under VIDEO_ID.
                Intent intent = new Intent(_mActivity, SquareImgInfoActivity.class);
                intent.putExtra("VIDEO_ID", mDataList.get(position).getId());
                startActivity(intent);
            }
        });
        // 长按
        mImgsAdpter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes the long press.
                showCBDialog(position);
                return true;
            }
        });
    }

    /**
     * 获取礼品数据
     * @param vedioId  视频或图片id
     * @param sendUid   发送人id
     */
    private void getGiftData(String vedioId, final String sendUid) {
        // Only the current user's uid goes into this request; the item id and the receiver go to
        // the popup instead.
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        DanceServer.getInstance().getGiftList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                // Passed to GiftPopWindow together with the item id and the receiver's uid.
                String action = "sendGiftMethod";
                GiftListBean giftListBean = mGson.fromJson(s, GiftListBean.class);
                // When parsing yields null, no popup is shown.
                if (giftListBean != null) {
                    new GiftPopWindow().showGiftList(_mActivity, _mActivity,parentView, giftListBean, vedioId, sendUid, action);
                }
            }
        });
    }

    /**
     * Asks for confirmation before deleting. The row is looked up in mDataList only when the
     * confirm button is pressed.
     */
    private void showCBDialog(final int position) {
       new CBDialogBuilder(_mActivity)
                .setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("提示")
                .setMessage("您确定删除当前图片吗？")
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .showIcon(false)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_RIGHT)//左右动画
                .setDialoglocation(10)
                .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialog, int whichBtn) {
                        // Button 0 confirms and starts the delete; button 1 cancels and only
                        // closes the dialog.
                        switch (whichBtn) {
                            case 0:
                                deleteMyItem(mDataList.get(position));
                                break;
                            case 1:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create().show();
    }

    /**
     * Deletes one item on the server and removes it locally only when the reply code is 0. The
     * request carries the current uid, the item id, and the item owner's uid as buid.
     */
    private void deleteMyItem(final TaImgBean.DataBean dataBean) {
        // The progress dialog is hidden in onSuccess and in onError.
        showProgressDialog("删除中...");
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setId(dataBean.getId());
        requst.setBuid(dataBean.getUid());
        DanceServer.getInstance().delMySource(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                String msg = MyBaseRequst.getReturnMessage(s);
                int code = MyBaseRequst.getReturnCode(s);
                if (code == 0) {
                    ToastUtils.showShort(msg);
                    // Removal is by object, so the bean is found even if rows have shifted since
                    // the dialog opened.
                    mDataList.remove(dataBean);
                    mImgsAdpter.notifyDataSetChanged();
                } else {
                    // A non-zero code leaves the list unchanged and only shows the server message.
                    ToastUtils.showShort(msg);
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
     * 点赞
     *
     * @param textView
     * @param dataBean
     */
    public void addVideoLike(final TextView textView, final TaImgBean.DataBean dataBean) {
        String mUid = MyApplication.getInstance().getProperty("UID");
        // Drops the tap while a previous like request is still pending.
        if (!isAddLikeClick) return;
        isAddLikeClick = false;
        String mVideoId = dataBean.getId();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(mUid);
        requst.setId(mVideoId);
        HomeServer.getInstance().addVideoLike(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int code = MyBaseRequst.getReturnCode(s);
                String msg = MyBaseRequst.getReturnMessage(s);
                // Code 0 with the message 点赞成功 means a like was added: a count of "12" becomes
                // "13" and likeState becomes "2". Any other reply is treated as a removed like, so
                // "12" becomes "11" and likeState becomes "1".
                if (code == 0 && msg.equals("点赞成功")) {//added like
                    // getLikeNum must hold a decimal integer; otherwise Integer.valueOf throws
                    // NumberFormatException.
                    Integer likeNum = Integer.valueOf(dataBean.getLikeNum());
                    dataBean.setLikeNum((likeNum + 1) + "");
                    dataBean.setLikeState("2");
                    APPCommonUtils.setDrableLeft(textView, R.drawable.dian_zan_full_1, (likeNum + 1) + "");
                    APPCommonUtils.showGoodsImge(R.drawable.dian_zan_full_1, textView);
                } //cancel like
                else {
                    Integer likeNum = Integer.valueOf(dataBean.getLikeNum());
                    dataBean.setLikeNum((likeNum - 1) + "");
                    dataBean.setLikeState("1");
                    APPCommonUtils.setDrableLeft(textView, R.drawable.dian_zan_empty, (likeNum - 1) + "");
                    APPCommonUtils.showGoodsImge(R.drawable.dian_zan_empty, textView);
                }
                // Re-arms the guard so the next tap can send again.
                isAddLikeClick = true;
            }
        });
    }

    /**
     * 关注
     * @param mAdpter
     * @param dataBean
     * @param mTv
     */
    public void attionDance(final ImgsRecyclerAdpter mAdpter, TaImgBean.DataBean dataBean, final TextView mTv) {
        String mUid = MyApplication.getInstance().getProperty("UID");
        final String mBuid = dataBean.getUid();
        // Without the author's uid there is no one to follow, so no request is sent.
        if (mBuid == null) return;
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(mUid);
        requst.setBuid(mBuid);
        DanceServer.getInstance().addConcern(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int code = MyBaseRequst.getReturnCode(s);
                String msg=MyBaseRequst.getReturnMessage(s);
                // Code 0 covers both outcomes. The message 关注成功 means the user now follows the
                // author and reloadData gets 1; any other message means the follow was removed and
                // reloadData gets 2. The tapped button is restyled to match.
                if (code== 0) {
                    if(msg.equals("关注成功")){
                        mAdpter.reloadData(mBuid,1,false);
                        mTv.setText("已关注");
                        mTv.setTextColor(Color.parseColor("#ffb401"));
                        mTv.setBackgroundResource(R.drawable.shape_btn_radius_gray);
                        APPCommonUtils.showGoodsText("关注成功!",mTv);
                    }else {
                        mAdpter.reloadData(mBuid,2,false);
                        mTv.setText("+关注");
                        mTv.setTextColor(Color.parseColor("#ffffff"));
                        mTv.setBackgroundResource(R.drawable.shape_btn_attion_radius);
                    }
                }else{
                    // A non-zero code only shows the server message and leaves the button as it
                    // was.
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        // Type 1 is the first load and replaces mDataList; nothing is fetched when the host gave
        // no buid.
        if(buid !=null) getMyImgListData(1);
        Log.e("ImgFragment", "onLazyInitView>>>>>>>>>>>>>>>");
    }



    /**
     * type is 1 for the first load and 2 for a load-more page. It is passed to getNeedRefreshData
     * and decides in the callback whether rows are replaced or appended. Each request asks for 10
     * items per page.
     */
    private void getMyImgListData(final int type) {
        Log.e("ImgFragment", "getMyImgListData>>>>>>>>>>>2222");
        requst = new MyBaseRequst();
        requst.setBuid(buid);
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setPernumber("10");
        requst.setAction("getMyImageslist");

        // paramMap repeats the request fields as string pairs for getNeedRefreshData.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("action", requst.getAction());
        paramMap.put("buid", requst.getBuid());
        paramMap.put("uid",  requst.getUid());
        paramMap.put("pernumber",  requst.getPernumber());
        getNeedRefreshData(type,requst,paramMap,new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String json) {
                TaImgBean bean = mGson.fromJson(json, TaImgBean.class);
                List<TaImgBean.DataBean> data = bean.getData();
                Log.e("ImgFragment", "onFetchDoneData>>>" + json);
                // An empty data list changes nothing here, so the load-more state is left as it
                // was.
                if (data.size() > 0) {
                    // A type-1 load, for example of 10 rows, replaces the list and leaves the
                    // load-more state unchanged.
                    if (type == 1){
                        mDataList.clear();
                        mDataList.addAll(data);
                    } else {
                        mDataList.addAll(data);
                        // A page shorter than deFaultPagetCount is taken as the last one; a full
                        // page calls loadMoreComplete() instead.
                        if (data.size() < deFaultPagetCount) {
                            mImgsAdpter.loadMoreEnd();
                        }else {
                            mImgsAdpter.loadMoreComplete();
                        }
                    }
                    mImgsAdpter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                // Marks load-more as finished so the adapter stops asking for pages.
                mImgsAdpter.loadMoreEnd();
            }

            @Override
            public void onError() {
                // Only records the failure; the next load-more request clears it.
                isError =true;
            }
        });


    }


    /**
     * Takes no arguments, because buid comes from the host activity in onAttach.
     */
    public static TaImgFragment newInstance() {
        return new TaImgFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets mRecyclerView back to null through the injector's reset, so the fragment keeps no
        // reference to the destroyed view.
        ButterKnife.reset(this);
    }
}
