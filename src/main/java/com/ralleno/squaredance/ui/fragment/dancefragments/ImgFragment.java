/*
 * Shows a team's images in a RecyclerView and lets the user follow an uploader, toggle a like,
 * open an image's detail screen, or raise a confirmation dialog from a row's share button. The
 * team id goes from newInstance through the arguments bundle to onCreate. onCreateView binds
 * mRecyclerView, and then onLazyInitView builds the adapter and asks for the first page. Pages
 * come from the inherited getNeedRefreshData with loadType 1 for the first load, which replaces
 * mDataList, or 2 for load-more, which appends to it. The adapter was built around mDataList, so
 * click positions index into it and each change is followed by notifyDataSetChanged.
 */
package com.ralleno.squaredance.ui.fragment.dancefragments;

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
import com.ralleno.squaredance.model.bean.DanceIMGBean;
import com.ralleno.squaredance.model.bean.TaImgBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.dance.SquareImgInfoActivity;
import com.ralleno.squaredance.ui.adapter.TAImgsRecyclerAdpter;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A simple {@link BaseFragment} subclass.
 */

public class ImgFragment extends BaseFragment {
    /**
     * Argument key that newInstance writes the team id under and onCreate reads it back from.
     */
    private static final String ARG_FROM = "FROM";
    /**
     * The same list instance the adapter displays, so adapter positions are indexes into it.
     */
    private List<DanceIMGBean.DataBean> mDataList = new ArrayList<>();
    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Stays null when the fragment has no arguments, and then onLazyInitView skips the first
     * fetch.
     */
    private String mTeamID;
    private String buid;
    private Gson mGson;
    private TAImgsRecyclerAdpter mImgsAdpter;
    private MyBaseRequst requst;

