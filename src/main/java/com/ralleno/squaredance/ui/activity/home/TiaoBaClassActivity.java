/*
 * Shows a list of dance courses fetched from the server. Two tabs switch between all courses and
 * purchased ones, and a pull layout drives refresh and loading more. Every load goes through
 * loaddingClassVideo, which builds the request parameters and hands a callback to the base class.
 * In that callback, state 1 replaces the shown data and state 2 appends to it. The callbacks fill
 * mVideoInfoData and create the list adapter through setAdpter the first time. The field type
 * remembers the chosen tab, so later refreshes keep querying it.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.ClassListBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.LogUtil;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TiaoBaClassActivity extends BaseActivity {
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.tv_all)
    TextView tvAll;
    @InjectView(R.id.tv_buy)
    TextView tvBuy;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    /**
     * Rebuilt on each load, so it only holds the most recent request.
     */
    private MyBaseRequst requst;
    private Gson mGson = new Gson();
    /**
     * Backs both the adapter and the item click handler. It is assigned only in initEvent and
     * afterwards changed in place with clear and addAll.
     */
    private List<ClassListBean.DataBean> mVideoInfoData;
    /**
     * Stays null until a callback reaches setAdpter; this null check decides between creating the
     * adapter and notifying it.
     */
    private BaseAdapter mAdpter;
    private Context mContext = this;
    private String type = "1";//1全部课程 2 购买的课程

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiao_ba_class);
        ButterKnife.inject(this);
        // First load of the current tab with state 1, replacing whatever is shown.
        loaddingClassVideo(1, mListView, type);
        initEvent(mTwinkRefresh);
        mActionBar.setOnlyLeftActionBarLayout(this, "跳吧课堂", "");
    }

    private void initEvent(TwinklingRefreshLayout mTwinkRefresh) {
        mVideoInfoData = new ArrayList<>();
        setTwinklingRefresh(mTwinkRefresh);
        // Both directions pass the field type, so a pull keeps querying the currently selected
        // tab.
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                //下拉刷新
                loaddingClassVideo(1, mListView, type);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                //上拉加载更多
                loaddingClassVideo(2, mListView, type);
            }
        });
    }

    /**
     * state 1 is a fresh load whose result replaces the list; state 2 is a next page whose result
     * is appended. The type parameter is the tab code and shadows the field of the same name.
     */
    private void loaddingClassVideo(final int state, final ListView mListView, String type) {
        requst = new MyBaseRequst();
        requst.setAction("getAllSetCourse");
        // The user id is read from the application's stored properties and sent as the uid
        // parameter.
        String UID = MyApplication.getInstance().getProperty("UID");
        requst.setUid(UID);
        requst.setType(type);

        HashMap<String, String> http_params = new HashMap<>();

        http_params.put("action", requst.getAction());
        http_params.put("uid", requst.getUid());
        http_params.put("type", requst.getType());
        // state goes along with the request; the callback below uses it to decide how to merge the
        // result.
        getNeedRefreshData(state, requst, http_params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String netdata) {
                LogUtil.v(netdata);
                mProgressBar.setVisibility(View.GONE);
                // The whole response is parsed as ClassListBean, and its data list is taken as the
                // courses to merge.
                ClassListBean detailBean = mGson.fromJson(netdata, ClassListBean.class);
                List<ClassListBean.DataBean> list = detailBean.getData();
                // For example, with 10 courses shown, a state 1 result of 8 leaves 8 rows, while a
                // state 2 result of 5 leaves 15.
                if (state == 1) {
                    mVideoInfoData.clear();
                    mVideoInfoData.addAll(list);
                    if (mAdpter != null)
                        mAdpter.notifyDataSetChanged();
                    else
                        setAdpter();
                } else {
                    // Appending reuses the adapter an earlier state 1 result created; without one
                    // the adapter is built here.
                    mVideoInfoData.addAll(list);
                    if (mAdpter != null)
                        mAdpter.notifyDataSetChanged();
                    else
                        setAdpter();
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                // On an empty answer, a fresh load clears the list so the previous tab's rows
                // disappear. A load-more only shows a toast and keeps the existing rows.
                mProgressBar.setVisibility(View.GONE);

                if (state == 1) {
                    mVideoInfoData.clear();
                    if (mAdpter != null) {
                        mAdpter.notifyDataSetChanged();
                    } else setAdpter();
                }
                if (state == 2)
                    ToastUtils.showShort("没数据了亲(￣.￣) (￣< ￣)");

            }
        });
    }

    /**
     * Builds the adapter and the item click listener once; later calls only notify, so the
     * listener is never set twice.
     */
    private void setAdpter() {
        if (mAdpter != null) {
            mAdpter.notifyDataSetChanged();
        } else {
            mAdpter = new CommonAdapter<ClassListBean.DataBean>(mContext, mVideoInfoData, R.layout.item_class_list) {
                @Override
                public void convert(ViewHolder holder, ClassListBean.DataBean bean) {
                    ImageView imageView = holder.getView(R.id.mIvCover);
                    ImageView flag = holder.getView(R.id.iv_lable);
                    // The label image shows only when isActive is exactly "1"; an empty value or
                    // any other text hides it.
                    if (!StringUtils.isEmpty(bean.getIsActive())) {
                        if (bean.getIsActive().equals("1")) {
                            flag.setVisibility(View.VISIBLE);
                        } else {
                            flag.setVisibility(View.GONE);
                        }
                    } else {
                        flag.setVisibility(View.GONE);
                    }
                    GlideUtils.getUrlSquareintoImagView(mContext, bean.getsImages(), imageView);
                    // For instance, a total of 12 gives the text 共12课.
                    holder.setText(R.id.tv_class_num, "共" + bean.getTotalNum() + "课");
                    holder.setText(R.id.mClassName, bean.getTitle());
                    holder.setText(R.id.mClassDsc, bean.getDescribe());
                    // Each price joins an integral amount and a coin amount: integral 100 with
                    // coin amount 20 gives ¥100积分/20跳币. The silver and gold lines below follow the
                    // same pattern without the currency sign.
                    holder.setText(R.id.mClassPrice, "¥" + bean.getIntegral() + "积分/" + bean.getCoin_amount() + "跳币");
                    holder.setText(R.id.tv_sliver_price, bean.getSilver_integral() + "积分/" + bean.getSilver_coin_amount() + "跳币");
                    holder.setText(R.id.tv_gold_price, bean.getGold_integral() + "积分/" + bean.getGold_coin_amount() + "跳币");


                }
            };
            mListView.setAdapter(mAdpter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, ClassInfoActivity.class);
                    // position indexes mVideoInfoData, the list handed to the adapter. The course
                    // id goes to ClassInfoActivity as the VID extra.
                    intent.putExtra("VID", mVideoInfoData.get(position).getId());
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Each tab sets the tab code and reloads with state 1 so the rows are replaced. It then swaps
     * text colours and backgrounds so the chosen tab is highlighted.
     */
    @OnClick({R.id.tv_all, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:

                // Stored in the field so later pull refreshes and load-more calls ask for this
                // tab.
                type = "1";
                loaddingClassVideo(1, mListView, type);
                tvAll.setTextColor(getResources().getColor(R.color.white));
                tvBuy.setTextColor(getResources().getColor(R.color.text_hei_3a));

                tvAll.setBackground(getResources().getDrawable(R.drawable.shape_class_circle_orange));
                tvBuy.setBackground(getResources().getDrawable(R.drawable.shape_class_circle));

                break;
            case R.id.tv_buy:
                type = "2";
                loaddingClassVideo(1, mListView, type);
                tvAll.setTextColor(getResources().getColor(R.color.text_hei_3a));
                tvBuy.setTextColor(getResources().getColor(R.color.white));

                tvBuy.setBackground(getResources().getDrawable(R.drawable.shape_class_circle_orange));
                tvAll.setBackground(getResources().getDrawable(R.drawable.shape_class_circle));

                break;
        }
    }
}
