/*
 * Binds GiftCreditActivity's two top buttons and its number field by id through the ButterKnife
 * finder, and sends clicks on each of the three views to the activity's single onClick, which
 * tells them apart by view id.
 */
package com.ralleno.squaredance.ui.activity.mine.jifen;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class GiftCreditActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it; each listener forwards the clicked
   * view unchanged.
   */
  public static void inject(ButterKnife.Finder finder, final GiftCreditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_btn_left, "field 'topBtnLeft' and method 'onClick'");
    target.topBtnLeft = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_btn_right, "field 'topBtnRight' and method 'onClick'");
    target.topBtnRight = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.giftNumber, "field 'giftNumber' and method 'onClick'");
    target.giftNumber = (EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the three fields; the click listeners set in inject stay attached to the views and still
   * hold the activity.
   */
  public static void reset(GiftCreditActivity target) {
    target.topBtnLeft = null;
    target.topBtnRight = null;
    target.giftNumber = null;
  }
}
