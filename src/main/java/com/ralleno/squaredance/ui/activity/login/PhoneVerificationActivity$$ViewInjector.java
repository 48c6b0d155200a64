/*
 * Binds the phone verification screen's views to the activity's fields by resource id. Clicks on
 * the get-code text and on the next button both go to the activity's single onViewClicked handler.
 * inject must run after the layout is set, because every lookup is required. reset later clears
 * the same seven fields.
 */
package com.ralleno.squaredance.ui.activity.login;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.VerificationCodeInput;

public class PhoneVerificationActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted description if the id is absent from source.
   * A renamed layout id therefore shows up here, not later as a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.login.PhoneVerificationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
    view = finder.findRequiredView(source, R.id.mPhoneNum, "field 'mTvPhoneNum'");
    target.mTvPhoneNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.mTvGetVerCode, "field 'mTvGetVerCode' and method 'onViewClicked'");
    target.mTvGetVerCode = (TextView) view;
    // Both listeners pass the clicked view through, and the activity tells the two apart by view
    // id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.verificationCodeInput, "field 'verificationCodeInput'");
    target.verificationCodeInput = (VerificationCodeInput) view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.mBtnNext, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
  }

  /**
   * Drops the activity's references to the views so they do not outlive the layout. The activity
   * must not touch these fields after this call.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.login.PhoneVerificationActivity target) {
    target.mActionBar = null;
    target.mTvPhoneNum = null;
    target.mTvGetVerCode = null;
    target.verificationCodeInput = null;
    target.root = null;
    target.mBtnNext = null;
    target.mProgressBar = null;
  }
}
