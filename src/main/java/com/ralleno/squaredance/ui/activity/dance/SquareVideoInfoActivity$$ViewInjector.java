/*
 * Binds the views of a SquareVideoInfoActivity layout to its fields and routes their clicks to one
 * handler. inject looks up each view by resource ID through a ButterKnife Finder, casts it to the
 * field's declared type and stores it on the target. For views that react to taps it also installs
 * a listener that forwards to target.onViewClicked. reset later sets every field that inject
 * assigned back to null, so inject must run before the fields are read and reset undoes only the
 * field assignments.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.ui.custom.ListViewNoInterceptScrollView;
import com.ralleno.squaredance.utils.KeyboardLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Holds no state of its own; both methods are static and act only on the target passed in, so one
 * class serves every instance of the activity.
 */
public class SquareVideoInfoActivity$$ViewInjector {
    /**
     * target is final because each anonymous listener below captures it and calls back into it on
     * click. source is typed as Object because the finder decides how to search it for views.
     */
    public static void inject(ButterKnife.Finder finder, final SquareVideoInfoActivity target, Object source) {
        // findRequiredView fails with an error carrying the given description if the ID is absent
        // from source. Fields bound before that point stay set and the later ones stay null.
        target.mIvCrown = (ImageView) finder.findRequiredView(source, R.id.mIvCrown, "field 'mIvCrown'");
        // The description names both the field and onViewClicked, so an error from a missing view
        // points at the listener too. The lookup result is kept in the reused local view, so the
        // same object can be both cast for the field and given a listener.
        View view = finder.findRequiredView(source, R.id.mHeadIcon, "field 'mHeadIcon' and method 'onViewClicked'");
        target.mHeadIcon = (CircleImageView) view;
        // Each listener holds a reference to target, so the activity stays reachable from any view
        // that keeps this listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped View is passed through unchanged, so the one shared handler receives
                // whichever of these views was clicked.
                target.onViewClicked(v);
            }
        });
        // The casts are plain Java casts: if the layout puts a different widget type under this
        // ID, a ClassCastException is thrown here rather than at first use.
        target.mIvLeavel = (IconImagview) finder.findRequiredView(source, R.id.mIvLeavel, "field 'mIvLeavel'");
        target.mIvUserFlag = (IconImagview) finder.findRequiredView(source, R.id.mIvUserFlag, "field 'mIvUserFlag'");
        target.mTvNickName = (TextView) finder.findRequiredView(source, R.id.mTvNickName, "field 'mTvNickName'");
        target.mTvTime = (TextView) finder.findRequiredView(source, R.id.mTvTime, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.mTvAttion, "field 'mTvAttion' and method 'onViewClicked'");
        target.mTvAttion = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvDesc = (TextView) finder.findRequiredView(source, R.id.mTvDesc, "field 'mTvDesc'");
        // Only the reference is stored; no player setup happens here, so the activity must
        // configure the player after inject returns.
        target.mStandardVideo = (StandardGSYVideoPlayer) finder.findRequiredView(source, R.id.mStandardVideo, "field 'mStandardVideo'");
        view = finder.findRequiredView(source, R.id.mTvdown, "field 'mTvdown' and method 'onViewClicked'");
        target.mTvdown = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mItemComment = (CommonTextView) finder.findRequiredView(source, R.id.mItemComment, "field 'mItemComment'");
        target.mLLHotComment = (LinearLayout) finder.findRequiredView(source, R.id.mLLHotComment, "field 'mLLHotComment'");
        target.mHotCommentListView = (ListViewNoInterceptScrollView) finder.findRequiredView(source, R.id.mHotCommentListView, "field 'mHotCommentListView'");
        target.mLLAllComment = (LinearLayout) finder.findRequiredView(source, R.id.mLLAllComment, "field 'mLLAllComment'");
        // This RecyclerView gets no adapter or layout manager here; those are left to the
        // activity.
        target.mAllCommentListView = (RecyclerView) finder.findRequiredView(source, R.id.mAllCommentListView, "field 'mAllCommentListView'");
        target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
        target.mEdInputCommit = (EditText) finder.findRequiredView(source, R.id.mEdInputCommit, "field 'mEdInputCommit'");
        // Field and resource ID differ here: mEmojiView is bound from R.id.mContainFL, so renaming
        // the ID in the layout means editing this lookup, not just the field.
        target.mEmojiView = (FrameLayout) finder.findRequiredView(source, R.id.mContainFL, "field 'mEmojiView'");
        // Another field whose ID is spelled differently, R.id.keyboard_layout, so both names must
        // stay in step when either changes.
        target.mKeyboardLayout = (KeyboardLayout) finder.findRequiredView(source, R.id.keyboard_layout, "field 'mKeyboardLayout'");
        view = finder.findRequiredView(source, R.id.mIvClick, "field 'mIvClick' and method 'onViewClicked'");
        target.mIvClick = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The view is found by R.id.iv_back but stored in ivBack; the description string uses the
        // field name, so errors report ivBack.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvUserConner = (IconImagview) finder.findRequiredView(source, R.id.mIvUserConner, "field 'mIvUserConner'");
        target.mIvUserRank = (IconImagview) finder.findRequiredView(source, R.id.mIvUserRank, "field 'mIvUserRank'");
        target.mRootMark = (RelativeLayout) finder.findRequiredView(source, R.id.mRootMark, "field 'mRootMark'");
        target.mTvAddress = (TextView) finder.findRequiredView(source, R.id.mTvAddress, "field 'mTvAddress'");
        // mRootRLayout is filled from R.id.mRootLayout, a different name, which matters when
        // searching the layout for this view.
        target.mRootRLayout = (RelativeLayout) finder.findRequiredView(source, R.id.mRootLayout, "field 'mRootRLayout'");
        target.mRootViewAttion = (RelativeLayout) finder.findRequiredView(source, R.id.mRootViewAttion, "field 'mRootViewAttion'");
        view = finder.findRequiredView(source, R.id.mIvBanner, "field 'mIvBanner' and method 'onViewClicked'");
        target.mIvBanner = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
        target.ivCollect = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onViewClicked'");
        target.ivGift = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Clicks on this view reach the same onViewClicked as the header and toolbar views above;
        // no listener is specific to sending.
        view = finder.findRequiredView(source, R.id.mTvSend, "field 'mTvSend' and method 'onViewClicked'");
        target.mTvSend = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLLSendComment = (LinearLayout) finder.findRequiredView(source, R.id.mLLSendComment, "field 'mLLSendComment'");
        // mRecyclerView is bound from R.id.mRecyclerViewGift, so the field name alone does not
        // show which list it holds.
        target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.mRecyclerViewGift, "field 'mRecyclerView'");
        target.mRecyclerViewMessage = (RecyclerView) finder.findRequiredView(source, R.id.mRecyclerViewMessage, "field 'mRecyclerViewMessage'");
        target.mRootClicState = (RelativeLayout) finder.findRequiredView(source, R.id.mRootClicState, "field 'mRootClicState'");
        target.tvCoins = (TextView) finder.findRequiredView(source, R.id.tv_coins, "field 'tvCoins'");
        target.tvFlow = (TextView) finder.findRequiredView(source, R.id.tv_flow, "field 'tvFlow'");
        target.linearLayout = (LinearLayout) finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
        // A LinearLayout is also accepted as a click target below, so clickable views here are not
        // limited to images and text.
        view = finder.findRequiredView(source, R.id.iv_toNext, "field 'ivToNext' and method 'onViewClicked'");
        target.ivToNext = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.gift_rank_view, "field 'giftRankView' and method 'onViewClicked'");
        target.giftRankView = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTeamName = (TextView) finder.findRequiredView(source, R.id.mTvTeamName, "field 'mTvTeamName'");
        target.llTa = (LinearLayout) finder.findRequiredView(source, R.id.ll_ta, "field 'llTa'");
        // mTvSend1 and mTvSend2 are separate views with their own IDs, each given its own
        // listener, yet both forward to the same handler as mTvSend.
        view = finder.findRequiredView(source, R.id.mTvSend1, "field 'mTvSend1' and method 'onViewClicked'");
        target.mTvSend1 = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.mTvSend2, "field 'mTvSend2' and method 'onViewClicked'");
        target.mTvSend2 = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last lookup in inject; if every ID above resolved, all fields cleared by reset are now
        // set.
        target.rlNoGift = (RelativeLayout) finder.findRequiredView(source, R.id.rl_no_gift, "field 'rlNoGift'");
    }

    /**
     * Clears exactly the fields inject assigns, in the same order. Only references are dropped:
     * the views keep the listeners set in inject, and reading any field after this call yields
     * null.
     */
    public static void reset(SquareVideoInfoActivity target) {
        // Setting a field to null removes only the activity's reference to that view; the view
        // itself stays in the layout.
        target.mIvCrown = null;
        target.mHeadIcon = null;
        target.mIvLeavel = null;
        target.mIvUserFlag = null;
        target.mTvNickName = null;
        target.mTvTime = null;
        target.mTvAttion = null;
        target.mTvDesc = null;
        target.mStandardVideo = null;
        target.mTvdown = null;
        target.mItemComment = null;
        target.mLLHotComment = null;
        target.mHotCommentListView = null;
        target.mLLAllComment = null;
        target.mAllCommentListView = null;
        target.mTwinkRefresh = null;
        target.mEdInputCommit = null;
        target.mEmojiView = null;
        target.mKeyboardLayout = null;
        target.mIvClick = null;
        target.ivBack = null;
        target.mIvUserConner = null;
        target.mIvUserRank = null;
        target.mRootMark = null;
        target.mTvAddress = null;
        target.mRootRLayout = null;
        target.mRootViewAttion = null;
        target.mIvBanner = null;
        target.ivCollect = null;
        target.ivShare = null;
        target.ivGift = null;
        target.mTvSend = null;
        target.mLLSendComment = null;
        target.mRecyclerView = null;
        target.mRecyclerViewMessage = null;
        target.mRootClicState = null;
        target.tvCoins = null;
        target.tvFlow = null;
        target.linearLayout = null;
        target.ivToNext = null;
        target.giftRankView = null;
        target.mTvTeamName = null;
        target.llTa = null;
        target.mTvSend1 = null;
        target.mTvSend2 = null;
        // Last field cleared; calling inject again rebinds all fields, since each lookup
        // overwrites the null.
        target.rlNoGift = null;
    }
}
