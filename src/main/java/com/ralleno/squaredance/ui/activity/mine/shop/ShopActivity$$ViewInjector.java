/*
 * Binds ShopActivity's twelve view fields to views looked up by resource id in the given source,
 * and sends taps on five of them to the activity's single onClick(View) handler. inject must run
 * once the layout exists and before the activity reads any of these fields. reset clears the same
 * twelve fields to null. Each lookup goes through findRequiredView, whose description string names
 * the field, and also the method for clickable views, when the view cannot be found.
 */
package com.ralleno.squaredance.ui.activity.mine.shop;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.NoClickListViewForScrollView;

public class ShopActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopActivity target, Object source) {
    target.mHeadIcon = (CircleImageView) finder.findRequiredView(source, R.id.mHeadIcon, "field 'mHeadIcon'");
    target.mNickName = (TextView) finder.findRequiredView(source, R.id.mNickName, "field 'mNickName'");
    target.mUserIntegral = (TextView) finder.findRequiredView(source, R.id.mUserIntegral, "field 'mUserIntegral'");
    // One local variable is reused for each clickable view, so the cast field and its listener
    // always refer to the same found instance.
    View view;
    view = finder.findRequiredView(source, R.id.member_info, "field 'memberInfo' and method 'onClick'");
    target.memberInfo = (RelativeLayout) view;
    // Each anonymous listener captures the final target and passes the clicked view through
    // unchanged, so the activity tells the five sources apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_near_favorable, "field 'rlNearFavorable' and method 'onClick'");
    target.rlNearFavorable = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_tuijian, "field 'rlTuijian' and method 'onClick'");
    target.rlTuijian = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_alltype, "field 'rlAlltype' and method 'onClick'");
    target.rlAlltype = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mBanner = (ConvenientBanner) finder.findRequiredView(source, R.id.convenientBanner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.moreHot, "field 'moreHot' and method 'onClick'");
    target.moreHot = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mPullToListView = (NoClickListViewForScrollView) finder.findRequiredView(source, R.id.mPullToListView, "field 'mPullToListView'");
    target.scrollview = (NestedScrollView) finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
  }

  /**
   * Nulls exactly the fields inject set, dropping the activity's references to its views. After
   * this, any callback that tests one of these fields for null sees it as unbound.
   */
  public static void reset(ShopActivity target) {
    target.mHeadIcon = null;
    target.mNickName = null;
    target.mUserIntegral = null;
    target.memberInfo = null;
    target.rlNearFavorable = null;
    target.rlTuijian = null;
    target.rlAlltype = null;
    target.mBanner = null;
    target.moreHot = null;
    target.mPullToListView = null;
    target.scrollview = null;
    target.mActionBar = null;
  }
}
