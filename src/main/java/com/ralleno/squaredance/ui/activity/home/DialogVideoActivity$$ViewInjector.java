/*
 * Binds the three views of DialogVideoActivity's layout to its fields and clears them again.
 * inject looks each view up by id through the given finder and casts it to the field's type. reset
 * sets the same fields back to null.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

// Generated code from Butter Knife. Do not modify!
public class DialogVideoActivity$$ViewInjector {
  /**
   * source is the object searched for the ids. Butter Knife's findRequiredView raises an error
   * naming the field in the description string when an id is absent, so every view here must exist
   * in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final DialogVideoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_recharge_delete, "field 'rlRechargeDelete'");
    target.rlRechargeDelete = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.mStandardVideo, "field 'mStandardVideo'");
    target.mStandardVideo = (StandardGSYVideoPlayer) view;
    view = finder.findRequiredView(source, R.id.tv_gift, "field 'tvGift'");
    target.tvGift = (TextView) view;
  }

  public static void reset(DialogVideoActivity target) {
    target.rlRechargeDelete = null;
    target.mStandardVideo = null;
    target.tvGift = null;
  }
}
