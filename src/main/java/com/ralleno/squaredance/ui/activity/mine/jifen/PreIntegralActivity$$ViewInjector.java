/*
 * Binds PreIntegralActivity's amount input row and action bar by id through the ButterKnife
 * finder, which fails on a missing id, casting each to its custom view type; reset nulls both
 * fields so the activity no longer holds its views.
 */
package com.ralleno.squaredance.ui.activity.mine.jifen;

import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.item.SettingItemEditTextView;

public class PreIntegralActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PreIntegralActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mInputNum, "field 'mInputNum'");
    target.mInputNum = (SettingItemEditTextView) view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
  }

  public static void reset(PreIntegralActivity target) {
    target.mInputNum = null;
    target.mActionBar = null;
  }
}
