/*
 * Wires TeamHomeActivity's four injected view fields to views found by id in source, and clears
 * them again. inject must run after the layout is set, because findRequiredView fails on any id it
 * cannot find and uses the quoted field name in that error.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TeamHomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TeamHomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
    // The bar view is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.bar, "field 'bmStateBarFixer'");
    target.bmStateBarFixer = view;
  }

  /**
   * Nulls the same four fields that inject sets, so the activity stops holding those views.
   */
  public static void reset(TeamHomeActivity target) {
    target.mListView = null;
    target.mTwinkRefresh = null;
    target.mProgressBar = null;
    target.bmStateBarFixer = null;
  }
}
