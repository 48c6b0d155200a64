/*
 * Binds six views of EditFisrtActivity to its fields and routes two of them, the back button and
 * the complete button, to the single onViewClicked handler. inject finds each view by id through
 * the finder and casts it. reset nulls every bound field but leaves the click listeners set on the
 * views.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

// Generated code from Butter Knife. Do not modify!
public class EditFisrtActivity$$ViewInjector {
  /**
   * The same view variable is reused for each lookup, so each listener is attached right after its
   * own view is found and assigned.
   */
  public static void inject(ButterKnife.Finder finder, final EditFisrtActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_btn_left, "field 'topBtnLeft' and method 'onViewClicked'");
    target.topBtnLeft = (TextView) view;
    // Both listeners pass the clicked view through, so onViewClicked tells the back and complete
    // buttons apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvComplete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mRlRoot, "field 'mRlRoot'");
    target.mRlRoot = (RelativeLayout) view;
    // The RecyclerView is found under the id gridview and stored in the field recyclerView. The id
    // and field names differ on purpose of the layout.
    view = finder.findRequiredView(source, R.id.gridview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.mTvDownProgress, "field 'mTvDownProgress'");
    target.mTvDownProgress = (TextView) view;
    view = finder.findRequiredView(source, R.id.mLlMask, "field 'mLlMask'");
    target.mLlMask = (LinearLayout) view;
  }

  /**
   * After reset the fields are null. Code that touches them later, such as a progress callback,
   * has to check for null.
   */
  public static void reset(EditFisrtActivity target) {
    target.topBtnLeft = null;
    target.mTvComplete = null;
    target.mRlRoot = null;
    target.recyclerView = null;
    target.mTvDownProgress = null;
    target.mLlMask = null;
  }
}
