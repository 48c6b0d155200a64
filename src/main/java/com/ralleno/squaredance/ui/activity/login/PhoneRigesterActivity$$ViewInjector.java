/*
 * Binds the views of PhoneRigesterActivity's layout to its fields and routes clicks back to it.
 * inject finds each of seven views by id in the source, casts it to the field's type and assigns
 * it, so the layout must already be set. reset clears the same fields afterwards.
 */
package com.ralleno.squaredance.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class PhoneRigesterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PhoneRigesterActivity target, Object source) {
    View view;
    // findRequiredView reports this description text when the id has no view in the layout.
    view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
    target.mActionBar = (ActionBarLayout) view;
    view = finder.findRequiredView(source, R.id.mInputPhoneNUM, "field 'mInputPhoneNUM'");
    target.mInputPhoneNUM = (EditText) view;
    view = finder.findRequiredView(source, R.id.mIvDelete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = (ImageView) view;
    // Delete and Next clicks both go to onViewClicked, which dispatches on the view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.mBtnNext, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  public static void reset(PhoneRigesterActivity target) {
    // Drops every view reference that inject stored on the target.
    target.mActionBar = null;
    target.mInputPhoneNUM = null;
    target.mIvDelete = null;
    target.mBtnNext = null;
    target.mProgressBar = null;
    target.tv = null;
    target.mListView = null;
  }
}
