/*
 * Shows the user's coin-detail records in a list with pull-to-refresh and load-more. onCreateView
 * inflates the layout and binds the views. The first lazy init creates the list and the Gson
 * parser, sets up the refresh listener and fetches the first page. Each fetch callback parses a
 * CoinsDetail and either replaces or extends mDataList, and setAdpter then shows the list. When
 * the host is CoinsInfo1Activity, the fragment takes that activity's action bar and makes its left
 * button finish the activity whenever the fragment becomes visible.
 */
package com.ralleno.squaredance.ui.fragment.usercenter_fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.CoinsDetail;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.mine.CoinsInfo1Activity;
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

public class JbInfoFragment extends BaseFragment {


    /**
     * Filled by ButterKnife.inject in onCreateView and set back to null by reset in onDestroyView.
     */
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mIvNodata)
    ImageView mIvNodata;
    /**
     * Built once, on the first load that returns rows; later loads only call notifyDataSetChanged
     * on it.
     */
    private BaseAdapter mAdpter;
    private Gson mGson;
    /**
     * Rows the adapter shows. It is created in init, so it must exist before any fetch callback
     * runs.
     */
    private List<CoinsDetail.DataBean> mDataList;
    /**
     * The host activity's action bar. It is assigned only when the host is a CoinsInfo1Activity,
     * and onSupportVisible uses it without a null check.
     */
    private ActionBarLayout textView;


    @Nullable

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable
                                     ViewGroup container,
                             @Nullable
                                     Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dealing, container, false);
        // Views are bound here, after inflation, because init later configures mTwinkRefresh.
        ButterKnife.inject(this, view);

        return view;

    }

    @Override
    public void onLazyInitView(@Nullable
                                          Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // init runs before the fetch because the callback writes into mDataList and parses with
        // mGson.
        init();
        showProgressDialog();
        // Mode 1 is a fresh load, so whatever it returns replaces the list.
        getConisInfo(1);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CoinsInfo1Activity) {
            CoinsInfo1Activity mTActivity = (CoinsInfo1Activity) activity;
            textView = (ActionBarLayout) mTActivity.findViewById(R.id.mActionBar);
        }
    }

    private void init() {
        mDataList = new ArrayList<>();
        mGson = new Gson();
        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getConisInfo(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getConisInfo(2);
            }

        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every return to visibility and puts an empty-text left button on the action bar
        // that closes the host activity.
        textView.setLeftTextButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.finish();
            }
        });
    }

    /**
     * type selects how results are merged: 1 clears and refills the list (refresh), and any other
     * value appends (load more). The request parameters are the same for both modes: action
     * "getCoinsDetail", the stored UID, and a fixed type of "2".
     */
    private void getConisInfo(int type) {


        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getCoinsDetail");
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        requst.setType("2");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", requst.getAction());
        params.put("uid", requst.getUid());
        params.put("type", requst.getType());
        // type goes to getNeedRefreshData and is also captured by both callbacks, which choose
        // between replacing and appending based on it.
        getNeedRefreshData(type, requst, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String json) {
                Logger.v(json);
                CoinsDetail coinsInfo = mGson.fromJson(json, CoinsDetail.class);
                List<CoinsDetail.DataBean> datas = coinsInfo.getData();
                // With rows, the no-data image is hidden. For example, a refresh returning 5 rows
                // leaves 5 in the list, and a following load-more returning 3 rows makes 8.
                if (datas.size() > 0) {
                    mIvNodata.setVisibility(View.GONE);
                    if (type == 1) {
                        JbInfoFragment.this.mDataList.clear();
                        mDataList.addAll(datas);
                    } else {
                        mDataList.addAll(datas);
                    }


                    setAdpter();

                } else {

                    // An empty data array only shows a toast and leaves the current list and
                    // placeholder as they are.
                    ToastUtils.showShort("暂无金币明细");
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {

                JbInfoFragment.this.hideProgressDialog();
                // Only a fresh load shows the no-data image. A failed load-more keeps the rows
                // already shown.
                if (type == 1) {
                    mIvNodata.setVisibility(View.VISIBLE);
                }

                ToastUtils.showShort("金币明细已加载完成");

            }
        });

    }

    private void setAdpter() {
        // The first call creates the adapter over mDataList and attaches it to the list view.
        // Every later call only notifies it.
        if (mAdpter != null) {

            mAdpter.notifyDataSetChanged();
        } else {
            mAdpter = new CommonAdapter<CoinsDetail.DataBean>(_mActivity, mDataList, R.layout.item_credit) {
                @Override
                public void convert(ViewHolder holder, CoinsDetail.DataBean bean) {
                    String ftype = bean.getFtype();
                    TextView view = holder.getView(R.id.mTVMoeny);

                    // A ftype of "1" is shown with a plus sign in orange. For example, an amount
                    // of "20" shows as "+20". Any other ftype shows the amount unchanged in the
                    // btn_sure color.
                    if (ftype.equals("1")) {

                        holder.setText(R.id.mTVMoeny, "+" + bean.getTamount());
                        view.setTextColor(getResources().getColor(R.color.orange));

                    } else {
                        holder.setText(R.id.mTVMoeny, bean.getTamount());
                        view.setTextColor(getResources().getColor(R.color.btn_sure));
                    }
                    String s = TimeUtils.formatData(bean.getCreateTime());
                    holder.setText(R.id.mTVTitle, bean.getRemark());
                    holder.setText(R.id.mTVDesTitle, s);


                }
            };


            mListView.setAdapter(mAdpter);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
