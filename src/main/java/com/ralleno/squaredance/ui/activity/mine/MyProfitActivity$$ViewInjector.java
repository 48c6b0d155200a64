/*
 * Binds MyProfitActivity's views by id through the ButterKnife Finder and wires the top-right text
 * to the activity's no-argument onViewClicked. reset clears the same nine fields that inject
 * assigns, so the activity no longer holds view references.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MyProfitActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyProfitActivity target, Object source) {
    View view;
    target.bar = finder.findRequiredView(source, R.id.bar, "field 'bar'");
    target.mIvBackgroud = (ImageView) finder.findRequiredView(source, R.id.mIvBackgroud, "field 'mIvBackgroud'");
    target.tvTopCenter = (TextView) finder.findRequiredView(source, R.id.tv_top_center, "field 'tvTopCenter'");
    target.tvJf = (TextView) finder.findRequiredView(source, R.id.tv_jf, "field 'tvJf'");
    target.tvState = (TextView) finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    // Kept in a local so the listener is set on the same object stored in tvTopRight.
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View clicked
      ) {
        // The clicked view is dropped because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
    target.title = (RelativeLayout) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
  }

  /**
   * Call only after inject; the fields stay null until inject runs again.
   */
  public static void reset(MyProfitActivity target) {
    target.bar = null;
    target.mIvBackgroud = null;
    target.tvTopCenter = null;
    target.tvJf = null;
    target.tvState = null;
    target.tvTopRight = null;
    target.title = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
  }
}
