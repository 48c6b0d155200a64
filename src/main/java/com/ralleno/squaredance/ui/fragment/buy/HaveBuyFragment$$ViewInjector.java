/*
 * Looks up HaveBuyFragment's three annotated views by id in the inflated layout and assigns them,
 * then nulls them on reset; ButterKnife.inject and ButterKnife.reset in the fragment reach these
 * methods.
 */
package com.ralleno.squaredance.ui.fragment.buy;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HaveBuyFragment$$ViewInjector {
  /**
   * Each cast matches the field's declared type; the string names the field for the finder's
   * report when an id is absent.
   */
  public static void inject(ButterKnife.Finder finder, HaveBuyFragment target, Object source) {
    target.mIvNodata = (ImageView) finder.findRequiredView(source, R.id.mIvNodata, "field 'mIvNodata'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
  }

  public static void reset(HaveBuyFragment target) {
    target.mIvNodata = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
  }
}
