/*
 * Binds the four views of a ManagerMusicActivity to its fields by resource id, and sends clicks on
 * the delete and add-to layouts to the activity's single onClick. Butter Knife's findRequiredView
 * fails when a view is absent, so inject must run after the layout holding these ids is inflated.
 * reset clears the same fields.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

// Generated code from Butter Knife. Do not modify!
public class ManagerMusicActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ManagerMusicActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (ListView) view;
    // Delete and add-to share one handler, and onClick tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.mRlDelete, "field 'mRlDelete' and method 'onClick'");
    target.mRlDelete = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mRlAddTo, "field 'mRlAddTo' and method 'onClick'");
    target.mRlAddTo = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
  }

  /**
   * Nulls each bound field, so views are no longer reachable through the target after this call.
   */
  public static void reset(ManagerMusicActivity target) {
    target.mListView = null;
    target.mRlDelete = null;
    target.mRlAddTo = null;
    target.mActionBar = null;
  }
}
