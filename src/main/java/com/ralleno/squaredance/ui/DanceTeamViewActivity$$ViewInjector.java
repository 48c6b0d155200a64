/*
 * Binds the views of DanceTeamViewActivity's layout to its fields and sends their clicks to its
 * onViewClicked. inject looks up each view by id in source, casts it to the field's declared type
 * and stores it on target. Five ids also get a click listener that forwards the tapped view to
 * target.onViewClicked, which tells them apart by id. The activity calls inject right after
 * setContentView so that every id can be found. reset later drops the stored references.
 */
package com.ralleno.squaredance.ui;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.MarqueTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DanceTeamViewActivity$$ViewInjector {
  /**
   * Looks up every view with findRequiredView, which fails with an error naming the quoted field
   * or method if the id is missing from source. Each lookup reuses the single local view before
   * the cast and the field assignment.
   */
  public static void inject(ButterKnife.Finder finder, final DanceTeamViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar1, "field 'mStateBarFixer'");
    target.mStateBarFixer = view;
    // Ids whose description names method 'onViewClicked' get a listener right after the field is
    // stored, so the same view object is both kept and made clickable.
    view = finder.findRequiredView(source, R.id.mIvEditTeam, "field 'mIvEditTeam' and method 'onViewClicked'");
    target.mIvEditTeam = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked) {
          // Passes the clicked view itself, so onViewClicked must branch on its id to tell this
          // button apart from the other four.
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.mHeadIcon, "field 'mHeadIcon'");
    target.mHeadIcon = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.mIvMessageIcon, "field 'mIvMessageIcon'");
    target.mIvMessageIcon = (ImageView) view;
    // The field is named view, the same as the local variable, so it has to be written as
    // target.view to tell the two apart.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.mGroupChatCount, "field 'mGroupChatCount'");
    target.mGroupChatCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.mGroupChat, "field 'mGroupChat'");
    target.mGroupChat = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.mTeamNo, "field 'mTeamNo'");
    target.mTeamNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.mRootQrCode, "field 'mRootQrCode' and method 'onViewClicked'");
    target.mRootQrCode = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.mTeamNickName, "field 'mTeamNickName'");
    target.mTeamNickName = (TextView) view;
    view = finder.findRequiredView(source, R.id.mTeamDsc, "field 'mTeamDsc'");
    target.mTeamDsc = (TextView) view;
    view = finder.findRequiredView(source, R.id.mJoinTeamMessage, "field 'mJoinTeamMessage' and method 'onViewClicked'");
    target.mJoinTeamMessage = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.mTeamLeaderMembers, "field 'mTeamLeaderMembers'");
    target.mTeamLeaderMembers = (TextView) view;
    view = finder.findRequiredView(source, R.id.mTeamPromit, "field 'mTeamPromit'");
    // The cast has to match the field's declared type; here it is the custom MarqueTextView, not a
    // plain TextView.
    target.mTeamPromit = (MarqueTextView) view;
    view = finder.findRequiredView(source, R.id.mUserDesInfo, "field 'mUserDesInfo'");
    target.mUserDesInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mLLRoot, "field 'mLLRoot'");
    target.mLLRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.ctb, "field 'ctb'");
    target.ctb = (CollapsingToolbarLayout) view;
    view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mTabLayout = (MagicIndicator) view;
    view = finder.findRequiredView(source, R.id.layout_appbar, "field 'layoutAppbar'");
    target.layoutAppbar = (AppBarLayout) view;
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.mRootScrollview, "field 'mRootScrollview'");
    target.mRootScrollview = (CoordinatorLayout) view;
    view = finder.findRequiredView(source, R.id.mApplyJoin, "field 'mApplyJoin' and method 'onViewClicked'");
    target.mApplyJoin = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked) {
          target.onViewClicked(clicked);
        }
      });
    // mIVGoupChat is only looked up to attach a listener; no field holds it, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.mIVGoupChat, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked) {
          target.onViewClicked(clicked);
        }
      });
  }
  /**
   * Sets every field that inject assigned back to null so the views can be released with the
   * activity. It does not remove the click listeners that inject attached.
   */
  public static void reset(DanceTeamViewActivity target) {
    target.mStateBarFixer = null;
    target.mIvEditTeam = null;
    target.mHeadIcon = null;
    target.mIvMessageIcon = null;
    target.view = null;
    target.mGroupChatCount = null;
    target.mGroupChat = null;
    target.mTeamNo = null;
    target.mRootQrCode = null;
    target.mTeamNickName = null;
    target.mTeamDsc = null;
    target.mJoinTeamMessage = null;
    target.mTeamLeaderMembers = null;
    target.mTeamPromit = null;
    target.mUserDesInfo = null;
    target.mLLRoot = null;
    target.toolbar = null;
    target.ctb = null;
    target.mTabLayout = null;
    target.layoutAppbar = null;
    target.mViewPager = null;
    target.mRootScrollview = null;
    target.mApplyJoin = null;
  }
}
