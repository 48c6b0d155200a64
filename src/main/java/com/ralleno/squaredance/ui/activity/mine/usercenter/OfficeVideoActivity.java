/*
 * Shows a refreshable list of official videos and opens the player for a tapped one. onCreate
 * binds the views, requests the first page and then wires the refresh control. getOffsourceList
 * builds the request and hands it to the base class's getNeedRefreshData. Its callback merges the
 * parsed page into mHotVideoList and calls setHotVideoAdpter. The adapter is created on the first
 * non-empty page and only notified after that, so mHotVideoList is changed in place and never
 * reassigned.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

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
import com.ralleno.squaredance.model.bean.OfficeVideo;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.adapter.OfficeVideoAdapter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfficeVideoActivity extends BaseActivity{
    /**
     * Lets the anonymous listeners below refer to the activity as a Context.
     */
    private Context context = this;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mHotVideoListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;

    /**
     * Created once in onCreate, then only cleared or appended to. Item clicks read from it by
     * position.
     */
    private List<OfficeVideo.DataBean> mHotVideoList;
    private Gson mGson;
    private String Id;
    private String name;
    private OfficeVideoAdapter mHotVideoAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_video);
        ButterKnife.inject(this);
        mHotVideoList = new ArrayList<>();
        mGson = new Gson();
        getOffsourceList(1);

        initView();
    }

    private void initView(){
        mActionBar.setOnlyLeftActionBarLayout(this,"官方视频","");
        setTwinklingRefresh(mTwinkRefresh);
        // Pulling down reloads with type 1, which replaces the list. Pulling up loads with type 2,
        // which appends.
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
     * 获取官方视频列表
     */
    private void getOffsourceList(final int type){

        showProgressDialog();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getOffsourceList");
        requst.setUid(MyApplication.getInstance().getUid());
        HashMap<String,String> map= new HashMap<>();
        map.put("action",requst.getAction());
        map.put("uid",requst.getUid());
        // The request object and a map of the same action and uid fields are passed with the type.
        // The callback below decides how the returned page is merged.
        getNeedRefreshData(type, requst, map, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String data) {
                hideProgressDialog();

                List<OfficeVideo.DataBean> mNewV = mGson.fromJson(data,OfficeVideo.class).getData();
                // With a non-empty page, type 1 replaces the list and any other type appends. For
                // example, 10 rows shown and 5 returned leaves 5 on refresh, or 15 on load-more.
                // An empty page keeps the list as it is and shows a "no information yet" toast.
                if (mNewV.size() > 0){

                    if (type == 1) {
                        mHotVideoList.clear();
                        mHotVideoList.addAll(mNewV);
                    } else {
                        mHotVideoList.addAll(mNewV);
                    }

                    setHotVideoAdpter();
                }else {
                    ToastUtils.showShort("暂无信息");
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                // Shows an "all information loaded" toast when the base class reports empty data.
                ToastUtils.showShort("信息已加载完成");
            }

        });
    }

    /**
     * Builds the adapter and its click listener only on the first non-empty page. Later pages just
     * notify the existing adapter so it redraws from mHotVideoList.
     */
    private void setHotVideoAdpter(){

        if (mHotVideoAdpter != null) {
            mHotVideoAdpter.notifyDataSetChanged();
        }else {
            mHotVideoAdpter = new OfficeVideoAdapter(context ,mHotVideoList,R.layout.item_office_video);
            mHotVideoListView.setAdapter(mHotVideoAdpter);
            mHotVideoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The position indexes mHotVideoList directly, so the list must match the rows
                    // the adapter shows. The video's id goes to the player under the key VID.
                    String vid= mHotVideoList.get(position).getId();
                    Intent i = new Intent(context, VideoPlayNewActivity.class);
                    i.putExtra("VID",vid);
                    startActivity(i);
                }
            });
        }
    }

    private void getIntent2Load(){
    }


}
