/*
 * Binds the action bar, goods list and pull-to-refresh layout of NearCheapActivity's layout to its
 * fields; reset sets all three back to null.
 */
package com.ralleno.squaredance.ui.activity.mine.shop;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class NearCheapActivity$$ViewInjector {
  /**
   * No click handlers are bound; findRequiredView fails with the quoted description when an id is
   * missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final NearCheapActivity target, Object source) {
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
  }

  public static void reset(NearCheapActivity target) {
    target.mActionBar = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
  }
}
