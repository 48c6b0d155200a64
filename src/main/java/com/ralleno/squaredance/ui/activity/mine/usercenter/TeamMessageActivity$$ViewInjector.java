/*
 * Binds the three views of TeamMessageActivity by resource id into its package-private fields, and
 * clears them again. inject must run after the activity's layout is set, and reset drops the
 * references.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TeamMessageActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, which fails with the quoted field description if
     * the id is absent from source. The found view is then cast to the field's type.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.usercenter.TeamMessageActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
        target.mTwinkRefresh = (TwinklingRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
        target.mActionBar = (ActionBarLayout) view;
    }

    /**
     * Nulls the same three fields so the activity keeps no view references.
     */
    public static void reset(com.ralleno.squaredance.ui.activity.mine.usercenter.TeamMessageActivity target) {
        target.mRecyclerView = null;
        target.mTwinkRefresh = null;
        target.mActionBar = null;
    }
}
