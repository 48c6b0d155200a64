/*
 * Binds DownloadPlayActivity's player view. inject looks up R.id.mIjkPlayer in the given source,
 * casts it to UploadVidio and stores it, and reset clears the field again.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.UploadVidio;

public class DownloadPlayActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.DownloadPlayActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, so the cast never sees null.
    view = finder.findRequiredView(source, R.id.mIjkPlayer, "field 'mIjkPlayer'");
    target.mIjkPlayer = (UploadVidio) view;
  }

  public static void reset(com.ralleno.squaredance.ui.activity.mine.DownloadPlayActivity target) {
    target.mIjkPlayer = null;
  }
}
