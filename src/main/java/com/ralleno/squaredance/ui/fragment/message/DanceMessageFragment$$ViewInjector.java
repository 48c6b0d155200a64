/*
 * Binds DanceMessageFragment's no-data image, list and refresh layout by id from the given source,
 * and reset nulls the same three fields; the fragment's ButterKnife.inject and ButterKnife.reset
 * calls lead here.
 */
package com.ralleno.squaredance.ui.fragment.message;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DanceMessageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.fragment.message.DanceMessageFragment target, Object source) {
    // Each lookup is required, so a layout lacking one of these ids fails at bind time, with the
    // quoted field name in the error.
    target.mIvNodata = (ImageView) finder.findRequiredView(source, R.id.mIvNodata, "field 'mIvNodata'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
  }

  public static void reset(com.ralleno.squaredance.ui.fragment.message.DanceMessageFragment target) {
    target.mIvNodata = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
  }
}
