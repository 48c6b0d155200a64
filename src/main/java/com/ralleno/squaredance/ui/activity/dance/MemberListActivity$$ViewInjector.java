/*
 * Binds the six views of a MemberListActivity to its fields by resource id. Clicks on the back,
 * complete and delete text views all go to onViewClicked, which switches on the view id. Because
 * findRequiredView fails when a view is absent, the inflated layout must contain every id. reset
 * nulls the same six fields.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class MemberListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MemberListActivity target, Object source) {
    View view;
    // The top-left view is bound as mTvBack. Its label also decides whether onViewClicked treats a
    // click as back or as select-all.
    view = finder.findRequiredView(source, R.id.top_btn_left, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvComplete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvDelete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The root layout, list and refresh layout are bound without listeners. The activity attaches
    // the list's item click and the refresh listener itself.
    view = finder.findRequiredView(source, R.id.mRlRoot, "field 'mRlRoot'");
    target.mRlRoot = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) view;
  }

  /**
   * Clears every field set by inject.
   */
  public static void reset(MemberListActivity target) {
    target.mTvBack = null;
    target.mTvComplete = null;
    target.mTvDelete = null;
    target.mRlRoot = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
  }
}
