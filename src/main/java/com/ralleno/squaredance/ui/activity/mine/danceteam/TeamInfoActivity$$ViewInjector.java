/*
 * Looks up each view of TeamInfoActivity's layout by id through the given Finder, casts it to the
 * field's type and stores it on the target. Clicks on five of those views (back button, like,
 * member list row, avatar pile, apply button) are routed to the target's single onClick(View)
 * method. reset clears the same fifteen fields. findRequiredView is given a description of each
 * binding so a failed lookup can report which field and method it was for, so inject needs the
 * content view in place first.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.CommonTextView;
import com.allen.library.SuperTextView;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.ObservableScrollView;
import com.ralleno.squaredance.ui.custom.PileLayout;

public class TeamInfoActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can call it. source is the object the Finder
   * searches. view is reused as a temporary for each binding that also needs a click listener.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.danceteam.TeamInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_btn_left, "field 'mTvback' and method 'onClick'");
    target.mTvback = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views that only fill a field and take no click are cast straight from findRequiredView
    // without passing through the view temporary.
    target.mHeadIcon = (CircleImageView) finder.findRequiredView(source, R.id.rl_my_headimg, "field 'mHeadIcon'");
    view = finder.findRequiredView(source, R.id.team_like, "field 'mLike' and method 'onClick'");
    target.mLike = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.danceHead = (LinearLayout) finder.findRequiredView(source, R.id.dance_head, "field 'danceHead'");
    target.mTeamLeader = (CommonTextView) finder.findRequiredView(source, R.id.mTeamLeader, "field 'mTeamLeader'");
    target.mTeamCreatTime = (CommonTextView) finder.findRequiredView(source, R.id.mTeamCreatTime, "field 'mTeamCreatTime'");
    target.mTeamActiveCounts = (CommonTextView) finder.findRequiredView(source, R.id.mTeamActiveCounts, "field 'mTeamActiveCounts'");
    target.mTeamMember = (TextView) finder.findRequiredView(source, R.id.team_member, "field 'mTeamMember'");
    // The member list row and the avatar pile below both forward to onClick, where they share one
    // branch that opens the member list.
    view = finder.findRequiredView(source, R.id.mRlMemberList, "field 'mRlMemberList' and method 'onClick'");
    target.mRlMemberList = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mPileLayout, "field 'mPileLayout' and method 'onClick'");
    target.mPileLayout = (PileLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.scrollview = (ObservableScrollView) finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.mApplyJoin, "field 'mApplyJoin' and method 'onClick'");
    target.mApplyJoin = (SuperTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mTvTeamName = (TextView) finder.findRequiredView(source, R.id.mTvTeamName, "field 'mTvTeamName'");
    target.mTvTeamDes = (TextView) finder.findRequiredView(source, R.id.mTvTeamDes, "field 'mTvTeamDes'");
    target.mTeamNo = (TextView) finder.findRequiredView(source, R.id.mTeamNo, "field 'mTeamNo'");
  }

  /**
   * Sets every field that inject assigned back to null. The click listeners attached in inject
   * stay on the views and keep their reference to target.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.mine.danceteam.TeamInfoActivity target) {
    target.mTvback = null;
    target.mHeadIcon = null;
    target.mLike = null;
    target.danceHead = null;
    target.mTeamLeader = null;
    target.mTeamCreatTime = null;
    target.mTeamActiveCounts = null;
    target.mTeamMember = null;
    target.mRlMemberList = null;
    target.mPileLayout = null;
    target.scrollview = null;
    target.mApplyJoin = null;
    target.mTvTeamName = null;
    target.mTvTeamDes = null;
    target.mTeamNo = null;
  }
}
