/*
 * Shows two tabbed pages, each a SortInnerFragment, in a ViewPager with a MagicIndicator tab strip
 * above it. onCreateView inflates the layout and injects the two views. onActivityCreated then
 * builds the page list and its adapter, and after that the navigator, which is wired to the same
 * pager. The mTitle array feeds both the pager adapter and the navigator adapter, so its order
 * must match mFragments: index 0 is the page created with 1 and index 1 is the page created with
 * 2. onDestroyView releases the injected views.
 */
package com.ralleno.squaredance.ui.fragment.sort_des;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.adapter.BaseHomeFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SortHomeFragment extends BaseFragment {

    @InjectView(R.id.mTabLayout)
    MagicIndicator mTabLayout;
    @InjectView(R.id.mViewPager)
    ViewPager mViewPager;

    private BaseHomeFragmentAdapter mAdpter;
    private List<Fragment> mFragments;
    /**
     * Tab titles. Their count sets the number of navigator tabs and must equal the number of
     * fragments in mFragments.
     */
    private String[] mTitle = {"教程","作品"};

    public static SortHomeFragment newInstance() {
        return new SortHomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort_home, container, false);
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewPager();
    }

    private void initViewPager() {
        // Pages are created only once per fragment instance, so a recreated view reuses the same
        // pages instead of adding duplicates. The adapter below is still rebuilt each time because
        // the pager view is new.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            mFragments.add(SortInnerFragment.newInstance(1));
            mFragments.add(SortInnerFragment.newInstance(2));

        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mAdpter = new BaseHomeFragmentAdapter(getChildFragmentManager(), mFragments, mTitle);
        mViewPager.setAdapter(mAdpter);

        initTablayout();
    }

    private void initTablayout() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when there are no titles, which gives an empty tab strip.
                return mTitle == null ? 0 : mTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title fades between the normal and selected colors as the pager scrolls.
                // index must stay below mTitle.length.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitle[index]);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffb401"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects the page with the same index; for example, index
                        // 1 shows the page built with newInstance(2).
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline uses the same color as a selected title.
                indicator.setColors(Color.parseColor("#ffb401"));
                return indicator;
            }
        });

        mTabLayout.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Draws the splitter drawable only between titles, not at the ends, inset by 18 dp
        // converted to pixels for this device.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(_mActivity,18));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Links pager scrolling and page selection to the indicator, so the underline and title
        // colors follow swipes.
        ViewPagerHelper.bind(mTabLayout, mViewPager);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views so they are not held after the view is gone.
        ButterKnife.reset(this);
    }
}
