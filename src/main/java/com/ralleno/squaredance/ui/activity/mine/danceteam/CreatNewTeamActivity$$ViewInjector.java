/*
 * Binds CreatNewTeamActivity's name and place inputs and its create button to the activity's
 * fields, and sends clicks on the create button and the top left button to the activity's onClick.
 * reset clears the three bound fields.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.item.SettingItemEditTextView;

public class CreatNewTeamActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.danceteam.CreatNewTeamActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mIuputTeamName, "field 'mIuputTeamName'");
    target.mIuputTeamName = (SettingItemEditTextView) view;
    view = finder.findRequiredView(source, R.id.mIuputTeamPlace, "field 'mIuputTeamPlace'");
    target.mIuputTeamPlace = (SettingItemEditTextView) view;
    // The create button gets both a field and a listener, so it appears in the description given
    // to findRequiredView.
    view = finder.findRequiredView(source, R.id.mTvCreatTeam, "field 'mTvCreatTeam' and method 'onClick'");
    target.mTvCreatTeam = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The top left button is only looked up to attach a listener and has no field, so reset has
    // nothing to clear for it. It is still required, so the layout has to contain it.
    view = finder.findRequiredView(source, R.id.top_btn_left, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Both listeners call the same onClick, which switches on view id.
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.ralleno.squaredance.ui.activity.mine.danceteam.CreatNewTeamActivity target) {
    target.mIuputTeamName = null;
    target.mIuputTeamPlace = null;
    target.mTvCreatTeam = null;
  }
}
