/*
 * Binds the recommendation screen's action bar, list and refresh layout to the activity's fields
 * by resource id. Each lookup is required, so a missing id fails binding, and reset nulls all
 * three fields.
 */
package com.ralleno.squaredance.ui.activity.mine.shop;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class RecommendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.shop.RecommendActivity target, Object source) {
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mListView = (android.widget.ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
  }

  public static void reset(com.ralleno.squaredance.ui.activity.mine.shop.RecommendActivity target) {
    target.mActionBar = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
  }
}
