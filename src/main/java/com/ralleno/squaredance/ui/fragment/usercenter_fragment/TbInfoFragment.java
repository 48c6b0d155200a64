/*
 * Lists the signed-in user's coin records in a ListView inside a pull-to-refresh layout.
 * onLazyInitView runs init, which creates the list and Gson and wires pull-to-refresh to
 * getConisInfo(1) and load-more to getConisInfo(2), and then loads the first page. getConisInfo
 * builds the getCoinsDetail request and passes it to the base class's getNeedRefreshData. A
 * refresh replaces mDataList and a load-more appends to it, after which setAdpter either builds
 * the adapter once or notifies it. When hosted in CoinsInfo1Activity, onAttach takes that
 * activity's action bar, and the visibility callbacks change its right-hand button.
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

public class TbInfoFragment extends BaseFragment {

    @InjectView(R.id.mListView)
    ListView mListView;

    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;

    @InjectView(R.id.mIvNodata)
    ImageView mIvNodata;

    /**
     * Shared with the CommonAdapter built in setAdpter, which reads this same list instance; it is
     * created in init, so init must run before any fetch.
     */
    private List<CoinsDetail.DataBean> mDataList;
    private Gson mGson;
    /**
     * Stays null until the first reply that contains records, and is then reused for all later
     * updates.
     */
    private BaseAdapter mAdpter;
    /**
     * The host's action bar; it is assigned only when the host is CoinsInfo1Activity and stays
     * null for any other host.
     */
    private ActionBarLayout textView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_dealing, container, false);
        ButterKnife.inject(this, inflate);
        return inflate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CoinsInfo1Activity) {
            textView = (ActionBarLayout) ((CoinsInfo1Activity) activity).findViewById(R.id.mActionBar);
            // The left button gets empty text and finishes the host activity when clicked.
            textView.setLeftTextButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _mActivity.finish();
                }
            });
        }
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        init();

        // The progress dialog opened here is hidden in onFetchEmptyData within this file.
        showProgressDialog();
        getConisInfo(1);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // While this fragment is hidden, the action bar's right button reads "金币兑换" and shows a
        // toast on click; onSupportVisible clears the button again.
        textView.setRightTextButton("金币兑换", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("请前往“跳吧广场舞”官网（www.dance-portal.example）进行金币兑换\n");
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Empty text and a no-op listener make the right button inert while this fragment is on
        // screen.
        textView.setRightTextButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    private void init() {
        mDataList = new ArrayList<>();
        mGson = new Gson();

        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // Pull-to-refresh asks with 1 so onFetchDoneData replaces the list; load-more
                // below asks with 2 so it appends.
                getConisInfo(1);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getConisInfo(2);
            }
        });
    }

    /*
            获取积分明细

     */
    private void getConisInfo(int is) {

        final MyBaseRequst baseRequst = new MyBaseRequst();
        baseRequst.setAction("getCoinsDetail"); //接口访问标识
        // The uid is read from the stored "UID" property, and type is always "1" for this request.
        baseRequst.setUid(MyApplication.getInstance().getProperty("UID")); //uid	用户uid --> 是	字符串
        baseRequst.setType("1");

        HashMap<String, String> params = new HashMap<>();
        params.put("action", baseRequst.getAction());
        params.put("uid", baseRequst.getUid());
        params.put("type", baseRequst.getType());

        // is is read inside the callback to decide between replacing and appending, so it must not
        // be reassigned in this method.
        getNeedRefreshData(is, baseRequst, params, new OnFetchDoneDataCallback() { //获取积分明细
            @Override
            public void onFetchDoneData(String response) {
                Logger.v(response);

                CoinsDetail coinsDetail = mGson.fromJson(response, CoinsDetail.class);
                List<CoinsDetail.DataBean> data = coinsDetail.getData();

                // With is == 1 and 5 records, the list is cleared and refilled with those 5; with
                // is == 2 they are added after the existing ones. A reply with an empty data list
                // only shows a toast and leaves the list unchanged.
                if (data.size() > 0) {
                    mIvNodata.setVisibility(View.GONE);
                    if (is == 1) {
                        //下拉刷新  清空数据集  防止数据重复
                        mDataList.clear();
                        mDataList.addAll(data);
                    } else {
                        mDataList.addAll(data);
                    }
                    setAdpter();

                } else {
                    ToastUtils.showShort("暂无跳币明细");
                }

            }

            @Override
            public void onFetchEmptyData(Context context) {
                hideProgressDialog();

                // The no-data image appears only for an empty first page or refresh, so an empty
                // load-more keeps the existing rows visible.
                if (is == 1) {
                    mIvNodata.setVisibility(View.VISIBLE);
                }

                ToastUtils.showShort("跳币明细已加载完成");
            }
        });
    }

    private void setAdpter() {

        // The adapter holds mDataList itself, so a notify after the list changes is enough once
        // the adapter exists.
        if (mAdpter != null) {
            mAdpter.notifyDataSetChanged();
        } else {
            mAdpter = new CommonAdapter<CoinsDetail.DataBean>(_mActivity, mDataList, R.layout.item_credit) {
                @Override
                public void convert(ViewHolder helper, CoinsDetail.DataBean item) {
                    String ftype = item.getFtype(); //1.收入

                    TextView viewById = (TextView) helper.getView(R.id.mTVMoeny);
                    // ftype "1" marks income, shown with a leading "+" in orange; any other value
                    // shows the amount as returned, in the btn_sure colour.
                    if (ftype.equals("1")) {
                        helper.setText(R.id.mTVMoeny, "+" + item.getTamount()); //金额
                        viewById.setTextColor(getResources().getColor(R.color.orange));
                    } else {
                        helper.setText(R.id.mTVMoeny, item.getTamount()); //金额
                        viewById.setTextColor(getResources().getColor(R.color.btn_sure));

                    }
                    // createTime is formatted by TimeUtils.formatData and shown under the record's
                    // remark.
                    String time = TimeUtils.formatData(item.getCreateTime());

                    helper.setText(R.id.mTVTitle, item.getRemark()); //标题
                    helper.setText(R.id.mTVDesTitle, time);
                }
            };

            mListView.setAdapter(mAdpter);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mListView, mTwinkRefresh and mIvNodata through the injector's reset.
        ButterKnife.reset(this);
    }
}
