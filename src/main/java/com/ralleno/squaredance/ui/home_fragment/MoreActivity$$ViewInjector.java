/*
 * Binds MoreActivity's action bar and its eight menu rows by id. A click on any row goes to the
 * activity's single onViewClicked handler, which tells the rows apart by view id. findRequiredView
 * fails when an id is absent from the layout and uses its text argument to name the field and
 * method in the error. reset clears all nine fields.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class MoreActivity$$ViewInjector {
  /**
   * source is the activity passed to ButterKnife.inject in onCreate, which runs after
   * setContentView.
   */
  public static void inject(ButterKnife.Finder finder, final MoreActivity target, Object source) {
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    // One local is reused for each row: it is cast into the row's field and then given a listener
    // that forwards the clicked view.
    View view;
    view = finder.findRequiredView(source, R.id.mItemTiaoBi, "field 'mItemTiaoBi' and method 'onViewClicked'");
    target.mItemTiaoBi = (CommonTextView) view;
    // Passing the clicked view itself, not a fixed code, is what lets one handler serve all eight
    // rows.
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.mItemPractice, "field 'mItemPractice' and method 'onViewClicked'");
    target.mItemPractice = (CommonTextView) view;
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.mItemRankList, "field 'mItemRankList' and method 'onViewClicked'");
    target.mItemRankList = (CommonTextView) view;
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.mItemDaren, "field 'mItemDaren' and method 'onViewClicked'");
    target.mItemDaren = (CommonTextView) view;
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.mItemSign, "field 'mItemSign' and method 'onViewClicked'");
    target.mItemSign = (CommonTextView) view;
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.mItemDanceJingXuan, "field 'mItemDanceJingXuan' and method 'onViewClicked'");
    target.mItemDanceJingXuan = (CommonTextView) view;
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.mItemHistory, "field 'mItemHistory' and method 'onViewClicked'");
    target.mItemHistory = (CommonTextView) view;
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.mItemYouHui, "field 'mItemYouHui' and method 'onViewClicked'");
    target.mItemYouHui = (CommonTextView) view;
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View p0) {
            target.onViewClicked(p0);
          }
        });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on the views.
   */
  public static void reset(MoreActivity target) {
    target.mActionBar = null;
    target.mItemTiaoBi = null;
    target.mItemPractice = null;
    target.mItemRankList = null;
    target.mItemDaren = null;
    target.mItemSign = null;
    target.mItemDanceJingXuan = null;
    target.mItemHistory = null;
    target.mItemYouHui = null;
  }
}
