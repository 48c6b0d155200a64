/*
 * Binds HandleJoinActivity's back button, list and refresh layout from a view source, and clears
 * those fields again. inject must run before the activity uses these fields, and reset undoes it.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HandleJoinActivity$$ViewInjector
{
  /**
   * Each findRequiredView call looks up the id in source and fails with the quoted description if
   * it is absent. Clicks on the back button are also forwarded to target.onClick.
   */
  public static void inject(ButterKnife.Finder finder, final HandleJoinActivity target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.top_btn_left, "field 'topBtnLeft' and method 'onClick'");
    target.topBtnLeft = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0)
      {
        target.onClick();
      }
    });

    target.mListView = ((ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'"));
    target.mTwinkRefresh = ((TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'"));
  }

  /**
   * Sets all three view fields to null, so target no longer holds the views.
   */
  public static void reset(HandleJoinActivity target)
  {
    target.topBtnLeft = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
  }
}
