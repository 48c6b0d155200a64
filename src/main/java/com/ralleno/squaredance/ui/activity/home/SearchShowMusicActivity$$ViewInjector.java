/*
 * Binds the search screen's views into the activity's fields by resource id. It also routes clicks
 * on four of those views to the activity's single onClick method. inject needs a source that
 * already holds the layout, because every lookup goes through findRequiredView, which fails when
 * the id is absent. reset nulls the same nine fields that inject fills.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchShowMusicActivity$$ViewInjector {
  /**
   * Each view is looked up in source through the finder and cast to its field's type. The third
   * argument is the description the finder uses when it reports a required view that cannot be
   * found.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.home.SearchShowMusicActivity target, Object source) {
    target.mEdSeach = (EditText)finder.findRequiredView(source, R.id.mEdSeach, "field 'mEdSeach'");
    View mCancel;
    // mCancel, mClearHistory, mIvDelete and mSearchResult are each held in a local View so one
    // lookup serves both the field and the click listener. Every listener forwards to
    // target.onClick, which then switches on the view id.
    mCancel = finder.findRequiredView(source, R.id.mCancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = (TextView)mCancel;
    mCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          View view
      ) {
        target.onClick(view);
      }
    });
    target.mHotSearchListView = (ListView)finder.findRequiredView(source, R.id.mHotSearchListView, "field 'mHotSearchListView'");
    View mClearHistory;
    mClearHistory = finder.findRequiredView(source, R.id.mClearHistory, "field 'mClearHistory' and method 'onClick'");
    target.mClearHistory = (TextView)mClearHistory;
    mClearHistory.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          View view
      ) {
        target.onClick(view);
      }
    });
    target.mTvNoSearch = (TextView)finder.findRequiredView(source, R.id.mTvNoSearch, "field 'mTvNoSearch'");
    target.mFlowLayout = (TagFlowLayout)finder.findRequiredView(source, R.id.mFlowLayout, "field 'mFlowLayout'");
    View mIvDelete;
    mIvDelete = finder.findRequiredView(source, R.id.mIvDelete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = (ImageView)mIvDelete;
    mIvDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          View view
      ) {
        target.onClick(view);
      }
    });
    View mSearchResult;
    mSearchResult = finder.findRequiredView(source, R.id.mSearchResult, "field 'mSearchResult' and method 'onClick'");
    target.mSearchResult = (CommonTextView)mSearchResult;
    mSearchResult.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          View view
      ) {
        target.onClick(view);
      }
    });
    target.mRecyclerView = (RecyclerView)finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  /**
   * Nulls every field that inject set, so the activity stops referring to those views.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.home.SearchShowMusicActivity target) {
    target.mEdSeach = null;
    target.mCancel = null;
    target.mHotSearchListView = null;
    target.mClearHistory = null;
    target.mTvNoSearch = null;
    target.mFlowLayout = null;
    target.mIvDelete = null;
    target.mSearchResult = null;
    target.mRecyclerView = null;
  }
}
