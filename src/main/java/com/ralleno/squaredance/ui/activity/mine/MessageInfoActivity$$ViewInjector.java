/*
 * Binds the views of MessageInfoActivity by id through the finder, storing the back button,
 * content and message send content text views in the activity's fields. Clicks on the back button
 * are routed to the activity's onClick, and reset clears the same three fields.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class MessageInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.MessageInfoActivity target, Object source) {
    View view;
    // The description string names the field and method and is used in the error findRequiredView
    // raises when source has no view with this id.
    view = finder.findRequiredView(source, R.id.top_btn_left, "field 'topBtnLeft' and method 'onClick'");
    target.topBtnLeft = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        )
        {
          target.onClick();
        }
      });
    target.content = (android.widget.TextView) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.messageSendContent = (android.widget.TextView) finder.findRequiredView(source, R.id.message_sendContent, "field 'messageSendContent'");
  }

  /**
   * Undoes only the field assignments made by inject; the click listener stays attached to the
   * view.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.mine.MessageInfoActivity target) {
    target.topBtnLeft = null;
    target.content = null;
    target.messageSendContent = null;
  }
}
