/*
 * Binds the VIP center screen's views to its fields after layout inflation, and detaches them
 * again later. inject looks up eleven views by resource id through the given finder, casts each
 * one to its field type and stores it on the target. Three of the cards also get click listeners,
 * and all of them forward to the target's single onViewClicked handler, which tells them apart by
 * view id. reset clears the same eleven fields, so it pairs with an earlier inject.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class UserVipCenterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserVipCenterActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every lookup here requires that id in the inflated layout.
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
    view = finder.findRequiredView(source, R.id.card_tb, "field 'cardTb' and method 'onViewClicked'");
    target.cardTb = (CardView) view;
    // The anonymous listener captures target, which is why that parameter is final; the clicked
    // view is passed on unchanged.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.card_jf, "field 'cardJf' and method 'onViewClicked'");
    target.cardJf = (CardView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.card_get, "field 'cardGet' and method 'onViewClicked'");
    target.cardGet = (CardView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.card_vip_silver, "field 'cardVipSilver'");
    target.cardVipSilver = (CardView) view;
    view = finder.findRequiredView(source, R.id.card_vip_gold, "field 'cardVipGold'");
    target.cardVipGold = (CardView) view;
    view = finder.findRequiredView(source, R.id.tv_tb, "field 'tvTb'");
    target.tvTb = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jf, "field 'tvJf'");
    target.tvJf = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sy, "field 'tvSy'");
    target.tvSy = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_sliver_num, "field 'cardSliverNum'");
    target.cardSliverNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.card_gold_num, "field 'cardGoldNum'");
    target.cardGoldNum = (TextView) view;
  }

  public static void reset(UserVipCenterActivity target) {
    target.mActionBar = null;
    target.cardTb = null;
    target.cardJf = null;
    target.cardGet = null;
    target.cardVipSilver = null;
    target.cardVipGold = null;
    target.tvTb = null;
    target.tvJf = null;
    target.tvSy = null;
    target.cardSliverNum = null;
    target.cardGoldNum = null;
  }
}
