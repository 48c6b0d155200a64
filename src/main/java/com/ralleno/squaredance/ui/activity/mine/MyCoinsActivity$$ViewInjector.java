/*
 * Binds MyCoinsActivity's views by id through the finder, filling ten fields: the top center and
 * top left text views, the title layout, two coin count text views and five item views. The top
 * left view and the five items each get a click listener that passes the tapped view to
 * onViewClicked, so one activity method serves all six and tells them apart by view id. reset sets
 * the same ten fields back to null.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class MyCoinsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.MyCoinsActivity target, Object source) {
    View view;
    // Views without a handler are found, cast and stored directly, with no listener attached.
    target.tvTopCenter = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_top_center, "field 'tvTopCenter'");
    view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tvTopLeft' and method 'onViewClicked'");
    target.tvTopLeft = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        )
        {
          // Passing p0 through is what lets the shared onViewClicked switch on the view id; each
          // listener below does the same.
          target.onViewClicked(p0);
        }
      });
    // The view under R.id.title must be a RelativeLayout, otherwise this cast throws
    // ClassCastException.
    target.title = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.mItemRecharge, "field 'mItemRecharge' and method 'onViewClicked'");
    target.mItemRecharge = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        )
        {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mItemCash, "field 'mItemCash' and method 'onViewClicked'");
    target.mItemCash = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        )
        {
          target.onViewClicked(p0);
        }
      });
    target.tvLastCoins = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_last_coins, "field 'tvLastCoins'");
    target.tvReCoins = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_re_coins, "field 'tvReCoins'");
    view = finder.findRequiredView(source, R.id.mItemDetaile, "field 'mItemDetaile' and method 'onViewClicked'");
    // Cast to com.allen.library.CommonTextView, so the layout must use that type for this id or
    // the cast throws ClassCastException; the same holds for the two items after it.
    target.mItemDetaile = (com.allen.library.CommonTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        )
        {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mItemCard, "field 'mItemCard' and method 'onViewClicked'");
    target.mItemCard = (com.allen.library.CommonTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        )
        {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mItemPassword, "field 'mItemPassword' and method 'onViewClicked'");
    target.mItemPassword = (com.allen.library.CommonTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        )
        {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the fields; the six click listeners stay on their views.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.mine.MyCoinsActivity target) {
    target.tvTopCenter = null;
    target.tvTopLeft = null;
    target.title = null;
    target.mItemRecharge = null;
    target.mItemCash = null;
    target.tvLastCoins = null;
    target.tvReCoins = null;
    target.mItemDetaile = null;
    target.mItemCard = null;
    target.mItemPassword = null;
  }
}
