/*
 * Binds the search screen's views onto a SearchDissertActivity and routes clicks on three of them
 * to its one click handler, while reset clears the same fields again. inject has to run after the
 * activity's layout is set, because each view is looked up by id in source.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchDissertActivity$$ViewInjector {
  /**
   * Each findRequiredView call throws when its id is missing, and the description string names the
   * field, and the method if any, for that error. Every cast must match the widget type in the
   * layout.
   */
  public static void inject(final ButterKnife.Finder finder, final SearchDissertActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mCancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = (TextView) view;
    // All three listeners forward to the same onViewClicked, which tells cancel, search box and
    // delete icon apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mEdSeach, "field 'mEdSeach' and method 'onViewClicked'");
    target.mEdSeach = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mIvDelete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The last four views get only their field, with no click listener.
    target.mRootNavegation = (RelativeLayout) finder.findRequiredView(source, R.id.mRootNavegation, "field 'mRootNavegation'");
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
  }

  /**
   * Sets every field that inject assigned back to null, so the activity keeps no view references.
   */
  public static void reset(SearchDissertActivity target) {
    target.mCancel = null;
    target.mEdSeach = null;
    target.mIvDelete = null;
    target.mRootNavegation = null;
    target.view = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
  }
}
