/*
 * Shows a pull-to-refresh list of videos and opens the player for a tapped row. The "id" and
 * "name" extras decide the title and whether a first load starts. Pulls then reload page 1 or
 * append the next page through getNeedRefreshData. The list object is created once and is only
 * cleared or appended to, so the adapter built on the first non-empty response keeps tracking it.
 */
package com.ralleno.squaredance.ui.fragment.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DisssourceList;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.adapter.DisserationAdapter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OffcialVideoActivity extends BaseActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mHotVideoListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    private Gson mGson;
    /**
     * Holds the activity itself and serves as the context for the adapter and for Intents.
     */
    private Context context = this;
    private String Id;
    private String name;
    private List<DisssourceList.DataBean> mHotVideoList;
    private DisserationAdapter mHotVideoAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dissertation);
        ButterKnife.inject(this);
        // The list and Gson are made before getIntent2Load, because that call may start the first
        // load, whose callback uses both.
        mHotVideoList = new ArrayList<>();
        mGson = new Gson();
        getIntent2Load();
        initView();
    }

    private void initView() {
        // The refresh listener is attached after the first load may already have begun, and it
        // only governs later pulls.
        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getOffsourceList(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getOffsourceList(2);
            }
        });

    }

    /**
     * 获得从上一个页面的数据加载
     */
    private void getIntent2Load() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        // A non-null "id" extra is what triggers the first load and sets the title to "name";
        // without it the list stays empty until the user pulls to refresh.
        if (null != Id) {
            getOffsourceList(1);
            mActionBar.setOnlyLeftActionBarLayout(OffcialVideoActivity.this, name, "");
        }
    }


    /**
     * The request carries only the action and the uid from MyApplication.getUid; state 1 replaces
     * the rows and 2 appends to them.
     */
    private void getOffsourceList(final int state) {
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getOffsourceList");
        requst.setUid(MyApplication.getInstance().getUid());
        HashMap<String, String> params = new HashMap<>();
        params.put("action", requst.getAction());
        params.put("uid", requst.getUid());
        getNeedRefreshData(state, requst, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String response) {
                Logger.v(response);
                //返回数据对象
                DisssourceList newsList = mGson.fromJson(response, DisssourceList.class);
                List<DisssourceList.DataBean> returnData = newsList.getData();
                if (returnData.size() > 0) {
                    // Clearing and refilling the same list, rather than assigning a new one, keeps
                    // the existing adapter pointed at current data; for example, 15 rows refreshed
                    // with 10 leave 10.
                    if (state == 1) {
                        mHotVideoList.clear();
                        mHotVideoList.addAll(returnData);
                    } else {
                        mHotVideoList.addAll(returnData);
                    }
                    setHotVideoAdpter();
                } else {
                    // An empty page shows a no-information notice and keeps the rows already
                    // shown.
                    ToastUtils.showShort("暂无信息");
                }
            }

            @Override
            public void onFetchEmptyData(Context responseEmpty) {
                ToastUtils.showShort("信息已加载完成");
            }
        });
    }

    // 加载视频列表的adpter
    private void setHotVideoAdpter() {
        // After the first build only a redraw is needed, because the adapter already holds
        // mHotVideoList.
        if (mHotVideoAdpter != null) {
            mHotVideoAdpter.notifyDataSetChanged();
        } else {
            // 根据是否展示广告选择是否加载广告
            int layoutId = AppUtil.isAdvertisement() ? R.layout.item_hot_content_d : R.layout.item_hot_content;
            mHotVideoAdpter = new DisserationAdapter(context, mHotVideoList, layoutId);
            mHotVideoListView.setAdapter(mHotVideoAdpter);
            // 点击进入视频播放
            mHotVideoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Here position is used directly as the index into mHotVideoList, and the
                    // row's id goes to the player as the "VID" extra.
                    String id1 = mHotVideoList.get(position).getId();
                    Intent intent = new Intent(context, VideoPlayNewActivity.class);
                    intent.putExtra("VID", id1);
                    startActivity(intent);
                }
            });
        }
    }

}
