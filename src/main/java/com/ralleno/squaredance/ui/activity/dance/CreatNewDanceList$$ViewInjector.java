/*
 * Binds CreatNewDanceList's two view fields to views found by id in a source, and nulls them
 * again; inject must run before the activity reads those fields.
 */
package com.ralleno.squaredance.ui.activity.dance;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.item.SettingItemEditTextView;

public class CreatNewDanceList$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.dance.CreatNewDanceList target, Object source) {
    // Each lookup is required, so a layout lacking either id fails here instead of leaving a null
    // field.
    target.mEidtInputListName = (SettingItemEditTextView) finder.findRequiredView(source, R.id.mEidtInputListName, "field 'mEidtInputListName'");
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
  }

  public static void reset(com.ralleno.squaredance.ui.activity.dance.CreatNewDanceList target) {
    target.mEidtInputListName = null;
    target.mActionBar = null;
  }
}
