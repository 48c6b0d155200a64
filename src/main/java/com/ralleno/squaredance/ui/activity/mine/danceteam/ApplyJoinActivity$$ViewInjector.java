/*
 * Binds ApplyJoinActivity's two top buttons and its text field to the activity's fields, and sends
 * clicks on both buttons to the activity's single onClick. inject has to run on a source whose
 * views already exist, and reset clears the same three fields afterwards.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class ApplyJoinActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.danceteam.ApplyJoinActivity target, Object source) {
    View view;
    // If the id is missing from the layout, findRequiredView fails instead of returning null, and
    // this text names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.top_btn_left, "field 'topBtnLeft' and method 'onClick'");
    target.topBtnLeft = (TextView) view;
    // Both listeners forward to the same target.onClick, which tells the buttons apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_btn_right, "field 'topBtnRight' and method 'onClick'");
    target.topBtnRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_applyJoin, "field 'editApplyJoin'");
    target.editApplyJoin = (EditText) view;
  }

  /**
   * Only the field references are cleared here; the listeners set by inject stay on their views.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.mine.danceteam.ApplyJoinActivity target) {
    target.topBtnLeft = null;
    target.topBtnRight = null;
    target.editApplyJoin = null;
  }
}
