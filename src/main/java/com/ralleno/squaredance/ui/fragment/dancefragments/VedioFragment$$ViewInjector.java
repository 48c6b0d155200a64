/*
 * Puts the view with id mRecyclerView from the source into VedioFragment's mRecyclerView field
 * through ButterKnife's Finder, and clears that field on reset.
 */
package com.ralleno.squaredance.ui.fragment.dancefragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class VedioFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.fragment.dancefragments.VedioFragment target, Object source) {
    View view;
    // The required lookup raises an error naming this field if the source has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  /**
   * Drops the reference to the destroyed view.
   */
  public static void reset(com.ralleno.squaredance.ui.fragment.dancefragments.VedioFragment target) {
    target.mRecyclerView = null;
  }
}
