/*
 * Connects ChoseMusicHroztonActivity's fields to the views of its layout. inject looks up each
 * view by id through the finder, casts it to the field's type and sends a tap on the search text
 * to the activity's onViewClicked. reset nulls the same five fields.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ChoseMusicHroztonActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChoseMusicHroztonActivity target, Object source) {
    View view;
    // findRequiredView fails at once if the id is missing from the layout, and its message names
    // the field and method the view was meant for.
    view = finder.findRequiredView(source, R.id.mTvSearch, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // The tapped view p0 is not passed on, because the activity's handler takes no argument.
          target.onViewClicked();
        }
      });
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mTabLayout = (MagicIndicator) finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mViewPager = (ViewPager) finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mEdSearchHotMusic = (EditText) finder.findRequiredView(source, R.id.mEdSearchHotMusic, "field 'mEdSearchHotMusic'");
  }

  /**
   * Only the fields are cleared, so the click listener set in inject stays on the search view.
   */
  public static void reset(ChoseMusicHroztonActivity target) {
    target.mTvSearch = null;
    target.mActionBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mEdSearchHotMusic = null;
  }
}
