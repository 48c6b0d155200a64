/*
 * Binds the rank screen's list, action bar and refresh layout to the activity's fields by their
 * view ids, and clears those fields again on reset.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DanceRankActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of the three ids fails
   * here, naming the field, before the activity can use it.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.danceteam.DanceRankActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
    view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) view;
  }

  public static void reset(com.ralleno.squaredance.ui.activity.mine.danceteam.DanceRankActivity target) {
    target.mListView = null;
    target.mActionBar = null;
    target.mTwinkRefresh = null;
  }
}
