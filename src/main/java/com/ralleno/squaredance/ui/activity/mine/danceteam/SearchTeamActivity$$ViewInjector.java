/*
 * Binds SearchTeamActivity's five view fields by id. Clicks on the near-team button, the scan
 * image and the search text are all routed to the activity's single onClick, which tells them
 * apart by view id.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class SearchTeamActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.danceteam.SearchTeamActivity target, Object source) {
    target.mEdSeach = ((android.widget.EditText) finder.findRequiredView(source, R.id.mEdSeach, "field 'mEdSeach'"));
    target.mListView = ((com.ralleno.squaredance.ui.custom.ListViewForScrollView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'"));
    View view;
    // Each clickable view is looked up once and stored in its field. It then gets a listener that
    // forwards to target.onClick, and the same view variable is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.mBtnNearTeam, "field 'mBtnNearTeam' and method 'onClick'");
    target.mBtnNearTeam = ((android.widget.Button) view);
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mIvScaner, "field 'mIvScaner' and method 'onClick'");
    target.mIvScaner = ((android.widget.ImageView) view);
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTvSearch, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = ((android.widget.TextView) view);
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all five fields. The click listeners already set on the views stay attached.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.mine.danceteam.SearchTeamActivity target) {
    target.mEdSeach = null;
    target.mListView = null;
    target.mBtnNearTeam = null;
    target.mIvScaner = null;
    target.mTvSearch = null;
  }
}
