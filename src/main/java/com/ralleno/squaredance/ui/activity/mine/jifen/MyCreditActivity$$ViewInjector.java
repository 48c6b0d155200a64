/*
 * Binds MyCreditActivity's points text, three clickable views and action bar by id through the
 * ButterKnife finder, which fails on a missing id, and routes clicks on the points label, recharge
 * button and gift label to the activity's onClick.
 */
package com.ralleno.squaredance.ui.activity.mine.jifen;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class MyCreditActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCreditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mCredit, "field 'mCredit'");
    target.mCredit = (TextView) view;
    view = finder.findRequiredView(source, R.id.mIntegral, "field 'mIntegral' and method 'onClick'");
    target.mIntegral = (TextView) view;
    // Each of the three clickable views gets its own listener, but all forward to the same
    // onClick, which switches on the view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mBTNRecharge, "field 'mBTNRecharge' and method 'onClick'");
    target.mBTNRecharge = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gitCredit, "field 'gitCredit' and method 'onClick'");
    target.gitCredit = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The points text and action bar get no listener; the action bar's buttons are set up by the
    // activity itself.
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
  }

  /**
   * Clears all five fields; listeners stay on the views.
   */
  public static void reset(MyCreditActivity target) {
    target.mCredit = null;
    target.mIntegral = null;
    target.mBTNRecharge = null;
    target.gitCredit = null;
    target.mActionBar = null;
  }
}
