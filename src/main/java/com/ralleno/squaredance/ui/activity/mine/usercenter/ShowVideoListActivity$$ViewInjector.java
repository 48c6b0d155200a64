/*
 * Binds three views of ShowVideoListActivity's layout onto its fields and later clears them.
 * inject looks up each view by resource id through the finder and casts it to the field's type.
 * reset sets the same fields back to null.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class ShowVideoListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.usercenter.ShowVideoListActivity target, Object source) {
    View view;
      view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (com.ralleno.squaredance.ui.custom.ActionBarLayout) view;
      // The list field comes from the view with id mListView, so field name and id differ.
      // findRequiredView fails if the layout lacks that id, and the quoted text names the field.
      view = finder.findRequiredView(source, R.id.mListView, "field 'mHotVideoListView'");
    target.mHotVideoListView = (android.widget.ListView) view;
      view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mTwinkRefresh = (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) view;
  }

  public static void reset(com.ralleno.squaredance.ui.activity.mine.usercenter.ShowVideoListActivity target) {
    target.mActionBar = null;
    target.mHotVideoListView = null;
    target.mTwinkRefresh = null;
  }
}
