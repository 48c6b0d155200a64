/*
 * Binds the three views CashInfoActivity uses to its fields by id: inject looks each one up in
 * source and casts it, and reset nulls the same fields. inject has to run before the activity
 * touches any of them.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CashInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CashInfoActivity target, Object source) {
    // findRequiredView fails on a missing id, naming the field in its message.
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
  }

  public static void reset(CashInfoActivity target) {
    target.mActionBar = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
  }
}
