/*
 * Binds the splash screen's views to the fields of a SplashActivity and wires its buttons. inject
 * looks up each view by resource id from the given source, casts it to the field's declared type
 * and stores it on the target. The login, register, enter and skip views also get click listeners
 * that forward the clicked view to SplashActivity.onViewClicked, which tells them apart by id.
 * reset later clears those same fields so the views can be released.
 */
package com.ralleno.squaredance.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class SplashActivity$$ViewInjector {
  /**
   * Each lookup is required: the string passed with the id names the field, and the click method
   * where there is one, so a failed lookup can say which binding it was. Every listener captures
   * the same final target, so all four clicks reach one handler.
   */
  public static void inject(ButterKnife.Finder finder, final SplashActivity target, Object source) {
    View view;
    target.videoview = (com.ralleno.squaredance.ui.custom.CustomVideoView) finder.findRequiredView(source, R.id.videoview, "field 'videoview'");
    view = finder.findRequiredView(source, R.id.mBtnLogin, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mBtnRegister, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mBtnClickIn, "field 'mBtnClickIn' and method 'onViewClicked'");
    target.mBtnClickIn = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mLLNotRegister = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.mLLNotRegister, "field 'mLLNotRegister'");
    target.mVideoSHow = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.mVideoSHow, "field 'mVideoSHow'");
    target.mIVBanner = (android.widget.ImageView) finder.findRequiredView(source, R.id.mIVBanner, "field 'mIVBanner'");
    view = finder.findRequiredView(source, R.id.mTvJump, "field 'mTvJump' and method 'onViewClicked'");
    target.mTvJump = (android.widget.TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mLLrootBanner = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.mLLrootBanner, "field 'mLLrootBanner'");
  }
  /**
   * Nulls every field that inject set, in the same order, so the activity no longer holds its view
   * tree.
   */
  public static void reset(SplashActivity target) {
    target.videoview = null;
    target.mBtnLogin = null;
    target.mBtnRegister = null;
    target.mBtnClickIn = null;
    target.mLLNotRegister = null;
    target.mVideoSHow = null;
    target.mIVBanner = null;
    target.mTvJump = null;
    target.mLLrootBanner = null;
  }
}
