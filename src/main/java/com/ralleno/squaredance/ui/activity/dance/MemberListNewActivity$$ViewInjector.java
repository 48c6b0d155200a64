/*
 * Binds the member-list screen's views into the activity's fields and connects three of them to
 * the activity's single click handler. inject looks up each id through the finder;
 * findRequiredView makes ButterKnife fail with the given description when a view is absent. reset
 * undoes this by clearing the same fields.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MemberListNewActivity$$ViewInjector {
  /**
   * Needs the activity's layout to be set already, since every lookup searches source for the ids.
   */
  public static void inject(ButterKnife.Finder finder, final MemberListNewActivity target, Object source) {
    View view;
    // The description string only appears in the error ButterKnife reports when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.top_btn_left, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = (TextView) view;
    // Each listener hands the clicked view to onViewClicked, which tells the three buttons apart
    // by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvComplete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mRlRoot = (RelativeLayout) finder.findRequiredView(source, R.id.mRlRoot, "field 'mRlRoot'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.mTvDelete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
  }

  /**
   * Nulls exactly the six fields inject assigns, so the activity stops holding its views.
   */
  public static void reset(MemberListNewActivity target) {
    target.mTvBack = null;
    target.mTvComplete = null;
    target.mRlRoot = null;
    target.mListView = null;
    target.mTvDelete = null;
    target.mTwinkRefresh = null;
  }
}
