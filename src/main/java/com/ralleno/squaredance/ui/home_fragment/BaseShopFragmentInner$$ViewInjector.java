/*
 * Binds the four views of BaseShopFragmentInner from an inflated layout and clears them again.
 * inject looks up each view by its resource id through the finder and casts it to the field's
 * type. reset nulls the same four fields, so the fragment no longer holds the destroyed views.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class BaseShopFragmentInner$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BaseShopFragmentInner target, Object source) {
    target.mIvNodata = (ImageView) finder.findRequiredView(source, R.id.mIvNodata, "field 'mIvNodata'");
    target.mProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
  }

  public static void reset(BaseShopFragmentInner target) {
    target.mIvNodata = null;
    target.mProgressBar = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
  }
}
