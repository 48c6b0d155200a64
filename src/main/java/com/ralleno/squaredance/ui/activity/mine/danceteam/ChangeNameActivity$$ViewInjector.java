/*
 * Looks up ChangeNameActivity's action bar and name input and stores them in its fields, and reset
 * nulls both. No click listeners are attached here, because the action bar's listener is set by
 * the activity itself.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class ChangeNameActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.danceteam.ChangeNameActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so this layout has to contain both views.
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
    view = finder.findRequiredView(source, R.id.mEidtInputListName, "field 'mEidtInputListName'");
    target.mEidtInputListName = (EditText) view;
  }

  public static void reset(com.ralleno.squaredance.ui.activity.mine.danceteam.ChangeNameActivity target) {
    target.mActionBar = null;
    target.mEidtInputListName = null;
  }
}
