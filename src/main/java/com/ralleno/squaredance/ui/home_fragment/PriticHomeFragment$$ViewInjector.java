/*
 * Binds four views of PriticHomeFragment, looked up in the given source by id, onto its fields and
 * routes clicks on the chooser button to its onViewClicked. reset nulls those same fields so the
 * fragment drops its view references once the view is torn down.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PriticHomeFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PriticHomeFragment target, Object source) {
        target.mLLLoaddingSate = ((LinearLayout) finder.findRequiredView(source, R.id.mLLLoaddingSate, "field 'mLLLoaddingSate'"));
        target.mTabLayout = ((MagicIndicator) finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'"));
        View view;
        // The description names both the field and the method, so the message reported when the
        // required view is absent covers both.
        view = finder.findRequiredView(source, R.id.mIVChose, "field 'mIVChose' and method 'onViewClicked'");
        target.mIVChose = ((ImageButton) view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mViewPager = ((ViewPager) finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'"));
    }

    public static void reset(PriticHomeFragment target) {
        target.mLLLoaddingSate = null;
        target.mTabLayout = null;
        target.mIVChose = null;
        target.mViewPager = null;
    }
}
