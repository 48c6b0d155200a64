/*
 * Binds the four views SquareTopicActivity uses, looking each one up by id through the ButterKnife
 * Finder and casting it to the field's type, while reset clears the same fields again. The quoted
 * description names the field in the error findRequiredView raises when the layout lacks that id,
 * so a layout change shows up when inject runs.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SquareTopicActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.home.SquareTopicActivity target, Object source) {
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
  }

  /**
   * Sets each bound field back to null; no lookup or listener is involved.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.home.SquareTopicActivity target) {
    target.mActionBar = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
    target.mProgressBar = null;
  }
}
