/*
 * Binds the four views of TeamAlbumActivity by id and routes clicks on the confirm text view to
 * onViewClicked; reset clears the same four fields.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class TeamAlbumActivity$$ViewInjector {
  /**
   * Each view is looked up with findRequiredView, whose quoted text names the field for the error
   * raised when the id is absent, then cast to that field's type.
   */
  public static void inject(ButterKnife.Finder finder, final TeamAlbumActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
    view = finder.findRequiredView(source, R.id.mTvConfirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View clickedView) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_no_pic, "field 'llNoPic'");
    target.llNoPic = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  /**
   * Only the field references are cleared; the click listener set in inject stays on the view.
   */
  public static void reset(TeamAlbumActivity target) {
    target.mActionBar = null;
    target.mTvConfirm = null;
    target.llNoPic = null;
    target.recyclerView = null;
  }
}
