/*
 * Shows the coin transactions for the uid stored under the UID property in a pull-to-refresh list.
 * onCreate requests the first page and then wires the refresh layout. Its pull-down reloads with
 * type 1 and its load-more appends with type 2. Each successful response is parsed into
 * CoinsDetail and merged into mDataList. setAdpter builds the list adapter on first use and only
 * notifies it after that.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.CoinsDetail;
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

public class CoinsInfoActivity extends BaseActivity {

	@InjectView(R.id.mActionBar)
	ActionBarLayout mActionBar;
	@InjectView(R.id.mListView)
	ListView mListView;
	@InjectView(R.id.mTwinkRefresh)
	TwinklingRefreshLayout mTwinkRefresh;
	private Context mContext;
	private Gson mGson;
	/**
	 * Cleared and refilled in place and never reassigned, so the list object given to the adapter
	 * when it is created stays the one being updated.
	 */
	private List<CoinsDetail.DataBean> mDataList;
	private String uid;
	private BaseAdapter mAdpter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coins_info);
		ButterKnife.inject(this);

		mContext = this;
		mGson = new Gson();
		mDataList = new ArrayList<>();
		getConisInfo(1);
		initView();
	}

	private void initView() {

		mActionBar.setOnlyLeftActionBarLayout(this,"跳币明细","");

		setTwinklingRefresh(mTwinkRefresh);
		mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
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

	/**
	 * type 1 replaces the shown rows with the new page and type 2 appends it. Both send the same
	 * action and uid, and type is also passed to getNeedRefreshData.
	 */
	private void getConisInfo(final int type) {
		final MyBaseRequst request = new MyBaseRequst();
		request.setAction("getCoinsDetail");
		uid = MyApplication.getInstance().getProperty("UID");
		request.setUid(uid);

		HashMap<String, String> params = new HashMap<>();
		params.put("action", request.getAction());
		params.put("uid", request.getUid());

		getNeedRefreshData(type, request, params, new OnFetchDoneDataCallback() {
			@Override
			public void onFetchDoneData(String s) {
				Logger.v(s);
				CoinsDetail coinsDetail = mGson.fromJson(s,CoinsDetail.class);
				List<CoinsDetail.DataBean> list = coinsDetail.getData();
				// An empty data list leaves the current rows untouched and only shows a toast.
				if (list.size() >0){
					if (type == 1){
						mDataList.clear();
						mDataList.addAll(list);
					}else {
						mDataList.addAll(list);
					}
					setAdpter();
				}else {
					ToastUtils.showShort("暂无跳币明细");
				}
			}

			@Override
			public void onFetchEmptyData(Context context) {
				ToastUtils.showShort("跳币明细已加载完成");
			}
		});
	}

	private void setAdpter() {
		// After the first call the adapter already exists, so a later refresh or load-more only
		// has to tell it the data changed.
		if (mAdpter != null){
			mAdpter.notifyDataSetChanged();
		}else {
			mAdpter = new CommonAdapter<CoinsDetail.DataBean>(mContext,mDataList, R.layout.item_credit) {

				@Override
				public void convert(ViewHolder holder, CoinsDetail.DataBean s) {
					String ftype = s.getFtype();
					TextView view = (TextView) holder.getView(R.id.mTVMoeny);
					// ftype is the sign shown before the amount. For example, ftype '-' with
					// tamount 20 shows '-20' in orange. Any other ftype, such as '+', is prefixed
					// the same way but colored with btn_sure.
					if (ftype.equals("-")){
						 holder.setText(R.id.mTVMoeny, ftype + s.getTamount());
						view.setTextColor(getResources().getColor(R.color.orange));
					}else {
						holder.setText(R.id.mTVMoeny, ftype + s.getTamount());
						view.setTextColor(getResources().getColor(R.color.btn_sure));
					}
					String date = s.getCreateTime();
					String format = TimeUtils.formatData(date);

					holder.setText(R.id.mTVTitle,s.getRemark());
					holder.setText(R.id.mTVDesTitle,format);

				}
			};
			mListView.setAdapter(mAdpter);
		}
	}
}
