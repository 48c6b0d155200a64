/*
 * Binds MusicSResultActivity's action bar, list, result text and refresh layout from a view
 * source, and clears them again. inject must run before the activity uses these fields.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MusicSResultActivity$$ViewInjector
{
  /**
   * Each findRequiredView call looks up the id in source and fails with the quoted description if
   * the view is absent.
   */
  public static void inject(ButterKnife.Finder finder, MusicSResultActivity target, Object source)
  {
    target.mActionBar = ((ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'"));
    target.mListView = ((ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'"));
    target.mTvSearchResulte = ((TextView) finder.findRequiredView(source, R.id.mTvSearchResulte, "field 'mTvSearchResulte'"));
    target.mTwinkRefresh = ((TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'"));
  }

  /**
   * Sets all four view fields to null, so target no longer holds the views.
   */
  public static void reset(MusicSResultActivity target)
  {
    target.mActionBar = null;
    target.mListView = null;
    target.mTvSearchResulte = null;
    target.mTwinkRefresh = null;
  }
}
