/*
 * Binds ChangeLeaderActivity's views from a source by id into its package-private fields, and
 * sends clicks on the back and transfer views to the activity's onViewClicked. reset nulls the
 * same four fields so the views are no longer referenced.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class ChangeLeaderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangeLeaderActivity target, Object source) {
    View view;
    // Each findRequiredView lookup fails with the quoted field description if the id is absent
    // from the source, so the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.top_btn_left, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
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
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(ChangeLeaderActivity target) {
    target.mTvBack = null;
    target.mRlRoot = null;
    target.mListView = null;
    target.mTvDelete = null;
  }
}
