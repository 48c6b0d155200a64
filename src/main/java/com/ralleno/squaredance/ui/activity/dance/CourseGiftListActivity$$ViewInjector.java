/*
 * Binds CourseGiftListActivity's action bar and grid view by id into its fields, failing with the
 * quoted field description if either is missing; reset nulls both references.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.widget.GridView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class CourseGiftListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CourseGiftListActivity target, Object source) {
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mGridView = (GridView) finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'");
  }

  public static void reset(CourseGiftListActivity target) {
    target.mActionBar = null;
    target.mGridView = null;
  }
}
