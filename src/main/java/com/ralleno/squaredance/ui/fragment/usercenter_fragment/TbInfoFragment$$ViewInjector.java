/*
 * Binds the list view, the refresh layout and the no-data image of TbInfoFragment by their ids
 * from the given source. The views are found and cast one after another, and a required id that is
 * absent makes findRequiredView fail before the later fields are set.
 */
package com.ralleno.squaredance.ui.fragment.usercenter_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TbInfoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TbInfoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.mIvNodata, "field 'mIvNodata'");
    target.mIvNodata = (ImageView) view;
  }

  /**
   * Clears all three view fields so the fragment keeps no reference to the destroyed view tree.
   */
  public static void reset(TbInfoFragment target) {
    target.mListView = null;
    target.mTwinkRefresh = null;
    target.mIvNodata = null;
  }
}
