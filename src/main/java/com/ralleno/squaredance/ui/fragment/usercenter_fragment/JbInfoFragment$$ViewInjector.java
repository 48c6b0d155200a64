/*
 * Binds the three views of JbInfoFragment from a source view by their ids, and clears them again.
 * inject uses ButterKnife's findRequiredView, which fails with an error naming the field when an
 * id is absent. reset sets each of the three fields back to null.
 */
package com.ralleno.squaredance.ui.fragment.usercenter_fragment;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class JbInfoFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.fragment.usercenter_fragment.JbInfoFragment target, Object source) {
        target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
        target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
        target.mIvNodata = (ImageView) finder.findRequiredView(source, R.id.mIvNodata, "field 'mIvNodata'");
    }

    /**
     * Called through ButterKnife.reset when the fragment's view is destroyed, so the fragment
     * stops referring to views that are gone.
     */
    public static void reset(com.ralleno.squaredance.ui.fragment.usercenter_fragment.JbInfoFragment target) {
        target.mListView = null;
        target.mTwinkRefresh = null;
        target.mIvNodata = null;
    }
}
