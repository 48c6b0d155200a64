/*
 * Wires MessageAllActivity's views from its layout, for a ButterKnife Finder to call with the
 * activity as target and the root to search as source. inject looks up each view by id, casts it
 * to the field's type and stores it in the activity. The five message rows also get listeners that
 * send clicks to the activity. reset later nulls the same eleven fields. inject must run before
 * the activity reads any of these fields.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class MessageAllActivity$$ViewInjector {
  /**
   * Binds the action bar, the five message rows and their count badges. Each lookup fails if the
   * layout lacks the id. A click on any row goes to onViewClicked, which dispatches on the id.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.usercenter.MessageAllActivity target, Object source) {
    // One local is reused for every lookup. The quoted description names the field, and the method
    // where there is one, so ButterKnife's error for a missing id points at the member that needed
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
    view = finder.findRequiredView(source, R.id.mRlOfficMessage, "field 'mRlOfficMessage' and method 'onViewClicked'");
    target.mRlOfficMessage = (RelativeLayout) view;
    // The anonymous listener captures the final target. Clicks keep reaching that activity even
    // after reset has nulled its fields, because the listener holds the activity itself, not a
    // field.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mRlTeamMessage, "field 'mRlTeamMessage' and method 'onViewClicked'");
    target.mRlTeamMessage = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mRlReplyMessage, "field 'mRlReplyMessage' and method 'onViewClicked'");
    target.mRlReplyMessage = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mRlLikeMessage, "field 'mRlLikeMessage' and method 'onViewClicked'");
    target.mRlLikeMessage = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mRlUserMessage, "field 'mRlUserMessage' and method 'onViewClicked'");
    target.mRlUserMessage = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    // The count badges take no listener, so each lookup is cast and stored directly without going
    // through the shared view variable.
    target.mTvOfficNum = (TextView) finder.findRequiredView(source, R.id.mTvOfficNum, "field 'mTvOfficNum'");
    target.mTvTeamNum = (TextView) finder.findRequiredView(source, R.id.mTvTeamNum, "field 'mTvTeamNum'");
    target.mTvReplyNum = (TextView) finder.findRequiredView(source, R.id.mTvReplyNum, "field 'mTvReplyNum'");
    target.mTvLikeNum = (TextView) finder.findRequiredView(source, R.id.mTvLikeNum, "field 'mTvLikeNum'");
    target.mTvUserNum = (TextView) finder.findRequiredView(source, R.id.mTvUserNum, "field 'mTvUserNum'");
  }

  /**
   * Drops the view references; the click listeners stay on the views.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.mine.usercenter.MessageAllActivity target) {
    // After reset, any use of these fields before another inject dereferences null and throws.
    target.mActionBar = null;
    target.mRlOfficMessage = null;
    target.mRlTeamMessage = null;
    target.mRlReplyMessage = null;
    target.mRlLikeMessage = null;
    target.mRlUserMessage = null;
    target.mTvOfficNum = null;
    target.mTvTeamNum = null;
    target.mTvReplyNum = null;
    target.mTvLikeNum = null;
    target.mTvUserNum = null;
  }
}
