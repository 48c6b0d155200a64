/*
 * Shows the user's earnings from the shouyi extra with a fixed suffix and a frozen-state notice,
 * then lists earning records fetched from the server with pull-to-refresh and load-more. It
 * follows the same flow as the points screen. init prepares the list, Gson and the refresh
 * listener. getConisInfo posts myIncomeList with request type "2" and merges the parsed ProfitBean
 * rows. setAdpter creates the adapter once over the shared mDataList and only notifies it after
 * that.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.ProfitBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.utils.Density;
import com.ralleno.squaredance.utils.TimeUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyProfitActivity extends BaseActivity {

	/**
	 * Both this field and activity refer to this same instance; one is passed to the adapter, the
	 * other to Density.
	 */
	private Context _mActivity = this;
	@InjectView( R.id.mListView )
	ListView mListView;
	@InjectView( R.id.mTwinkRefresh )
	TwinklingRefreshLayout mTwinkRefresh;
	private BaseAdapter mAdpter;
	private List<ProfitBean.DataBean> mDataList;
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
	@InjectView( R.id.tv_jf )
	TextView tvJf;
	@InjectView( R.id.tv_state )
	TextView tvState;
	private Activity activity = this;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_profit);
		ButterKnife.inject(this);

		// Applies Density's "height" setting right after binding, before init and the first fetch.
		Density.setOrientation(activity,"height");
		init();
		Intent intent = getIntent();
		String  frozen_status = intent.getStringExtra("frozen_status");
		String  shouyi  = intent.getStringExtra("shouyi");
		// Appends a fixed suffix to the raw string; by Java string concatenation, a missing extra
		// prints as "null" followed by the suffix.
		tvJf.setText(shouyi+"跳币");
		// Status "1" hides tvState and any other value shows it. The frozen_status extra must be
		// present, because equals is called on it.
		if (frozen_status.equals("1")){
			tvState.setVisibility(View.GONE);
		}else {
			tvState.setVisibility(View.VISIBLE);
		}
		getConisInfo( 1 );
	}

	private void init() {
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

	private void setAdpter() {
		if ( mAdpter != null ) {
			mAdpter.notifyDataSetChanged();
		} else {
			mAdpter = new CommonAdapter<ProfitBean.DataBean>( _mActivity, mDataList, R.layout.item_credit ) {
				@Override
				public void convert(ViewHolder holder, ProfitBean.DataBean itemData) {
					String type = itemData.getType();
					TextView mTVMoeny = (TextView) holder.getView(R.id.mTVMoeny);

					// Both branches prefix a plus sign, and type only picks the color: orange for
					// "1", btn_sure otherwise. For example, coins_amount "20" shows "+20" either
					// way.
					if (type.equals("1")){
						holder.setText(R.id.mTVMoeny,"+"+itemData.getCoins_amount());
						mTVMoeny.setTextColor(getResources().getColor(R.color.orange));
					}else{
						holder.setText(R.id.mTVMoeny,"+"+itemData.getCoins_amount());
						mTVMoeny.setTextColor(getResources().getColor(R.color.btn_sure));
					}



					String time = TimeUtils.formatData(itemData.getCreateTime());
						//获取item布局中的每一个具体的控件并对其进行赋值
						holder.setText(R.id.mTVTitle, itemData.getRemark());
						holder.setText(R.id.mTVDesTitle, time );

				}
			};
			mListView.setAdapter( mAdpter );
		}
	}

	/**
	 * Same merge rule as the points screen: 1 clears the list and then adds the rows, any other
	 * value appends. The type sent to the server is always "2".
	 */
	private void getConisInfo( final int type ) {
		MyBaseRequst requst = new MyBaseRequst();
		requst.setAction( "myIncomeList" );
		requst.setUid( MyApplication.getInstance().getProperty( "UID" ) );

		requst.setType("2");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put( "action", requst.getAction() );
		params.put( "uid", requst.getUid() );
		params.put( "type", requst.getType() );

		showProgressDialog();

		getNeedRefreshData( type, requst, params, new OnFetchDoneDataCallback() {
			@Override
			public void onFetchDoneData(final String strResult) {
				hideProgressDialog();
				Logger.v( strResult );
				ProfitBean balneceBean = mGson.fromJson( strResult, ProfitBean.class );
				List<ProfitBean.DataBean> data = balneceBean.getData();
				// An empty page keeps the rows already shown and only shows a toast.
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




	/**
	 * Only the top-right text is bound here, so no id switch is needed; the click closes the
	 * screen.
	 */
	@OnClick( R.id.tv_top_right )
	public void onViewClicked() {
		finish();
	}


}
