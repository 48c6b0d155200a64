/*
 * Binds the views of UserCenterInfoActivity's layout to its fields and routes clicks to its
 * onViewClicked methods. inject must run after the layout is set, and reset drops the field
 * references again. Each lookup goes through findRequiredView, whose description string names the
 * field or method that needs the view.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class UserCenterInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterInfoActivity target, Object source) {
    View view;
    // The button is both stored and wired: its click passes the tapped view to
    // onViewClicked(View), which picks a branch by view id.
    view = finder.findRequiredView(source, R.id.mBtnAttion, "field 'mBtnAttion' and method 'onViewClicked'");
    target.mBtnAttion = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mLLRoot = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.mLLRoot, "field 'mLLRoot'");
    target.mCtb = (android.support.design.widget.CollapsingToolbarLayout) finder.findRequiredView(source, R.id.ctb, "field 'mCtb'");
    target.mTabLayout = (net.lucode.hackware.magicindicator.MagicIndicator) finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mAppbar = (android.support.design.widget.AppBarLayout) finder.findRequiredView(source, R.id.layout_appbar, "field 'mAppbar'");
    target.mViewPager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mIvBackgroud = (android.widget.ImageView) finder.findRequiredView(source, R.id.mIvBackgroud, "field 'mIvBackgroud'");
    target.mRootUserInfo = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.mRootUserInfo, "field 'mRootUserInfo'");
    target.llView = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_view, "field 'llView'");
    target.mToolbar = (android.support.v7.widget.Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // rl_up goes to the no-argument onViewClicked, which shows the pop menu, so the tapped view is
    // not passed on.
    view = finder.findRequiredView(source, R.id.rl_up, "field 'rlUp' and method 'onViewClicked'");
    target.rlUp = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    // The head icon gets no field here; only its click is bound, to the same onViewClicked(View)
    // as the button.
    view = finder.findRequiredView(source, R.id.mHeadIcon, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears every field that inject set; the click listeners already attached to the views are left
   * in place.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterInfoActivity target) {
    target.mBtnAttion = null;
    target.mLLRoot = null;
    target.mCtb = null;
    target.mTabLayout = null;
    target.mAppbar = null;
    target.mViewPager = null;
    target.mIvBackgroud = null;
    target.mRootUserInfo = null;
    target.llView = null;
    target.mToolbar = null;
    target.rlUp = null;
  }
}
