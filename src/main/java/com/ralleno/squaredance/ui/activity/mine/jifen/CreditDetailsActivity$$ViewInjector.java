/*
 * Binds a CreditDetailsActivity's list view and action bar by id through the ButterKnife finder,
 * which fails on a missing id; reset nulls both fields so the activity no longer holds its views.
 */
package com.ralleno.squaredance.ui.activity.mine.jifen;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class CreditDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CreditDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
  }

  public static void reset(CreditDetailsActivity target) {
    target.mListView = null;
    target.mActionBar = null;
  }
}
