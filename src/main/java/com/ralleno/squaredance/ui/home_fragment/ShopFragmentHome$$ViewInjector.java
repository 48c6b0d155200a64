/*
 * Binds the four view fields of ShopFragmentHome by id through required lookups, so a missing id
 * fails during inject. reset sets the same four fields back to null.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopFragmentHome$$ViewInjector {
  /**
   * Field order here does not matter, because no listeners are attached and each lookup stands
   * alone.
   */
  public static void inject(ButterKnife.Finder finder, com.ralleno.squaredance.ui.home_fragment.ShopFragmentHome target, Object source) {
    target.mTabLayout = (MagicIndicator) finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mViewPager = (ViewPager) finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mRLState = (RelativeLayout) finder.findRequiredView(source, R.id.mRLState, "field 'mRLState'");
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
  }

  public static void reset(com.ralleno.squaredance.ui.home_fragment.ShopFragmentHome target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRLState = null;
    target.mActionBar = null;
  }
}
