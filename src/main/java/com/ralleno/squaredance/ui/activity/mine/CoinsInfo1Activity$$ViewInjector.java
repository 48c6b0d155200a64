/*
 * Binds the action bar, tab strip and pager of CoinsInfo1Activity into its fields, failing with an
 * error that names the field if any id is missing from the layout. reset sets those three fields
 * back to null.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.support.design.widget.TabLayout;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CustomViewPager;

public class CoinsInfo1Activity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, CoinsInfo1Activity target, Object source)
  {
    target.mActionBar = ((ActionBarLayout)finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'"));
    target.tabCoinsList = ((TabLayout)finder.findRequiredView(source, R.id.tab_coins_list, "field 'tabCoinsList'"));
    target.coinsType = ((CustomViewPager)finder.findRequiredView(source, R.id.coins_type, "field 'coinsType'"));
  }

  public static void reset(CoinsInfo1Activity target)
  {
    target.mActionBar = null;
    target.tabCoinsList = null;
    target.coinsType = null;
  }
}
