/*
 * Binds the four views of SearchHotDanceMusicActivity by id. inject does a required lookup for
 * each view through the finder and casts it to the field's declared type: RecyclerView,
 * TwinklingRefreshLayout, ImageView and ActionBarLayout. A layout missing any of these ids
 * therefore fails at injection time. reset sets all four fields to null, and the activity calls it
 * from onDestroy.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchHotDanceMusicActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, SearchHotDanceMusicActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
        target.mTwinkRefresh = (TwinklingRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.mIvNoDown, "field 'mIvNoDown'");
        target.mIvNoDown = (ImageView) view;
        view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
        target.mActionBar = (ActionBarLayout) view;
    }

    public static void reset(SearchHotDanceMusicActivity target) {
        target.mRecyclerView = null;
        target.mTwinkRefresh = null;
        target.mIvNoDown = null;
        target.mActionBar = null;
    }
}
