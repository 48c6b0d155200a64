/*
 * Connects a ChangePwActivity to its layout by looking up each view by id and storing it in the
 * matching field. Clicks on the send-code view and the confirm view both go to the activity's
 * onViewClicked, which tells them apart by view id. reset clears the same six fields, so the
 * activity keeps no view references after unbinding.
 */
package com.ralleno.squaredance.ui.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class ChangePwActivity$$ViewInjector {
  /**
   * Source must already hold the content view. findRequiredView raises an error carrying the given
   * description when an id is absent, so a layout lacking any of these views fails here rather
   * than later.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.setting.ChangePwActivity target, Object source) {
    View view;
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mPassWord = (EditText) finder.findRequiredView(source, R.id.mPassWord, "field 'mPassWord'");
    target.mAffirmPassWord = (EditText) finder.findRequiredView(source, R.id.mAffirmPassWord, "field 'mAffirmPassWord'");
    target.mVerCode = (EditText) finder.findRequiredView(source, R.id.mVerCode, "field 'mVerCode'");
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvConfirm, "field 'mTvGetVerCode' and method 'onViewClicked'");
    target.mTvGetVerCode = (TextView) view;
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

  public static void reset(com.ralleno.squaredance.ui.activity.mine.setting.ChangePwActivity target) {
    target.mActionBar = null;
    target.mPassWord = null;
    target.mAffirmPassWord = null;
    target.mVerCode = null;
    target.tvSendCode = null;
    target.mTvGetVerCode = null;
  }
}
