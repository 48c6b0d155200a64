/*
 * Connects a LoginConfirmActivity to its layout. inject stores the action bar as a required view
 * without a listener. It binds the confirm and cancel views with click listeners that both forward
 * to target.onViewClicked, which tells them apart by id. reset nulls the three fields again but
 * leaves the listeners on the views.
 */
package com.ralleno.squaredance.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class LoginConfirmActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginConfirmActivity target, Object source) {
    View view;
    // The action bar needs no click handling, so only the lookup, cast and assignment are done.
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.mTvConfirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvCancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(LoginConfirmActivity target) {
    target.mActionBar = null;
    target.mTvConfirm = null;
    target.mTvCancel = null;
  }
}
