/*
 * Binds the four views an AttionFragment needs from its layout to its fields and routes clicks on
 * the login text to onViewClicked. The fragment calls inject once its view exists and reset when
 * the view is destroyed.
 */
package com.ralleno.squaredance.ui.fragment.square;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AttionFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AttionFragment target, Object source) {
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    View view;
    // The description string names both the field and the click method, so a missing view reports
    // both bindings in its error.
    view = finder.findRequiredView(source, R.id.mTvlogin, "field 'mTvlogin' and method 'onViewClicked'");
    target.mTvlogin = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked();
        }
      });
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mRlStateNotLogin = (RelativeLayout) finder.findRequiredView(source, R.id.mRlStateNotLogin, "field 'mRlStateNotLogin'");
  }

  /**
   * Nulls the same four fields inject set, so the fragment keeps no references to a destroyed view
   * hierarchy.
   */
  public static void reset(AttionFragment target) {
    target.mListView = null;
    target.mTvlogin = null;
    target.mTwinkRefresh = null;
    target.mRlStateNotLogin = null;
  }
}
