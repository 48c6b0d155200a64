/*
 * Binds SortActivity's action bar and list view from source by id, casting each to its field type;
 * reset clears both fields back to null.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class SortActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SortActivity target, Object source)
  {
    target.mActionBar = ((ActionBarLayout)finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'"));
    target.mListView = ((ListView)finder.findRequiredView(source, R.id.mListView, "field 'mListView'"));
  }
  
  public static void reset(SortActivity target)
  {
    target.mActionBar = null;
    target.mListView = null;
  }
}
