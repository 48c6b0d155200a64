/*
 * Binds CashStateActivity's action bar, labels and confirm view to its fields by id, and sends
 * clicks on the confirm view to target.onViewClicked. reset nulls every field that inject set.
 * inject has to run before the activity uses any of these fields.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class CashStateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CashStateActivity target, Object source) {
    target.mActionBar = (ActionBarLayout) finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.textView2 = (TextView) finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.mCard = (CommonTextView) finder.findRequiredView(source, R.id.mCard, "field 'mCard'");
    target.mCoinsNum = (CommonTextView) finder.findRequiredView(source, R.id.mCoinsNum, "field 'mCoinsNum'");
    View view;
    // The confirm view is both stored in mTvConfirm and given a listener, so its failure message
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.mTvConfirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // The click is forwarded to the activity method, which takes no arguments.
          target.onViewClicked();
        }
      });
  }

  public static void reset(CashStateActivity target) {
    target.mActionBar = null;
    target.textView2 = null;
    target.mCard = null;
    target.mCoinsNum = null;
    target.mTvConfirm = null;
  }
}
