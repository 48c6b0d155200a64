/*
 * Connects McBindActivity's layout to the activity. inject looks up ten views by id, stores each
 * in its matching field, and routes clicks on the scan button to the activity's onViewClicked.
 * reset sets those same fields back to null.
 */
package com.ralleno.squaredance.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class McBindActivity$$ViewInjector {
  /**
   * Every lookup is a required one, so a layout missing any of these ids makes the whole injection
   * fail. The source is the object the finder searches for views.
   */
  public static void inject(ButterKnife.Finder finder, final McBindActivity target, Object source) {
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.tvComNum = (TextView) finder.findRequiredView(source, R.id.tv_com_num, "field 'tvComNum'");
    target.rlComNum = (RelativeLayout) finder.findRequiredView(source, R.id.rl_com_num, "field 'rlComNum'");
    target.tvPadNum = (TextView) finder.findRequiredView(source, R.id.tv_pad_num, "field 'tvPadNum'");
    target.rlPadNum = (RelativeLayout) finder.findRequiredView(source, R.id.rl_pad_num, "field 'rlPadNum'");
    target.tvScan = (TextView) finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'");
    View view;
    // One lookup serves both a field and a click binding. The listener ignores which view was
    // clicked and calls the activity directly.
    view = finder.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
    target.btnScan = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvPhone = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvTeamName = (TextView) finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
  }

  /**
   * Clears exactly the fields that inject assigned. The listener stays attached to the scan button
   * view itself.
   */
  public static void reset(McBindActivity target) {
    target.mActionBar = null;
    target.tvComNum = null;
    target.rlComNum = null;
    target.tvPadNum = null;
    target.rlPadNum = null;
    target.tvScan = null;
    target.btnScan = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvTeamName = null;
  }
}
