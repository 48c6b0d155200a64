/*
 * Binds UserCenterNewActivity's annotated view fields to views in its layout and routes clicks on
 * the two attention and message rows to the activity. inject runs once the layout is set, and
 * reset drops the view references afterwards. Both rows share one handler, onViewClicked, which
 * tells them apart by view id.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class UserCenterNewActivity$$ViewInjector {
  /**
   * Each lookup is a required lookup: the quoted description names the field, and the click method
   * where there is one, so a missing id can be reported. The local view is reused so that the
   * row's field and its click listener come from the same lookup.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity target, Object source) {
    target.tvAttention = (TextView) finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
    View view;
    view = finder.findRequiredView(source, R.id.rl_attention, "field 'rlAttention' and method 'onViewClicked'");
    target.rlAttention = (RelativeLayout) view;
    // The listener forwards the clicked view, so onViewClicked can switch on its id to pick the
    // attention action.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvCommit = (TextView) finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.rl_commit, "field 'rlCommit' and method 'onViewClicked'");
    target.rlCommit = (RelativeLayout) view;
    // This is the same handler as the attention row, which reaches the message branch through the
    // rl_commit id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds the bound views. The click
   * listeners stay on the views themselves.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity target) {
    target.tvAttention = null;
    target.rlAttention = null;
    target.tvCommit = null;
    target.rlCommit = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
    target.mProgressBar = null;
  }
}
