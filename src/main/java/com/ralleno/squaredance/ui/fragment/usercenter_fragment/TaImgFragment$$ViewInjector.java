/*
 * Binds TaImgFragment's mRecyclerView for ButterKnife: inject finds R.id.mRecyclerView in source
 * through the finder, which requires that view to exist, and reset sets the field back to null.
 */
package com.ralleno.squaredance.ui.fragment.usercenter_fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class TaImgFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TaImgFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  public static void reset(TaImgFragment target) {
    target.mRecyclerView = null;
  }
}
