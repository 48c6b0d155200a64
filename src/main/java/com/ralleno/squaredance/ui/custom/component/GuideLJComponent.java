/*
 * Supplies the guide library with an overlay view inflated from the guide_lvjing layout. The view
 * is placed with fixed anchor code 2 and fit code 32, and no offsets.
 */
package com.ralleno.squaredance.ui.custom.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.ralleno.squaredance.R;

public class GuideLJComponent implements Component {
    public GuideLJComponent() {
    }

    @Override
    public View getView(LayoutInflater inflater) {

        // Inflating with a null parent drops the root's XML layout parameters, so sizing falls to
        // whichever container later adds this view.
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.guide_lvjing ,null);
        return ll;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
