/*
 * Binds the RecyclerView and ProgressBar of RankInnerFragment by resource id when the layout is
 * inflated, and clears both fields when reset is called from onDestroyView.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class RankInnerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RankInnerFragment target, Object source) {
    View view;
    // Both ids are required; a layout missing either one makes the lookup fail before the cast.
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
  }

  public static void reset(RankInnerFragment target) {
    target.mRecyclerView = null;
    target.mProgressBar = null;
  }
}
