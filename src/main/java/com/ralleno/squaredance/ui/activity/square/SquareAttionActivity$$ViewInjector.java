/*
 * Binds the activity's view fields to the views in its inflated layout and clears them again.
 * inject looks up each required view by id and casts it into the matching field, and attaches a
 * click listener to the login text that forwards to onViewClicked. reset nulls the same five
 * fields so the destroyed activity no longer holds its views.
 */
package com.ralleno.squaredance.ui.activity.square;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SquareAttionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.square.SquareAttionActivity target, Object source) {
    target.mAttionListView = (ListView) finder.findRequiredView(source, R.id.mAttionListView, "field 'mAttionListView'");
    // One lookup serves both the field and the click binding, and the description names both, so a
    // missing view reports which binding needed it.
    View view = finder.findRequiredView(source, R.id.mTvlogin, "field 'mTvlogin' and method 'onViewClicked'");
    target.mTvlogin = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mRlStateNotLogin = (RelativeLayout) finder.findRequiredView(source, R.id.mRlStateNotLogin, "field 'mRlStateNotLogin'");
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
  }

  public static void reset(com.ralleno.squaredance.ui.activity.square.SquareAttionActivity target) {
    target.mAttionListView = null;
    target.mTvlogin = null;
    target.mTwinkRefresh = null;
    target.mRlStateNotLogin = null;
    target.mActionBar = null;
  }
}
