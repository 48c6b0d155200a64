/*
 * Binds MasterActivity's views by id: each findRequiredView result from source is cast and stored
 * in the matching field of target, and three of those views also get a click listener that
 * forwards to target.onViewClicked. Every lookup is required, so inject must run once the layout
 * is in place, and reset later drops all eleven view references.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MasterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MasterActivity target, Object source) {
    // findRequiredView throws if the id is missing from source, so every field here is non-null
    // once inject returns; the quoted text names the field in that error.
    target.mRootBar = (RelativeLayout) finder.findRequiredView(source, R.id.mRootBar, "field 'mRootBar'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    View view;
    // mTvlogin, mIvBack and mTvToBeMaster are each stored and given a listener, and all three hand
    // the clicked view to target.onViewClicked, which branches on the view's id.
    view = finder.findRequiredView(source, R.id.mTvlogin, "field 'mTvlogin' and method 'onViewClicked'");
    target.mTvlogin = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mRlStateNotLogin = (RelativeLayout) finder.findRequiredView(source, R.id.mRlStateNotLogin, "field 'mRlStateNotLogin'");
    target.noAttionState = (TextView) finder.findRequiredView(source, R.id.noAttionState, "field 'noAttionState'");
    view = finder.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mStateBarFixer = (View) finder.findRequiredView(source, R.id.mStateBarFixer, "field 'mStateBarFixer'");
    target.mTvTitleName = (TextView) finder.findRequiredView(source, R.id.mTvTitleName, "field 'mTvTitleName'");
    view = finder.findRequiredView(source, R.id.mTvToBeMaster, "field 'mTvToBeMaster' and method 'onViewClicked'");
    target.mTvToBeMaster = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mLLLoaddingSate = (LinearLayout) finder.findRequiredView(source, R.id.mLLLoaddingSate, "field 'mLLLoaddingSate'");
  }

  /**
   * Clears every field that inject set so the activity stops holding its views; the click
   * listeners attached in inject are not removed here.
   */
  public static void reset(MasterActivity target) {
    target.mRootBar = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
    target.mTvlogin = null;
    target.mRlStateNotLogin = null;
    target.noAttionState = null;
    target.mIvBack = null;
    target.mStateBarFixer = null;
    target.mTvTitleName = null;
    target.mTvToBeMaster = null;
    target.mLLLoaddingSate = null;
  }
}
