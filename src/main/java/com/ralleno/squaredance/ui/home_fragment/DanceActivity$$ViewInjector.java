/*
 * Binds the views of a DanceActivity layout to its fields and wires its click handling. inject
 * looks up each required view by id in source through the Finder, casts it to the field's type and
 * stores it on the target. For seven of the views it also installs a listener that forwards the
 * click to target.onViewClicked. The description strings name the field, and the method where
 * there is one, so that findRequiredView can report which binding failed when an id is absent.
 * reset nulls every field that inject assigned, and is meant to follow it once the views are no
 * longer needed.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ListViewForScrollView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DanceActivity$$ViewInjector {
    /**
     * DanceActivity passes itself as both target and source, so the ids resolve against its
     * content view, which must already be set. If any lookup fails, inject stops there and the
     * fields after it stay unassigned.
     */
    public static void inject(ButterKnife.Finder finder, final DanceActivity target, Object source) {
        // view is reused for each binding that needs both a field and a listener, so the listener
        // can be attached to the uncast View.
        View view;
        // bar is stored as a plain View, so it needs no cast.
        target.bar = finder.findRequiredView(source, R.id.bar, "field 'bar'");
        target.mRootNatvgation = (RelativeLayout) finder.findRequiredView(source, R.id.mRootNatvgation,
                "field 'mRootNatvgation'");
        target.mTvNoTeam = (TextView) finder.findRequiredView(source, R.id.mTvNoTeam, "field 'mTvNoTeam'");

        view = finder.findRequiredView(source, R.id.mJoinDanceTeam,
                "field 'mJoinDanceTeam' and method 'onViewClicked'");
        target.mJoinDanceTeam = (TextView) view;
        // The anonymous listener captures the final target, so clicks keep reaching this
        // activity's onViewClicked, which switches on the clicked view's id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.mCreatDanceTeam,
                "field 'mCreatDanceTeam' and method 'onViewClicked'");
        target.mCreatDanceTeam = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mRlStateNoTeam = (RelativeLayout) finder.findRequiredView(source, R.id.mRlStateNoTeam,
                "field 'mRlStateNoTeam'");
        target.tvPromitShow = (TextView) finder.findRequiredView(source, R.id.tvPromitShow, "field 'tvPromitShow'");

        view = finder.findRequiredView(source, R.id.mCancelCreatDanceTeam,
                "field 'mCancelCreatDanceTeam' and method 'onViewClicked'");
        target.mCancelCreatDanceTeam = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mRlStateOnCreat = (RelativeLayout) finder.findRequiredView(source, R.id.mRlStateOnCreat,
                "field 'mRlStateOnCreat'");
        target.mTvlogin = (TextView) finder.findRequiredView(source, R.id.mTvlogin, "field 'mTvlogin'");
        target.mRlStateNotLogin = (RelativeLayout) finder.findRequiredView(source, R.id.mRlStateNotLogin,
                "field 'mRlStateNotLogin'");
        target.mListView = (ListViewForScrollView) finder.findRequiredView(source, R.id.mListView,
                "field 'mListView'");

        view = finder.findRequiredView(source, R.id.mBtnNearTeam,
                "field 'mBtnNearTeam' and method 'onViewClicked'");
        target.mBtnNearTeam = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mAlipyScrollview = (ScrollView) finder.findRequiredView(source, R.id.mAlipyScrollview,
                "field 'mAlipyScrollview'");
        target.mListView1 = (ListView) finder.findRequiredView(source, R.id.mListView1, "field 'mListView1'");
        target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh,
                "field 'mTwinkRefresh'");
        target.mLLLoaddingSate = (LinearLayout) finder.findRequiredView(source, R.id.mLLLoaddingSate,
                "field 'mLLLoaddingSate'");

        // The resource id rb_home_pager maps to the camel-case field rbHomePager; the description
        // string names the field rather than the id.
        view = finder.findRequiredView(source, R.id.rb_home_pager,
                "field 'rbHomePager' and method 'onViewClicked'");
        target.rbHomePager = (RadioButton) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.rb_dance, "field 'rbDance' and method 'onViewClicked'");
        target.rbDance = (RadioButton) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });

        // tabMenu is bound as a field only and gets no listener here; its two radio buttons carry
        // their own listeners above.
        target.tabMenu = (RadioGroup) finder.findRequiredView(source, R.id.tab_menu, "field 'tabMenu'");

        view = finder.findRequiredView(source, R.id.mIvCammer, "field 'mIvCammer' and method 'onViewClicked'");
        target.mIvCammer = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears all 21 fields that inject sets, in the same order, so the activity no longer holds
     * references to the views; listeners already set on those views are left in place.
     */
    public static void reset(DanceActivity target) {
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
        target.mTwinkRefresh = null;
        target.mLLLoaddingSate = null;
        target.rbHomePager = null;
        target.rbDance = null;
        target.tabMenu = null;
        target.mIvCammer = null;
    }
}
