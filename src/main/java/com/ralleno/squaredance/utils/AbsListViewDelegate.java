package com.ralleno.squaredance.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

/**
 * Answers, for a list inside a collapsible-header page, whether a drag should move the header
 * instead of scrolling the list.
 */
public class AbsListViewDelegate {

    /**
     * True when the list is at its very top (empty, or the first row fully shown), so that a
     * downward drag cannot scroll it any further and belongs to the header.
     */
    public boolean isViewBeingDragged(MotionEvent event, AbsListView view) {
        if (view == null || view.getCount() == 0) {
            return true;
        }
        if (view.getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = view.getChildAt(0);
        return first == null || first.getTop() >= view.getPaddingTop();
    }
}
