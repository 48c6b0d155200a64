/*
 * Binds six view fields of DownLoadActivity to views looked up by id in the given source, and
 * clears them again. inject must run before any of these fields is read. reset sets each field
 * back to null so the activity stops holding the views.
 */
package com.ralleno.squaredance.ui.activity.mine.music;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DownLoadActivity$$ViewInjector {
  /**
   * Each lookup is required and is given the field name for its error message. A layout that lacks
   * any of these ids therefore fails here instead of leaving a null field for later code to hit.
   */
  public static void inject(ButterKnife.Finder finder, final DownLoadActivity target, Object source) {
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mIvNoDown = (ImageView) finder.findRequiredView(source, R.id.mIvNoDown, "field 'mIvNoDown'");
    target.tvUseSize = (TextView) finder.findRequiredView(source, R.id.tvUseSize, "field 'tvUseSize'");
    target.tvFilePath = (TextView) finder.findRequiredView(source, R.id.tvFilePath, "field 'tvFilePath'");
  }

  public static void reset(DownLoadActivity target) {
    target.mActionBar = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
    target.mIvNoDown = null;
    target.tvUseSize = null;
    target.tvFilePath = null;
  }
}
