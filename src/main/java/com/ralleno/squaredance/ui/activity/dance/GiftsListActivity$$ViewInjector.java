/*
 * Binds GiftsListActivity's action bar and grid by view id when inject runs. reset sets both
 * fields back to null.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.widget.GridView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class GiftsListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GiftsListActivity target, Object source) {
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mGridView = (GridView) finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'");
  }

  public static void reset(GiftsListActivity target) {
    target.mActionBar = null;
    target.mGridView = null;
  }
}
