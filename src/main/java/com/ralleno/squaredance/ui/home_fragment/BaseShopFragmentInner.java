/*
 * Shows a refreshable list of goods for one category and opens a goods detail screen when a row is
 * tapped. The category value comes in through the fragment arguments, is read in onCreate and is
 * sent as the "type" of each goods list request. onCreateView inflates and binds the views,
 * onActivityCreated wires pull to refresh and load more, and onLazyInitView starts the first load.
 * All three paths go through settingLoaddingBothMore, whose callback either rebuilds the adapter
 * or appends to mDatas.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.ChoseBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.mine.shop.GoodsInfoActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseShopFragmentInner extends BaseFragment {

    public static final String VALUES_ID = "VALUES_ID";
    /**
     * Category value sent as the request type; it stays 0 when the fragment has no arguments.
     */
    private int mFrom = 0;

    @InjectView(R.id.mIvNodata)
    ImageView mIvNodata;

    @InjectView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @InjectView(R.id.mListView)
    ListView mListView;

    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;


    /**
     * Backing list of the shown goods; after a refresh it is the same list object that was passed
     * to setAdpater, so appending here adds to that list.
     */
    private List<ChoseBean.DataBean> mDatas;
    private CommonAdapter<ChoseBean.DataBean> mGoodsAdapter;
    private Gson mGson;
    private View parentView;
    private int[] images2 = {R.drawable.good1, R.drawable.good2};

    /**
     * Stores from in the arguments bundle, so the value comes back with the fragment when the
     * system recreates it.
     */
    public static BaseShopFragmentInner newInstance(int from) {
        Bundle bundle = new Bundle();

        bundle.putInt(VALUES_ID, from);
        BaseShopFragmentInner fragment = new BaseShopFragmentInner();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFrom = bundle.getInt(VALUES_ID);
            Log.e("BaseShopFragmentInner","onCreate"+mFrom);
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mGson = new Gson();
        setTwinklingRefresh(mTwinkRefresh);
        // Both gestures send the same request parameters; only the state flag differs, and the
        // callback uses it to decide between replacing and appending.
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                settingLoaddingBothMore(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                settingLoaddingBothMore(2);
            }
        });

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mProgressBar.setVisibility(View.VISIBLE);
        settingLoaddingBothMore(1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view destruction and reused, but injection runs on
        // every call because onDestroyView nulls the bound fields.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.fragment_base_shop_inner, container, false);
        }
        ButterKnife.inject(this, parentView);
        return parentView;
    }

    // stateRefresh: 1 = refresh, 2 = load more
    private void settingLoaddingBothMore(final int stateRefresh) {
        // The request carries the category as its type, a fixed cid of "6" and the action name,
        // and the same three values are copied into the parameter map.
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setType(mFrom + "");
        requst.setCid("6");
        requst.setAction("getGoodsList");

        HashMap<String, String> map = new HashMap<>();
        map.put("type", requst.getType());
        map.put("cid", requst.getCid());
        map.put("action", requst.getAction());
        getNeedRefreshData(stateRefresh, requst, map, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String body) {
                Logger.json(body);
                // The spinner is hidden before the return code is checked, so a non-zero code
                // leaves both the list and the no-data image unchanged.
                mProgressBar.setVisibility(View.GONE);
                if (MyBaseRequst.getReturnCode(body) == 0) {
                    ChoseBean carBean = mGson.fromJson(body, ChoseBean.class);
                    List<ChoseBean.DataBean> data = carBean.getData();
                    if (data.size() > 0) {
                        mIvNodata.setVisibility(View.GONE);
                        // Refresh builds a new adapter over the response list. Load more appends
                        // into mDatas, or builds the adapter like a refresh if none exists yet.
                        if (stateRefresh == 1 || mGoodsAdapter == null) {
                            mDatas.clear();
                            // The old list is emptied, then the field is pointed at the response
                            // list, which is also the list passed to the new adapter below.
                            mDatas = data;
                            setAdpater(data);
                        } else {
                            // Load more appends to the list behind the existing adapter and then
                            // tells the adapter to redraw.
                            mDatas.addAll(data);
                            mGoodsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        mIvNodata.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                mProgressBar.setVisibility(View.GONE);
                // An empty refresh shows the no-data image, while an empty load more keeps the
                // current rows and only shows a short toast saying there are no more goods.
                if (stateRefresh == 1) {
                    mIvNodata.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort("没更多商品了亲(￣.￣) (￣< ￣)");
                }
            }
        });
    }

    private void setAdpater(final List<ChoseBean.DataBean> data) {
        // Each row shows the thumbnail loaded from its url, the remaining inventory, the number
        // already exchanged, the point cost and the goods name.
        mGoodsAdapter = new CommonAdapter<ChoseBean.DataBean>(_mActivity, data, R.layout.item_goodslist) {
            @Override
            public void convert(ViewHolder holder, ChoseBean.DataBean datas) {
                holder.setImageViewByUrl(datas.getThumb(),R.id.goods_head);
                holder.setText(R.id.goods_have, ("剩余" + datas.getInventory()));
                holder.setText(R.id.goods_nohave, "已兑换" + datas.getSaleNum());
                holder.setText(R.id.goods_credit, datas.getPoint() +"");
                holder.setText(R.id.goods_name, datas.getGoodsName());
            }
        };
        mListView.setAdapter(mGoodsAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows reporting id -1 open nothing; otherwise the id is used as the index into
                // data, and the goods id at that index goes to GoodsInfoActivity under
                // "GOODSDESINFO".
                if (id == -1) {
                    return;
                }
                Intent intent = new Intent(_mActivity, GoodsInfoActivity.class);
                intent.putExtra("GOODSDESINFO", data.get((int) id).getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so the kept parentView can be injected again on the next
        // onCreateView.
        ButterKnife.reset(this);
    }
}
