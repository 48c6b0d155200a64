/*
 * Shows a pull-to-refresh list of goods requested with action "getGoodsList" and type "4", and
 * opens GoodsInfoActivity for a tapped item. Both the pull-down refresh and the load-more gesture
 * call loaddingPullData, passing 1 or 2; the response callback replaces mDatas on 1 and appends to
 * it on 2. mDatas is shared by that callback, by the adapter built in setAdapter and by the item
 * click listener, which indexes into it.
 */
package com.ralleno.squaredance.ui.activity.mine.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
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

public class RecommendActivity extends BaseActivity {
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    private Context mContext;
    /**
     * Backing rows for the list; replaced by the server's list on refresh and grown on load-more.
     */
    private List<NearRecommandBean.DataBean> mDatas;
    private Gson mGson;
    /**
     * Stays null until the first non-empty response; setAdapter replaces it each time it runs.
     */
    private CommonAdapter<NearRecommandBean.DataBean> nearBeanAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuijian);
        ButterKnife.inject(this);
        mContext = this;
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        mGson = new Gson();
        mDatas = new ArrayList<>();
        // The dialog is hidden in both the data callback and the empty-data callback of the first
        // request.
        showProgressDialog();
        setTwinklingRefresh(mTwinkRefresh);
        mActionBar.setOnlyLeftActionBarLayout(this, this.getString(R.string.zhoubian_youhui), this.getString(R.string.jifen_shangcheng));
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // 1 marks a refresh and 2 a load-more. The value picks the branch in the callback
                // and is also handed to getNeedRefreshData.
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

    /**
     * 请求服务器
     */

    private void loaddingPullData(final int hasLoading) {
        // Only action and type are put into the map, so refresh and load-more send the same
        // parameters.
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getGoodsList");
        requst.setType("4");
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("action", requst.getAction());
        requestMap.put("type", requst.getType());

        getNeedRefreshData(hasLoading, requst, requestMap, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String s) {
                Logger.json(s);
                hideProgressDialog();
                NearRecommandBean recommandBean = mGson.fromJson(s, NearRecommandBean.class);
                List<NearRecommandBean.DataBean> data = recommandBean.getData();
                // A reply with no items leaves the list and the adapter unchanged. For example, a
                // refresh returning 10 items gives mDatas those 10 and a new adapter; a load-more
                // returning 5 then makes 15 and notifies the existing adapter.
                if (data.size() > 0) {
                    if (hasLoading == 1) {
                        mDatas.clear();
                        // The list is swapped for the server's list and the adapter is rebuilt
                        // over it. The append branch builds nearBeanAdpter itself if no refresh
                        // has returned data yet.
                        mDatas = data;
                        setAdapter();
                    } else {
                        mDatas.addAll(data);
                        if (nearBeanAdpter == null) {
                            setAdapter();
                        } else {
                            nearBeanAdpter.notifyDataSetChanged(); // 通知刷新界面
                        }
                    }
                }

            }

            @Override
            public void onFetchEmptyData(Context mContext) {
                // An empty reply only hides the dialog; rows already shown stay in place.
                hideProgressDialog();

            }
        });

    }

    /**
     * Builds a new adapter over the current mDatas on each call and sets the item click listener
     * again.
     */
    private void setAdapter() {
        nearBeanAdpter = new CommonAdapter<NearRecommandBean.DataBean>(mContext, mDatas, R.layout.item_goodslist) {
            @Override
            public void convert(ViewHolder helper, NearRecommandBean.DataBean item) {
                // The image URL is MyConstants.IMGHOST followed by the item's thumb path; the
                // count labels below prefix the inventory and sale numbers with fixed text.
                helper.setImageByUrl(R.id.goods_head, MyConstants.IMGHOST + item.getThumb(), 0);
                helper.setText(R.id.goods_have, "剩余" + item.getInventory());
                helper.setText(R.id.goods_nohave, "已兑换" + item.getSaleNum());
                helper.setText(R.id.goods_credit, item.getPoint());
                helper.setText(R.id.goods_name, item.getGoodsName());
            }
        };
        mListView.setAdapter(nearBeanAdpter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows with id -1 are ignored. Any other id is cast and used as an index into
                // mDatas, so this only works while item ids equal positions in that list.
                if (id == -1) {

                    return;
                }
                String dataId = mDatas.get((int) id).getId();

                Intent intent = new Intent(mContext, GoodsInfoActivity.class);
                // GoodsInfoActivity receives the goods id under the "GOODSDESINFO" key.
                intent.putExtra("GOODSDESINFO", dataId);
                startActivity(intent);
            }
        });
    }

}
