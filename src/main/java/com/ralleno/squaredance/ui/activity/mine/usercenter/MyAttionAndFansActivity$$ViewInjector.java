package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MyAttionAndFansActivity$$ViewInjector {
  /**
   * Binds the action bar, the refresh layout, its list and the empty-state text. Each one is
   * required, so a layout missing any of them fails here.
   */
  public static void inject(ButterKnife.Finder finder, final MyAttionAndFansActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
    view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.mTvNodata, "field 'mTvNodata'");
    target.mTvNodata = (TextView) view;
  }

  /**
   * Clears the four bound views so the activity no longer holds them.
   */
  public static void reset(MyAttionAndFansActivity target) {
    target.mActionBar = null;
    target.mTwinkRefresh = null;
    target.mListView = null;
    target.mTvNodata = null;
  }
}
