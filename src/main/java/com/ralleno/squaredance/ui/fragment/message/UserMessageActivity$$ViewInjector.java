/*
 * Binds the recycler view, refresh layout and action bar of UserMessageActivity by resource id and
 * casts each one to its field type. findRequiredView fails if any of the three ids is missing from
 * the content view.
 */
package com.ralleno.squaredance.ui.fragment.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class UserMessageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserMessageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
  }

  /**
   * Nulls the three view references so they can be released together with the layout.
   */
  public static void reset(UserMessageActivity target) {
    target.mRecyclerView = null;
    target.mTwinkRefresh = null;
    target.mActionBar = null;
  }
}
