/*
 * Binds a MyRechargeAdapter ViewHolder: inject looks up tv_title and cb_checkbox in source and
 * assigns them to the holder's fields, failing with the field description when a view is absent,
 * and reset sets both back to null.
 */
package com.ralleno.squaredance.ui.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class MyRechargeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyRechargeAdapter.ViewHolder target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.cbCheckbox = (CheckBox) finder.findRequiredView(source, R.id.cb_checkbox, "field 'cbCheckbox'");
  }

  public static void reset(MyRechargeAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.cbCheckbox = null;
  }
}
