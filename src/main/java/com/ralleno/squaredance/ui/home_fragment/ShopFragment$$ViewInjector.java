/*
 * Binds ShopFragment's view fields to views found by id in the inflated layout, and sends clicks
 * on five of them to the fragment's single onClick handler. reset clears all eleven fields that
 * inject sets. Each lookup uses findRequiredView, so inject must run on a view tree that already
 * holds every listed id. A missing id fails at once, and the quoted text names the field or method
 * in the error message.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.NoClickListViewForScrollView;

public class ShopFragment$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it. source is the root view, and
   * finder resolves ids against it.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.home_fragment.ShopFragment target, Object source) {
    target.mHeadIcon = (CircleImageView) finder.findRequiredView(source, R.id.mHeadIcon, "field 'mHeadIcon'");
    target.mNickName = (TextView) finder.findRequiredView(source, R.id.mNickName, "field 'mNickName'");
    target.mUserIntegral = (TextView) finder.findRequiredView(source, R.id.mUserIntegral, "field 'mUserIntegral'");
    // Clickable views are first kept in this local so the same instance can be cast into its field
    // and given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.member_info, "field 'memberInfo' and method 'onClick'");
    target.memberInfo = (RelativeLayout) view;
    // Every listener only forwards to target.onClick, which switches on the view id, so all five
    // clickable views share one handler.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_near_favorable, "field 'rlNearFavorable' and method 'onClick'");
    target.rlNearFavorable = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_tuijian, "field 'rlTuijian' and method 'onClick'");
    target.rlTuijian = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_alltype, "field 'rlAlltype' and method 'onClick'");
    target.rlAlltype = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The banner and the two views after it get no listener, so they only need the field
    // assignment.
    target.mBanner = (ConvenientBanner) finder.findRequiredView(source, R.id.convenientBanner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.moreHot, "field 'moreHot' and method 'onClick'");
    target.moreHot = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.mPullToListView = (NoClickListViewForScrollView) finder.findRequiredView(source, R.id.mPullToListView, "field 'mPullToListView'");
    target.scrollview = (NestedScrollView) finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
  }

  /**
   * Clears the same eleven fields that inject set, so the fragment keeps no references to views
   * after its view is gone. Code run after this sees null fields.
   */
  public static void reset(com.ralleno.squaredance.ui.home_fragment.ShopFragment target) {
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
  }
}
