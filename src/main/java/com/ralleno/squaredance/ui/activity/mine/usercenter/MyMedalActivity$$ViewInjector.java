/*
 * Binds the views of MyMedalActivity's layout to its fields and wires its back control. inject
 * looks each view up in source by id and casts it to the field's type, so it has to run once the
 * layout is in place; reset drops the same six references.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.MyGridView;

public class MyMedalActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyMedalActivity target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is missing, so a layout without
        // any of these ids stops injection there.
        view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tvTopLeft' and method 'onViewClicked'");
        target.tvTopLeft = (ImageView) view;
        // The listener captures target, hence the final parameter; a click calls onViewClicked,
        // which finishes the activity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.mHeadIcon, "field 'mHeadIcon'");
        target.mHeadIcon = (CircleImageView) view;
        view = finder.findRequiredView(source, R.id.tv_medal, "field 'tvMedal'");
        target.tvMedal = (TextView) view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.mGridView1, "field 'mGridView1'");
        target.mGridView1 = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.mGridView2, "field 'mGridView2'");
        target.mGridView2 = (MyGridView) view;
    }

    /**
     * Only the field references are cleared; the click listener set on the back view stays
     * attached.
     */
    public static void reset(MyMedalActivity target) {

        target.tvTopLeft = null;
        target.mHeadIcon = null;
        target.tvMedal = null;
        target.title = null;
        target.mGridView1 = null;
        target.mGridView2 = null;

    }
}
