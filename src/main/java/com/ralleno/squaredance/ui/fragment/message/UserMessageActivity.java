/*
 * Shows the current user's type-5 messages in a refreshable recycler list with a back-only action
 * bar. onCreate inflates and injects the views. initRefresh then builds one adapter over
 * mMessageList, wires pull-to-refresh and auto load-more, and starts the first load.
 * getMessageData asks the shared fetch helper for a page and updates mMessageList in place. A tap
 * opens the detail screen and marks that row read locally.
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

public class UserMessageActivity extends BaseActivity {

    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    private TeamMessageRecyclerAdpter mAdpter;
    private Gson mGson;
    private List<DanceTeamMessageList.DataBean> mMessageList;
    /**
     * Holds this activity so the click listener can build its intent from it.
     */
    private Context mContext = UserMessageActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        ButterKnife.inject(this);
        mActionBar.setOnlyLeftActionBarLayout(UserMessageActivity.this, "用户消息", getString(R.string.back));
        // The refresh layout goes through the base helper before initRefresh attaches its own
        // listener and turns on auto load-more.
        setTwinklingRefresh(mTwinkRefresh);
        initRefresh();
    }

    private void initRefresh() {
        mGson = new Gson();
        mMessageList = new ArrayList<>();
        // Puts a 10 dp gap, converted to pixels for this screen, between rows.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtil.dip2px(UserMessageActivity.this, 10)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(UserMessageActivity.this));
        // The adapter is created once and keeps this list, so every later load must change
        // mMessageList in place rather than replace it.
        mAdpter = new TeamMessageRecyclerAdpter(mMessageList);
        mRecyclerView.setAdapter(mAdpter);
        // With auto load-more, reaching the bottom fires onLoadMore, which loads with state 2,
        // while a pull-down loads with state 1.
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
                UserMessageActivity.this.hideProgressDialog();
                Intent intent = new Intent(mContext, MessageInfoActivity.class);
                intent.putExtra("id", mMessageList.get(position).getId());
                UserMessageActivity.this.startActivity(intent);
                // Marks the tapped row with isread 2 in the local list only, and redraws so its
                // read state shows at once.
                mMessageList.get(position).setIsread("2");
                mAdpter.notifyDataSetChanged();
            }
        });
        // The first load uses state 1, so the list starts from a fresh result.
        getMessageData(1);
    }

    private void getMessageData(final int state) {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setType("5");
        requst.setAction("getMessageList");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", requst.getAction());
        map.put("uid",requst.getUid());
        map.put("type",requst.getType());
        getNeedRefreshData(state, requst, map, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String response) {
                // A non-zero return code or an empty page leaves mMessageList and the adapter
                // untouched.
                int serverCode = requst.getReturnCode(response);
                if (serverCode == 0) {
                    DanceTeamMessageList mDanceTeamMessageList = mGson.fromJson(response, DanceTeamMessageList.class);
                    List<DanceTeamMessageList.DataBean> datas = mDanceTeamMessageList.getData();
                    if (datas.size() > 0) {
                        if (state == 1) {
                            // State 1 clears and refills the same list object, and any other state
                            // appends; both paths then notify the adapter.
                            mMessageList.clear();
                            mMessageList.addAll(datas);
                        } else {
                            mMessageList.addAll(datas);
                        }
                        mAdpter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
