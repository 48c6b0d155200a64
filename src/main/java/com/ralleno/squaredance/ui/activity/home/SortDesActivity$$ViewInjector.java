/*
 * Binds SortDesActivity's action bar and fragment container from source by id and casts them to
 * their field types; reset sets both fields back to null.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class SortDesActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SortDesActivity target, Object source)
  {
    target.mActionBar = ((ActionBarLayout)finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'"));
    target.flContainer = ((FrameLayout)finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'"));
  }
  
  public static void reset(SortDesActivity target)
  {
    target.mActionBar = null;
    target.flContainer = null;
  }
}
