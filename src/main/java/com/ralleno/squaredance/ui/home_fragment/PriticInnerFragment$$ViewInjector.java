/*
 * Binds the three views that PriticInnerFragment reads, looking each up by resource id in the
 * inflated layout. inject must run before the fragment uses those fields, and reset sets them back
 * to null.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.IntercepterListView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class PriticInnerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PriticInnerFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain all three ids. The
    // quoted string names the field in that failure.
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (IntercepterListView) view;
    view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
  }

  /**
   * Called from onDestroyView, so the fragment stops holding views from a layout that has been
   * torn down.
   */
  public static void reset(PriticInnerFragment target) {
    target.mListView = null;
    target.mTwinkRefresh = null;
    target.mProgressBar = null;
  }
}
