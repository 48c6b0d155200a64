/*
 * Binds the views of UserInfoActivity's layout to its fields and wires up click handling. inject
 * looks up each view through the Finder by ID, casts it to the field's declared type and assigns
 * it. The four clickable containers (head area, sex row, age row and invite code row) get
 * listeners that all forward to the single target.onClick, which then switches on the view ID.
 * reset clears every bound field so the activity no longer holds the views. inject needs the
 * layout already in place, because every lookup is a required one.
 */
package com.ralleno.squaredance.ui.activity.mine.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.item.SettingItemEditTextView;

public class UserInfoActivity$$ViewInjector {
  /**
   * findRequiredView takes a description string that names the field and method in the error it
   * raises when an ID is missing from source. The cast then fixes each field's type, so a layout
   * element of another class fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final UserInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_my_headimg, "field 'mHeadIcon'");
    target.mHeadIcon = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.dance_head, "field 'danceHead' and method 'onClick'");
    target.danceHead = (RelativeLayout) view;
    // The same anonymous listener shape repeats for each clickable view. It ignores which view
    // fired and passes the view straight on, leaving dispatch to the ID switch in the activity.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dance_dancingTime, "field 'mDanceTime'");
    target.mDanceTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.dance_KaLuLi, "field 'mUserConsume'");
    target.mUserConsume = (TextView) view;
    view = finder.findRequiredView(source, R.id.userNickName, "field 'mUserNickName'");
    target.mUserNickName = (SettingItemEditTextView) view;
    view = finder.findRequiredView(source, R.id.userRealName, "field 'mUserRealName'");
    target.mUserRealName = (SettingItemEditTextView) view;
    view = finder.findRequiredView(source, R.id.userSex, "field 'mUserSex'");
    target.mUserSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_userSex, "field 'rlUserSex' and method 'onClick'");
    target.rlUserSex = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.userAge, "field 'mUserAge'");
    target.mUserAge = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_userAge, "field 'rlUserAge' and method 'onClick'");
    target.rlUserAge = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
    view = finder.findRequiredView(source, R.id.mTeamCoder, "field 'mTeamCoder' and method 'onClick'");
    target.mTeamCoder = (CommonTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets all twelve fields bound in inject back to null. Only the fields are cleared; the click
   * listeners stay attached to the views themselves.
   */
  public static void reset(UserInfoActivity target) {
    target.mHeadIcon = null;
    target.danceHead = null;
    target.mDanceTime = null;
    target.mUserConsume = null;
    target.mUserNickName = null;
    target.mUserRealName = null;
    target.mUserSex = null;
    target.rlUserSex = null;
    target.mUserAge = null;
    target.rlUserAge = null;
    target.mActionBar = null;
    target.mTeamCoder = null;
  }
}
