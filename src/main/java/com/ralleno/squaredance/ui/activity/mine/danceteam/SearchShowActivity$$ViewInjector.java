/*
 * Binds SearchShowActivity's view fields to the views in its layout and clears them again. inject
 * must run after the layout is set, because every lookup is required and a missing id makes it
 * fail.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class SearchShowActivity$$ViewInjector {
  /**
   * Looks up four views in source by id and casts each one to its field's type. The description
   * string names the field in the failure message.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.danceteam.SearchShowActivity target, Object source) {
    target.mActionBar = ((com.ralleno.squaredance.ui.custom.ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'"));
    target.mTwinkRefresh = ((com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'"));
    target.mTvSearchResulte = ((android.widget.TextView) finder.findRequiredView(source, R.id.mTvSearchResulte, "field 'mTvSearchResulte'"));
    target.mRecyclerView = ((android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"));
  }

  /**
   * Nulls the same four fields so the activity stops holding references to its views.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.mine.danceteam.SearchShowActivity target) {
    target.mActionBar = null;
    target.mTwinkRefresh = null;
    target.mTvSearchResulte = null;
    target.mRecyclerView = null;
  }
}
