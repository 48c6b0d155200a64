/*
 * Copies the views of an inflated SquareImgInfoActivity layout into the activity's fields and
 * connects twelve of them to its single click handler. inject looks up each view id through the
 * ButterKnife Finder on the given source, casts the view to the field's declared type and stores
 * it. For views that also trigger an action, it attaches a listener that passes the clicked view
 * to target.onViewClicked. reset undoes only the field assignments, and the activity must already
 * have its content view set when inject runs, because every lookup is a required one.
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
import com.ralleno.squaredance.ui.custom.MyGridView;
import com.ralleno.squaredance.utils.KeyboardLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Holds only static methods. ButterKnife.inject reaches this class by appending the $$ViewInjector
 * suffix to the activity's class name.
 */
public class SquareImgInfoActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with an error that names the field, and the method where one
   * is wired, taken from its last argument. So a layout change that drops or renames any of these
   * ids breaks the screen at creation instead of leaving a null field. The cast after each lookup
   * must match the view class the layout declares, or a ClassCastException is raised.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.dance.SquareImgInfoActivity target, Object source) {
    // If any lookup in this sequence throws, every field after it is left unassigned.
    target.mIvCrown = (ImageView) finder.findRequiredView(source, R.id.mIvCrown, "field 'mIvCrown'");
    // Reused for each view that needs both a field and a listener, so the listener goes on the
    // same instance that was stored in the field.
    View view;
    view = finder.findRequiredView(source, R.id.mHeadIcon, "field 'mHeadIcon' and method 'onViewClicked'");
    target.mHeadIcon = (CircleImageView) view;
    // The anonymous listener captures target, which is final for that reason, and hands the
    // clicked view through unchanged. onViewClicked therefore tells the buttons apart by
    // view.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mTvNickName = (TextView) finder.findRequiredView(source, R.id.mTvNickName, "field 'mTvNickName'");
    target.mIvLeavel = (IconImagview) finder.findRequiredView(source, R.id.mIvLeavel, "field 'mIvLeavel'");
    target.mIvUserFlag = (IconImagview) finder.findRequiredView(source, R.id.mIvUserFlag, "field 'mIvUserFlag'");
    target.mIvUserConner = (IconImagview) finder.findRequiredView(source, R.id.mIvUserConner, "field 'mIvUserConner'");
    target.mIvUserRank = (IconImagview) finder.findRequiredView(source, R.id.mIvUserRank, "field 'mIvUserRank'");
    target.mRootMark = (RelativeLayout) finder.findRequiredView(source, R.id.mRootMark, "field 'mRootMark'");
    target.mTvTime = (TextView) finder.findRequiredView(source, R.id.mTvTime, "field 'mTvTime'");
    target.mTvAddress = (TextView) finder.findRequiredView(source, R.id.mTvAddress, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.mTvAttion, "field 'mTvAttion' and method 'onViewClicked'");
    target.mTvAttion = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mGridView = (MyGridView) finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'");
    target.mTvDesc = (TextView) finder.findRequiredView(source, R.id.mTvDesc, "field 'mTvDesc'");
    target.mRootClicState = (LinearLayout) finder.findRequiredView(source, R.id.mRootClicState, "field 'mRootClicState'");
    // Field name and id differ here: mRecyclerView receives the gift-ranking list found under
    // mRecyclerViewGift, not the message list bound further down.
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.mRecyclerViewGift, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_toNext, "field 'ivToNext' and method 'onViewClicked'");
    target.ivToNext = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Likewise, mRootRLayout is filled from the mRootLayout id.
    target.mRootRLayout = (RelativeLayout) finder.findRequiredView(source, R.id.mRootLayout, "field 'mRootRLayout'");
    target.mRootViewAttion = (RelativeLayout) finder.findRequiredView(source, R.id.mRootViewAttion, "field 'mRootViewAttion'");
    target.mRecyclerViewMessage = (RecyclerView) finder.findRequiredView(source, R.id.mRecyclerViewMessage, "field 'mRecyclerViewMessage'");
    view = finder.findRequiredView(source, R.id.mIvBanner, "field 'mIvBanner' and method 'onViewClicked'");
    target.mIvBanner = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mItemComment = (CommonTextView) finder.findRequiredView(source, R.id.mItemComment, "field 'mItemComment'");
    target.mLLHotComment = (LinearLayout) finder.findRequiredView(source, R.id.mLLHotComment, "field 'mLLHotComment'");
    target.mHotCommentListView = (ListViewNoInterceptScrollView) finder.findRequiredView(source, R.id.mHotCommentListView, "field 'mHotCommentListView'");
    target.mLLAllComment = (LinearLayout) finder.findRequiredView(source, R.id.mLLAllComment, "field 'mLLAllComment'");
    target.mAllCommentListView = (RecyclerView) finder.findRequiredView(source, R.id.mAllCommentListView, "field 'mAllCommentListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mEdInputCommit = (EditText) finder.findRequiredView(source, R.id.mEdInputCommit, "field 'mEdInputCommit'");
    view = finder.findRequiredView(source, R.id.mIvClick, "field 'mIvClick' and method 'onViewClicked'");
    target.mIvClick = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // ivCollect is bound without a click listener, unlike the share and gift icons next to it; the
    // activity only ever sets it to GONE.
    target.ivCollect = (ImageView) finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onViewClicked'");
    target.ivGift = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvSend, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // mEmojiView is the mContainFL container, the same id the activity adds its emoji FaceFragment
    // into.
    target.mEmojiView = (FrameLayout) finder.findRequiredView(source, R.id.mContainFL, "field 'mEmojiView'");
    target.mKeyboardLayout = (KeyboardLayout) finder.findRequiredView(source, R.id.keyboard_layout, "field 'mKeyboardLayout'");
    target.mLLSendComment = (LinearLayout) finder.findRequiredView(source, R.id.mLLSendComment, "field 'mLLSendComment'");
    target.tvCoins = (TextView) finder.findRequiredView(source, R.id.tv_coins, "field 'tvCoins'");
    target.tvFlow = (TextView) finder.findRequiredView(source, R.id.tv_flow, "field 'tvFlow'");
    target.linearLayout = (LinearLayout) finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.gift_rank_view, "field 'giftRankView' and method 'onViewClicked'");
    target.giftRankView = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mTvTeamName = (TextView) finder.findRequiredView(source, R.id.mTvTeamName, "field 'mTvTeamName'");
    target.llTa = (LinearLayout) finder.findRequiredView(source, R.id.ll_ta, "field 'llTa'");
    // mTvSend1 and mTvSend2 go to the same handler as iv_gift, which opens the gift window for
    // each of them.
    view = finder.findRequiredView(source, R.id.mTvSend1, "field 'mTvSend1' and method 'onViewClicked'");
    target.mTvSend1 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvSend2, "field 'mTvSend2' and method 'onViewClicked'");
    target.mTvSend2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.rlNoGift = (RelativeLayout) finder.findRequiredView(source, R.id.rl_no_gift, "field 'rlNoGift'");
    target.ivDaren = (ImageView) finder.findRequiredView(source, R.id.iv_daren, "field 'ivDaren'");
  }

  /**
   * Sets every bound field back to null. The listeners attached in inject stay on the views, so
   * they keep a reference to target for as long as those views are held.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.dance.SquareImgInfoActivity target) {
    target.mIvCrown = null;
    target.mHeadIcon = null;
    target.mTvNickName = null;
    target.mIvLeavel = null;
    target.mIvUserFlag = null;
    target.mIvUserConner = null;
    target.mIvUserRank = null;
    target.mRootMark = null;
    target.mTvTime = null;
    target.mTvAddress = null;
    target.mTvAttion = null;
    target.mGridView = null;
    target.mTvDesc = null;
    target.mRootClicState = null;
    target.mRecyclerView = null;
    target.ivToNext = null;
    target.mRootRLayout = null;
    target.mRootViewAttion = null;
    target.mRecyclerViewMessage = null;
    target.mIvBanner = null;
    target.mItemComment = null;
    target.mLLHotComment = null;
    target.mHotCommentListView = null;
    target.mLLAllComment = null;
    target.mAllCommentListView = null;
    target.mTwinkRefresh = null;
    target.mEdInputCommit = null;
    target.mIvClick = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.ivGift = null;
    target.mTvSend = null;
    target.mEmojiView = null;
    target.mKeyboardLayout = null;
    target.mLLSendComment = null;
    target.tvCoins = null;
    target.tvFlow = null;
    target.linearLayout = null;
    target.giftRankView = null;
    target.ivBack = null;
    target.mTvTeamName = null;
    target.llTa = null;
    target.mTvSend1 = null;
    target.mTvSend2 = null;
    target.rlNoGift = null;
    target.ivDaren = null;
  }
}
