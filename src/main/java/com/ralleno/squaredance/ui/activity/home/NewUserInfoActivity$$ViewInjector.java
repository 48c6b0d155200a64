/*
 * Binds the views of NewUserInfoActivity's layout to its fields and wires its click handling, in
 * the form that ButterKnife's Finder expects. inject looks up each id in source through the finder
 * and casts the result to the field's type. For the seventeen clickable ids, it also attaches a
 * listener that forwards the clicked view to the activity's onViewClicked, which tells the views
 * apart by id. reset clears the same thirty-five fields that inject fills, so the two methods must
 * be kept in step whenever a binding is added or removed.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.ui.custom.TouchCallbackLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds only static methods. The activity reaches this class through ButterKnife.inject(this) in
 * onCreate, which runs after setContentView so that every id already exists in the view tree.
 */
public class NewUserInfoActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so each of these ids must be present under source. The
   * quoted string describes the binding to the finder. Fields are assigned top to bottom, so if
   * one lookup throws, the fields after it stay unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final NewUserInfoActivity target, Object source) {
    // Scratch reference reused by each binding that needs both a field and a listener. The view is
    // looked up once, and the same object receives the cast and the listener.
    View view;
    target.mTabLayout = (MagicIndicator) finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.touchBar = (TouchCallbackLayout) finder.findRequiredView(source, R.id.touchBar, "field 'touchBar'");
    target.headView = (LinearLayout) finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.mViewPager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    // First of the clickable bindings: the returned View is stored in the field after a cast and
    // then gets a listener. Each cast must match the widget class in the layout, or a
    // ClassCastException is thrown here.
    view = finder.findRequiredView(source, R.id.rb_home_pager, "field 'rbHomePager' and method 'onViewClicked'");
    target.rbHomePager = (RadioButton) view;
    // Each listener is its own anonymous class, but all of them forward to one method. A new
    // clickable id therefore needs both a binding here and a case in onViewClicked.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // target is final so the anonymous listener can capture it. At click time the clicked
          // view arrives as p0, and its id selects the case in onViewClicked.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_dance, "field 'rbDance' and method 'onViewClicked'");
    target.rbDance = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The RadioGroup itself gets no listener; clicks are handled on rb_home_pager and rb_dance one
    // by one.
    target.tabMenu = (RadioGroup) finder.findRequiredView(source, R.id.tab_menu, "field 'tabMenu'");
    view = finder.findRequiredView(source, R.id.mIvCammer, "field 'mIvCammer' and method 'onViewClicked'");
    target.mIvCammer = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Bindings like this one only fill a field. The activity supplies their content later; for
    // example, the blurred avatar is drawn into mIvBackgroud once the profile arrives.
    target.mIvBackgroud = (ImageView) finder.findRequiredView(source, R.id.mIvBackgroud, "field 'mIvBackgroud'");
    target.tvTopCenter = (TextView) finder.findRequiredView(source, R.id.tv_top_center, "field 'tvTopCenter'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvAttentionNum = (TextView) finder.findRequiredView(source, R.id.tv_attention_num, "field 'tvAttentionNum'");
    view = finder.findRequiredView(source, R.id.ll_attention_num, "field 'llAttentionNum' and method 'onViewClicked'");
    target.llAttentionNum = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvBattentionNum = (TextView) finder.findRequiredView(source, R.id.tv_battention_num, "field 'tvBattentionNum'");
    view = finder.findRequiredView(source, R.id.ll_battention_num, "field 'llBattentionNum' and method 'onViewClicked'");
    target.llBattentionNum = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mHeadIcon = (CircleImageView) finder.findRequiredView(source, R.id.mHeadIcon, "field 'mHeadIcon'");
    target.mTvNickName = (TextView) finder.findRequiredView(source, R.id.mTvNickName, "field 'mTvNickName'");
    target.mTvLevel = (TextView) finder.findRequiredView(source, R.id.mTvLevel, "field 'mTvLevel'");
    view = finder.findRequiredView(source, R.id.mTvExplain, "field 'mTvExplain' and method 'onViewClicked'");
    target.mTvExplain = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The nine IconImagview badges (corners 1 to 3, rank, daren, rank 1 and 2, member and member
    // 1) are all clickable. onViewClicked turns each one into an index from 0 to 8 for the icon
    // screen.
    view = finder.findRequiredView(source, R.id.mIvUserConner1, "field 'mIvUserConner1' and method 'onViewClicked'");
    target.mIvUserConner1 = (IconImagview) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mIvUserConner2, "field 'mIvUserConner2' and method 'onViewClicked'");
    target.mIvUserConner2 = (IconImagview) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mIvUserConner3, "field 'mIvUserConner3' and method 'onViewClicked'");
    target.mIvUserConner3 = (IconImagview) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mIvUserRank, "field 'mIvUserRank' and method 'onViewClicked'");
    target.mIvUserRank = (IconImagview) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mIvUserDaren, "field 'mIvUserDaren' and method 'onViewClicked'");
    target.mIvUserDaren = (IconImagview) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mTvCoins = (TextView) finder.findRequiredView(source, R.id.mTvCoins, "field 'mTvCoins'");
    target.mTvFlow = (TextView) finder.findRequiredView(source, R.id.mTvFlow, "field 'mTvFlow'");
    target.mRootMark = (LinearLayout) finder.findRequiredView(source, R.id.mRootMark, "field 'mRootMark'");
    target.title = (RelativeLayout) finder.findRequiredView(source, R.id.title, "field 'title'");
    // tv_top_left is bound here, after the badge block; the order of bindings has no effect beyond
    // which fields are set if a lookup fails.
    view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tvTopLeft' and method 'onViewClicked'");
    target.tvTopLeft = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mIvUserRank1, "field 'mIvUserRank1' and method 'onViewClicked'");
    target.mIvUserRank1 = (IconImagview) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mIvUserRank2, "field 'mIvUserRank2' and method 'onViewClicked'");
    target.mIvUserRank2 = (IconImagview) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mIvUserMember, "field 'mIvUserMember' and method 'onViewClicked'");
    target.mIvUserMember = (IconImagview) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mIvUserMember1, "field 'mIvUserMember1' and method 'onViewClicked'");
    target.mIvUserMember1 = (IconImagview) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The last two fields are display-only images. setHeadViewData picks their background or hides
    // them, based on the member level and the two medal values.
    target.ivMember = (ImageView) finder.findRequiredView(source, R.id.iv_member, "field 'ivMember'");
    target.ivDaren = (ImageView) finder.findRequiredView(source, R.id.iv_daren, "field 'ivDaren'");
  }

  /**
   * Drops the activity's reference to every field that inject set, so the activity no longer holds
   * the views. The listeners that inject attached remain on the views themselves.
   */
  public static void reset(NewUserInfoActivity target) {
    target.mTabLayout = null;
    target.touchBar = null;
    target.headView = null;
    target.mViewPager = null;
    target.rbHomePager = null;
    target.rbDance = null;
    target.tabMenu = null;
    target.mIvCammer = null;
    target.mIvBackgroud = null;
    target.tvTopCenter = null;
    target.tvTopRight = null;
    target.tvAttentionNum = null;
    target.llAttentionNum = null;
    target.tvBattentionNum = null;
    target.llBattentionNum = null;
    target.mHeadIcon = null;
    target.mTvNickName = null;
    target.mTvLevel = null;
    target.mTvExplain = null;
    target.mIvUserConner1 = null;
    target.mIvUserConner2 = null;
    target.mIvUserConner3 = null;
    target.mIvUserRank = null;
    target.mIvUserDaren = null;
    target.mTvCoins = null;
    target.mTvFlow = null;
    target.mRootMark = null;
    target.title = null;
    target.tvTopLeft = null;
    target.mIvUserRank1 = null;
    target.mIvUserRank2 = null;
    target.mIvUserMember = null;
    target.mIvUserMember1 = null;
    target.ivMember = null;
    target.ivDaren = null;
  }
}
