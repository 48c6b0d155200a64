/*
 * Lists the user's messages of type 3 in a refreshable RecyclerView. On a tap, it checks the
 * message with the server before opening the related video or image page. onCreate binds views and
 * sets the action bar and refresh style, then initRefresh builds the list, adapter and listeners
 * and requests the first page. getMessageData passes the request to the base class's
 * getNeedRefreshData and merges the parsed page into mMessageList. The click handler calls
 * DanceServer.getMessageInfo and, on success, starts an activity and marks the item read.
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

public class ReplyActivity extends BaseActivity{
    private Context mContext = this;
    /**
     * Backing list of the adapter, created in initRefresh and afterwards only cleared or appended
     * to. Taps read from it by position.
     */
    private List<MessageInfoBean.DataBean> mMessageList;
    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    private MessageRecyclerAdpter mAdpter;

    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        ButterKnife.inject(this);

        mActionBar.setOnlyLeftActionBarLayout(this,getString(R.string.meassge_all_type),getString(R.string.back));
        setTwinklingRefresh(mTwinkRefresh);

        initRefresh();
    }

    /**
     * Order matters: mGson and mMessageList must exist before the adapter is built and before the
     * closing getMessageData(1) call, whose callback uses both.
     */
    private void initRefresh(){

        mGson = new Gson();
        mMessageList = new ArrayList<>();

        // 设置RecyclerView
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtil.dip2px(this,10)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdpter = new MessageRecyclerAdpter(mMessageList);
        mRecyclerView.setAdapter(mAdpter);

        // Auto load-more lets the layout call onLoadMore on its own as well as on a pull. Type 1
        // refreshes the list and type 2 appends to it.
        mTwinkRefresh.setAutoLoadMore(true);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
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
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Values are read from the tapped row and held as finals, so the server callback
                // works with what was tapped even if the list changes meanwhile.
                final MessageInfoBean.DataBean item = mMessageList.get(position);
                final String type = mMessageList.get(position).getType();
                final String id= mMessageList.get(position).getId();
                final String resid = mMessageList.get(position).getResid();
                final String stype = mMessageList.get(position).getStype();

                Log.e("ReplyActivity","onSimpleItemClick"+position);
                Log.e("ReplyActivity","onSimpleItemClick stype"+stype);
                Log.e("ReplyActivity","onSimpleItemClick id"+id);
                // A row without an id or a type is ignored, and no request is sent for it.
                if (id == null | type == null) return;

                final MyBaseRequst requst = new MyBaseRequst();
                requst.setUid(MyApplication.getInstance().getUid());
                requst.setId(id);
                showProgressDialog();
                // Only the message id and uid are sent. The reply serves as a check that the
                // server returns code 0 with a data id before navigating.
                DanceServer.getInstance().getMessageInfo(requst, new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response)
                    {
                        Log.e("ReplyActivity", "onSuccess>>. " + body);
                        hideProgressDialog();
                        String mId = null;
                        // A non-zero return code leaves mId null, so nothing further happens after
                        // the dialog is hidden.
                        if (MyBaseRequst.getReturnCode(body) == 0) {
                            mId = mGson.fromJson(body,FragmentMessageInfoBean.class).getData().getId();
                        }
                        if (mId == null)
                            return;
                        // Type "1" opens the video player, and type "4" with stype "3" opens the
                        // image page. Anything else also opens the player, for example type "4"
                        // with stype "2". Every branch passes resid.
                        if (type.equals("1")){
                            Intent intent = new Intent(mContext,VideoPlayNewActivity.class);
                            intent.putExtra("VID",resid);
                            startActivity(intent);
                        }else if (type.equals("4") && "3".equals(stype)){
                            Intent intent = new Intent(mContext,SquareImgInfoActivity.class);
                            intent.putExtra("VIDEO_ID", resid);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(mContext,VideoPlayNewActivity.class);
                            intent.putExtra("VID",resid);
                            startActivity(intent);
                        }
                        // Marks the captured item with isread "2" and redraws, so the row updates
                        // without reloading the list.
                        item.setIsread("2");
                        mAdpter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure only the dialog is closed. No page opens and the item is not
                        // marked read.
                        hideProgressDialog();
                    }
                });
            }
        });
        getMessageData(1);
    }

    /**
     * Requests action getMessageList with type "3". State 1 replaces the list and any other state
     * appends, so 8 rows plus a page of 4 become 12.
     */
    private void getMessageData(final int state){

        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setType("3");
        requst.setAction("getMessageList");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", requst.getAction());
        hashMap.put("uid", requst.getUid());
        hashMap.put("type", requst.getType());
        getNeedRefreshData(state, requst, hashMap, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String data) {
                // The page is used only when the return code is 0 and it holds at least one item.
                // Otherwise list and adapter stay unchanged and no message is shown.
                if (MyBaseRequst.getReturnCode(data) == 0) {

                    List<MessageInfoBean.DataBean> mData = mGson.fromJson(data,MessageInfoBean.class).getData();
                    if(mData.size()>0) {
                        if (state == 1) {
                            mMessageList.clear();
                            mMessageList.addAll(mData);
                        } else {
                            mMessageList.addAll(mData);
                        }
                        mAdpter.notifyDataSetChanged();
                    }
                }

            }
        });
    }
}
