/*
 * Binds the views of UserLeaveActivity and wires their clicks. inject looks up each view by id in
 * the source, casts it to its field's type, and stores it on the activity. Both clickable views
 * forward to the activity's single onViewClicked handler. reset clears the same nine fields again.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.KeyboardLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class UserLeaveActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a description string, which is used to name the field, and
   * the method where one applies, when the id cannot be found. The casts assume the layout's view
   * types match the field types.
   */
  public static void inject(final ButterKnife.Finder finder, final UserLeaveActivity target, Object source) {
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mAllCommentListView = (RecyclerView) finder.findRequiredView(source, R.id.mAllCommentListView, "field 'mAllCommentListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mEdInputCommit = (EditText) finder.findRequiredView(source, R.id.mEdInputCommit, "field 'mEdInputCommit'");
    // A single local is reused for both clickable views, so each view can be both stored and given
    // a listener.
    View view;
    view = finder.findRequiredView(source, R.id.mIvClick, "field 'mIvClick' and method 'onViewClicked'");
    target.mIvClick = (ImageView) view;
    // Clicks on mIvClick and mTvSend go to the same handler, which tells them apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvSend, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The field mEmojiView is bound to the container id mContainFL, which also hosts the emoji
    // fragment.
    target.mEmojiView = (FrameLayout) finder.findRequiredView(source, R.id.mContainFL, "field 'mEmojiView'");
    target.mKeyboardLayout = (KeyboardLayout) finder.findRequiredView(source, R.id.keyboard_layout, "field 'mKeyboardLayout'");
    target.mLLSendComment = (LinearLayout) finder.findRequiredView(source, R.id.mLLSendComment, "field 'mLLSendComment'");
  }

  /**
   * Drops every reference that inject set, so no view is kept through these fields after reset.
   */
  public static void reset(UserLeaveActivity target) {
    target.mActionBar = null;
    target.mAllCommentListView = null;
    target.mTwinkRefresh = null;
    target.mEdInputCommit = null;
    target.mIvClick = null;
    target.mTvSend = null;
    target.mEmojiView = null;
    target.mKeyboardLayout = null;
    target.mLLSendComment = null;
  }
}
