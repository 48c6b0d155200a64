/*
 * Binds the slogan screen's back button, slogan edit box and right-hand text button to the
 * activity's fields by id through the finder, which fails for a missing view. Both buttons forward
 * their clicks to the activity's single onClick, which switches on the view id. reset clears the
 * three fields.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class SloganActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SloganActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_btn_left, "field 'topBtnLeft' and method 'onClick'");
        target.topBtnLeft = (TextView) view;
        // The listener captures target, so clicks reach the same activity instance that was passed
        // to inject.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.mEdSlogan, "field 'mEdSlogan'");
        target.mEdSlogan = (EditText) view;
        view = finder.findRequiredView(source, R.id.mRightText, "field 'mRightText' and method 'onClick'");
        target.mRightText = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    public static void reset(SloganActivity target) {
        target.topBtnLeft = null;
        target.mEdSlogan = null;
        target.mRightText = null;
    }
}
