/*
 * Binds SquareFragment's four view fields to views found by id in the given source, and clears
 * them again. inject casts each view to its field's type, and findRequiredView fails when an id is
 * absent. reset sets all four to null, which SquareFragment's fetch callbacks test before touching
 * mProgressBar.
 */
package com.ralleno.squaredance.ui.fragment.square;

import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SquareFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.fragment.square.SquareFragment target, Object source) {
    target.mListView = ((ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'"));
    target.mProgressBar = ((ProgressBar) finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'"));
    target.mTwinkRefresh = ((TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'"));
    // Bound from R.id.bar and kept as a plain View, so no cast is needed.
    target.mStateBarFixer = finder.findRequiredView(source, R.id.bar, "field 'mStateBarFixer'");
  }

  public static void reset(com.ralleno.squaredance.ui.fragment.square.SquareFragment target) {
    target.mListView = null;
    target.mProgressBar = null;
    target.mTwinkRefresh = null;
    target.mStateBarFixer = null;
  }
}
