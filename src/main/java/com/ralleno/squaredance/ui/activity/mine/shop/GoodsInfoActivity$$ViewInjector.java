/*
 * Binds the views of GoodsInfoActivity's layout to its fields and forwards taps on btnregist to
 * the activity's onClick. inject fills the fields after the layout is set, and reset sets each one
 * back to null.
 */
package com.ralleno.squaredance.ui.activity.mine.shop;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.ObservableScrollView;

public class GoodsInfoActivity$$ViewInjector {
  /**
   * Each findRequiredView call looks up the id in source and fails with the quoted field
   * description if the view is missing, so every id used here must exist in the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final GoodsInfoActivity target, Object source) {
    target.mGoodsName = (TextView) finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'");
    target.mGoodsNohave = (TextView) finder.findRequiredView(source, R.id.goods_nohave, "field 'mGoodsNohave'");
    target.mGoodsHave = (TextView) finder.findRequiredView(source, R.id.goods_have, "field 'mGoodsHave'");
    target.mGoodsIntro = (TextView) finder.findRequiredView(source, R.id.goods_intro, "field 'mGoodsIntro'");
    target.mGoodsNeedKnow = (TextView) finder.findRequiredView(source, R.id.goods_need_know, "field 'mGoodsNeedKnow'");
    target.scrollview = (ObservableScrollView) finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.mItemBaseMoney = (TextView) finder.findRequiredView(source, R.id.item_base_money, "field 'mItemBaseMoney'");
    View view;
    // btnregist is both stored as a field and given a click listener, so its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.btnregist, "field 'btnregist' and method 'onClick'");
    target.btnregist = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llGoZhifu = (LinearLayout) finder.findRequiredView(source, R.id.ll_go_zhifu, "field 'llGoZhifu'");
    target.mConvenBanner = (ConvenientBanner) finder.findRequiredView(source, R.id.mConvenBanner, "field 'mConvenBanner'");
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
  }

  /**
   * Clears the same eleven view fields that inject set, dropping the activity's references to
   * them; the click listener already set on btnregist is left in place.
   */
  public static void reset(GoodsInfoActivity target) {
    target.mGoodsName = null;
    target.mGoodsNohave = null;
    target.mGoodsHave = null;
    target.mGoodsIntro = null;
    target.mGoodsNeedKnow = null;
    target.scrollview = null;
    target.mItemBaseMoney = null;
    target.btnregist = null;
    target.llGoZhifu = null;
    target.mConvenBanner = null;
    target.mActionBar = null;
  }
}
