/*
 * Binds MessageActivity's tab strip, pager and action bar by id and casts each to its field type.
 * reset nulls the same three fields.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CustomViewPager;

public class MessageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.MessageActivity target, Object source) {
    View view;
    // findRequiredView fails when an id is absent, so after inject the activity can use all three
    // fields without null checks.
    view = finder.findRequiredView(source, R.id.tab_team_list, "field 'tabTeamList'");
    target.tabTeamList = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.team_type, "field 'teamType'");
    target.teamType = (CustomViewPager) view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
  }

  public static void reset(com.ralleno.squaredance.ui.activity.mine.MessageActivity target) {
    target.tabTeamList = null;
    target.teamType = null;
    target.mActionBar = null;
  }
}
