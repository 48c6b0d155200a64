/*
 * Binds TeamMemberListActivity's action bar, list view and refresh layout by id to its fields, and
 * clears the same three fields in reset. No click handlers are attached, so inject only requires
 * the layout to contain these three ids.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TeamMemberListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.danceteam.TeamMemberListActivity target, Object source) {
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
  }

  public static void reset(com.ralleno.squaredance.ui.activity.mine.danceteam.TeamMemberListActivity target) {
    target.mActionBar = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
  }
}
