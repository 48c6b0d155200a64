/*
 * Copies five views from the inflated layout into ViewHistoryMusicActivity's package-visible
 * fields, each looked up by resource id. ButterKnife's findRequiredView fails with the quoted
 * field name if a view is absent. inject must run after the content view is set, and reset nulls
 * the same five fields when the activity is destroyed.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ViewHistoryMusicActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ViewHistoryMusicActivity target, Object source) {
        target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
        target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
        target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
        target.llHistory = (LinearLayout) finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'");
        target.mIvNoDown = (ImageView) finder.findRequiredView(source, R.id.mIvNoDown, "field 'mIvNoDown'");
    }

    /**
     * Clears every reference that inject assigned, so the activity stops holding its views after
     * teardown.
     */
    public static void reset(ViewHistoryMusicActivity target) {
        target.mActionBar = null;
        target.mListView = null;
        target.mTwinkRefresh = null;
        target.llHistory = null;
        target.mIvNoDown = null;
    }
}
