/*
 * Binds HaveBuyInFoActivity's order-detail views and wires two of them to its onClick handler.
 * inject looks up each id in the source, casts it to the field's type and stores it. The back text
 * and the goods_info row also get click listeners that pass the clicked view to target.onClick,
 * which tells them apart by id.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class HaveBuyInFoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.HaveBuyInFoActivity target, Object source) {
    View view;
    // The description string names both the field and the method, so a missing id is reported
    // together with what depended on it.
    view = finder.findRequiredView(source, R.id.top_btn_left, "field 'topBtnLeft' and method 'onClick'");
    target.topBtnLeft = (TextView) view;
    // target is final so the anonymous listener can capture it, and every click goes through the
    // activity's single onClick.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.goods_head, "field 'goodsHead'");
    target.goodsHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_buy_time, "field 'goodsBuyTime'");
    target.goodsBuyTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_credit, "field 'goodsCredit'");
    target.goodsCredit = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderNumber, "field 'orderNumber'");
    target.orderNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderName, "field 'orderName'");
    target.orderName = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderPhone, "field 'orderPhone'");
    target.orderPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderAddress, "field 'orderAddress'");
    target.orderAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.mTvDesAddress, "field 'mTvDesAddress'");
    target.mTvDesAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.kuaidiNumber, "field 'kuaidiNumber'");
    target.kuaidiNumber = (TextView) view;
    // goods_info is bound the same way as top_btn_left, both as a field and as a click source.
    view = finder.findRequiredView(source, R.id.goods_info, "field 'goodsInfo' and method 'onClick'");
    target.goodsInfo = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      }
    );
  }

  /**
   * Nulls all twelve bound fields. The click listeners set in inject stay attached to their views.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.mine.HaveBuyInFoActivity target) {
    target.topBtnLeft = null;
    target.goodsHead = null;
    target.goodsName = null;
    target.goodsBuyTime = null;
    target.goodsCredit = null;
    target.orderNumber = null;
    target.orderName = null;
    target.orderPhone = null;
    target.orderAddress = null;
    target.mTvDesAddress = null;
    target.kuaidiNumber = null;
    target.goodsInfo = null;
  }
}
