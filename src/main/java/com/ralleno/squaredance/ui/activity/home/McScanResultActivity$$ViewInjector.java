/*
 * Binds McScanResultActivity's views by id into its fields using required lookups, so a missing id
 * fails during inject. Clicks on the confirm text are routed to the activity's no-argument
 * onViewClicked, and reset nulls every field that inject set.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class McScanResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final McScanResultActivity target, Object source) {
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.tvComNum = (TextView) finder.findRequiredView(source, R.id.tv_com_num, "field 'tvComNum'");
    target.rlComNum = (RelativeLayout) finder.findRequiredView(source, R.id.rl_com_num, "field 'rlComNum'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvPhone = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvTeamName = (TextView) finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
    target.tvDsc = (TextView) finder.findRequiredView(source, R.id.tv_dsc, "field 'tvDsc'");
    View view;
    // mTvConfirm is the only view here that gets a listener. It calls the no-argument
    // onViewClicked, so the clicked view is not passed along.
    view = finder.findRequiredView(source, R.id.mTvConfirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    target.tvComName = (TextView) finder.findRequiredView(source, R.id.tv_com_name, "field 'tvComName'");
  }

  /**
   * Clears all nine fields set by inject; the listener on mTvConfirm stays attached to the view.
   */
  public static void reset(McScanResultActivity target) {
    target.mActionBar = null;
    target.tvComNum = null;
    target.rlComNum = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvTeamName = null;
    target.tvDsc = null;
    target.mTvConfirm = null;
    target.tvComName = null;
  }
}
