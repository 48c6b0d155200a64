package com.ralleno.squaredance.ui.activity.home;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class ChoseVideoActivity$$ViewInjector {
  /**
   * Binds the action bar, the video grid and the empty-state text. findRequiredView fails during
   * inject if an id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final ChoseVideoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
    view = finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.mTvNodata, "field 'mTvNodata'");
    target.mTvNodata = (TextView) view;
  }

  /**
   * Clears every bound view reference so the activity no longer holds them.
   */
  public static void reset(ChoseVideoActivity target) {
    target.mActionBar = null;
    target.mGridView = null;
    target.mTvNodata = null;
  }
}
