/*
 * Binds the six views of the course list screen into TiaoBaClassActivity's fields by id and cast.
 * It also wires both tab labels to the activity's onViewClicked handler. reset sets all six fields
 * back to null. Each findRequiredView call fails when its id is absent from the source, and the
 * quoted description names the field in that error.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Auto-generated code, do not modify.
 */
public class TiaoBaClassActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TiaoBaClassActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = (TextView) view;
    // The listener hands on the clicked view, so onViewClicked can tell the two tabs apart by its
    // id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Same handler as tv_all; only the bound id and field differ.
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
  }

  public static void reset(TiaoBaClassActivity target) {
    target.mActionBar = null;
    target.tvAll = null;
    target.tvBuy = null;
    target.mListView = null;
    target.mTwinkRefresh = null;
    target.mProgressBar = null;
  }
}
