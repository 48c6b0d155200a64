/*
 * Binds SortHomeFragment's two pager views from an inflated view and clears them again, for use by
 * ButterKnife.inject and ButterKnife.reset.
 */
package com.ralleno.squaredance.ui.fragment.sort_des;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Finder 辅助类， 使用 Finder 给成员变量赋值
 **/
public class SortHomeFragment$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.fragment.sort_des.SortHomeFragment target, Object source) {
    // findRequiredView fails with the given field description when the id is absent, so both views
    // must exist in the layout.
    target.mTabLayout = (MagicIndicator)  finder.findRequiredView(
        source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mViewPager = (ViewPager)  finder.findRequiredView(
        source, R.id.mViewPager, "field 'mViewPager'");
  }

  public static void reset(com.ralleno.squaredance.ui.fragment.sort_des.SortHomeFragment target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
