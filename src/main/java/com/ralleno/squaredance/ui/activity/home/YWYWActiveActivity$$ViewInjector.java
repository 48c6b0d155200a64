/*
 * Binds the activity's web view and action bar fields to views found by resource id, and reset
 * clears them again.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class YWYWActiveActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final YWYWActiveActivity target, Object source) {
        // The quoted field name is used only in the error raised when a required view is missing.
        target.mWeb = (WebView) finder.findRequiredView(source, R.id.mWebView, "field 'mWeb'");
        target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    }

    public static void reset(YWYWActiveActivity target) {
        // Nulling both fields releases the target's hold on the views.
        target.mWeb = null;
        target.mActionBar = null;
    }
}
