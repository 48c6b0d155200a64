/*
 * Binds OffcialVideoActivity's action bar, video list and refresh layout by id from the given
 * source, and reset nulls them again.
 */
package com.ralleno.squaredance.ui.fragment.message;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OffcialVideoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.fragment.message.OffcialVideoActivity target, Object source) {
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    // The field mHotVideoListView is filled from the view with id mListView, so the layout's list
    // must keep that id.
    target.mHotVideoListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mHotVideoListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
  }

  public static void reset(com.ralleno.squaredance.ui.fragment.message.OffcialVideoActivity target) {
    target.mActionBar = null;
    target.mHotVideoListView = null;
    target.mTwinkRefresh = null;
  }
}
