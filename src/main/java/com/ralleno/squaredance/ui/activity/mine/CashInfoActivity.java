/*
 * Shows the signed-in user's account flow records in a pull-to-refresh list. onCreate binds the
 * views, creates the parser and list, starts a fetch with type 1 and then wires the refresh
 * layout: pull-down refetches with type 1 and pull-up with type 2. Each successful response is
 * parsed with Gson into mDataList, which either replaces or extends its contents depending on
 * type. setAdpter builds the list adapter once and afterwards only tells it the data changed.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.CashInfoBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.TimeUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CashInfoActivity extends BaseActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    private Context mContext = this;
    private String uid;
    private BaseAdapter mAdpter;
    /**
     * Created once in onCreate and only mutated in place, never reassigned, so the reference
     * handed to the adapter in setAdpter is always the list being changed.
     */
    private List<CashInfoBean.DataBean> mDataList;
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_info);
        ButterKnife.inject(this);
        mGson = new Gson();
        // Must exist before getCashInfo runs, because the fetch callback clears and appends to it.
        mDataList = new ArrayList<>();
        // The fetch starts before initView; its callback touches only mDataList and mListView,
        // which ButterKnife.inject has already bound.
        getCashInfo(1);
        initView();

    }

    private void initView() {

        mActionBar.setOnlyLeftActionBarLayout(CashInfoActivity.this,"提现记录","");

        setTwinklingRefresh(mTwinkRefresh);

        //下拉刷新
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                getCashInfo(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                getCashInfo(2);

            }
        });


    }

    /**
     * type 1 replaces the shown rows (first load and pull-down), and any other value appends to
     * them (pull-up passes 2). The same value, the request and the parameter map all go to
     * getNeedRefreshData.
     */
    private void getCashInfo(int type) {

        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getAccountFlow");
        // The UID is read again on each call, so every refresh uses whatever value the application
        // holds at that moment.
        uid = MyApplication.getInstance().getProperty("UID");
        requst.setUid(uid);

        HashMap<String, String> map = new HashMap<>();
        map.put("action", requst.getAction());
        map.put("uid", requst.getUid());

        getNeedRefreshData(type, requst, map, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String s) {

                Logger.v(s);

                CashInfoBean cashInfoBean = mGson.fromJson(s, CashInfoBean.class);
                List<CashInfoBean.DataBean> beanList = cashInfoBean.getData();

                // An empty data array leaves the current rows as they are and only shows a toast,
                // whichever type was requested.
                if (beanList.size() > 0) {
                    //上啦刷新不清空mDataList
                    if (type == 1) {
                        // Example: with 10 rows shown, a pull-down returning 8 leaves 8 rows,
                        // while a pull-up returning 5 gives 15.
                        mDataList.clear();
                        mDataList.addAll(beanList);
                    } else {
                        mDataList.addAll(beanList);
                    }
                    setAdpter();
                } else  {
                    ToastUtils.showShort("暂无跳币明细");
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {

                // Only a toast is shown here; mDataList and the adapter are left unchanged.
                ToastUtils.showShort("跳币明细已加载完成");

            }
        });
    }


    /**
     * The first successful fetch creates the adapter over mDataList and attaches it to mListView.
     * Later fetches reuse it and only call notifyDataSetChanged.
     */
    private void setAdpter() {

        if (mAdpter != null){

            mAdpter.notifyDataSetChanged();

        }else{

             mAdpter = new CommonAdapter<CashInfoBean.DataBean>(mContext,mDataList,R.layout.item_cash_info) {
                 @Override
                 public void convert(ViewHolder holder, CashInfoBean.DataBean data) {

                     holder.setText(R.id.tv_cash_amount,data.getCoinsamount());

                     String timestamp = data.getCreateTime();
                     // The server's creation time is turned into display text by
                     // TimeUtils.formatData before it is shown.
                     String createTime = TimeUtils.formatData(timestamp);
                     String cashState = data.getStatus();

                     // Only status "0" shows text in tv_cash_state; for any other status this method
                     // clears that view.
                     if (cashState .equals("0")){
                         cashState = "提现中";
                         holder.setText(R.id.tv_cash_state,cashState);

                     } else {
                         holder.setText(R.id.tv_cash_state,"");
                     }

                     holder.setText(R.id.tv_cash_time,createTime);

                 }
             };

             mListView.setAdapter(mAdpter);

        }

    }
}
