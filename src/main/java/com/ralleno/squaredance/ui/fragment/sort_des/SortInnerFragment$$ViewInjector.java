/*
 * Assigns SortInnerFragment's list, refresh layout and progress bar from an inflated view, and
 * sets them back to null on reset. Injection fails if any of the three ids is missing.
 */
package com.ralleno.squaredance.ui.fragment.sort_des;

import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.IntercepterListView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Finder 辅助类， 使用 Finder 给成员变量赋值
 **/
public class SortInnerFragment$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.fragment.sort_des.SortInnerFragment target, Object source) {
    target.mListView = (IntercepterListView)  finder.findRequiredView(
        source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout)  finder.findRequiredView(
        source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mProgressBar = (ProgressBar)  finder.findRequiredView(
        source, R.id.mProgressBar, "field 'mProgressBar'");
  }

  /**
   * After this, mProgressBar is null, which the fragment's fetch callbacks check so they can
   * ignore results that arrive once the view is gone.
   */
  public static void reset(com.ralleno.squaredance.ui.fragment.sort_des.SortInnerFragment target) {
    target.mListView = null;
    target.mTwinkRefresh = null;
    target.mProgressBar = null;
  }
}
