/*
 * Binds the four views of SetAdminActivity by id with required lookups and casts them into its
 * fields. It routes clicks on the back text (top_btn_left) and on mTvDelete to the activity's
 * onViewClicked, which tells them apart by view id. target is final so the anonymous listeners can
 * reach it. reset nulls the four fields but leaves the click listeners attached.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class SetAdminActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SetAdminActivity target, Object source) {
        View view;
        // The description names both the field and the method, so a missing view reports both
        // bindings that depend on it.
        view = finder.findRequiredView(source, R.id.top_btn_left, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.mRlRoot, "field 'mRlRoot'");
        target.mRlRoot = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
        target.mListView = (ListView) view;
        view = finder.findRequiredView(source, R.id.mTvDelete, "field 'mTvDelete' and method 'onViewClicked'");
        target.mTvDelete = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    public static void reset(SetAdminActivity target) {
        target.mTvBack = null;
        target.mRlRoot = null;
        target.mListView = null;
        target.mTvDelete = null;
    }
}
