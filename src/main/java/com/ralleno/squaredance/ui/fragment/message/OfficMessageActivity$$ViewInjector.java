/*
 * Binds OfficMessageActivity's recycler view, refresh layout and action bar by id from the given
 * source, and reset nulls all three.
 */
package com.ralleno.squaredance.ui.fragment.message;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OfficMessageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.fragment.message.OfficMessageActivity target, Object source) {
    // Every view here is required, so a layout missing any of these ids fails while binding, with
    // the field named in the error.
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
  }

  public static void reset(com.ralleno.squaredance.ui.fragment.message.OfficMessageActivity target) {
    target.mRecyclerView = null;
    target.mTwinkRefresh = null;
    target.mActionBar = null;
  }
}
