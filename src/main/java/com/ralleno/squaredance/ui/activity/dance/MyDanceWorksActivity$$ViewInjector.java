/*
 * Binds the two views MyDanceWorksActivity needs. inject does a required lookup for each id
 * through the finder and casts the result into the matching field, and reset sets both fields back
 * to null.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class MyDanceWorksActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, MyDanceWorksActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mActionBar, "field 'mActionBar'");
        target.mActionBar = (ActionBarLayout) view;
        view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
        target.mListView = (ListView) view;
    }

    public static void reset(MyDanceWorksActivity target) {
        target.mActionBar = null;
        target.mListView = null;
    }
}
