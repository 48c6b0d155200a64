/*
 * Binds the three views of OfficialMessageFragment from its inflated layout by resource id and
 * casts each one to its field type. findRequiredView fails when an id is absent, so all three must
 * exist in the layout.
 */
package com.ralleno.squaredance.ui.fragment.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OfficialMessageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OfficialMessageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mIvNodata, "field 'mIvNodata'");
    target.mIvNodata = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) view;
  }

  /**
   * Clears the three view references so they do not outlive the view; the fragment calls this
   * through ButterKnife.reset in onDestroyView.
   */
  public static void reset(OfficialMessageFragment target) {
    target.mIvNodata = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
  }
}
