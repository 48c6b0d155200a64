/*
 * Binds the store activity's views by resource id. inject looks up each required view in the
 * source and stores it in the matching field of the target. It also sends clicks on the left and
 * right top buttons to target.onViewClicked. reset nulls all four fields so the activity no longer
 * holds the views.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class TiaoBaStoreAcitvity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TiaoBaStoreAcitvity target, Object source) {
    View view;
    // The same local holds each clickable button because its listener is attached after the field
    // is set. The message passed to findRequiredView names the field and method, so a missing id
    // is reported against them.
    view = finder.findRequiredView(source, R.id.top_btn_right, "field 'topBtnRight' and method 'onViewClicked'");
    target.topBtnRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // mWeb and topBtnCenter take no listener, so each is cast and assigned in one step.
    target.mWeb = (WebView) finder.findRequiredView(source, R.id.mWebView, "field 'mWeb'");
    view = finder.findRequiredView(source, R.id.top_btn_left, "field 'topBtnLeft' and method 'onViewClicked'");
    target.topBtnLeft = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.topBtnCenter = (TextView) finder.findRequiredView(source, R.id.top_btn_center, "field 'topBtnCenter'");
  }

  public static void reset(TiaoBaStoreAcitvity target) {
    target.topBtnRight = null;
    target.mWeb = null;
    target.topBtnLeft = null;
    target.topBtnCenter = null;
  }
}
