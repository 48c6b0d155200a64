/*
 * Shows the current user's type 4 message list in a pull-to-refresh RecyclerView and opens the
 * related content when an item is tapped. onCreate binds the views, sets the action bar and passes
 * the refresh layout to setTwinklingRefresh, then initRefresh builds the list, adapter and
 * listeners and loads the first batch. getMessageData fetches through getNeedRefreshData and
 * either replaces or extends mMessageList, which the adapter shares. A tap first asks the server
 * for the message's detail, and only a successful reply with an id leads to navigation and marks
 * the item read.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.FragmentMessageInfoBean;
import com.ralleno.squaredance.model.bean.MessageInfoBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.dance.SquareImgInfoActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.adapter.MessageRecyclerAdpter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.SpaceItemDecoration;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LikeActivity extends BaseActivity {
    private Context mContext;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    private Gson mGson;
    /**
     * The same list instance is given to the adapter, so entries are changed in place and followed
     * by notifyDataSetChanged; replacing the reference would detach the adapter from the data.
     */
    private List<MessageInfoBean.DataBean> mMessageList;
    private MessageRecyclerAdpter mAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_like);
        ButterKnife.inject(this);
        mActionBar.setOnlyLeftActionBarLayout(LikeActivity.this, getString(R.string.zuopin), getString(R.string.back));
        setTwinklingRefresh(mTwinkRefresh);
        initRefresh();
    }

    private void initRefresh() {
        mGson = new Gson();
        mMessageList = new ArrayList<>();
        // Adds 10 dp of spacing between rows, converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtil.dip2px(LikeActivity.this, 10)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(LikeActivity.this));
        mAdpter = new MessageRecyclerAdpter(mMessageList);
        mRecyclerView.setAdapter(mAdpter);
        // With auto load more on, reaching the end of the list triggers onLoadMore, which appends
        // the next batch.
        mTwinkRefresh.setAutoLoadMore(true);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh type 1 replaces the list, while type 2 in onLoadMore appends to it.
                getMessageData(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getMessageData(2);
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick( BaseQuickAdapter adapter, View view, int position) {

                // The position indexes mMessageList directly, which holds because the adapter was
                // built on that same list.
                final MessageInfoBean.DataBean item = mMessageList.get(position);
                final String type = mMessageList.get(position).getType();
                final String id = mMessageList.get(position).getId();
                final String resId = mMessageList.get(position).getResid();
                final String stype = mMessageList.get(position).getStype();
                Log.e("ReplyActivity","onSimpleItemClick"+position);
                Log.e("ReplyActivity","onSimpleItemClick stype"+stype);
                Log.e("ReplyActivity","onSimpleItemClick id"+id);
                // Items without an id or type are ignored before any dialog or request, since both
                // are needed for the detail lookup and for routing.
                if (id == null|type == null) {
                    return;
                }
                final MyBaseRequst requst = new MyBaseRequst();
                requst.setUid(MyApplication.getInstance().getUid());
                requst.setId(id);
                // The dialog is hidden in both onSuccess and onError, so each reply path clears
                // it.
                showProgressDialog();
                DanceServer.getInstance().getMessageInfo(requst, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("ReplyActivity","onSuccess>>. "+s);
                        hideProgressDialog();
                        // Only return code 0 is handled; any other code leaves the list unchanged
                        // and opens nothing.
                        int returnCode = MyBaseRequst.getReturnCode(s);
                        if (returnCode == 0) {
                            FragmentMessageInfoBean fragmentMessageInfoBean = mGson.fromJson(s, FragmentMessageInfoBean.class);
                            String dataId = fragmentMessageInfoBean.getData().getId();
                            // A reply whose data has no id stops here, so the item is neither
                            // opened nor marked read.
                            if (dataId == null) {
                                return;
                            }
                                // Routing by type: "1" opens the video player; "4" with stype "3"
                                // opens the image detail with the id under VIDEO_ID; anything
                                // else, such as type "4" with stype "2", falls back to the video
                                // player with VID.
                                if (type.equals("1")) {
                                    Intent intent = new Intent(mContext, VideoPlayNewActivity.class);
                                    intent.putExtra("VID",resId);
                                    startActivity(intent);
                                }else if (type.equals("4") && "3".equals(stype)) {
                                    Intent intent = new Intent(mContext, SquareImgInfoActivity.class);
                                    intent.putExtra("VIDEO_ID",resId);
                                    startActivity(intent);
                                }else {
                                    Intent intent = new Intent(mContext, VideoPlayNewActivity.class);
                                    intent.putExtra("VID",resId);
                                    startActivity(intent);
                                }

                            // The item object captured before the request is marked read with "2",
                            // then the whole list is redrawn to show its new state.
                            item.setIsread("2");
                            mAdpter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        hideProgressDialog();
                    }
                });
            }
        });

        // Loads the first batch as a refresh, which replaces the still-empty list.
        getMessageData(1);

    }
    /**
     * Builds a getMessageList request for the current uid and type 4, copies its fields into a
     * parameter map, and passes both with refreshType to getNeedRefreshData; the callback merges
     * the reply into mMessageList.
     */
    private void getMessageData(final int refreshType) {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setType("4");
        requst.setAction("getMessageList");

        HashMap<String,String> map = new HashMap<>();
        map.put("action",requst.getAction());
        map.put("uid",requst.getUid());
        map.put("type",requst.getType());
        getNeedRefreshData(refreshType, requst, map, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String s) {
                int returnCode = MyBaseRequst.getReturnCode(s);
                if (returnCode == 0) {
                    MessageInfoBean data = mGson.fromJson(s, MessageInfoBean.class);
                    List<MessageInfoBean.DataBean> messageList = data.getData();
                    // An empty reply changes nothing: a refresh that returns no items keeps the
                    // old rows instead of clearing them, and a load more simply adds nothing.
                    if (messageList.size() > 0) {
                        if (refreshType == 1) {
                            mMessageList.clear();
                            mMessageList.addAll(messageList);
                        }else {
                            mMessageList.addAll(messageList);
                        }
                        mAdpter.notifyDataSetChanged();
                    }

                }
            }
        });
    }
}
