/*
 * Binds nine views of a SendImgMoodActivity to its fields and sends clicks on four of them (send,
 * emoji, activity chooser, topic chooser) to the one onViewClicked method, which tells them apart
 * by view id. reset sets the same nine fields back to null. Each lookup uses findRequiredView,
 * whose description string names the field (and method) for the error raised when the id is absent
 * from the layout.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.KeyboardLayout;

public class SendImgMoodActivity$$ViewInjector {
  /**
   * Called with the activity as both target and source; fields are assigned in the order shown,
   * and a missing required view stops the binding at that point.
   */
  public static void inject(ButterKnife.Finder finder, final SendImgMoodActivity target, Object source) {
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mEdInputCommit = (EditText) finder.findRequiredView(source, R.id.mEdInputCommit, "field 'mEdInputCommit'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    View view;
    // The same local view is reused for each clickable lookup so it can be both stored in its
    // field and given a listener.
    view = finder.findRequiredView(source, R.id.mTvSend, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    // The view with id mIvEmojo is stored in the field mIvClick; both names refer to the emoji
    // toggle button.
    view = finder.findRequiredView(source, R.id.mIvEmojo, "field 'mIvClick' and method 'onViewClicked'");
    target.mIvClick = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.mEmojiView = (FrameLayout) finder.findRequiredView(source, R.id.mContainFL, "field 'mEmojiView'");
    target.mKeyboardLayout = (KeyboardLayout) finder.findRequiredView(source, R.id.keyboard_layout, "field 'mKeyboardLayout'");
    view = finder.findRequiredView(source, R.id.mCommonChoseActive, "field 'mCommonChoseActive' and method 'onViewClicked'");
    target.mCommonChoseActive = (CommonTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mCommonChoseTopic, "field 'mCommonChoseTopic' and method 'onViewClicked'");
    target.mCommonChoseTopic = (CommonTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears every field set by inject, so the activity holds no view references afterwards;
   * listeners set on the views are not removed here.
   */
  public static void reset(SendImgMoodActivity target) {
    target.mActionBar = null;
    target.mEdInputCommit = null;
    target.recyclerView = null;
    target.mTvSend = null;
    target.mIvClick = null;
    target.mEmojiView = null;
    target.mKeyboardLayout = null;
    target.mCommonChoseActive = null;
    target.mCommonChoseTopic = null;
  }
}
