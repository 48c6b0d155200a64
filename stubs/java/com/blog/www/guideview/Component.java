/*
 * Stand-in for GuideView (com.blog.www.guideview), written for this app.
 * A Component is one view of a guide overlay, placed next to the highlighted target: getAnchor
 * says on which side of the target, getFitPosition how it lines up along that side, and the
 * offsets (in dp) shift it further.
 */
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {

    // Anchors: the side of the target the component sits on.
    int ANCHOR_LEFT = 1;
    int ANCHOR_RIGHT = 2;
    int ANCHOR_BOTTOM = 3;
    int ANCHOR_TOP = 4;
    int ANCHOR_OVER = 5;

    // Fit positions: how the component lines up with the target along that side.
    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
