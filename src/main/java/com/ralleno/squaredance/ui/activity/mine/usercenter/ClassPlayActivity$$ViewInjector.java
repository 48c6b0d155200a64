/*
 * Binds the player view with id mIjkPlayer from the inflated layout into ClassPlayActivity's field
 * on inject, casting it to UploadVidio, and clears that field again on reset.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.UploadVidio;

public class ClassPlayActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ClassPlayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mIjkPlayer, "field 'mIjkPlayer'");
    target.mIjkPlayer = (UploadVidio) view;
  }

  public static void reset(ClassPlayActivity target) {
    target.mIjkPlayer = null;
  }
}
