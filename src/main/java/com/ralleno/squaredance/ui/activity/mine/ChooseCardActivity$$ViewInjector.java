/*
 * Binds ChooseCardActivity's three header views, list and empty view to its fields by id. Clicks
 * on both the left and the right header view go to the single onViewClicked(View), which tells
 * them apart by the id of the view it receives. reset nulls all five fields.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class ChooseCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChooseCardActivity target, Object source) {
    View view;
    // This view is both stored in topBtnLeft and given a listener, so its failure message names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.top_btn_left, "field 'topBtnLeft' and method 'onViewClicked'");
    target.topBtnLeft = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // The clicked view is passed on, so the activity can switch on its id.
          target.onViewClicked(v);
        }
      });
    target.topBtnCenter = (TextView) finder.findRequiredView(source, R.id.top_btn_center, "field 'topBtnCenter'");
    // The local view variable is reused for the right header view; the listener already attached
    // to the left view is not affected.
    view = finder.findRequiredView(source, R.id.top_btn_right, "field 'topBtnRight' and method 'onViewClicked'");
    target.topBtnRight = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // Same target method as the left view, so the two are told apart only by the id of v.
          target.onViewClicked(v);
        }
      });
    // listview and emptyView are only bound here; the activity switches emptyView's visibility
    // itself.
    target.listview = (ListView) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.emptyView = (LinearLayout) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  public static void reset(ChooseCardActivity target) {
    target.topBtnLeft = null;
    target.topBtnCenter = null;
    target.topBtnRight = null;
    target.listview = null;
    target.emptyView = null;
  }
}
