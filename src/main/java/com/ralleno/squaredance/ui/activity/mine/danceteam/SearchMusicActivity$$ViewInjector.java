/*
 * Binds the views of a SearchMusicActivity layout to its fields and wires their clicks. inject
 * looks up each view by id through the finder in source, casts it to the field's type and stores
 * it on target. The description string passed with each lookup names the field in the error
 * ButterKnife raises when a required view is absent. Four of the views also get a listener that
 * forwards each click to target.onClick, which tells them apart by view id. reset nulls the same
 * nine fields so the activity stops holding those views.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchMusicActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.mine.danceteam.SearchMusicActivity target, Object source) {
    target.mEdSeach = (EditText) finder.findRequiredView(source, R.id.mEdSeach, "field 'mEdSeach'");
    // One local view variable is reused for each view that needs both a field and a click
    // listener.
    View view = finder.findRequiredView(source, R.id.mCancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mHotSearchListView = (ListView) finder.findRequiredView(source, R.id.mHotSearchListView, "field 'mHotSearchListView'");
    view = finder.findRequiredView(source, R.id.mClearHistory, "field 'mClearHistory' and method 'onClick'");
    target.mClearHistory = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.mTvNoSearch = (TextView) finder.findRequiredView(source, R.id.mTvNoSearch, "field 'mTvNoSearch'");
    target.mFlowLayout = (TagFlowLayout) finder.findRequiredView(source, R.id.mFlowLayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.mIvDelete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mSearchResult, "field 'mSearchResult' and method 'onClick'");
    target.mSearchResult = (CommonTextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set by inject stay on the views.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.mine.danceteam.SearchMusicActivity target) {
    target.mEdSeach = null;
    target.mCancel = null;
    target.mListView = null;
    target.mHotSearchListView = null;
    target.mClearHistory = null;
    target.mTvNoSearch = null;
    target.mFlowLayout = null;
    target.mIvDelete = null;
    target.mSearchResult = null;
  }
}
