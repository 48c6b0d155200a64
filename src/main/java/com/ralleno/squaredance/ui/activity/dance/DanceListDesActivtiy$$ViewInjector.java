/*
 * Binds DanceListDesActivtiy's five views from a source by resource id and routes taps on the
 * delete-list item to the activity's onClick. reset clears the same five fields. inject must run
 * before the activity reads these fields. Each lookup goes through findRequiredView, which fails
 * with the quoted field name in its message when the view is absent.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DanceListDesActivtiy$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.dance.DanceListDesActivtiy target, Object source) {
        target.mIvNodata = (ImageView) finder.findRequiredView(source, R.id.mIvNodata, "field 'mIvNodata'");
        View view;
        // This view gets two things: it is cast into the field, and it gets a listener that
        // forwards the tap to target.onClick, which switches on the view id.
        view = finder.findRequiredView(source, R.id.mItemDeleteDanceList, "field 'mItemDeleteDanceList' and method 'onClick'");
        target.mItemDeleteDanceList = (CommonTextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View v
                    ) {
                        target.onClick(
                                v
                        );
                    }
                });
        target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
        target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
        target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    }

    /**
     * Nulls every bound field so the activity no longer holds its views. Those fields must not be
     * read again until inject runs.
     */
    public static void reset(com.ralleno.squaredance.ui.activity.dance.DanceListDesActivtiy target) {
        target.mIvNodata = null;
        target.mItemDeleteDanceList = null;
        target.mActionBar = null;
        target.mListView = null;
        target.mTwinkRefresh = null;
    }
}
