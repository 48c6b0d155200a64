/*
 * Finds the player view in the given source and stores it in TestActivity's mPlayer field. reset
 * sets that field back to null. ButterKnife.inject in the activity reaches inject here.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

/**
 * Auto-generated code, do not modify.
 */
public class TestActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TestActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mPlayer, "field 'mPlayer'");
    target.mPlayer = (NormalGSYVideoPlayer) view;
  }

  public static void reset(TestActivity target) {
    target.mPlayer = null;
  }
}
