/*
 * Lists the orders of type "2" for the stored UID with pull-to-refresh and load more, and opens
 * HaveBuyInFoActivity for a tapped row. The flow matches DealingFragment: views are injected in
 * onCreateView, and onLazyInitView runs init, shows the dialog and fetches with state 1. Refresh
 * replies replace mBuyList and rebuild the adapter, while load-more replies append to it. The
 * tapped order's id is passed under DealingFragment.SHOPPING_ID.
 */
package com.ralleno.squaredance.ui.fragment.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.HaveBuyBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.mine.HaveBuyInFoActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HaveBuyFragment extends BaseFragment {

    @InjectView(R.id.mIvNodata)
    ImageView mIvNodata;

    @InjectView(R.id.mListView)
    ListView mListView;

    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;


    /**
     * Stays null until a reply with rows arrives; each refresh that has rows replaces it with a
     * new adapter.
     */
    private CommonAdapter<HaveBuyBean.DataBean> mAdpter;
    /**
     * Rows shown in the list and indexed by the click listener. It is emptied in init, replaced on
     * refresh and extended on load more.
     */
    private List<HaveBuyBean.DataBean> mBuyList;
    private Gson mGson;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the fragment_dealing layout, so the same three view ids are bound as in
        // DealingFragment.
        View view = inflater.inflate(R.layout.fragment_dealing, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // init runs first because the callback of the fetch below depends on the list and the Gson
        // that init creates.
        super.onLazyInitView(savedInstanceState);
        init();
        showProgressDialog();
        getOrderList(1);
    }

    /**
     * 初始化各种数据
     */
    private void init() {
        mBuyList = new ArrayList<>();
        mGson = new Gson();

        setTwinklingRefresh(mTwinkRefresh);

        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh passes state 1, so the reply replaces the list; load more passes 2, so
                // the reply is added to the end.
                getOrderList(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getOrderList(2);
            }
        });
    }


    /**
     * 获取已经交易完的订单
     */
    private void getOrderList(final int state) {

        // Type "2" selects finished orders. action, uid and type are copied from the request into
        // needEncodeKey before getNeedRefreshData is called with the state.
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setAction("getOrderList");
        requst.setType("2");
        HashMap<String, String> needEncodeKey = new HashMap<>();
        needEncodeKey.put("action", requst.getAction());
        needEncodeKey.put("uid", requst.getUid());
        needEncodeKey.put("type", requst.getType());
        getNeedRefreshData(state, requst, needEncodeKey, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String data) {
                // Runs ahead of the code check, so an error reply still hides the dialog.
                hideProgressDialog();
                int code = MyBaseRequst.getReturnCode(data);
                MyBaseRequst.getReturnMessage(data);
                // Replies with a code other than 0 leave the list and the no-data image as they
                // were.
                if (code == 0) {
                    //类型：1 为交易中，2 为已经交易完
                    List<HaveBuyBean.DataBean> buyData = mGson.fromJson(data, HaveBuyBean.class).getData();
                    // With no rows nothing changes: the no-data image keeps its state and the
                    // current rows stay.
                    if (buyData.size() > 0) {
                        mIvNodata.setVisibility(View.GONE);
                        if (state == 1) {//刷新数据
                            // For example, after 8 rows were loaded, a refresh returning 2 rows
                            // shows only those 2 through a new adapter.
                            mBuyList = buyData;
                            setAdpter();
                        } else {//上拉加载更多
                            // Builds the adapter here if no earlier refresh returned rows.
                            mBuyList.addAll(buyData);
                            // This happens when no earlier reply had rows, for example an empty
                            // first refresh followed by a load more that returns some.
                            if (mAdpter == null) {
                                setAdpter();
                            } else {
                                mAdpter.notifyDataSetChanged();
                            }
                        }
                    }

                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                super.onFetchEmptyData(context);
                hideProgressDialog();
                // After a load more with no further rows, the list stays visible and the no-data
                // image is not shown.
                if (state == 1) {//只有刷新的时候显示
                    mIvNodata.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 填充数据
     */
    private void setAdpter() {
        // Binds the image at MyConstants.IMGHOST plus the thumbnail path, the creation time, the
        // order points and the goods name for each row.
        mAdpter = new CommonAdapter<HaveBuyBean.DataBean>(_mActivity, mBuyList, R.layout.item_buygoods) {
            @Override
            public void convert(ViewHolder holder, HaveBuyBean.DataBean item) {
                holder.setImageByUrl(R.id.goods_head, MyConstants.IMGHOST+item.getThumb(),1);
                holder.setText(R.id.goods_buy_time, item.getCreateTime());
                holder.setText(R.id.goods_credit, item.getOrderpoint());
                holder.setText(R.id.goods_name, item.getGoodsName());
            }
        };
        mListView.setAdapter(mAdpter);
        // Registered again with each new adapter; the click reads mBuyList when it fires, so it
        // uses whatever list is current.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An id of -1 opens nothing. Otherwise the id indexes mBuyList, so id 0 opens the
                // first row's order.
                if (id == -1) return;
                Intent intent = new Intent(_mActivity, HaveBuyInFoActivity.class);
                intent.putExtra(DealingFragment.SHOPPING_ID, mBuyList.get((int) id).getId());
                startActivity(intent);
            }
        });

    }

    /**
     * 时间转换戳，将String的时间格式转换为时间戳
     */
    public static String getTime(String user_time) {
        // Reads a "yyyy-MM-dd HH:mm:ss" string in the default time zone and returns its epoch
        // milliseconds as text. A ParseException prints its stack trace and the method returns
        // null.
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str = String.valueOf(l);
            re_time = str;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Delegates to HaveBuyFragment$$ViewInjector.reset, which sets mIvNodata, mListView and
        // mTwinkRefresh to null.
        ButterKnife.reset(this);
    }

}
