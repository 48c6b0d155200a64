/*
 * Binds AboutUsActivity's seven view fields to views found by id and wires both agreement text
 * views to the activity's onViewClicked; reset nulls all seven fields again. inject has to run
 * before any field is read or either text can be clicked.
 */
package com.ralleno.squaredance.ui.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class AboutUsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutUsActivity target, Object source) {
    View view;
    // Each lookup is required and is passed the field name for its error message, so a missing id
    // fails during injection.
    target.itemWeixin = (SuperTextView) finder.findRequiredView(source, R.id.item_weixin, "field 'itemWeixin'");
    target.itemWeibo = (SuperTextView) finder.findRequiredView(source, R.id.item_weibo, "field 'itemWeibo'");
    target.itemEmail = (SuperTextView) finder.findRequiredView(source, R.id.item_email, "field 'itemEmail'");
    target.tvVersion = (TextView) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    // Both clickable views route to the same onViewClicked, which tells them apart by view id. The
    // local variable is reused so each view is cast into its field and given its own listener.
    view = finder.findRequiredView(source, R.id.tv_xieyi1, "field 'tvXieyi1' and method 'onViewClicked'");
    target.tvXieyi1 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xieyi2, "field 'tvXieyi2' and method 'onViewClicked'");
    target.tvXieyi2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared. The click listeners set in inject stay on the views.
   */
  public static void reset(AboutUsActivity target) {
    target.itemWeixin = null;
    target.itemWeibo = null;
    target.itemEmail = null;
    target.tvVersion = null;
    target.mActionBar = null;
    target.tvXieyi1 = null;
    target.tvXieyi2 = null;
  }
}
