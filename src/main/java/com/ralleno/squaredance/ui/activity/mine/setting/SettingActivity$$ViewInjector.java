/*
 * Connects a SettingActivity to its layout by looking up each view by id, storing eight of them in
 * fields and attaching click listeners to seven. Six listeners pass the tapped view to
 * onClick(View), which switches on its id. The btn_online listener calls the argument-less
 * onViewClicked instead. mExitCurrent1 gets a click listener but has no field, so reset, which
 * nulls the eight fields, has nothing to clear for it.
 */
package com.ralleno.squaredance.ui.activity.mine.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.CommonTextView;
import com.allen.library.SuperTextView;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class SettingActivity$$ViewInjector {
  /**
   * Runs once the content view is set. findRequiredView raises an error carrying the description
   * string if an id is missing, so all nine ids must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.setting.SettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mCleanCache, "field 'mCleanCache' and method 'onClick'");
    // The cast must match the layout's view class, or this line throws ClassCastException.
    target.mCleanCache = (SuperTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mSuggest, "field 'mSuggest' and method 'onClick'");
    target.mSuggest = (SuperTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mAboutPlatfrom, "field 'mAboutPlatfrom' and method 'onClick'");
    target.mAboutPlatfrom = (SuperTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mExitCurrent, "field 'mExitCurrent' and method 'onClick'");
    target.mExitCurrent = (CommonTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mChangepw, "field 'mChangepw' and method 'onClick'");
    target.mChangepw = (SuperTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    // Unlike the other listeners, this one drops the clicked view, matching onViewClicked's empty
    // parameter list.
    view = finder.findRequiredView(source, R.id.btn_online, "field 'btnOnline' and method 'onViewClicked'");
    target.btnOnline = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    target.tvOnline = (TextView) finder.findRequiredView(source, R.id.tv_online, "field 'tvOnline'");
    // Looked up only to attach the listener; the view is not stored on the activity.
    view = finder.findRequiredView(source, R.id.mExitCurrent1, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that inject set, releasing the activity's view references.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.mine.setting.SettingActivity target) {
    target.mCleanCache = null;
    target.mSuggest = null;
    target.mAboutPlatfrom = null;
    target.mExitCurrent = null;
    target.mChangepw = null;
    target.mActionBar = null;
    target.btnOnline = null;
    target.tvOnline = null;
  }
}
