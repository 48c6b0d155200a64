/*
 * Binds the hot recommend screen's action bar and fragment container to the activity's fields,
 * failing with the field name if either id is missing; reset nulls both again.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

// Generated code from Butter Knife. Do not modify!
public class HotRecommendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.home.HotRecommendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = (FrameLayout) view;
  }

  public static void reset(com.ralleno.squaredance.ui.activity.home.HotRecommendActivity target) {
    target.mActionBar = null;
    target.flContainer = null;
  }
}
