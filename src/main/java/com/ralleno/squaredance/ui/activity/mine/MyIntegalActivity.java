/*
 * Shows the user's points balance from the launching intent and a pull-to-refresh list of point
 * records fetched from the server, with three tabs that swap between the list and two other
 * panels. onCreate binds the views, then init sets up an empty list, Gson and the refresh
 * listeners, and then the first fetch runs with type 1. Each fetch posts action myIncomeList with
 * the stored UID and parses the reply into IntergalBean. It then replaces mDataList (type 1) or
 * appends to it (other types). The adapter reads mDataList by reference; setAdpter builds the
 * adapter once and afterwards only notifies it.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.IntergalBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.utils.TimeUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyIntegalActivity extends BaseActivity {

	/**
	 * Context handed to the adapter; it is this activity itself.
	 */
	private Context _mActivity = MyIntegalActivity.this;
	@InjectView( R.id.mListView )
	ListView mListView;
	@InjectView( R.id.mTwinkRefresh )
	TwinklingRefreshLayout mTwinkRefresh;
	private BaseAdapter mAdpter;
	/**
	 * Backing list shared with the adapter, so clearing or appending here is exactly what the
	 * ListView shows after notifyDataSetChanged.
	 */
	private List<IntergalBean.DataBean> mDataList;
	private Gson mGson;
	@InjectView( R.id.mIvBackgroud )
	ImageView mIvBackgroud;
	@InjectView( R.id.bar )
	View  bar;
	@InjectView( R.id.tv_top_center )
	TextView tvTopCenter;
	@InjectView( R.id.tv_top_right )
	TextView tvTopRight;
	@InjectView( R.id.title )
	RelativeLayout title;
	@InjectView( R.id.ll_dsc )
	LinearLayout llDsc;
	@InjectView( R.id.ll_use )
	LinearLayout llUse;
	@InjectView( R.id.tv_jf )
	TextView tvJf;
	@InjectView( R.id.view_info )
	View viewInfo;
	@InjectView( R.id.ll_jf_info )
	RelativeLayout llJfInfo;
	@InjectView( R.id.view_dsc )
	View viewDsc;
	@InjectView( R.id.ll_jf_dsc )
	RelativeLayout llJfDsc;
	@InjectView( R.id.view_use )
	View viewUse;
	@InjectView( R.id.ll_jf_use )
	RelativeLayout llJfUse;
	@InjectView( R.id.ll_tab )
	LinearLayout llTab;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_integal);
		// Must follow setContentView so the ids exist in the inflated layout, and must precede
		// init, which uses mTwinkRefresh.
		ButterKnife.inject(this);
		init();
		Intent intent = getIntent();
		// The balance arrives as a string extra and is shown unchanged.
		String  jifen  = intent.getStringExtra("jifen");
		tvJf.setText(jifen);
		getConisInfo( 1 );
	}

	private void init() {
		// Created before any fetch so the callback can clear and append without null checks.
		mDataList = new ArrayList<>();
		mGson = new Gson();
		setTwinklingRefresh( mTwinkRefresh );
		mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				// Pull-down refresh passes 1, which replaces the list; pull-up load-more passes 2,
				// which appends to it.
				getConisInfo( 1 );
			}

			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				super.onLoadMore(refreshLayout);
				getConisInfo( 2 );


			}

		});



	}

	/**
	 * The first non-empty fetch creates the adapter over mDataList and attaches it. Later fetches
	 * only notify, since the adapter already reads the same list object.
	 */
	private void setAdpter() {
		if ( mAdpter != null ) {
			mAdpter.notifyDataSetChanged();
		} else {
			mAdpter = new CommonAdapter<IntergalBean.DataBean>( _mActivity, mDataList, R.layout.item_credit ) {
				@Override
				public void convert(ViewHolder holder, IntergalBean.DataBean itemData) {

					String type = itemData.getType();
					TextView mTVMoeny = (TextView) holder.getView(R.id.mTVMoeny);



					// Type "1" rows get a plus sign and orange text; any other type shows the
					// amount unchanged in btn_sure color. For example, integral "50" with type "1"
					// reads "+50".
					if (type.equals("1")){

						holder.setText(R.id.mTVMoeny,"+"+itemData.getIntegral());
						mTVMoeny.setTextColor(getResources().getColor(R.color.orange));
					}else{
						holder.setText(R.id.mTVMoeny,itemData.getIntegral());
						mTVMoeny.setTextColor(getResources().getColor(R.color.btn_sure));
					}


					// The creation time is formatted by TimeUtils and shown under the title.
					String time = TimeUtils.formatData(itemData.getCreateTime());
						//获取item布局中的每一个具体的控件并对其进行赋值
						holder.setText(R.id.mTVTitle, itemData.getContent());
						holder.setText(R.id.mTVDesTitle, time );
				}
			};
			mListView.setAdapter( mAdpter );
		}
	}

	/**
	 * The argument only selects the merge mode in the callback: 1 replaces the list and any other
	 * value appends. The request's own type field is fixed to "1" and sent as a parameter on its
	 * own.
	 */
	private void getConisInfo( final int type ) {
		MyBaseRequst requst = new MyBaseRequst();
		requst.setAction( "myIncomeList" );
		requst.setUid( MyApplication.getInstance().getProperty( "UID" ) );

		requst.setType("1");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put( "action", requst.getAction() );
		params.put( "uid", requst.getUid() );
		params.put( "type", requst.getType() );

		// Shown before the fetch; both callback paths hide it.
		showProgressDialog();

		getNeedRefreshData( type, requst, params, new OnFetchDoneDataCallback() {
			@Override
			public void onFetchDoneData(final String strResult) {
				hideProgressDialog();
				Logger.v( strResult );
				IntergalBean balneceBean = mGson.fromJson( strResult, IntergalBean.class );
				List<IntergalBean.DataBean> data = balneceBean.getData();
				// An empty page leaves the list and adapter untouched and only shows a toast, so a
				// load-more past the end keeps the rows already shown.
				if ( data.size() > 0 ) {
					if ( type == 1 ) {
						mDataList.clear();
						mDataList.addAll( data );

					} else {
						mDataList.addAll( data );
					}
					//设置数据适配器
					setAdpter();
				} else {
					ToastUtils.showShort( "暂无积分明细" );
				}

			}

			@Override
			public void onFetchEmptyData(Context context) {
				hideProgressDialog();
			}
		} );
	}


	@OnClick({R.id.tv_top_right, R.id.ll_jf_info, R.id.ll_jf_dsc, R.id.ll_jf_use})
	public void onViewClicked(View view) {
		// The top-right text closes the screen. Each of the other three cases shows exactly one of
		// the list, llDsc or llUse, plus the matching indicator view, and hides the other two
		// pairs.
		switch (view.getId()) {
			case R.id.tv_top_right:
				finish();
				break;


			case R.id.ll_jf_info:
				mTwinkRefresh.setVisibility(View.VISIBLE);
				llDsc.setVisibility(View.GONE);
				llUse.setVisibility(View.GONE);
				viewInfo.setVisibility(View.VISIBLE);
				viewDsc.setVisibility(View.GONE);
				viewUse.setVisibility(View.GONE);
				break;
			case R.id.ll_jf_dsc:
				mTwinkRefresh.setVisibility(View.GONE);
				llDsc.setVisibility(View.VISIBLE);
				llUse.setVisibility(View.GONE);
				viewInfo.setVisibility(View.GONE);
				viewDsc.setVisibility(View.VISIBLE);
				viewUse.setVisibility(View.GONE);
				break;
			case R.id.ll_jf_use:
				mTwinkRefresh.setVisibility(View.GONE);
				llDsc.setVisibility(View.GONE);
				llUse.setVisibility(View.VISIBLE);
				viewInfo.setVisibility(View.GONE);
				viewDsc.setVisibility(View.GONE);
				viewUse.setVisibility(View.VISIBLE);
				break;
		}
	}
}
