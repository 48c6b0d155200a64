/*
 * Binds eighteen views of the goods share card onto a ShareDialogActivity and routes clicks on the
 * three share and close controls to its onViewClicked. reset nulls every one of those fields
 * again. inject must run after the layout is set, because each view is looked up by id in source.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class ShareDialogActivity$$ViewInjector {
  /**
   * The lookups run in a fixed order. If one id is missing, findRequiredView throws at that point
   * and none of the fields after it are assigned.
   */
  public static void inject(final ButterKnife.Finder finder, final ShareDialogActivity target, Object source) {
    View view;
    // The shared local view holds each lookup result before it is cast. A layout widget of a
    // different type surfaces here as a ClassCastException.
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
    target.ivGoods = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tvGoodsTitle'");
    target.tvGoodsTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_details, "field 'tvGoodsDetails'");
    target.tvGoodsDetails = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sale_price, "field 'tvSalePrice'");
    target.tvSalePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_no_price, "field 'tvNoPrice'");
    target.tvNoPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_normal, "field 'llNormal'");
    target.llNormal = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_group_price, "field 'tvGroupPrice'");
    target.tvGroupPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_can_join, "field 'tvCanJoin'");
    target.tvCanJoin = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_group_buy, "field 'llGroupBuy'");
    target.llGroupBuy = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mIvQrCode, "field 'mIvQrCode'");
    target.mIvQrCode = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.mRootQr, "field 'mRootQr'");
    target.mRootQr = (RelativeLayout) view;
    // WeChat share, save and close each get a listener, and all three call the same onViewClicked,
    // which switches on the view id.
    view = finder.findRequiredView(source, R.id.tv_share_wx, "field 'tvShareWx' and method 'onViewClicked'");
    target.tvShareWx = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_share_save, "field 'tvShareSave' and method 'onViewClicked'");
    target.tvShareSave = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // These two are fetched and cast inline with no listener. llShare is the container that the
    // activity turns into a bitmap for sharing and saving.
    target.rlRechargeDelete = (RelativeLayout) finder.findRequiredView(source, R.id.rl_recharge_delete, "field 'rlRechargeDelete'");
    target.llShare = (LinearLayout) finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
  }

  /**
   * Clears all eighteen fields that inject set, so the activity no longer holds its views.
   */
  public static void reset(ShareDialogActivity target) {
    target.ivGoods = null;
    target.tvGoodsTitle = null;
    target.tvGoodsDetails = null;
    target.tvSalePrice = null;
    target.tvNoPrice = null;
    target.llNormal = null;
    target.tvGroupPrice = null;
    target.tvCanJoin = null;
    target.tvEndTime = null;
    target.llGroupBuy = null;
    target.mIvQrCode = null;
    target.mProgressBar = null;
    target.mRootQr = null;
    target.tvShareWx = null;
    target.tvShareSave = null;
    target.ivClose = null;
    target.rlRechargeDelete = null;
    target.llShare = null;
  }
}
