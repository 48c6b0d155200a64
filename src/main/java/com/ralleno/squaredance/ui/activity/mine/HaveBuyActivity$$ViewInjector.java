/*
 * Binds HaveBuyActivity's tab strip, pager and action bar by id and casts each found view to its
 * field's type. reset sets all three fields back to null so the activity no longer holds the
 * views.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CustomViewPager;

public class HaveBuyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.HaveBuyActivity target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a layout missing any of these ids fails at inject time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tab_goods_list, "field 'tabGoodsList'");
    target.tabGoodsList = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.goods_type, "field 'goodsType'");
    target.goodsType = (CustomViewPager) view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
  }

  public static void reset(com.ralleno.squaredance.ui.activity.mine.HaveBuyActivity target) {
    target.tabGoodsList = null;
    target.goodsType = null;
    target.mActionBar = null;
  }
}
