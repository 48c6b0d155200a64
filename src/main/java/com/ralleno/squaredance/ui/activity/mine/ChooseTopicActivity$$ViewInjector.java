/*
 * Binds the topic chooser's layout views into its fields and sends clicks on the left and right
 * title buttons to its onViewClicked handler. reset clears the same four fields, so the activity
 * no longer holds those views.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class ChooseTopicActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final ChooseTopicActivity target, Object source)
  {
    // findRequiredView fails with an error built from the description text when the id is not in
    // the layout, so every binding here needs the view to exist.
    View view = finder.findRequiredView(source, R.id.top_btn_left, "field 'topBtnLeft' and method 'onViewClicked'");
    target.topBtnLeft = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View p1)
      {
        target.onViewClicked(p1);
      }
    });
    target.topBtnCenter = ((TextView)finder.findRequiredView(source, R.id.top_btn_center, "field 'topBtnCenter'"));
    target.listview = ((ListView)finder.findRequiredView(source, R.id.listview, "field 'listview'"));
    view = finder.findRequiredView(source, R.id.top_btn_right, "field 'topBtnRight' and method 'onViewClicked'");
    target.topBtnRight = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View p1)
      {
        target.onViewClicked(p1);
      }
    });
  }

  public static void reset(ChooseTopicActivity target)
  {
    target.topBtnLeft = null;
    target.topBtnCenter = null;
    target.listview = null;
    target.topBtnRight = null;
  }
}
