/*
 * Binds the back button and the list of HotGoodsActivity's layout to its fields and routes the
 * button's clicks to the activity's onClick; reset clears both fields.
 */
package com.ralleno.squaredance.ui.activity.mine.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.NestedListView;

public class HotGoodsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HotGoodsActivity target, Object source) {
    View view;
    // findRequiredView fails with this description if top_btn_left is absent, naming both the
    // field and the click method bound to it.
    view = finder.findRequiredView(source, R.id.top_btn_left, "field 'topBtnLeft' and method 'onClick'");
    target.topBtnLeft = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mListView = (NestedListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
  }

  public static void reset(HotGoodsActivity target) {
    target.topBtnLeft = null;
    target.mListView = null;
  }
}
