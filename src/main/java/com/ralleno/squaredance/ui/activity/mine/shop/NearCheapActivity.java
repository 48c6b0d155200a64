/*
 * Nearby discount goods list loaded from the server, with pull-down refresh and load-more. init
 * shows the progress dialog and starts a refresh-type load. Each load builds a getGoodsList
 * request of type 2, hands it to getNeedRefreshData, parses the response into NearRecommandBean,
 * and either replaces or extends mDatas. setAdapter binds mDatas to the list, and tapping a row
 * opens GoodsInfoActivity with that item's id under GOODSDESINFO.
 */
package com.ralleno.squaredance.ui.activity.mine.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GoodsBean;
import com.ralleno.squaredance.model.bean.NearRecommandBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description 周边优惠
 */
public class NearCheapActivity extends BaseActivity {


    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    private List<GoodsBean> goodsBeanList;
    private BaseAdapter goodsAdapter;
    private Context mContext;
    public static final String  ID="NearCheapActivity";
    /**
     * Backing list for nearBeanAdpter; a refresh replaces it with the parsed list, and a load-more
     * appends to it.
     */
    private List<NearRecommandBean.DataBean> mDatas;
    private CommonAdapter<NearRecommandBean.DataBean> nearBeanAdpter;
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearcheap);
        ButterKnife.inject(this);
        mContext=this;
        init();
    }

    private void init() {
        mGson=new Gson();
        mDatas=new ArrayList<>();
        // The dialog is shown once here and is hidden by either fetch callback of the first load.
        showProgressDialog();
        setTwinklingRefresh(mTwinkRefresh);
        mActionBar.setOnlyLeftActionBarLayout(this,getString(R.string.zhoubian_youhui),getString(R.string.jifen_shangcheng));
        // Pull-down calls loaddingPullData(1) and pull-up calls loaddingPullData(2). The request
        // is the same for both; only the type passed on and the way the result is merged differ.
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loaddingPullData(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loaddingPullData(2);
            }
        });
        loaddingPullData(1);
    }

    // type 1: pull-down refresh, type 2: load more
    private void loaddingPullData(final int type) {
        // action and type are set on the request and also copied into cacheMap, so
        // getNeedRefreshData receives both.
        MyBaseRequst requst=new MyBaseRequst();
        requst.setAction("getGoodsList");
        requst.setType("2");
        HashMap<String, String> cacheMap = new HashMap<>();
        cacheMap.put("action", requst.getAction());
        cacheMap.put("type", requst.getType());
        getNeedRefreshData(type, requst, cacheMap, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String s) {
                Logger.json(s);
                hideProgressDialog();
                // An empty data list changes nothing, so a refresh that returns no items keeps the
                // rows already shown.
                NearRecommandBean bean=mGson.fromJson(s,NearRecommandBean.class);
                List<NearRecommandBean.DataBean> datas=bean.getData();
                if(datas.size()>0){
                    // Refresh swaps in the new list and builds a new adapter around it. Load more
                    // appends into that same list and notifies (or builds the adapter if none exists
                    // yet), so mDatas must stay the list the adapter was given.
                    if(type==1){
                        // Clearing first also empties the list the old adapter was holding, before
                        // mDatas is pointed at the new one.
                        mDatas.clear();
                        mDatas=datas;
                        setAdapter();
                    }else{
                        mDatas.addAll(datas);
                        if(nearBeanAdpter==null){
                            setAdapter();
                        }else{
                            nearBeanAdpter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                // Called for an empty result; only the dialog is hidden, and the list is left as
                // it was.
                hideProgressDialog();
            }
        });
    }

    /**
     * Each call builds a fresh adapter over the current mDatas and attaches the row click listener
     * again.
     */
    private void setAdapter() {
        nearBeanAdpter = new CommonAdapter<NearRecommandBean.DataBean>(mContext, mDatas, R.layout.item_goodslist) {
            @Override
            public void convert(ViewHolder holder, NearRecommandBean.DataBean info) {
                // The row picture URL is MyConstants.IMGHOST followed by the item's thumb path.
                holder.setImageByUrl(R.id.goods_head,MyConstants.IMGHOST+info.getThumb(),0);
                holder.setText(R.id.goods_have,"剩余"+info.getInventory());
                holder.setText(R.id.goods_nohave,"已兑换"+info.getSaleNum());
                holder.setText(R.id.goods_credit,info.getPoint());
                holder.setText(R.id.goods_name,info.getGoodsName());
            }
        };
        mListView.setAdapter(nearBeanAdpter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is used as the index into mDatas, which relies on the adapter
                // reporting each row's position as its id. An id of -1 has no backing item and is
                // skipped. For example, tapping the third row gives id 2 and opens mDatas.get(2).
                if(id==-1){
                    return;
                }
                String goodid=mDatas.get((int) id).getId();
                Intent intent=new Intent(mContext,GoodsInfoActivity.class);
                intent.putExtra("GOODSDESINFO",goodid);
                startActivity(intent);
            }
        });
    }

}