    public ImgFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString returns null if the key is absent, which leaves mTeamID null.
            mTeamID = arguments.getString(ARG_FROM);
        }
    }

    /**
     * Keeping the id in the arguments bundle lets the fragment read it again in onCreate after the
     * system recreates it.
     */
    public static ImgFragment newInstance(String mTeamID) {
        Bundle args = new Bundle();
        args.putString(ARG_FROM, mTeamID);
        ImgFragment fragment = new ImgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ta_img, container, false);
        // Binding happens here, before onLazyInitView, which needs mRecyclerView to be non-null.
        ButterKnife.inject(this, view);
        return view;
    }
    /**
     * Set by the fetch callback's onError and cleared by the next load-more request.
     */
    private boolean isError;
    private void initView() {
        // Created before any fetch starts, because the fetch callback parses replies with mGson.
        mGson = new Gson();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The adapter holds mDataList itself, not a copy of it, so list edits appear after
        // notifyDataSetChanged.
        mImgsAdpter = new TAImgsRecyclerAdpter(mDataList);
        // Fires when the user scrolls to the end of mRecyclerView. It requests the next page with
        // loadType 2, and after a failed fetch it also resets isError.
        mImgsAdpter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                if (isError) {
                    getMyImgListData(2);
                    isError = false;
                } else {
                    getMyImgListData(2);
                }
            }
        }, mRecyclerView);
        mImgsAdpter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        setBaseQuickAdapter(mImgsAdpter);
        mRecyclerView.setAdapter(mImgsAdpter);
        //默认li点击事件
        mImgsAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // View.findViewById returns the view itself when its own id matches, so each
                // lookup yields the clicked TextView only in the case for that id.
                TextView attention_btn = (TextView) view.findViewById(R.id.mTvAttion);
                TextView mTvVedioLike = (TextView) view.findViewById(R.id.mTvLikeCount);
                switch (view.getId()) {
                    case R.id.mTvAttion:
                        attionDance(mImgsAdpter, mDataList.get(position), attention_btn);
                        break;
                    case R.id.mTvLikeCount:
                        addVideoLike(mTvVedioLike, mDataList.get(position));
                        break;
                    // The share control opens the confirmation dialog and does not change the
                    // list.
                    case R.id.mTvShare:
                        showCBDialog(position);
                        break;
                    // The comment-count control opens the same detail screen as a plain row click,
                    // passing the row id as VIDEO_ID.
                    case R.id.mTvCommitCount:
                        Intent intent = new Intent(_mActivity, SquareImgInfoActivity.class);
                        intent.putExtra("VIDEO_ID", mDataList.get(position).getId());
                        startActivity(intent);
                        break;

                }
            }
        });
        mImgsAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(_mActivity, SquareImgInfoActivity.class);
                intent.putExtra("VIDEO_ID", mDataList.get(position).getId());
                startActivity(intent);
            }
        });

    }

    /**
     * Builds a dialog that can be cancelled by touching outside it and has confirm and cancel
     * buttons. The click listener itself calls dismiss only when which is 1.
     */
    private void showCBDialog(final int position) {

        CBDialogBuilder builder = new CBDialogBuilder(_mActivity);

        builder.setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("提示")
                .setMessage("您确定删除当前图片吗？")
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .showIcon(false)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_RIGHT)
                .setDialoglocation(10)
                .setButtonClickListener(
                        true,
                        new CBDialogBuilder.onDialogbtnClickListener() {

                            @Override
                            public void onDialogbtnClick(Context context, Dialog downloadDialog, int which) {
                                switch (which) {
                                    case 1:
                                        downloadDialog.dismiss();
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }).create().show();
    }


    /**
     * 删除图片
     *
     * @param dataBean
     */
    private void deleteMyItem(final TaImgBean.DataBean dataBean) {
        // Sends the current user's uid, the item id and the item owner's uid to delMySource.
        showProgressDialog("删除中...");
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setId(dataBean.getId());
        requst.setBuid(dataBean.getUid());
        DanceServer.getInstance().delMySource(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                // The reply is read for both a message and a code, and the message is shown as a
                // toast in either outcome.
                String msg = MyBaseRequst.getReturnMessage(s);
                int state = MyBaseRequst.getReturnCode(s);
                // A code of 0 means success, and only then is the item taken out of the list and
                // the adapter redrawn.
                if (state == 0) {
                    ToastUtils.showShort(msg);
                    //强制刷新
                    mDataList.remove(dataBean);
                    mImgsAdpter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(msg);
                }
            }

        });
    }

    /**
     * Blocks a second like request while one is in flight. It is cleared before the request and
     * set back in onSuccess or onError.
     */
    private boolean isAddLikeClick = true;

    /**
     * 点赞功能
     */
    public void addVideoLike(final TextView textView, final DanceIMGBean.DataBean dataBean) {
        // Unlike the list fetch, this method reads the user id from the "UID" property.
        String uid = MyApplication.getInstance().getProperty("UID");
        // Drops the tap while an earlier like request is still waiting for its reply.
        if (!isAddLikeClick) {
            return;
        }
        isAddLikeClick = false;
        String videoId = dataBean.getId();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        requst.setId(videoId);
        HomeServer.getInstance().addVideoLike(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int stu = MyBaseRequst.getReturnCode(s);
                String msg = MyBaseRequst.getReturnMessage(s);
                // Counts as liked only when the code is 0 and the message is exactly this text.
                // Any other reply with code 0 is an unlike; a non-zero code only shows the message.
                if (stu == 0 && msg.equals("点赞成功")) {
                    //图片更换成已点赞 数字加1
                    Integer likeNum = Integer.valueOf(dataBean.getLikeNum());
                    // The like count is stored as a string. For example, "12" becomes "13", state
                    // "2" marks the item liked, and 13 is drawn beside the full icon.
                    dataBean.setLikeNum((likeNum + 1) + "");
                    dataBean.setLikeState("2");

                    APPCommonUtils.setDrableLeft(textView, R.drawable.dian_zan_full_1, (likeNum + 1) + "");
                    APPCommonUtils.showGoodsImge(R.drawable.dian_zan_full_1, textView);
                } else if (stu == 0) {
                    Integer likeNum = Integer.valueOf(dataBean.getLikeNum());
                    // For an unlike, "12" becomes "11", state "1" is stored, and the empty icon is
                    // shown.
                    dataBean.setLikeNum((likeNum - 1) + "");
                    dataBean.setLikeState("1");
                    APPCommonUtils.setDrableLeft(textView, R.drawable.dian_zan_empty, (likeNum - 1) + "");
                    APPCommonUtils.showGoodsImge(R.drawable.dian_zan_empty, textView);
                } else {
                    ToastUtils.showShort(msg);
                }
                // Re-enabled after any reply, including one with a non-zero code.
                isAddLikeClick = true;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                isAddLikeClick = true;
            }
        });
    }

    /**
     * 关注和取消关注
     *
     * @param adpter
     * @param classifyBean
     * @param attion_btn
     */
    public void attionDance(final TAImgsRecyclerAdpter adpter, final DanceIMGBean.DataBean classifyBean, final TextView attion_btn) {
        String uid = MyApplication.getInstance().getProperty("UID");
        // The uid of the item's uploader is the user to follow or unfollow.
        String followId = classifyBean.getUid();
        // Items without an uploader id send no request.
        if (followId == null) {
            return;
        }
        final String mBuid = followId;
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        requst.setBuid(mBuid);
        // One call serves both follow and unfollow. With code 0, the message "关注成功" means the user
        // is now followed, and any other message is treated as an unfollow.
        DanceServer.getInstance().addConcern(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int stu = MyBaseRequst.getReturnCode(s);
                String msg = MyBaseRequst.getReturnMessage(s);
                if (stu == 0) {
                    if (msg.equals("关注成功")) {
                        // Tells the adapter about this uploader with state 1, and with state 2 in
                        // the unfollow branch. The tapped button is also restyled directly.
                        adpter.reloadData(mBuid, 1, false);//刷新数据
                        attion_btn.setText("已关注");
                        attion_btn.setTextColor(Color.parseColor("#ffb401"));
                        attion_btn.setBackgroundResource(R.drawable.shape_btn_radius_gray);
                        APPCommonUtils.showGoodsText("关注成功!", attion_btn);
                    } else {//已经取消
                        adpter.reloadData(mBuid, 2, false);//刷新数据
                        attion_btn.setText("+关注");
                        attion_btn.setTextColor(Color.parseColor("#ffffff"));
                        attion_btn.setBackgroundResource(R.drawable.shape_btn_attion_radius);
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        // Without a team id no first page is requested, although the adapter is still set up.
        if (mTeamID != null) {
            getMyImgListData(1);
        }
        Log.e("ImgFragment", "onLazyInitView>>>>>>>>>>>>>>>");
    }

    /**
     * Asks for the team's source list with type "2". The params map mirrors the request fields for
     * getNeedRefreshData, and loadType 1 or 2 chooses between replacing the list and appending to
     * it.
     */
    private void getMyImgListData(final int loadType) {
        Log.e("ImgFragment", "getMyImgListData>>>>>>>>>>>2222");
        MyBaseRequst requst = new MyBaseRequst();
        String uID = MyApplication.getInstance().getUid();
        requst.setAction("getTeamSourceList");
        requst.setUid(uID);
        requst.setId(mTeamID);
        requst.setType("2");
        HashMap<String, String> params = new HashMap<>();
        params.put("action", requst.getAction());
        params.put("uid", requst.getUid());
        params.put("id", requst.getId());
        params.put("type", requst.getType());
        getNeedRefreshData(loadType, requst, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String response) {
                // Parses the whole reply as a DanceIMGBean and keeps its data list.
                List<DanceIMGBean.DataBean> clssifyDatas = mGson.fromJson(response, DanceIMGBean.class).getData();
                Log.e("ImgFragment", "onFetchDoneData>>>" + response);

                // A non-empty page is the only case handled here. An empty reply arrives through
                // onFetchEmptyData.
                if (clssifyDatas.size() > 0) {
                    // A refresh swaps in the new page and leaves the load-more state alone.
                    if (loadType == 1) {
                        mDataList.clear();
                        mDataList.addAll(clssifyDatas);
                    } else {
                        mDataList.addAll(clssifyDatas);
                        // A short page ends load-more. For example, if deFaultPagetCount were 10,
                        // a page of 7 items stops further requests.
                        if (clssifyDatas.size() < deFaultPagetCount) {
                            mImgsAdpter.loadMoreEnd();
                        } else {
                            // A full page marks this load complete, so the next page can be
                            // requested.
                            mImgsAdpter.loadMoreComplete();
                        }
                    }
                    mImgsAdpter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                // An empty reply, for a refresh or a load-more, stops the load-more footer.
                mImgsAdpter.loadMoreEnd();
            }

            @Override
            public void onError() {
                // Only records the failure; the next load-more request clears the flag.
                isError = true;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mRecyclerView through the view injector. mDataList and the adapter are kept.
        ButterKnife.reset(this);
    }

}
