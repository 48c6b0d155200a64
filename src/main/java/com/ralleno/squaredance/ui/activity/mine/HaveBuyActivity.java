/*
 * Shows purchased goods in two swipeable tabs, one backed by DealingFragment and one by
 * HaveBuyFragment. onCreate binds the views and sets a left-only action bar built from the shop
 * and "my" strings. It then builds the pager, starting on the first tab. The TabLayout is linked
 * to the pager last so that it picks up the adapter's pages.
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
import com.ralleno.squaredance.ui.fragment.buy.DealingFragment;
import com.ralleno.squaredance.ui.fragment.buy.HaveBuyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @TODO 已购买
 */
public class HaveBuyActivity extends BaseActivity {

    @InjectView(R.id.tab_goods_list)
    TabLayout tabGoodsList;
    @InjectView(R.id.goods_type)
    CustomViewPager goodsType;
    private List<Fragment> mFragmentList;
    private DealingFragment dealingFragment;
    private HaveBuyFragment haveBuyFragment;
    private Context mContext;
    /**
     * Tab titles, in the same order as the fragments added to mFragmentList.
     */
    private String[] strTile = {"处理中", "已完成"};

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_havebuy);
        ButterKnife.inject(this);
        mContext = this;
        mActionBar.setOnlyLeftActionBarLayout(this, getString(R.string.shop_by_me), getString(R.string.my));
        setViewPager(0);
    }

    /**
     * showItem picks the first page shown: 0 opens the processing tab and 1 the completed tab.
     * Each call creates new fragment instances.
     */
    private void setViewPager(int showItem) {
        mFragmentList = new ArrayList<>();
        dealingFragment = new DealingFragment();
        haveBuyFragment = new HaveBuyFragment();
        mFragmentList.add(dealingFragment);
        mFragmentList.add(haveBuyFragment);
        tabGoodsList.setTabMode(TabLayout.MODE_FIXED);
        BaseTitleFragmentAdapter paperFragmentAdapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(), mFragmentList, strTile);
        goodsType.setAdapter(paperFragmentAdapter);
        goodsType.setCurrentItem(showItem);
        // setupWithViewPager runs after setAdapter and setCurrentItem so the tabs mirror the pages
        // and the selected page.
        tabGoodsList.setupWithViewPager(goodsType);
    }

}
