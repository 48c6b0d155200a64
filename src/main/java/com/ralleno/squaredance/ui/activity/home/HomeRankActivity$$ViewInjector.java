/*
 * Binds the rank screen's action bar, refresh layout and list to the activity's fields, and clears
 * them again in reset.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class HomeRankActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field name if the layout lacks an id, so a field is
   * never left null. Each cast assumes the layout declares that view type.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.home.HomeRankActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
    view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (RecyclerView) view;
  }

  /**
   * Nulls the same three fields that inject set, so the activity holds no view references
   * afterwards.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.home.HomeRankActivity target) {
    target.mActionBar = null;
    target.mTwinkRefresh = null;
    target.mListView = null;
  }
}
