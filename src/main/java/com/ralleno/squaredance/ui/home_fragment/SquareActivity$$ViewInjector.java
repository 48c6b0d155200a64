/*
 * Binds the views of the square screen to the fields of SquareActivity and routes clicks on three
 * of them to its onViewClicked method. The reset method undoes only the field binding.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class SquareActivity$$ViewInjector {
  /**
   * Each findRequiredView call looks up the view by id in source and fails with an error naming
   * the quoted field if the view is absent. The three click listeners all forward to
   * onViewClicked, which tells the views apart by id.
   */
  public static void inject(ButterKnife.Finder finder, final SquareActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.rb_home_pager, "field 'rbHomePager' and method 'onViewClicked'");
    target.rbHomePager = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_dance, "field 'rbDance' and method 'onViewClicked'");
    target.rbDance = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_menu, "field 'tabMenu'");
    target.tabMenu = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.mIvCammer, "field 'mIvCammer' and method 'onViewClicked'");
    target.mIvCammer = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the fields; the click listeners that inject set stay on the views.
   */
  public static void reset(SquareActivity target) {
    target.flContainer = null;
    target.rbHomePager = null;
    target.rbDance = null;
    target.tabMenu = null;
    target.mIvCammer = null;
  }
}
