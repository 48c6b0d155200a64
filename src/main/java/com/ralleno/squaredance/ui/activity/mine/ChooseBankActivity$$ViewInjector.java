/*
 * Binds ChooseBankActivity's header views and list to its fields by id. A click on the left header
 * view is sent to target.onViewClicked. reset nulls all three fields.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class ChooseBankActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChooseBankActivity target, Object source) {
    View view;
    // This view is both stored in topBtnLeft and given a click listener, so its failure message
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.top_btn_left, "field 'topBtnLeft' and method 'onViewClicked'");
    target.topBtnLeft = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked();
        }
      });
    target.topBtnCenter = (TextView) finder.findRequiredView(source, R.id.top_btn_center, "field 'topBtnCenter'");
    target.listview = (ListView) finder.findRequiredView(source, R.id.listview, "field 'listview'");
  }

  public static void reset(ChooseBankActivity target) {
    target.topBtnLeft = null;
    target.topBtnCenter = null;
    target.listview = null;
  }
}
