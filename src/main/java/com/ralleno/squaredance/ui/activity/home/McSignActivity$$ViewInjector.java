/*
 * Binds McSignActivity's view fields and click handlers from a view source, then clears them
 * again. inject looks up each required view by id, casts it to the field's widget type and assigns
 * it to the target. The confirm text and the close layout also get click listeners that both
 * forward to onViewClicked, which tells them apart by view id. reset nulls the same nine fields
 * afterwards.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class McSignActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.home.McSignActivity target, Object source) {
    // findRequiredView fails if the id is absent from the source, and the description string names
    // the field in that error, so every id listed here must exist in the layout.
    target.ivSuccess = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_success, "field 'ivSuccess'");
    target.tvFlower = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_flower, "field 'tvFlower'");
    target.tvExp = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_exp, "field 'tvExp'");
    target.mRecyclerViewGift = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.mRecyclerViewGift, "field 'mRecyclerViewGift'");
    target.tvSignNum = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_sign_num, "field 'tvSignNum'");
    // This view is both stored and wired for clicks, so the lookup is kept in a local before the
    // cast.
    View view = finder.findRequiredView(source, R.id.mTvConfirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    target.llContent = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    // The local is reused for the second clickable view, which routes to the same handler.
    view = finder.findRequiredView(source, R.id.rl_recharge_delete, "field 'rlRechargeDelete' and method 'onViewClicked'");
    target.rlRechargeDelete = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    target.llSign = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_sign, "field 'llSign'");
  }

  /**
   * Dropping the references lets the released views be collected while the target object itself
   * lives on.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.home.McSignActivity target) {
    target.ivSuccess = null;
    target.tvFlower = null;
    target.tvExp = null;
    target.mRecyclerViewGift = null;
    target.tvSignNum = null;
    target.mTvConfirm = null;
    target.llContent = null;
    target.rlRechargeDelete = null;
    target.llSign = null;
  }
}
