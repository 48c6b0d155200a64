/*
 * Binds a SuggestActivity's feedback text field and action bar by id, and reset nulls both fields
 * again.
 */
package com.ralleno.squaredance.ui.activity.mine.setting;

import android.widget.EditText;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class SuggestActivity$$ViewInjector {
  /**
   * findRequiredView raises an error with the given description if either id is missing, so both
   * views must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.setting.SuggestActivity target, Object source) {
    target.editAnnounce = (EditText) finder.findRequiredView(source, R.id.edit_announce, "field 'editAnnounce'");
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
  }

  public static void reset(com.ralleno.squaredance.ui.activity.mine.setting.SuggestActivity target) {
    target.editAnnounce = null;
    target.mActionBar = null;
  }
}
