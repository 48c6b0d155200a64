/*
 * Binds the action bar, the RecyclerView and the refresh layout from the inflated view into
 * LikeActivity's fields, casting each one to its declared type, and reset sets all three fields
 * back to null so the activity no longer holds those views.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class LikeActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final LikeActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent, so a missing view
    // stops injection.
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) view;
  }

  public static void reset(LikeActivity target) {
    target.mActionBar = null;
    target.mRecyclerView = null;
    target.mTwinkRefresh = null;
  }
}
