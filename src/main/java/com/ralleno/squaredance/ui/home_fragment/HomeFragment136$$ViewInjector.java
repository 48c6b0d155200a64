/*
 * Binds the views of HomeFragment136 to its fields and wires its click handler, in two static
 * calls. inject looks up each view by resource id in source, casts it to the field's type and
 * stores it on the target. For the 14 clickable ids it also installs a listener that forwards the
 * clicked view to target.onViewClicked. reset sets the same 36 fields back to null. inject can
 * only run once the layout is inflated, because every lookup is a required one, and reset is the
 * counterpart for when that view tree is dropped.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.HomeCustomGroupView;
import com.ralleno.squaredance.ui.custom.HomeMoreAndChangeView;
import com.ralleno.squaredance.ui.custom.MyGridView;
import com.ralleno.squaredance.ui.custom.NoClickListViewForScrollView;
import com.ralleno.squaredance.ui.custom.StayScrollView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HomeFragment136$$ViewInjector {
    /**
     * Each lookup goes through ButterKnife's findRequiredView, which fails with an error naming
     * the quoted field when the id is absent from source. Any layout used with this fragment must
     * therefore contain all 36 ids. A view whose id exists but whose class differs from the field
     * type fails at the cast with a ClassCastException. target is final because every click
     * listener below captures it.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.home_fragment.HomeFragment136 target, Object source) {
        View view;
        // status_bar_fix, and further down bar and view3, are kept as plain View, so no cast is
        // applied and any view class is accepted for them.
        view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStateBarFixer'");
        target.mStateBarFixer = view;
        // The description string also records the click binding, but it only feeds the error
        // message; the listener is set by the next statement.
        view = finder.findRequiredView(source, R.id.mHestoryLook, "field 'mHestoryLook' and method 'onViewClicked'");
        target.mHestoryLook = (ImageView) view;
        // All 14 listeners in this method are identical: they pass the clicked view straight to
        // onViewClicked, which tells the buttons apart by view id. A new clickable view therefore
        // needs both a listener here and a case there.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mTvSearch, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mSysMessage gets no listener; only the ids whose description names onViewClicked are
        // made clickable.
        view = finder.findRequiredView(source, R.id.mSysMessage, "field 'mSysMessage'");
        target.mSysMessage = (ImageView) view;
        // The pager and the section views are plain lookups with casts; their listeners and
        // adapters are set up by the fragment itself.
        view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
        target.flContainer = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.mTvPracticeRoom, "field 'mTvPracticeRoom' and method 'onViewClicked'");
        target.mTvPracticeRoom = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mTvClassification, "field 'mTvClassification' and method 'onViewClicked'");
        target.mTvClassification = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mSupperStar, "field 'mSupperStar' and method 'onViewClicked'");
        target.mSupperStar = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mTvDownLoad, "field 'mTvDownLoad' and method 'onViewClicked'");
        target.mTvDownLoad = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mTvShopping, "field 'mTvShopping' and method 'onViewClicked'");
        target.mTvShopping = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list views and grids are cast to NoClickListViewForScrollView,
        // HomeMoreAndChangeView, HomeCustomGroupView and MyGridView, so the layout must declare
        // those classes, or subclasses of them, for these ids.
        view = finder.findRequiredView(source, R.id.mHotVideoListView, "field 'mHotVideoListView'");
        target.mHotVideoListView = (NoClickListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.mHotVideoItem, "field 'mHotVideoItem'");
        target.mHotVideoItem = (HomeMoreAndChangeView) view;
        view = finder.findRequiredView(source, R.id.mHotCustomView, "field 'mHotCustomView'");
        target.mHotCustomView = (HomeCustomGroupView) view;
        view = finder.findRequiredView(source, R.id.mDanceBestGridView, "field 'mDanceBestGridView'");
        target.mDanceBestGridView = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.mBestChoseVideoItem, "field 'mBestChoseVideoItem'");
        target.mBestChoseVideoItem = (HomeMoreAndChangeView) view;
        view = finder.findRequiredView(source, R.id.mIvBanner, "field 'mIvBanner' and method 'onViewClicked'");
        target.mIvBanner = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mTBClassVideoListView, "field 'mTBClassVideoListView'");
        target.mTBClassVideoListView = (NoClickListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.mTBClassVideoItem, "field 'mTBClassVideoItem'");
        target.mTBClassVideoItem = (HomeMoreAndChangeView) view;
        // The resource id mShotGridView is stored in the field mWuPaiGridView; because the two
        // names differ, a search by either name alone misses this binding.
        view = finder.findRequiredView(source, R.id.mShotGridView, "field 'mWuPaiGridView'");
        target.mWuPaiGridView = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
        target.mScrollView = (StayScrollView) view;
        view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
        target.mTwinkRefresh = (TwinklingRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.mLLLoaddingSate, "field 'mLLLoaddingSate'");
        target.mLLLoaddingSate = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mLLRootNavigation, "field 'mLLRootNavigation'");
        target.mLLRootNavigation = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.bar, "field 'bar'");
        target.bar = view;
        view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
        target.view3 = view;
        view = finder.findRequiredView(source, R.id.mBannerRoot, "field 'mBannerRoot'");
        target.mBannerRoot = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.mMessagePromit, "field 'mMessagePromit'");
        target.mMessagePromit = (TextView) view;
        view = finder.findRequiredView(source, R.id.mRootLayout, "field 'mRootLayout'");
        target.mRootLayout = (RelativeLayout) view;
        // The views ending in 1 repeat five of the shortcut buttons and get the same forwarding
        // listener; onViewClicked sends each to the same screen as its unsuffixed twin.
        view = finder.findRequiredView(source, R.id.mTvPracticeRoom1, "field 'mTvPracticeRoom1' and method 'onViewClicked'");
        target.mTvPracticeRoom1 = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mSupperStar1, "field 'mSupperStar1' and method 'onViewClicked'");
        target.mSupperStar1 = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mTvShopping1, "field 'mTvShopping1' and method 'onViewClicked'");
        target.mTvShopping1 = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mTvDownLoad1, "field 'mTvDownLoad1' and method 'onViewClicked'");
        target.mTvDownLoad1 = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mTvClassification1, "field 'mTvClassification1' and method 'onViewClicked'");
        target.mTvClassification1 = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_stay, "field 'llStay'");
        target.llStay = (LinearLayout) view;
        // mRlMessage is bound as a RelativeLayout yet is routed to onViewClicked exactly like the
        // TextView buttons.
        view = finder.findRequiredView(source, R.id.mRlMessage, "field 'mRlMessage' and method 'onViewClicked'");
        target.mRlMessage = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * reset clears every field that inject set, in the same order, and drops the fragment's
     * references to the old view tree. The click listeners are not removed; they stay on the views
     * themselves. Any of these fields read after reset is null until inject runs again.
     */
    public static void reset(com.ralleno.squaredance.ui.home_fragment.HomeFragment136 target) {
        target.mStateBarFixer = null;
        target.mHestoryLook = null;
        target.mTvSearch = null;
        target.mSysMessage = null;
        target.mViewPager = null;
        target.flContainer = null;
        target.mTvPracticeRoom = null;
        target.mTvClassification = null;
        target.mSupperStar = null;
        target.mTvDownLoad = null;
        target.mTvShopping = null;
        target.mHotVideoListView = null;
        target.mHotVideoItem = null;
        target.mHotCustomView = null;
        target.mDanceBestGridView = null;
        target.mBestChoseVideoItem = null;
        target.mIvBanner = null;
        target.mTBClassVideoListView = null;
        target.mTBClassVideoItem = null;
        target.mWuPaiGridView = null;
        target.mScrollView = null;
        target.mTwinkRefresh = null;
        target.mLLLoaddingSate = null;
        target.mLLRootNavigation = null;
        target.bar = null;
        target.view3 = null;
        target.mBannerRoot = null;
        target.mMessagePromit = null;
        target.mRootLayout = null;
        target.mTvPracticeRoom1 = null;
        target.mSupperStar1 = null;
        target.mTvShopping1 = null;
        target.mTvDownLoad1 = null;
        target.mTvClassification1 = null;
        target.llStay = null;
        target.mRlMessage = null;
    }
}
