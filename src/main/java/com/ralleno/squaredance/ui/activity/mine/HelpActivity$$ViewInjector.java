/*
 * Binds HelpActivity's action bar and web view. The web view is found under R.id.mWebView but
 * stored in the field mWeb. reset clears both fields so the activity stops referencing the views.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class HelpActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.HelpActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWeb'");
    target.mWeb = (WebView) view;
  }

  public static void reset(com.ralleno.squaredance.ui.activity.mine.HelpActivity target) {
    target.mActionBar = null;
    target.mWeb = null;
  }
}
