/*
 * Binds the search-result screen's action bar, list and refresh layout to the activity's fields.
 * Each view is looked up by id through the finder, which fails for any missing view. reset clears
 * the same three fields so the activity keeps no view references afterwards.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchTeamInfoActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SearchTeamInfoActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
        target.mActionBar = (ActionBarLayout) view;
        view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
        target.mListView = (ListView) view;
        view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
        target.mTwinkRefresh = (TwinklingRefreshLayout) view;
    }

    public static void reset(SearchTeamInfoActivity target) {
        target.mActionBar = null;
        target.mListView = null;
        target.mTwinkRefresh = null;
    }
}
