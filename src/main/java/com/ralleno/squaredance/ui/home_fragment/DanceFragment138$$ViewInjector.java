/*
 * Binds the views of DanceFragment138 from a layout source and later clears them. inject looks up
 * each view by resource id through the ButterKnife Finder, casts it to the field's declared type
 * and stores it on the target. Four of those views (mJoinDanceTeam, mCreatDanceTeam,
 * mCancelCreatDanceTeam, mBtnNearTeam) also get a click listener that forwards to
 * target.onViewClicked. reset nulls every field that inject sets, so the two calls are used as a
 * pair around the life of one view hierarchy.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ListViewForScrollView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DanceFragment138$$ViewInjector {
    /**
     * Every lookup goes through findRequiredView, so a layout lacking one of these ids makes the
     * finder fail with the quoted description instead of leaving a null field behind.
     */
    public static void inject(ButterKnife.Finder finder, final DanceFragment138 target, Object source) {
        // Reused local for the four views that need both a field assignment and a click listener,
        // so the same found view is both stored and wired.
        View view;
        target.bar = finder.findRequiredView(source, R.id.bar, "field 'bar'");
        target.mRootNatvgation = (RelativeLayout) finder.findRequiredView(source, R.id.mRootNatvgation, "field 'mRootNatvgation'");
        target.mTvNoTeam = (TextView) finder.findRequiredView(source, R.id.mTvNoTeam, "field 'mTvNoTeam'");
        view = finder.findRequiredView(source, R.id.mJoinDanceTeam, "field 'mJoinDanceTeam' and method 'onViewClicked'");
        target.mJoinDanceTeam = (TextView) view;
        // The anonymous listener captures the final target, and passing the clicked view lets
        // onViewClicked switch on its id to pick the action.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mCreatDanceTeam, "field 'mCreatDanceTeam' and method 'onViewClicked'");
        target.mCreatDanceTeam = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlStateNoTeam = (RelativeLayout) finder.findRequiredView(source, R.id.mRlStateNoTeam, "field 'mRlStateNoTeam'");
        target.tvPromitShow = (TextView) finder.findRequiredView(source, R.id.tvPromitShow, "field 'tvPromitShow'");
        view = finder.findRequiredView(source, R.id.mCancelCreatDanceTeam, "field 'mCancelCreatDanceTeam' and method 'onViewClicked'");
        target.mCancelCreatDanceTeam = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlStateOnCreat = (RelativeLayout) finder.findRequiredView(source, R.id.mRlStateOnCreat, "field 'mRlStateOnCreat'");
        target.mTvlogin = (TextView) finder.findRequiredView(source, R.id.mTvlogin, "field 'mTvlogin'");
        target.mRlStateNotLogin = (RelativeLayout) finder.findRequiredView(source, R.id.mRlStateNotLogin, "field 'mRlStateNotLogin'");
        target.mListView = (ListViewForScrollView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.mBtnNearTeam, "field 'mBtnNearTeam' and method 'onViewClicked'");
        target.mBtnNearTeam = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAlipyScrollview = (ScrollView) finder.findRequiredView(source, R.id.mAlipyScrollview, "field 'mAlipyScrollview'");
        target.mListView1 = (ListView) finder.findRequiredView(source, R.id.mListView1, "field 'mListView1'");
        target.mLLLoaddingSate = (LinearLayout) finder.findRequiredView(source, R.id.mLLLoaddingSate, "field 'mLLLoaddingSate'");
        target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    }

    /**
     * Clears the same 17 fields that inject assigns so the target holds no references to views of
     * a destroyed hierarchy.
     */
    public static void reset(DanceFragment138 target) {
        target.bar = null;
        target.mRootNatvgation = null;
        target.mTvNoTeam = null;
        target.mJoinDanceTeam = null;
        target.mCreatDanceTeam = null;
        target.mRlStateNoTeam = null;
        target.tvPromitShow = null;
        target.mCancelCreatDanceTeam = null;
        target.mRlStateOnCreat = null;
        target.mTvlogin = null;
        target.mRlStateNotLogin = null;
        target.mListView = null;
        target.mBtnNearTeam = null;
        target.mAlipyScrollview = null;
        target.mListView1 = null;
        target.mLLLoaddingSate = null;
        target.mTwinkRefresh = null;
    }
}
