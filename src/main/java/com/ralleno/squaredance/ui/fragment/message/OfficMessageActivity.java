/*
 * Shows the user's messages of type "1" in a RecyclerView with pull-to-refresh and automatic
 * load-more, and opens a tapped message in MessageInfoActivity. onCreate binds the views and sets
 * the title, then initRefresh builds the list, adapter and listeners and starts the first load.
 * The adapter wraps mMessageList from the start, so responses are always copied into that same
 * list and a notify is enough to redraw.
 */
package com.ralleno.squaredance.ui.fragment.message;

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

public class OfficMessageActivity extends BaseActivity {

    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    private Context mContext = this;
    private Gson mGson;
    private List<DanceTeamMessageList.DataBean> mMessageList;
    private TeamMessageRecyclerAdpter mAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        ButterKnife.inject(this);
        mActionBar.setOnlyLeftActionBarLayout(OfficMessageActivity.this, getString(R.string.office_mesage), getString(R.string.back));
        setTwinklingRefresh(mTwinkRefresh);
        initRefresh();
    }

    private void initRefresh() {
        mGson = new Gson();
        mMessageList = new ArrayList<>();
        // Each row gets spacing of 10 dp, converted to pixels for this screen's density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtil.dip2px(this, 10)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built over the still-empty list; later loads fill that list in place, so mMessageList
        // must never be reassigned.
        mAdpter = new TeamMessageRecyclerAdpter(mMessageList);
        mRecyclerView.setAdapter(mAdpter);
        // Load-more also starts on its own when the list is scrolled to its end, not only on a
        // pull-up.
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
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideProgressDialog();
                Intent intent = new Intent(mContext, MessageInfoActivity.class);
                intent.putExtra("id", mMessageList.get(position).getId());
                startActivity(intent);
                // The row is marked read as "2" only in local data before the redraw; nothing in
                // this class tells the server, so the next refresh shows whatever the server
                // returns.
                mMessageList.get(position).setIsread("2");
                mAdpter.notifyDataSetChanged();
            }
        });
        // The first page is requested as soon as the views and listeners are ready, without
        // waiting for a pull.
        getMessageData(1);
    }

    /**
     * Sends the same getMessageList action as DanceMessageFragment, but with type "1" and the uid
     * from MyApplication.getUid; state 1 is a refresh and 2 a load-more.
     */
    private void getMessageData(final int state) {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setType("1");
        requst.setAction("getMessageList");
        HashMap<String, String> params = new HashMap<>();
        params.put("action", requst.getAction());
        params.put("uid", requst.getUid());
        params.put("type", requst.getType());
        getNeedRefreshData(state, requst, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String response) {
                int returnCode = MyBaseRequst.getReturnCode(response);
                // A non-zero returnCode or an empty data list changes nothing, so the rows already
                // shown stay.
                if (returnCode == 0) {
                    DanceTeamMessageList videoList = mGson.fromJson(response, DanceTeamMessageList.class);
                    List<DanceTeamMessageList.DataBean> data = videoList.getData();
                    if (data.size() > 0) {
                        // For example, a refresh returning 8 rows over 20 shown leaves 8, while a
                        // load-more of 8 leaves 28.
                        if (state == 1) {
                            mMessageList.clear();
                            mMessageList.addAll(data);
                        } else {
                            mMessageList.addAll(data);
                        }
                        mAdpter.notifyDataSetChanged();
                    }

                }
            }
        });
    }
}
