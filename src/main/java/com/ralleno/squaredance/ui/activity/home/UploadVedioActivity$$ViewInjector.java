/*
 * Fills the six view fields of UploadVedioActivity after ButterKnife.inject in its onCreate.
 * reset, reached through ButterKnife.reset in its onDestroy, nulls them again.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

/**
 * The publish button's click calls the no-argument onViewClicked. The other views are only looked
 * up. findRequiredView fails during inject if an id is missing from the layout.
 */
public class UploadVedioActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UploadVedioActivity target, Object source) {
    // view is used only for the publish button, the one lookup that also gets a listener.
    View view;
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mIvVideoCover = (ImageView) finder.findRequiredView(source, R.id.mIvVideoCover, "field 'mIvVideoCover'");
    target.mTvVideoTime = (TextView) finder.findRequiredView(source, R.id.mTvVideoTime, "field 'mTvVideoTime'");
    target.mEdDescribe = (EditText) finder.findRequiredView(source, R.id.mEdDescribe, "field 'mEdDescribe'");
    target.mRecyclerSort = (RecyclerView) finder.findRequiredView(source, R.id.mRecyclerSort, "field 'mRecyclerSort'");
    view = finder.findRequiredView(source, R.id.mTvUpload, "field 'mTvUpload' and method 'onViewClicked'");
    target.mTvUpload = (TextView) view;
    // The anonymous listener holds target, which is why that parameter is final. It is the
    // activity's onClickState flag, not this binding, that stops a second upload while one is
    // running.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Only the fields are nulled, so the listener stays on mTvUpload and a later tap still reaches
   * the activity.
   */
  public static void reset(UploadVedioActivity target) {
    target.mActionBar = null;
    target.mIvVideoCover = null;
    target.mTvVideoTime = null;
    target.mEdDescribe = null;
    target.mRecyclerSort = null;
    target.mTvUpload = null;
  }
}
