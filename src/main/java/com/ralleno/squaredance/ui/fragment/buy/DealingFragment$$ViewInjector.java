/*
 * Binds DealingFragment's three annotated view fields to the views with the same ids in the
 * inflated layout, and clears them again; the fragment's ButterKnife.inject and ButterKnife.reset
 * calls lead here.
 */
package com.ralleno.squaredance.ui.fragment.buy;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DealingFragment$$ViewInjector {
  /**
   * Each lookup passes a description naming the field, so the finder can report which field's id
   * was missing from the source view.
   */
  public static void inject(ButterKnife.Finder finder, DealingFragment target, Object source) {
    target.mIvNodata = (ImageView) finder.findRequiredView(source, R.id.mIvNodata, "field 'mIvNodata'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
  }

  public static void reset(DealingFragment target) {
    target.mIvNodata = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
  }
}
