/*
 * Binds the views of the EditDanceTeamActivity layout to that activity's fields and wires their
 * clicks. inject looks up each id through the ButterKnife finder and casts the view to the field's
 * type. Four of the views get a listener that forwards to the activity's onClick(View), and the
 * region text view forwards to onViewClicked(). reset clears the same ten fields so the activity
 * stops referencing the views.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.item.SettingItemEditTextView;

public class EditDanceTeamActivity$$ViewInjector {
  /**
   * Each findRequiredView call gets a description naming the field and the bound method, which
   * ButterKnife uses in the error it raises when the id is not found in source.
   */
  public static void inject(ButterKnife.Finder finder, final EditDanceTeamActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_btn_left, "field 'topBtnLeft' and method 'onClick'");
    target.topBtnLeft = (TextView) view;
    // The listener captures the final target, so every tap on this view is routed to the
    // activity's shared onClick switch along with the tapped view.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTvEditer, "field 'mTvEditer' and method 'onClick'");
    target.mTvEditer = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mTvTeamName = (TextView) finder.findRequiredView(source, R.id.mTvTeamName, "field 'mTvTeamName'");
    view = finder.findRequiredView(source, R.id.mHeadIcon, "field 'mHeadIcon' and method 'onClick'");
    target.mHeadIcon = (CircleImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dance_head, "field 'danceHead' and method 'onClick'");
    target.danceHead = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mInputDanceName = (SettingItemEditTextView) finder.findRequiredView(source, R.id.mInputDanceName, "field 'mInputDanceName'");
    target.mInputSlogan = (SettingItemEditTextView) finder.findRequiredView(source, R.id.mInputSlogan, "field 'mInputSlogan'");
    target.mInputType = (SettingItemEditTextView) finder.findRequiredView(source, R.id.mInputType, "field 'mInputType'");
    view = finder.findRequiredView(source, R.id.mInputRegion, "field 'mInputRegion' and method 'onViewClicked'");
    target.mInputRegion = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // The region listener discards the tapped view, because onViewClicked takes no argument.
          target.onViewClicked();
        }
      });
    target.mInputArea = (SettingItemEditTextView) finder.findRequiredView(source, R.id.mInputArea, "field 'mInputArea'");
  }

  /**
   * Mirrors inject field for field. The click listeners set on the views are left in place; only
   * the activity's references are cleared.
   */
  public static void reset(EditDanceTeamActivity target) {
    target.topBtnLeft = null;
    target.mTvEditer = null;
    target.mTvTeamName = null;
    target.mHeadIcon = null;
    target.danceHead = null;
    target.mInputDanceName = null;
    target.mInputSlogan = null;
    target.mInputType = null;
    target.mInputRegion = null;
    target.mInputArea = null;
  }
}
