/*
 * Binds the receive-info screen's widgets to the activity's fields by resource id and routes
 * clicks on the submit button to the activity's onClick. inject has to run after the layout is
 * set, so that the views exist in source; reset clears the same fields.
 */
package com.ralleno.squaredance.ui.activity.mine.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class ReceiveInfoActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, which fails with the quoted field description when the id
   * is not found in source. A layout missing any of these seven ids therefore stops binding.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.shop.ReceiveInfoActivity target, Object source) {
    target.receiveName = (android.widget.EditText) finder.findRequiredView(source, R.id.receiveName, "field 'receiveName'");
    target.receivePhone = (android.widget.EditText) finder.findRequiredView(source, R.id.receivePhone, "field 'receivePhone'");
    target.receiveAddress = (android.widget.EditText) finder.findRequiredView(source, R.id.receiveAddress, "field 'receiveAddress'");
    target.addressInfo = (android.widget.EditText) finder.findRequiredView(source, R.id.addressInfo, "field 'addressInfo'");
    target.itemBaseMoney = (android.widget.TextView) finder.findRequiredView(source, R.id.item_base_money, "field 'itemBaseMoney'");
    // The button is fetched once and used both as the field value and as the click source, so its
    // description names the method as well.
    View view = finder.findRequiredView(source, R.id.btnregist, "field 'btnregist' and method 'onClick'");
    target.btnregist = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
  }

  /**
   * Nulls each field that inject assigned; the click listener on the button is left in place.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.mine.shop.ReceiveInfoActivity target) {
    target.receiveName = null;
    target.receivePhone = null;
    target.receiveAddress = null;
    target.addressInfo = null;
    target.itemBaseMoney = null;
    target.btnregist = null;
    target.mActionBar = null;
  }
}
