/*
 * Binds H5BannerActivity's web view and action bar to its fields by id, casting each found view,
 * and reset sets both fields back to null. The web view's id is mWebView while its field is mWeb.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

// Generated code from Butter Knife. Do not modify!
public class H5BannerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final H5BannerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWeb'");
    target.mWeb = (WebView) view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
  }

  public static void reset(H5BannerActivity target) {
    target.mWeb = null;
    target.mActionBar = null;
  }
}
