/*
 * Binds a ChooseTeamFriendActivity's list view and action bar: inject looks each up by id through
 * the ButterKnife finder, which fails on a missing id, and casts it into the field.
 */
package com.ralleno.squaredance.ui.activity.mine.jifen;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class ChooseTeamFriendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ChooseTeamFriendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
  }

  /**
   * Nulls both fields so the activity stops holding its views.
   */
  public static void reset(ChooseTeamFriendActivity target) {
    target.mListView = null;
    target.mActionBar = null;
  }
}
