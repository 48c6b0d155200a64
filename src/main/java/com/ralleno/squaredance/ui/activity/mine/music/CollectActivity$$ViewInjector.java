/*
 * Binds the three view fields of CollectActivity to views found in its layout, and clears them
 * again. inject looks each one up by resource id through the finder and casts it to the field's
 * type. reset sets all three back to null.
 */
package com.ralleno.squaredance.ui.activity.mine.music;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CollectActivity$$ViewInjector {
    /**
     * Each lookup is required. The finder gets the field name to report when the id is missing
     * under source, and the cast must match the view class in the layout.
     */
    public static void inject(ButterKnife.Finder finder, final CollectActivity target,
                              Object source) {
        target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar,
                                                                      "field 'mActionBar'");
        target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView,
                                                              "field 'mListView'");
        target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source,
                                                                                R.id.mTwinkRefresh,
                                                                                "field " +
                                                                                        "'mTwinkRefresh'");
    }

    /**
     * Runs through ButterKnife.reset in the activity's onDestroy, so the activity no longer holds
     * its views.
     */
    public static void reset(CollectActivity target) {
        target.mActionBar = null;
        target.mListView = null;
        target.mTwinkRefresh = null;
    }
}
