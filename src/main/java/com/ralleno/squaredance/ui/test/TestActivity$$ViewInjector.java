/*
 * Binds TestActivity's one button field in inject and nulls it in reset; a missing id makes
 * findRequiredView fail.
 */
package com.ralleno.squaredance.ui.test;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class TestActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TestActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mBtn, "field 'mBtn'");
    target.mBtn = (Button) view;
  }

  public static void reset(TestActivity target) {
    target.mBtn = null;
  }
}
