/*
 * Binds ReplyActivity's recycler view, refresh layout and action bar onto its fields by resource
 * id through the finder. reset sets the same three fields back to null.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class ReplyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.usercenter.ReplyActivity target, Object source) {
    View view;
      // Each lookup uses findRequiredView, so a layout without any one of these ids fails here
      // instead of leaving the field null.
      view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (android.support.v7.widget.RecyclerView) view;
      view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mTwinkRefresh = (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) view;
      view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (com.ralleno.squaredance.ui.custom.ActionBarLayout) view;
  }

  public static void reset(com.ralleno.squaredance.ui.activity.mine.usercenter.ReplyActivity target) {
    target.mRecyclerView = null;
    target.mTwinkRefresh = null;
    target.mActionBar = null;
  }
}
