/*
 * Connects ActiveVideoListActivity to its layout. inject looks up three required views by id in
 * source: the list, the refresh layout and the progress bar. It casts each one to its field's type
 * and stores it in that field. reset sets the same three fields back to null, so the activity
 * keeps no views after unbinding.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActiveVideoListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.home.ActiveVideoListActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
        target.mListView = (ListView) view;
        view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
        target.mTwinkRefresh = (TwinklingRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) view;
    }

    public static void reset(com.ralleno.squaredance.ui.activity.home.ActiveVideoListActivity target) {
        target.mListView = null;
        target.mTwinkRefresh = null;
        target.mProgressBar = null;
    }
}
