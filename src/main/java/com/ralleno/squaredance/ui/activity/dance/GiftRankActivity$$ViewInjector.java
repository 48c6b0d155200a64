/*
 * Binds GiftRankActivity's action bar, list and refresh layout by view id when inject runs, and
 * clears those fields when reset runs. Each lookup is required, and its quoted string names the
 * field for the error raised when the view is absent.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class GiftRankActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GiftRankActivity target, Object source) {
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
  }

  /**
   * Sets every field filled by inject back to null, so the activity holds no view references
   * afterwards.
   */
  public static void reset(GiftRankActivity target) {
    target.mActionBar = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
  }
}
