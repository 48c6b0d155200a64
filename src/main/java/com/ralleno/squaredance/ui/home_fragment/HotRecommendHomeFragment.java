/*
 * Shows a four-tab page of video lists, where each tab holds a HotVideoInnerFragment for one
 * category id. onCreate reads the starting tab from the arguments. The pager and tab bar are built
 * on lazy init, after onCreateView has bound the views. initViewPager creates the child fragments
 * and the adapter, then initTablayout builds the indicator, binds it to the pager and selects the
 * starting tab.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.adapter.BaseHomeFragmentAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HotRecommendHomeFragment extends BaseFragment {

    @InjectView(R.id.mLLLoaddingSate)
    LinearLayout mLLLoaddingSate;

    @InjectView(R.id.mTabLayout)
    MagicIndicator mTabLayout;

    @InjectView(R.id.mIVChose)
    ImageButton mIVChose;
    @InjectView(R.id.mViewPager)
    ViewPager mViewPager;

    private List<Fragment> mFragments;
    private BaseHomeFragmentAdapter mAdpter;

    private Gson mGson;

    /**
     * Tab index to show first, read from the "index" argument; it is 0 when there are no
     * arguments.
     */
    private int indexId;

    /**
     * Tab titles; position i here pairs with position i of HOT_RECOMMEND_ID, so both arrays must
     * keep the same length and order.
     */
    public static String[] HOTRECOMMEND = new String[]{"名师新舞", "舞蹈精选", "跳吧课堂", "广场精选"};
    /**
     * Category ids handed to the inner fragments; for example, the third tab, 跳吧课堂, loads id 6.
     */
    public static int[] HOT_RECOMMEND_ID = new int[]{1, 2, 6, 4};


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View views = inflater.inflate(R.layout.fragment_home_change, container, false);
        ButterKnife.inject(this, views);
        return views;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGson = new Gson();
        Bundle bundle = getArguments();
        if (bundle != null) {
            indexId = bundle.getInt("index");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The choose button is hidden on this page.
        mIVChose.setVisibility(View.GONE);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        init();
    }

    public static HotRecommendHomeFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        HotRecommendHomeFragment fragment = new HotRecommendHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void init() {
        mGson = new Gson();
        initViewPager();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    private void initViewPager() {
        // Child fragments are created once per instance and reused when the pager is rebuilt. The
        // adapter uses the child fragment manager because the pages are nested inside this
        // fragment.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            for (int i : HOT_RECOMMEND_ID) {
                mFragments.add(HotVideoInnerFragment.newInstance(i));
            }
        }
        mAdpter = new BaseHomeFragmentAdapter(getChildFragmentManager(), mFragments, HOTRECOMMEND);
        mViewPager.setAdapter(mAdpter);
        initTablayout();
    }

    private void initTablayout() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        // The title count comes from HOTRECOMMEND, which matches the fragment count because both
        // arrays have four entries.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return HOTRECOMMEND.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title uses the gray normal color and the accent selected color at 16 sp,
                // and a tap selects the page at the same index.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(HOTRECOMMEND[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffb401"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline spans the width of the title text and uses the accent color.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#ffb401"));

                return indicator;
            }
        });

        // Adjust mode spreads the titles evenly across the bar instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        mTabLayout.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Binding happens before the starting page is selected, so the indicator follows that
        // selection.
        ViewPagerHelper.bind(mTabLayout, mViewPager);
        mViewPager.setCurrentItem(indexId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; onCreateView inflates and injects a fresh view on each call.
        ButterKnife.reset(this);
    }

}
