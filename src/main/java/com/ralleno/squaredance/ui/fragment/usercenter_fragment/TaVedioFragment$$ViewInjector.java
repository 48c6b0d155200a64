/*
 * Binds the view with id mRecyclerView from the given source into the fragment's mRecyclerView
 * field, and reset sets that field back to null so the fragment stops holding the view.
 */
package com.ralleno.squaredance.ui.fragment.usercenter_fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class TaVedioFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TaVedioFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  public static void reset(TaVedioFragment target) {
    target.mRecyclerView = null;
  }
}
