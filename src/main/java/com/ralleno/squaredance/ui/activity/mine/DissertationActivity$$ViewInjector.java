/*
 * Binds the action bar, list view and TwinklingRefreshLayout of DissertationActivity into its
 * fields, with the view under the mListView id going to mHotVideoListView. A missing id fails with
 * an error naming the field, and reset sets all three fields back to null.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DissertationActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, DissertationActivity target, Object source)
  {
    target.mActionBar = ((ActionBarLayout)finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'"));
    target.mHotVideoListView = ((ListView)finder.findRequiredView(source, R.id.mListView, "field 'mHotVideoListView'"));
    target.mTwinkRefresh = ((TwinklingRefreshLayout)finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'"));
  }

  public static void reset(DissertationActivity target)
  {
    target.mActionBar = null;
    target.mHotVideoListView = null;
    target.mTwinkRefresh = null;
  }
}
