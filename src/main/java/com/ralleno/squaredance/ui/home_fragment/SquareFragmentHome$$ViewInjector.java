/*
 * Binds the four views of the square home fragment's layout to its fields; reset clears them again
 * when the fragment's view is destroyed.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SquareFragmentHome$$ViewInjector {
  /**
   * The bar view is kept as a plain View, so it needs no cast; any id missing from source fails
   * with an error naming the field.
   */
  public static void inject(ButterKnife.Finder finder, SquareFragmentHome target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mTabLayout = (MagicIndicator) view;
    view = finder.findRequiredView(source, R.id.bar, "field 'mStateBarFixer'");
    target.mStateBarFixer = view;
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.mLLLoaddingSate, "field 'mLLLoaddingSate'");
    target.mLLLoaddingSate = (LinearLayout) view;
  }

  public static void reset(SquareFragmentHome target) {
    target.mTabLayout = null;
    target.mStateBarFixer = null;
    target.mViewPager = null;
    target.mLLLoaddingSate = null;
  }
}
