/*
 * Binds the activity's layout views to its fields and wires clicks. inject looks up each view by
 * id and casts it to the field's type, and reset sets the same fields back to null. Both the emoji
 * button and the send text route their clicks to the single onViewClicked, which tells them apart
 * by view id.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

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

public class LeaveMessageActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails when the id is missing from source, and its description
     * string names the field (and method) for that failure, so renaming a field here means
     * updating the string too.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.danceteam.LeaveMessageActivity target, Object source) {
        View view;
        target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
        target.mAllCommentListView = (RecyclerView) finder.findRequiredView(source, R.id.mAllCommentListView, "field 'mAllCommentListView'");
        target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
        target.mEdInputCommit = (EditText) finder.findRequiredView(source, R.id.mEdInputCommit, "field 'mEdInputCommit'");
        view = finder.findRequiredView(source, R.id.mIvClick, "field 'mIvClick' and method 'onViewClicked'");
        target.mIvClick = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.mTvSend, "field 'mTvSend' and method 'onViewClicked'");
        target.mTvSend = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        // mEmojiView is bound to the mContainFL container, which is the same id the activity adds
        // its FaceFragment into.
        target.mEmojiView = (FrameLayout) finder.findRequiredView(source, R.id.mContainFL, "field 'mEmojiView'");
        target.mKeyboardLayout = (KeyboardLayout) finder.findRequiredView(source, R.id.keyboard_layout, "field 'mKeyboardLayout'");
        target.mLLSendComment = (LinearLayout) finder.findRequiredView(source, R.id.mLLSendComment, "field 'mLLSendComment'");
    }

    /**
     * Clears every field that inject set, so the activity no longer holds the views; the click
     * listeners stay attached to the views themselves.
     */
    public static void reset(com.ralleno.squaredance.ui.activity.mine.danceteam.LeaveMessageActivity target) {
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
