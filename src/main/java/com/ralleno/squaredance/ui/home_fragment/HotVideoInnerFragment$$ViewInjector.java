/*
 * Binds HotVideoInnerFragment's list view, refresh layout and progress bar by id from the inflated
 * layout, and clears them again. inject runs through ButterKnife.inject in onCreateView, and reset
 * runs through ButterKnife.reset in onDestroyView.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.IntercepterListView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HotVideoInnerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HotVideoInnerFragment target, Object source) {
    target.mListView = (IntercepterListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
  }

  /**
   * Nulls all three fields, so any use of them between onDestroyView and the next inject meets
   * null.
   */
  public static void reset(HotVideoInnerFragment target) {
    target.mListView = null;
    target.mTwinkRefresh = null;
    target.mProgressBar = null;
  }
}
