/*
 * Binds the two required views of HotDanceMusicFragment from its inflated layout and clears them
 * again; inject has to run before the fragment touches either field.
 */
package com.ralleno.squaredance.ui.fragment.recordingmusic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HotDanceMusicFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.fragment.recordingmusic.HotDanceMusicFragment target, Object source) {
    View view;
    // findRequiredView fails instead of yielding null when the id is missing from the layout, so
    // the casts below always see a view.
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) view;
  }

  /**
   * Nulls both bindings so the fragment drops its view references after onDestroyView.
   */
  public static void reset(com.ralleno.squaredance.ui.fragment.recordingmusic.HotDanceMusicFragment target) {
    target.mRecyclerView = null;
    target.mTwinkRefresh = null;
  }
}
