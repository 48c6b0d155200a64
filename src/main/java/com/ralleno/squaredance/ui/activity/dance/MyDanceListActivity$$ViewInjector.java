/*
 * Binds the playlist screen's action bar, list and refresh layout into the activity's fields, and
 * reset clears them. No click handlers are attached here.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MyDanceListActivity$$ViewInjector {
  /**
   * Each lookup makes ButterKnife fail with the given description if the id is missing from the
   * layout.
   */
  public static void inject(ButterKnife.Finder finder, MyDanceListActivity target, Object source) {
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
  }

  /**
   * Clears the three fields inject set.
   */
  public static void reset(MyDanceListActivity target) {
    target.mActionBar = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
  }
}
