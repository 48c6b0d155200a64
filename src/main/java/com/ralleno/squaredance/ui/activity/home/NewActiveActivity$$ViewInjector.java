package com.ralleno.squaredance.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

/**
 * Binds the views of NewActiveActivity's layout (activity_new_active); the ranking and rule
 * entries go to onViewClicked.
 */
public class NewActiveActivity$$ViewInjector {
  /**
   * Each lookup fails at once if its id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final NewActiveActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
    view = finder.findRequiredView(source, R.id.mIvLogo, "field 'mIvLogo'");
    target.mIvLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mTvName, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.mTvDesc, "field 'mTvDesc'");
    target.mTvDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.mTvRank, "field 'mTvRank' and method 'onViewClicked'");
    target.mTvRank = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvRule, "field 'mTvRule' and method 'onViewClicked'");
    target.mTvRule = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  public static void reset(NewActiveActivity target) {
    target.mActionBar = null;
    target.mIvLogo = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mTvRank = null;
    target.mTvRule = null;
  }
}
