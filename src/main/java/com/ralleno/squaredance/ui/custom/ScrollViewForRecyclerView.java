package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView that holds horizontal RecyclerViews: it takes over a touch only when the finger
 * moves more vertically than horizontally, so sideways swipes stay with the lists inside.
 */
public class ScrollViewForRecyclerView extends ScrollView {
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public ScrollViewForRecyclerView(Context context) {
        this(context, null);
    }

    public ScrollViewForRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // The ScrollView must see the down event to scroll from it later.
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                if (dy > mTouchSlop && dy > dx) {
                    return super.onInterceptTouchEvent(ev);
                }
                return false;
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }
}
