/*
 * Binds the agreement screen's action bar and description text to the activity's fields by
 * resource id, and reset clears both fields. Each lookup is required, so a missing id fails during
 * inject instead of leaving a null field.
 */
package com.ralleno.squaredance.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class ServerInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.login.ServerInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
    view = finder.findRequiredView(source, R.id.mTvdes, "field 'mTvdes'");
    target.mTvdes = (TextView) view;
  }

  public static void reset(com.ralleno.squaredance.ui.activity.login.ServerInfoActivity target) {
    target.mActionBar = null;
    target.mTvdes = null;
  }
}
