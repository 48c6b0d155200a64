/*
 * Binds ManageAlbumActivity's views by id when inject runs. It also attaches click listeners to
 * the delete item and the choose-all text, and reset nulls every bound field. Each lookup is
 * required, and its message string names the field, plus onViewClicked where a listener is
 * attached.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.XGridView;

public class ManageAlbumActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ManageAlbumActivity target, Object source) {
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mIvNodata = (ImageView) finder.findRequiredView(source, R.id.mIvNodata, "field 'mIvNodata'");
    // The one view variable is reused for both clickable lookups, so each listener must be
    // attached before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.mItemDeletePicList, "field 'mItemDeletePicList' and method 'onViewClicked'");
    target.mItemDeletePicList = (CommonTextView) view;
    // Both listeners forward to the same onViewClicked, which branches on the clicked view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.mListView = (XGridView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_chooseAll, "field 'tvChooseAll' and method 'onViewClicked'");
    target.tvChooseAll = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.rlAllchoose = (RelativeLayout) finder.findRequiredView(source, R.id.rl_allchoose, "field 'rlAllchoose'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views themselves.
   */
  public static void reset(ManageAlbumActivity target) {
    target.mActionBar = null;
    target.mIvNodata = null;
    target.mItemDeletePicList = null;
    target.mListView = null;
    target.tvChooseAll = null;
    target.rlAllchoose = null;
  }
}
