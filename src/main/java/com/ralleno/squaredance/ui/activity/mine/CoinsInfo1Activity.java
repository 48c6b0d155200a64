/*
 * Shows two fragment pages, a TbInfoFragment and a JbInfoFragment, behind a fixed tab strip linked
 * to a pager. onCreate binds the views, sets the title and builds the pager opened on the first
 * page.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.BaseTitleFragmentAdapter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CustomViewPager;
import com.ralleno.squaredance.ui.fragment.usercenter_fragment.JbInfoFragment;
import com.ralleno.squaredance.ui.fragment.usercenter_fragment.TbInfoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 收支明细（跳币明细、金币明细）
 */

public class CoinsInfo1Activity extends BaseActivity {


	@InjectView(R.id.mActionBar)
	ActionBarLayout mActionBar;
	@InjectView(R.id.tab_coins_list)
	TabLayout tabCoinsList;
	@InjectView(R.id.coins_type)
	CustomViewPager coinsType;
	private JbInfoFragment jbInfoFragment;
	private TbInfoFragment tbInfoFragment;
	private List<Fragment> mFragmentList;
	private Context mContext;

	/**
	 * Tab titles are matched by position to the fragments added in setViewPager, so the two orders
	 * must stay the same.
	 */
	private String[] strTile = {"跳币明细", "金币明细"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coins_info1);
		ButterKnife.inject(this);
		mContext = this;

		mActionBar.setTitle("收支明细");

		setViewPager(0);


	}

	/**
	 * id is the page index to open: 0 opens the TbInfoFragment page and 1 the JbInfoFragment page,
	 * following the order the fragments are added.
	 */
	private void setViewPager(int id) {
		mFragmentList = new ArrayList<>();
		tbInfoFragment = new TbInfoFragment();
		jbInfoFragment = new JbInfoFragment();
		mFragmentList.add(tbInfoFragment);
		mFragmentList.add(jbInfoFragment);

		//TabLayout的模式
		tabCoinsList.setTabMode(TabLayout.MODE_FIXED);
		BaseTitleFragmentAdapter mAdapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(), mFragmentList, strTile);

		coinsType.setAdapter(mAdapter);

		coinsType.setCurrentItem(id);

		// Linked after the adapter is set, so the tabs are built from the adapter's page titles
		// and follow the pager's current page.
		tabCoinsList.setupWithViewPager(coinsType);


	}


}
