/*
 * Shows the members who have asked to join a team and lets the user accept or reject each one.
 * onCreate binds the views, sets up pull-to-refresh, then reads TEAM_ID from the intent and loads
 * the list. Refresh and load-more both go through getCollectList, with type 1 or 2. Tapping a row
 * opens a bottom dialog, and handleEvent sends the choice; a successful answer removes that row.
 * Loading, the adapter and handleEvent all share mJoinList, so its order must match the rows on
 * screen.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.WaitHandleBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HandleJoinActivity extends BaseActivity {

    @InjectView(R.id.top_btn_left)
    TextView topBtnLeft;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    /**
     * Team id from the TEAM_ID extra, sent as the id of every list request. When it is empty,
     * onCreate sends no first request.
     */
    private String mTid;
    /**
     * Rows currently shown, in display order. A refresh replaces this reference; load-more appends
     * to it.
     */
    private List<WaitHandleBean.DataBean> mJoinList;
    /**
     * Null until the first non-empty result arrives, and rebuilt on every refresh.
     */
    private CommonAdapter<WaitHandleBean.DataBean> mAdpter;
    private Gson mGson;
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_join);
        ButterKnife.inject(this);
        // init must run first, because it creates mJoinList and mGson, which the load callback
        // uses.
        init();
        getIntent2Laod();
    }

    private void getIntent2Laod() {
        Intent intent = getIntent();
        if (intent != null) {
            mTid = intent.getStringExtra("TEAM_ID");
            // Without a team id the screen stays empty and no request is sent.
            if (!StringUtils.isEmpty(mTid)) {
                getCollectList(1);
            }
        }
    }

    private void init() {
        mJoinList = new ArrayList<>();
        mGson = new Gson();
        setTwinklingRefresh(mTwinkRefresh);
        // Pull-down reloads from the start (type 1) and pull-up loads more (type 2). The type is
        // passed on to getNeedRefreshData.
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getCollectList(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getCollectList(2);
            }
        });
    }

    /**
     * 获取申请加入舞队的成员列表
     *
     * @param type 1 下拉刷新 2 加载更多
     */
    private void getCollectList(final int type) {
        // Builds the request and copies its action, uid and id into the map that is passed with it
        // to getNeedRefreshData.
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setId(mTid);
        requst.setAction("getApplyMemberList");
        final HashMap<String, String> map = new HashMap<>();
        map.put("action", requst.getAction());
        map.put("uid", requst.getUid());
        map.put("id", requst.getId());
        getNeedRefreshData(type, requst, map, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchEmptyData(Context context) {
                super.onFetchEmptyData(context);
            }

            @Override
            public void onFetchDoneData(String result) {
                // Only return code 0 with a non-empty data list changes anything. An error code or
                // an empty page leaves the rows already shown in place.
                hideProgressDialog();
                int returnCode = requst.getReturnCode(result);
                requst.getReturnMessage(result);
                if (returnCode == 0) {
                    WaitHandleBean baseBean = mGson.fromJson(result, WaitHandleBean.class);
                    List<WaitHandleBean.DataBean> data = baseBean.getData();
                    if (data.size() > 0) {
                        if (type == 1) {
                            // A refresh swaps in the new list object, so the adapter built on the
                            // old list must be replaced, which setAdpter does.
                            mJoinList = data;
                            setAdpter();
                        } else {
                            // Load-more appends to the list the adapter already holds. For
                            // example, 10 rows plus a page of 10 gives 20, and notify redraws
                            // them; if no adapter exists yet, one is built.
                            mJoinList.addAll(data);
                            if (mAdpter == null) {
                                setAdpter();
                            } else {
                                mAdpter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    private void setAdpter() {
        // Each row shows the nickname and loads the avatar from MyConstants.IMGHOST followed by
        // the avatar path.
        mAdpter = new CommonAdapter<WaitHandleBean.DataBean>(mContext, mJoinList, R.layout.item_wait_join) {
            @Override
            public void convert(ViewHolder holder, WaitHandleBean.DataBean dataBean) {
                CircleImageView mHeadIcon = (CircleImageView) holder.getView(R.id.mHeadIcon);
                holder.setText(R.id.mNickName, dataBean.getNickname());
                GlideUtils.getUrlintoImagView(mContext, MyConstants.IMGHOST + dataBean.getAvatar(), mHeadIcon);
            }
        };
        mListView.setAdapter(mAdpter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with id -1 are ignored. Any other id is cast to int and used as the index
                // into mJoinList, so ids must equal list positions.
                if (id == -1) {
                    return;
                }
                showCBDialog((int) id);
            }
        });
    }

/**
 * Dialog choices in order: reject, agree, cancel. Their indexes drive the switch in showCBDialog.
 */
String[] itemManager = {"拒绝", "同意", "取消"};

    private void showCBDialog(int pos) {
        CBDialogBuilder builder = new CBDialogBuilder(mContext);
        builder.setTouchOutSideCancelable(true)
                .showConfirmButton(false)
                .setTitle("是否同意加入舞队")
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                .showIcon(false);
        builder.setItems(itemManager, new CBDialogBuilder.onDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter itemAdapter, Context context, CBDialogBuilder cbDialogBuilder, Dialog dialog, int position) {
                        // Index 0 (reject) sends type "2", index 1 (agree) sends type "1", and
                        // index 2 (cancel) sends nothing. Every choice closes the dialog.
                        switch (position) {
                            case 0:
                                handleEvent(pos, "2");
                                break;
                            case 1:
                                handleEvent(pos, "1");
                                break;
                        }
                        dialog.dismiss();
                    }
                }, 1).create()
                .show();
    }

    /**
     * @param position
     * @param type     1 同意 2 不同意
     */
    private void handleEvent(final int position, String type) {
        showProgressDialog();
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        // Sends the id of the applicant in the tapped row, not the team id.
        requst.setId(mJoinList.get(position).getId());
        requst.setType(type);
        DanceServer.getInstance().checkTeamMembe(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int returnCode = requst.getReturnCode(s);
                String returnMessage = requst.getReturnMessage(s);
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);
                    // Success shows the server message and removes the row; failure only shows the
                    // message. The captured position indexes mJoinList as it is when the reply
                    // arrives.
                    mJoinList.remove(position);
                    mAdpter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });
    }

    @OnClick(R.id.top_btn_left)
    public void onClick() {
        finish();
    }
}
