/*
 * Shows the current user's dance team messages in a list with pull-to-refresh and automatic
 * load-more. onCreate sets the layout, binds the views and configures the action bar and refresh
 * layout. It then hands off to initRefresh, which builds the list, adapter and listeners and
 * fetches the first page. The initial load and both refresh gestures go through getMessageData,
 * whose callback parses the JSON with Gson into the shared mMessageList that the adapter displays.
 * Tapping an item opens its details and marks it read locally.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DanceTeamMessageList;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.mine.MessageInfoActivity;
import com.ralleno.squaredance.ui.adapter.TeamMessageRecyclerAdpter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.SpaceItemDecoration;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeamMessageActivity extends BaseActivity {
    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    /**
     * Keeps the activity itself so the anonymous listeners can use it as the Context for Intents.
     */
    private Context mContext = this;
    private TeamMessageRecyclerAdpter mAdpter;
    private Gson mGson;
    /**
     * One list instance is shared with the adapter and changed in place, by clearing and
     * appending, so the adapter always sees the current data.
     */
    private List<DanceTeamMessageList.DataBean> mMessageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        // Must follow setContentView, because injection looks the views up in the inflated layout.
        // The fields used below are null before this call.
        ButterKnife.inject(this);

        mActionBar.setOnlyLeftActionBarLayout(this, getString(R.string.dance_team_message), getString(R.string.back));
        setTwinklingRefresh(mTwinkRefresh);

        initRefresh();
    }





    private void initRefresh() {
        mGson = new Gson();
        mMessageList = new ArrayList<>();
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtil.dip2px(this, 10.0F)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over mMessageList itself, so list changes only need a notify call
        // to show.
        mAdpter = new TeamMessageRecyclerAdpter(mMessageList);
        mRecyclerView.setAdapter(mAdpter);

        // Lets reaching the bottom of the list trigger onLoadMore without a pull gesture.
        mTwinkRefresh.setAutoLoadMore(true);

        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // State 1 replaces the list with the fetched page.
                getMessageData(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // State 2 appends the fetched page to the list.
                getMessageData(2);
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int pos) {
                hideProgressDialog();
                Intent messageInfo = new Intent(mContext, MessageInfoActivity.class);
                // pos indexes mMessageList directly, which matches the adapter because both use
                // the same list.
                messageInfo.putExtra("id", mMessageList.get(pos).getId());
                startActivity(messageInfo);
                // Marks the message read only in local data, so the list redraws it as read
                // without refetching.
                mMessageList.get(pos).setIsread("2");
                mAdpter.notifyDataSetChanged();
            }
        });
        // The first load runs as a refresh, so the list starts from the fetched page.
        getMessageData(1);
    }

    // state: 1 = refresh (replace list), 2 = load more (append)
    private void getMessageData(final int state) {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setType("2");
        requst.setAction("getMessageList");
        HashMap<String, String> params = new HashMap<>();
        params.put("action", requst.getAction());
        params.put("uid", requst.getUid());
        params.put("type", requst.getType());
        // The state, request and params are all passed to getNeedRefreshData, and this callback
        // receives the raw JSON reply.
        getNeedRefreshData(state, requst, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String json) {
                // Only a return code of 0 is parsed. Any other code leaves the list unchanged.
                if (MyBaseRequst.getReturnCode(json) == 0) {
                    DanceTeamMessageList data = mGson.fromJson(json, DanceTeamMessageList.class);
                    List<DanceTeamMessageList.DataBean> messageList = data.getData();
                    // An empty page changes nothing, so a refresh that returns no messages keeps
                    // the old list on screen instead of clearing it.
                    if (messageList.size() > 0) {
                        if (state == 1) {
                            mMessageList.clear();
                            mMessageList.addAll(messageList);
                        } else {
                            mMessageList.addAll(messageList);
                        }
                        mAdpter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

}
