/*
 * Binds the four views of HotRecommendHomeFragment from an inflated layout and clears them again.
 * inject finds each required view by its resource id through the finder and casts it to the
 * field's type. reset sets the same four fields back to null after the fragment's view is
 * destroyed.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HotRecommendHomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, HotRecommendHomeFragment target, Object source) {
    target.mLLLoaddingSate = (LinearLayout) finder.findRequiredView(source, R.id.mLLLoaddingSate, "field 'mLLLoaddingSate'");
    target.mTabLayout = (MagicIndicator) finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mIVChose = (ImageButton) finder.findRequiredView(source, R.id.mIVChose, "field 'mIVChose'");
    target.mViewPager = (ViewPager) finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
  }

  public static void reset(HotRecommendHomeFragment target) {
    target.mLLLoaddingSate = null;
    target.mTabLayout = null;
    target.mIVChose = null;
    target.mViewPager = null;
  }
}
