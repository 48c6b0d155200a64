package com.ralleno.squaredance.utils;

import android.view.MotionEvent;

/**
 * Lets a caller ask whether a given touch event is dragging the view.
 */
public interface ScrollableListener {

    /**
     * Returns true when the user is currently scrolling the fragment view. Ie, if the user's finger is
     * touching and moving the view.
     */
    boolean isViewBeingDragged(MotionEvent event);
}
