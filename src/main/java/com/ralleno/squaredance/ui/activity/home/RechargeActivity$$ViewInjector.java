/*
 * Binds three RechargeActivity views found in the source to its fields and routes clicks on the
 * confirm view to onViewClicked; reset clears those fields again.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.ListViewForScrollView;

public class RechargeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RechargeActivity target, Object source) {
    View view;
    // Each lookup uses findRequiredView, and its description string names the field or method the
    // view serves.
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.lvMain = (ListViewForScrollView) finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'");
    view = finder.findRequiredView(source, R.id.mTvConfirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = (TextView) view;
    // The anonymous listener ignores the clicked view and only calls the activity method.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
          }
        });
  }

  /**
   * Nulls each bound field so the activity no longer holds those views.
   */
  public static void reset(RechargeActivity target) {
    target.mActionBar = null;
    target.lvMain = null;
    target.mTvConfirm = null;
  }
}
