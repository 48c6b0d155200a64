/*
 * Binds the action bar, list view and TwinklingRefreshLayout of CoinsInfoActivity into its fields,
 * failing with an error that names the field when an id is missing from the layout. reset sets all
 * three fields back to null.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CoinsInfoActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, CoinsInfoActivity target, Object source)
  {
    target.mActionBar = ((ActionBarLayout)finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'"));
    target.mListView = ((ListView)finder.findRequiredView(source, R.id.mListView, "field 'mListView'"));
    target.mTwinkRefresh = ((TwinklingRefreshLayout)finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'"));
  }

  public static void reset(CoinsInfoActivity target)
  {
    target.mActionBar = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
  }
}
