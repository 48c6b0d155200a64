/*
 * Binds the views of a VideoPlayNewActivity screen to that activity's fields and routes their
 * clicks back to it. inject looks up each id inside source through the ButterKnife Finder, casts
 * the result to the field's declared widget type and stores it on target. For the clickable views
 * it also attaches a listener that forwards the click to an onViewClicked method on target. reset
 * clears each field that inject sets, in the same order, so inject has to run once the layout
 * holding these ids is available in source, and reset after the views are no longer needed.
 */
package com.ralleno.squaredance.ui.activity.home;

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
import com.ralleno.squaredance.ui.custom.ScrollViewForRecyclerView;
import com.ralleno.squaredance.ui.custom.StarBar;
import com.ralleno.squaredance.ui.custom.UploadVidio;
import com.ralleno.squaredance.utils.KeyboardLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Holds no state of its own: everything it does goes through the static inject and reset methods
 * and the target passed to them.
 */
public class VideoPlayNewActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so any id missing from source stops injection with an
   * exception whose message includes the quoted field (and method) description. Fields assigned
   * before the failing lookup stay set. The target parameter is final because every anonymous
   * click listener below captures it.
   */
  public static void inject(ButterKnife.Finder finder, final VideoPlayNewActivity target, Object source) {
    // Reused as a scratch holder only for views that get both a field and a listener, so the same
    // lookup result is assigned and then wired without a second search.
    View view;
    // The description names both the field and the handler, so a failure here reports that the
    // back image and its click handling could not be bound.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) view;
    // Registering this listener replaces any click listener the view had before inject ran.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // The clicked view is passed through, so a single onViewClicked on the activity can tell
          // which control fired, for example by comparing its id.
          target.onViewClicked(p0);
        }
      });
    // Views bound without a handler use the cast result directly; a layout element of another type
    // would fail here with a ClassCastException rather than a lookup error.
    target.mIvCrown = (ImageView) finder.findRequiredView(source, R.id.mIvCrown, "field 'mIvCrown'");
    // The cast is to CircleImageView, so this id must refer to that custom view in the layout, not
    // a plain ImageView.
    view = finder.findRequiredView(source, R.id.mHeadIcon, "field 'mHeadIcon' and method 'onViewClicked'");
    target.mHeadIcon = (CircleImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mTvNickName = (TextView) finder.findRequiredView(source, R.id.mTvNickName, "field 'mTvNickName'");
    target.mRootMark = (RelativeLayout) finder.findRequiredView(source, R.id.mRootMark, "field 'mRootMark'");
    target.mIvLeavel = (IconImagview) finder.findRequiredView(source, R.id.mIvLeavel, "field 'mIvLeavel'");
    target.mIvUserFlag = (IconImagview) finder.findRequiredView(source, R.id.mIvUserFlag, "field 'mIvUserFlag'");
    target.mIvUserConner = (IconImagview) finder.findRequiredView(source, R.id.mIvUserConner, "field 'mIvUserConner'");
    target.mIvUserRank = (IconImagview) finder.findRequiredView(source, R.id.mIvUserRank, "field 'mIvUserRank'");
    // Same pattern as the back button: find, cast to TextView, then forward clicks to
    // onViewClicked with the view.
    view = finder.findRequiredView(source, R.id.mTvAttion, "field 'mTvAttion' and method 'onViewClicked'");
    target.mTvAttion = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.topTittle = (LinearLayout) finder.findRequiredView(source, R.id.top_tittle, "field 'topTittle'");
    // The player field is typed as UploadVidio, so the element with this id must be that class or
    // a subclass of it.
    target.mIjkPlayer = (UploadVidio) finder.findRequiredView(source, R.id.mIjkPlayer, "field 'mIjkPlayer'");
    target.mTvDanceName = (TextView) finder.findRequiredView(source, R.id.mTvDanceName, "field 'mTvDanceName'");
    target.mTvVideoPlayNum = (TextView) finder.findRequiredView(source, R.id.mTvVideoPlayNum, "field 'mTvVideoPlayNum'");
    target.mTvTime = (TextView) finder.findRequiredView(source, R.id.mTvTime, "field 'mTvTime'");
    target.mTvDesc = (TextView) finder.findRequiredView(source, R.id.mTvDesc, "field 'mTvDesc'");
    target.mTvNanYiDu = (TextView) finder.findRequiredView(source, R.id.mTvNanYiDu, "field 'mTvNanYiDu'");
    // Bound as a StarBar; only the reference is stored here, and nothing in this method sets its
    // values.
    target.mStartBar = (StarBar) finder.findRequiredView(source, R.id.mStartBar, "field 'mStartBar'");
    view = finder.findRequiredView(source, R.id.mTvdown, "field 'mTvdown' and method 'onViewClicked'");
    target.mTvdown = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvAddTo, "field 'mTvAddTo' and method 'onViewClicked'");
    target.mTvAddTo = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mTvMode = (TextView) finder.findRequiredView(source, R.id.mTvMode, "field 'mTvMode'");
    target.mLLTeachMode = (LinearLayout) finder.findRequiredView(source, R.id.mLLTeachMode, "field 'mLLTeachMode'");
    // RecyclerView references are stored without an adapter or layout manager; any such setup has
    // to happen after inject returns.
    target.mRecyclerViewGift = (RecyclerView) finder.findRequiredView(source, R.id.mRecyclerViewGift, "field 'mRecyclerViewGift'");
    // The field name and the id differ here: mRootRLayoutGift is filled from R.id.mRootLayout,
    // while mRootRLayout below comes from R.id.mRootRLayout. Renaming either id requires editing
    // the matching lookup.
    target.mRootRLayoutGift = (RelativeLayout) finder.findRequiredView(source, R.id.mRootLayout, "field 'mRootRLayoutGift'");
    target.tvCoins = (TextView) finder.findRequiredView(source, R.id.tv_coins, "field 'tvCoins'");
    target.tvFlow = (TextView) finder.findRequiredView(source, R.id.tv_flow, "field 'tvFlow'");
    target.linearLayout = (LinearLayout) finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    // Another clickable image; its clicks reach the same shared handler as every other control
    // that takes a listener here.
    view = finder.findRequiredView(source, R.id.iv_toNext, "field 'ivToNext' and method 'onViewClicked'");
    target.ivToNext = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mRootRLayout = (RelativeLayout) finder.findRequiredView(source, R.id.mRootRLayout, "field 'mRootRLayout'");
    target.mRootViewAttion = (RelativeLayout) finder.findRequiredView(source, R.id.mRootViewAttion, "field 'mRootViewAttion'");
    // A LinearLayout made clickable by this listener, so taps anywhere inside it that children do
    // not consume go to onViewClicked.
    view = finder.findRequiredView(source, R.id.gift_rank_view, "field 'giftRankView' and method 'onViewClicked'");
    target.giftRankView = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mRecyclerViewMessage = (RecyclerView) finder.findRequiredView(source, R.id.mRecyclerViewMessage, "field 'mRecyclerViewMessage'");
    view = finder.findRequiredView(source, R.id.mIvBanner, "field 'mIvBanner' and method 'onViewClicked'");
    target.mIvBanner = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // CommonTextView comes from an external library; it is only looked up and stored here.
    target.mItemComment = (CommonTextView) finder.findRequiredView(source, R.id.mItemComment, "field 'mItemComment'");
    target.mLLHotComment = (LinearLayout) finder.findRequiredView(source, R.id.mLLHotComment, "field 'mLLHotComment'");
    // Bound to ListViewNoInterceptScrollView, not a plain ListView, so the layout element must be
    // that class.
    target.mHotCommentListView = (ListViewNoInterceptScrollView) finder.findRequiredView(source, R.id.mHotCommentListView, "field 'mHotCommentListView'");
    target.mLLAllComment = (LinearLayout) finder.findRequiredView(source, R.id.mLLAllComment, "field 'mLLAllComment'");
    // The field is named for a recycler view but reads R.id.mAllCommentListView; the id, not the
    // field name, is what must exist in the layout.
    target.mAllCommentRecycView = (RecyclerView) finder.findRequiredView(source, R.id.mAllCommentListView, "field 'mAllCommentRecycView'");
    target.mPullToScrollView = (ScrollViewForRecyclerView) finder.findRequiredView(source, R.id.mPullToScrollView, "field 'mPullToScrollView'");
    // The refresh layout is only bound here; any refresh listener has to be attached elsewhere
    // after injection.
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    // Input field for the comment text; it gets no listener here.
    target.mEdInputCommit = (EditText) finder.findRequiredView(source, R.id.mEdInputCommit, "field 'mEdInputCommit'");
    view = finder.findRequiredView(source, R.id.mIvClick, "field 'mIvClick' and method 'onViewClicked'");
    target.mIvClick = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The collect, share and gift images are bound one after another, each with its own listener
    // that calls the same onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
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
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The send text view is wired to the shared handler; mTvSend1 and mTvSend2 further down are
    // bound and wired the same way under their own ids.
    view = finder.findRequiredView(source, R.id.mTvSend, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // mEmojiView is filled from R.id.mContainFL, another case where the field and id names differ.
    target.mEmojiView = (FrameLayout) finder.findRequiredView(source, R.id.mContainFL, "field 'mEmojiView'");
    // KeyboardLayout is taken from the project's utils package rather than a widget package; it is
    // cast and stored like the other views.
    target.mKeyboardLayout = (KeyboardLayout) finder.findRequiredView(source, R.id.keyboard_layout, "field 'mKeyboardLayout'");
    target.mLLSendComment = (LinearLayout) finder.findRequiredView(source, R.id.mLLSendComment, "field 'mLLSendComment'");
    // The main RelativeLayout also gets a listener, so taps on it that no child consumes are
    // forwarded to onViewClicked.
    view = finder.findRequiredView(source, R.id.mRLMain, "field 'mRLMain' and method 'onViewClicked'");
    target.mRLMain = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llTa = (LinearLayout) finder.findRequiredView(source, R.id.ll_ta, "field 'llTa'");
    view = finder.findRequiredView(source, R.id.mTvSend1, "field 'mTvSend1' and method 'onViewClicked'");
    target.mTvSend1 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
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
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Only stored here; no listener or other setup is attached to it.
    target.rlNoGift = (RelativeLayout) finder.findRequiredView(source, R.id.rl_no_gift, "field 'rlNoGift'");
    target.mTvTeamName = (TextView) finder.findRequiredView(source, R.id.mTvTeamName, "field 'mTvTeamName'");
    target.ivDaren = (ImageView) finder.findRequiredView(source, R.id.iv_daren, "field 'ivDaren'");
    // This view is wired like the others, but its listener calls a different handler, as shown
    // below.
    view = finder.findRequiredView(source, R.id.tv_see_file, "field 'tvSeeFile' and method 'onViewClicked'");
    target.tvSeeFile = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // Unlike every other listener here, this one calls the no-argument onViewClicked
          // overload, so the handler does not receive the clicked view.
          target.onViewClicked();
        }
      });
    // Last lookup; once it succeeds, every field listed in reset has been assigned.
    target.rlSeeFile = (RelativeLayout) finder.findRequiredView(source, R.id.rl_see_file, "field 'rlSeeFile'");
  }

  /**
   * Nulls each field inject assigned, in the same order, so the activity no longer holds these
   * views. It clears only the fields; the click listeners set during inject remain on the views
   * and still capture target.
   */
  public static void reset(VideoPlayNewActivity target) {
    target.ivBack = null;
    target.mIvCrown = null;
    target.mHeadIcon = null;
    target.mTvNickName = null;
    target.mRootMark = null;
    target.mIvLeavel = null;
    target.mIvUserFlag = null;
    target.mIvUserConner = null;
    target.mIvUserRank = null;
    target.mTvAttion = null;
    target.topTittle = null;
    target.mIjkPlayer = null;
    target.mTvDanceName = null;
    target.mTvVideoPlayNum = null;
    target.mTvTime = null;
    target.mTvDesc = null;
    target.mTvNanYiDu = null;
    target.mStartBar = null;
    target.mTvdown = null;
    target.mTvAddTo = null;
    target.mTvMode = null;
    target.mLLTeachMode = null;
    target.mRecyclerViewGift = null;
    target.mRootRLayoutGift = null;
    target.tvCoins = null;
    target.tvFlow = null;
    target.linearLayout = null;
    target.mRecyclerView = null;
    target.ivToNext = null;
    target.mRootRLayout = null;
    target.mRootViewAttion = null;
    target.giftRankView = null;
    target.mRecyclerViewMessage = null;
    target.mIvBanner = null;
    target.mItemComment = null;
    target.mLLHotComment = null;
    target.mHotCommentListView = null;
    target.mLLAllComment = null;
    target.mAllCommentRecycView = null;
    target.mPullToScrollView = null;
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
    target.mRLMain = null;
    target.llTa = null;
    target.mTvSend1 = null;
    target.mTvSend2 = null;
    target.rlNoGift = null;
    target.mTvTeamName = null;
    target.ivDaren = null;
    target.tvSeeFile = null;
    // After this line, any use of these fields before another inject call finds null.
    target.rlSeeFile = null;
  }
}
