/*
 * Connects MemberActivateActivity's layout to the activity. inject looks up fourteen views by id,
 * stores each in its matching field, and routes clicks on the activate text view to the activity's
 * onViewClicked. reset nulls every field that inject set.
 */
package com.ralleno.squaredance.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class MemberActivateActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout lacking any of these ids fails the whole injection. The
   * casts assume each id points to the widget type declared for its field.
   */
  public static void inject(ButterKnife.Finder finder, final MemberActivateActivity target, Object source) {
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.ivCardBg = (ImageView) finder.findRequiredView(source, R.id.iv_card_bg, "field 'ivCardBg'");
    target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvBuyTime = (TextView) finder.findRequiredView(source, R.id.tv_buy_time, "field 'tvBuyTime'");
    target.tvBindTime = (TextView) finder.findRequiredView(source, R.id.tv_bind_time, "field 'tvBindTime'");
    target.rlCardInfo = (RelativeLayout) finder.findRequiredView(source, R.id.rl_card_info, "field 'rlCardInfo'");
    target.tvCardNum = (TextView) finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'");
    target.rlCardNum = (RelativeLayout) finder.findRequiredView(source, R.id.rl_card_num, "field 'rlCardNum'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvPhone = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvTeamName = (TextView) finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
    target.rlCard = (RelativeLayout) finder.findRequiredView(source, R.id.rl_card, "field 'rlCard'");
    View view;
    // tvActive is both a field and the click target. When the activity disables it, it stops
    // receiving these clicks.
    view = finder.findRequiredView(source, R.id.tv_active, "field 'tvActive' and method 'onViewClicked'");
    target.tvActive = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    target.tvDsc = (TextView) finder.findRequiredView(source, R.id.tv_dsc, "field 'tvDsc'");
  }

  /**
   * Releases the view references held by the activity. The click listener stays on the view
   * itself.
   */
  public static void reset(MemberActivateActivity target) {
    target.mActionBar = null;
    target.ivCardBg = null;
    target.tvPrice = null;
    target.tvBuyTime = null;
    target.tvBindTime = null;
    target.rlCardInfo = null;
    target.tvCardNum = null;
    target.rlCardNum = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvTeamName = null;
    target.rlCard = null;
    target.tvActive = null;
    target.tvDsc = null;
  }
}
