/*
 * Connects a LoginActivity to three views in its layout. inject looks up each view by id as a
 * required view, casts it to the field's type and stores it in the target. It also attaches a
 * click listener to each view that forwards the clicked view to target.onViewClicked, so one
 * method handles all three. reset clears the same three fields.
 */
package com.ralleno.squaredance.ui.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.DrawableCenterTextView;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTvWeChatLogin, "field 'mTvWeChatLogin' and method 'onViewClicked'");
    target.mTvWeChatLogin = (DrawableCenterTextView) view;
    // Each anonymous listener captures target, which is why the parameter is declared final.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mPhoneLogin, "field 'mPhoneLogin' and method 'onViewClicked'");
    target.mPhoneLogin = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mIvWXin, "field 'mIvWXin' and method 'onViewClicked'");
    target.mIvWXin = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set by inject stay on the views.
   */
  public static void reset(LoginActivity target) {
    target.mTvWeChatLogin = null;
    target.mPhoneLogin = null;
    target.mIvWXin = null;
  }
}
