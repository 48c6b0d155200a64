/*
 * Binds the eleven views that StatTeacherActivity declares, looking each one up by id through the
 * ButterKnife Finder and casting it to the field's type. The back icon and the login text also get
 * click listeners that forward the clicked view to target.onViewClicked, which switches on its id.
 * reset nulls all eleven fields again and only clears references.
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

public class StatTeacherActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.home.StatTeacherActivity target, Object source) {
    target.mRootBar = (RelativeLayout) finder.findRequiredView(source, R.id.mRootBar, "field 'mRootBar'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    // view is reused for the two lookups that need both the field and a listener.
    View view;
    view = finder.findRequiredView(source, R.id.mTvlogin, "field 'mTvlogin' and method 'onViewClicked'");
    target.mTvlogin = (TextView) view;
    // Forwards the tap to the activity; target is final so the anonymous listener can capture it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mRlStateNotLogin = (RelativeLayout) finder.findRequiredView(source, R.id.mRlStateNotLogin, "field 'mRlStateNotLogin'");
    target.noAttionState = (TextView) finder.findRequiredView(source, R.id.noAttionState, "field 'noAttionState'");
    target.mTvTitleName = (TextView) finder.findRequiredView(source, R.id.mTvTitleName, "field 'mTvTitleName'");
    view = finder.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = (ImageView) view;
    // Same forwarding for the back icon, so both taps reach one handler.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // mStateBarFixer is declared as a plain View, so no cast is applied.
    target.mStateBarFixer = finder.findRequiredView(source, R.id.mStateBarFixer, "field 'mStateBarFixer'");
    target.mTvToBeMaster = (TextView) finder.findRequiredView(source, R.id.mTvToBeMaster, "field 'mTvToBeMaster'");
    target.mLLLoaddingSate = (LinearLayout) finder.findRequiredView(source, R.id.mLLLoaddingSate, "field 'mLLLoaddingSate'");
  }

  /**
   * Reached from the activity's onDestroy through ButterKnife.reset; the listeners attached in
   * inject stay on the views.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.home.StatTeacherActivity target) {
    target.mRootBar = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
    target.mTvlogin = null;
    target.mRlStateNotLogin = null;
    target.noAttionState = null;
    target.mTvTitleName = null;
    target.mIvBack = null;
    target.mStateBarFixer = null;
    target.mTvToBeMaster = null;
    target.mLLLoaddingSate = null;
  }
}
