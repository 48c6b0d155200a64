/*
 * Binds the three required views of LocalMusicFragment, namely the list, the refresh layout and
 * the empty-state image, from the inflated layout, and clears them in reset. inject runs when the
 * view is created, before any field is used.
 */
package com.ralleno.squaredance.ui.fragment.recordingmusic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class LocalMusicFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.fragment.recordingmusic.LocalMusicFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) view;
    // mIvNoDown is looked up in the same shared layout as the list, so that layout must contain
    // this id too.
    view = finder.findRequiredView(source, R.id.mIvNoDown, "field 'mIvNoDown'");
    target.mIvNoDown = (ImageView) view;
  }

  /**
   * Nulls every binding, which is why LocalMusicFragment.completeRefesh checks mTwinkRefresh for
   * null.
   */
  public static void reset(com.ralleno.squaredance.ui.fragment.recordingmusic.LocalMusicFragment target) {
    target.mRecyclerView = null;
    target.mTwinkRefresh = null;
    target.mIvNoDown = null;
  }
}
