/*
 * Shows a list of videos for the user whose id the hosting UserCenterInfoActivity supplies. The
 * list is fetched through the base class's getNeedRefreshData, parsed with Gson and appended to
 * mVideoInfoData, which the adapter displays directly. onLazyInitView builds the adapter and loads
 * the first page with type 1, and the adapter's load-more callback asks for later pages with type
 * 2. Tapping an item of type "1" or "4" opens VideoPlayNewActivity with the item's id. A long
 * press on an item owned by the signed-in user opens a confirm dialog, and a zero return code from
 * the server removes that item from the shared list.
 */
package com.ralleno.squaredance.ui.fragment.usercenter_fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.MySpaceVedioInfo;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterInfoActivity;
import com.ralleno.squaredance.ui.adapter.TaVedeoRecyclerAdpter;
import com.ralleno.squaredance.utils.AppUtil;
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
 * @Description: 视频
 */
public class TaVedioFragment extends BaseFragment {
    /**
     * Filled by ButterKnife.inject in onCreateView and set back to null in onDestroyView, so it is
     * only usable while the view exists.
     */
    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private Gson mGson;
    /**
     * The adapter is given this same list instance, so adding or removing items here and then
     * calling notifyDataSetChanged is enough to refresh the screen.
     */
    private List<MySpaceVedioInfo.DataBean> mVideoInfoData;
    private TaVedeoRecyclerAdpter mVedeoAdpter;
    /**
     * Id of the user whose videos are listed, sent as the "buid" parameter; it comes from the host
     * activity in onAttach, before any request is built.
     */
    private String buid;
    /**
     * Set to true by onError; the load-more listener clears it again, but both of its branches
     * send the same type 2 request.
     */
    private boolean isError;//用于标明请求成功还是失败 处理加载更多逻辑


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than UserCenterInfoActivity.
        buid = ((UserCenterInfoActivity) activity).getBuid();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGson = new Gson();
        // Created before onLazyInitView so the adapter can wrap this list there.
        mVideoInfoData = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_ta_vedio, container, false);
        ButterKnife.inject(this, inflate);
        return inflate;
    }

    public static TaVedioFragment newInstance() {
        return new TaVedioFragment();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        int adapterXml = R.layout.item_hot_content;
        // Picks the alternative item layout when AppUtil.isAdvertisement() is true; the data list
        // is the same either way.
        if (AppUtil.isAdvertisement()) {
            adapterXml = R.layout.item_hot_content_d;
        }
        mVedeoAdpter = new TaVedeoRecyclerAdpter(adapterXml, mVideoInfoData);
        // Registered with mRecyclerView so the adapter can call back when the user scrolls near
        // the end and more items are needed.
        mVedeoAdpter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                if (isError) {
                    getMyVideoList(2);
                    isError = false;
                } else {
                    getMyVideoList(2);
                }
            }
        }, mRecyclerView);
        mVedeoAdpter.openLoadAnimation(5);
        setBaseQuickAdapter(mVedeoAdpter);
        mRecyclerView.setAdapter(mVedeoAdpter);
        mVedeoAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only types "1" and "4" open the player, both with the item's id under the "VID"
                // extra; any other type is ignored.
                String type = mVideoInfoData.get(position).getType();

                if (type.equals("1")) {
                    Intent intent = new Intent(_mActivity, VideoPlayNewActivity.class);
                    intent.putExtra("VID", mVideoInfoData.get(position).getId());
                    startActivity(intent);

                } else if (type.equals("4")) {
                    Intent intent = new Intent(_mActivity, VideoPlayNewActivity.class);
                    intent.putExtra("VID", mVideoInfoData.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        mVedeoAdpter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the owner of a video gets the delete dialog, which compares the signed-in
                // uid with the item's uid. Returning true consumes the long press either way.
                if (MyApplication.getInstance().getUid().equals(mVideoInfoData.get(position).getUid())) {
                    showCBDialog(position);
                }

                return true;
            }
        });

        getMyVideoList(1); //第一次进来默认刷新数据
    }

    /**
     * position is captured from the long press, and the confirm button reads mVideoInfoData at
     * that index when it is clicked.
     */
    private void showCBDialog(int position) {
        new CBDialogBuilder(_mActivity)
                .setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("提示")
                .setMessage("您确定删除当前视频吗？")
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .showIcon(false)
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_RIGHT)
                .setDialoglocation(10)
                .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialog, int whichBtn) {
                        switch (whichBtn) {
                            // Button index 0 is confirm and starts the delete request; index 1 is
                            // cancel and only dismisses the dialog.
                            case 0: //确定
                                MySpaceVedioInfo.DataBean data = mVideoInfoData.get(position);
                                deleteMyItem(data);
                                break;
                            case 1: //取消
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create().show();
    }

    /**
     * Sends the signed-in uid, the video id and the video owner's uid as buid. The progress dialog
     * is hidden in both onSuccess and onError.
     */
    private void deleteMyItem(final MySpaceVedioInfo.DataBean dataBean) {
        showProgressDialog("删除中...");
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setId(dataBean.getId());
        requst.setBuid(dataBean.getUid());
        DanceServer.getInstance().delMySource(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                String returnMsg = MyBaseRequst.getReturnMessage(s);
                int returnCode = MyBaseRequst.getReturnCode(s);
                // A return code of 0 means the delete succeeded. List.remove(Object) then drops
                // the first element equal to dataBean, and the adapter is told to redraw. Any
                // other code only shows the server's message.
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMsg);
                    mVideoInfoData.remove(dataBean);
                    mVedeoAdpter.notifyDataSetChanged();

                } else {
                    ToastUtils.showShort(returnMsg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                ToastUtils.showShort("删除失败");
            }

        });
    }

    /**
     * type 1 is the first load and type 2 is load-more; it is passed through unchanged to
     * getNeedRefreshData. The parameter map repeats the action, buid and uid that were just set on
     * requst.
     */
    private void getMyVideoList(final int type) {
        final MyBaseRequst requst = new MyBaseRequst();
        String uid = MyApplication.getInstance().getUid();
        requst.setAction("getMyVideoList");
        requst.setBuid(buid);
        requst.setUid(uid);

        HashMap<String, String> parmars = new HashMap<>();
        parmars.put("action", requst.getAction());
        parmars.put("buid", requst.getBuid());
        parmars.put("uid", requst.getUid());

        getNeedRefreshData(type, requst, parmars, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String response) {
                MySpaceVedioInfo vedioInfo = mGson.fromJson(response, MySpaceVedioInfo.class);
                List<MySpaceVedioInfo.DataBean> data = vedioInfo.getData();
                // Items are appended on both the first load and load-more, and nothing here clears
                // the list. A page smaller than deFaultPagetCount ends load-more: with a page size
                // of 10, a reply of 7 items is appended and stops further loading, while 10 items
                // leaves loading open.
                if (data.size() > 0) {
                    mVideoInfoData.addAll(data);
                    if (data.size() < deFaultPagetCount) {
                        mVedeoAdpter.loadMoreEnd(false);
                    }
                    mVedeoAdpter.notifyDataSetChanged();

                }

            }

            @Override
            public void onError() {
                // Only the flag is set; no message is shown and the list is left untouched.
                isError = true;
            }

            @Override
            public void onFetchEmptyData(Context context) {
                // An empty reply ends load-more so the adapter stops requesting further pages.
                ToastUtils.showShort("已加载完成");
                mVedeoAdpter.loadMoreEnd();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mRecyclerView through the injector's reset.
        ButterKnife.reset(this);
    }
}
