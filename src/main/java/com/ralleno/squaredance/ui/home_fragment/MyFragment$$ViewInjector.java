/*
 * Binds the views of MyFragment's inflated layout to the fragment's package-private fields and
 * routes clicks on sixteen of them to the fragment's single onViewClicked handler. inject looks up
 * each view by resource id through the supplied ButterKnife.Finder and casts it to the field's
 * declared type. For the clickable entries it also attaches a listener that forwards the tapped
 * view. reset nulls all 33 fields that inject assigned. The fragment calls inject right after
 * inflation and reset when its view is destroyed, so the fields are non-null only between those
 * two calls.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.IconImagview;

/**
 * Sits in the same package as MyFragment because it writes the fragment's package-private fields
 * directly; moving either class would break that access.
 */
public class MyFragment$$ViewInjector {
  /**
   * source is the inflated root the fragment passes in, and every lookup runs against it. Each
   * lookup is required: if an id is missing from the layout, findRequiredView fails with an error
   * naming the field from its third argument. A layout edit that drops one of these ids therefore
   * fails at binding time instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder,final com.ralleno.squaredance.ui.home_fragment.MyFragment target, Object source) {
    // Holds each view that needs both a field assignment and a click listener, so the listener
    // goes on the same instance that was stored.
    View view;
    view = finder.findRequiredView(source, R.id.mItemSetting, "field 'mItemSetting' and method 'onViewClicked'");
    // The cast throws ClassCastException if the layout puts a different widget type under this id,
    // for example a plain TextView where CommonTextView is expected.
    target.mItemSetting = (CommonTextView) view;
    // All sixteen listeners in this method are identical: each captures the final target and
    // passes the clicked view on. onViewClicked must therefore tell the sources apart by
    // view.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // Display-only views such as the avatar and nickname get a field but no listener; the fragment
    // fills them once the user profile loads.
    target.mHeadIcon = (CircleImageView) finder.findRequiredView(source, R.id.mHeadIcon, "field 'mHeadIcon'");
    target.mNickName = (TextView) finder.findRequiredView(source, R.id.mNickName, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.rl_my_info, "field 'rlMyInfo' and method 'onViewClicked'");
    target.rlMyInfo = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.mItemShoppingMall, "field 'mItemShoppingMall' and method 'onViewClicked'");
    target.mItemShoppingMall = (CommonTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.mItemOrder, "field 'mItemOrder' and method 'onViewClicked'");
    target.mItemOrder = (CommonTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.mItemIntegral, "field 'mItemIntegral' and method 'onViewClicked'");
    target.mItemIntegral = (CommonTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // The action bar gets no listener here; the fragment wires its settings button itself in
    // initAction.
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.mItemMySpace, "field 'mItemMySpace' and method 'onViewClicked'");
    target.mItemMySpace = (CommonTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.mItemCollect, "field 'mItemCollect' and method 'onViewClicked'");
    target.mItemCollect = (CommonTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.mItemDownLoad, "field 'mItemDownLoad' and method 'onViewClicked'");
    target.mItemDownLoad = (CommonTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.mItemHelping, "field 'mItemHelping' and method 'onViewClicked'");
    target.mItemHelping = (CommonTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // mIvLeavel doubles as the fragment's "view still alive" test in its network callback, so it
    // must stay bound here and nulled in reset.
    target.mIvLeavel = (IconImagview) finder.findRequiredView(source, R.id.mIvLeavel, "field 'mIvLeavel'");
    view = finder.findRequiredView(source, R.id.mItemMessageRepet, "field 'mItemMessageRepet' and method 'onViewClicked'");
    target.mItemMessageRepet = (CommonTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.mMessagePromit = (TextView) finder.findRequiredView(source, R.id.mMessagePromit, "field 'mMessagePromit'");
    // The field name and the resource id differ (bar versus mStateBarFixer). No cast is applied
    // because the field is a plain View, so any widget type under this id is accepted.
    target.mStateBarFixer = finder.findRequiredView(source, R.id.bar, "field 'mStateBarFixer'");
    view = finder.findRequiredView(source, R.id.mItemMyTiaobi, "field 'mItemMyTiaobi' and method 'onViewClicked'");
    target.mItemMyTiaobi = (CommonTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.mItemDanceList, "field 'mItemDanceList' and method 'onViewClicked'");
    target.mItemDanceList = (CommonTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // tvMedal is a TextView rather than a CommonTextView, but it shares the same handler and is
    // dispatched by its tv_medal id.
    view = finder.findRequiredView(source, R.id.tv_medal, "field 'tvMedal' and method 'onViewClicked'");
    target.tvMedal = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // The three corner badges and the rank and daren icons are configured by the fragment from
    // profile fields; none of them gets a listener.
    target.mIvUserConner1 = (IconImagview) finder.findRequiredView(source, R.id.mIvUserConner1, "field 'mIvUserConner1'");
    target.mIvUserConner2 = (IconImagview) finder.findRequiredView(source, R.id.mIvUserConner2, "field 'mIvUserConner2'");
    target.mIvUserConner3 = (IconImagview) finder.findRequiredView(source, R.id.mIvUserConner3, "field 'mIvUserConner3'");
    target.mIvUserRank = (IconImagview) finder.findRequiredView(source, R.id.mIvUserRank, "field 'mIvUserRank'");
    target.mIvUserDaren = (IconImagview) finder.findRequiredView(source, R.id.mIvUserDaren, "field 'mIvUserDaren'");
    target.mRootMark = (RelativeLayout) finder.findRequiredView(source, R.id.mRootMark, "field 'mRootMark'");
    target.tvFlower = (TextView) finder.findRequiredView(source, R.id.tv_flower, "field 'tvFlower'");
    view = finder.findRequiredView(source, R.id.mItemSign, "field 'mItemSign' and method 'onViewClicked'");
    target.mItemSign = (CommonTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // mTvLevel and mIvCrown must be bound before the fragment's onCreateView reads their default
    // text colours and background. That is why the fragment calls inject before those reads.
    target.mTvLevel = (TextView) finder.findRequiredView(source, R.id.mTvLevel, "field 'mTvLevel'");
    target.mIvCrown = (ImageView) finder.findRequiredView(source, R.id.mIvCrown, "field 'mIvCrown'");
    target.ivDaren = (ImageView) finder.findRequiredView(source, R.id.iv_daren, "field 'ivDaren'");
    target.rlHead = (RelativeLayout) finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.mItemMC, "field 'mItemMC' and method 'onViewClicked'");
    target.mItemMC = (CommonTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.mItemHistory, "field 'mItemHistory' and method 'onViewClicked'");
    target.mItemHistory = (CommonTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Clears every field inject assigned, in the same order. It only drops the fragment's
   * references; the listeners already set on the views are not removed.
   */
  public static void reset(com.ralleno.squaredance.ui.home_fragment.MyFragment target) {
    target.mItemSetting = null;
    target.mHeadIcon = null;
    target.mNickName = null;
    target.rlMyInfo = null;
    target.mItemShoppingMall = null;
    target.mItemOrder = null;
    target.mItemIntegral = null;
    target.mActionBar = null;
    target.mItemMySpace = null;
    target.mItemCollect = null;
    target.mItemDownLoad = null;
    target.mItemHelping = null;
    target.mIvLeavel = null;
    target.mItemMessageRepet = null;
    target.mMessagePromit = null;
    target.mStateBarFixer = null;
    target.mItemMyTiaobi = null;
    target.mItemDanceList = null;
    target.tvMedal = null;
    target.mIvUserConner1 = null;
    target.mIvUserConner2 = null;
    target.mIvUserConner3 = null;
    target.mIvUserRank = null;
    target.mIvUserDaren = null;
    target.mRootMark = null;
    target.tvFlower = null;
    target.mItemSign = null;
    target.mTvLevel = null;
    target.mIvCrown = null;
    target.ivDaren = null;
    target.rlHead = null;
    target.mItemMC = null;
    // Any fragment code that touches these fields after this and before the next inject gets null.
    // The fragment's profile callback guards against that by checking mIvLeavel.
    target.mItemHistory = null;
  }
}
