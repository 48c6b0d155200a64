/*
 * Fills the view fields of a ClassInfoActivity from the source that the ButterKnife finder
 * searches, then attaches three click listeners. inject runs when ButterKnife.inject is called on
 * the activity, and each of the fifteen assignments needs its id in the layout and a view of the
 * cast type. The three clickable views all forward to the same onViewClicked, which tells them
 * apart by view id. reset later nulls those same fifteen fields and leaves the views themselves
 * alone.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.ListViewNoInterceptScrollView;

/**
 * Binds the views of ClassInfoActivity's layout (activity_class_info) and wires the buy, send and
 * gift-list clicks to onViewClicked. reset undoes the field binding.
 */
public class ClassInfoActivity$$ViewInjector {
  /**
   * Each lookup fails at once if its id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final ClassInfoActivity target, Object source) {
    // One local is reused for every lookup, and the cast right after each lookup throws
    // ClassCastException if the layout's view has another type.
    View view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
    view = finder.findRequiredView(source, R.id.mIvCover, "field 'mIvCover'");
    target.mIvCover = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.mTvDesc, "field 'mTvDesc'");
    target.mTvDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_class_num, "field 'tvClassNum'");
    target.tvClassNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.mClassPrice, "field 'mClassPrice'");
    target.mClassPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sliver_price, "field 'tvSliverPrice'");
    target.tvSliverPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gold_price, "field 'tvGoldPrice'");
    target.tvGoldPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.mLessonListView, "field 'mLessonListView'");
    target.mLessonListView = (ListViewNoInterceptScrollView) view;
    // The description string only feeds findRequiredView's error message, naming both the field
    // and the click method bound to this id.
    view = finder.findRequiredView(source, R.id.tv_gift_list, "field 'tvGiftList' and method 'onViewClicked'");
    target.tvGiftList = (TextView) view;
    // The anonymous listener captures the final target, so a click still reaches the activity
    // instance passed to inject after reset has nulled its fields.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvCommentNum, "field 'mTvCommentNum'");
    target.mTvCommentNum = (TextView) view;
    // The field name and the id differ here; the lookup goes by R.id.mAllCommentListView, and the
    // field name only appears in the error text.
    view = finder.findRequiredView(source, R.id.mAllCommentListView, "field 'mAllCommentRecycView'");
    target.mAllCommentRecycView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.mEdInputCommit, "field 'mEdInputCommit'");
    target.mEdInputCommit = (EditText) view;
    view = finder.findRequiredView(source, R.id.mTvSend, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvBuy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  public static void reset(ClassInfoActivity target) {
    // After reset, activity code that reads any of these fields gets null until inject runs again.
    target.mActionBar = null;
    target.mIvCover = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.tvClassNum = null;
    target.mClassPrice = null;
    target.tvSliverPrice = null;
    target.tvGoldPrice = null;
    target.mLessonListView = null;
    target.tvGiftList = null;
    target.mTvCommentNum = null;
    target.mAllCommentRecycView = null;
    target.mEdInputCommit = null;
    target.mTvSend = null;
    target.mTvBuy = null;
  }
}
