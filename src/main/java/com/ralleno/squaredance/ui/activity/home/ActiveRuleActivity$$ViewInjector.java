/*
 * Connects ActiveRuleActivity to its layout: inject looks up the required view with id rule in
 * source and stores it in tvrule, and reset sets tvrule back to null.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class ActiveRuleActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.home.ActiveRuleActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rule, "field 'tvrule'");
        target.tvrule = (TextView) view;
    }

    public static void reset(com.ralleno.squaredance.ui.activity.home.ActiveRuleActivity target) {
        target.tvrule = null;
    }
}
