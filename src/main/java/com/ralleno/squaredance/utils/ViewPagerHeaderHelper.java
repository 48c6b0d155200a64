package com.ralleno.squaredance.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Touch logic of a page whose header folds away above a ViewPager. The page's touch layout passes
 * its events here; when a vertical drag belongs to the header (a drag up while it is expanded, a
 * drag that starts on the header, or a drag down while it is folded and the current list is at its
 * top) the drag is taken and reported as onMoveStarted, onMove and onMoveEnded.
 */
public class ViewPagerHeaderHelper {

    /**
     * The page that moves the header.
     */
    public interface OnViewPagerTouchListener {

        /**
         * Whether the current page's list is at its top, so that a drag down moves the header.
         */
        boolean isViewBeingDragged(MotionEvent event);

        void onMoveStarted(float y);

        /**
         * y is the finger's position, yDelta the move since the last event (positive downwards).
         */
        void onMove(float y, float yDelta);

        /**
         * fling tells whether the finger left fast; yVelocity is in pixels per second.
         */
        void onMoveEnded(boolean fling, float yVelocity);
    }

    private final OnViewPagerTouchListener mListener;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private boolean mIsBeingMove;
    private boolean mIsHeaderExpand = true;
    private float mInitialMotionY;
    private float mLastMotionY;

    public ViewPagerHeaderHelper(Context context, OnViewPagerTouchListener listener) {
        mListener = listener;
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFlingVelocity = config.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = config.getScaledMaximumFlingVelocity();
    }

    /**
     * Tells the helper where the header is now, after the page moved it to either end.
     */
    public void setHeaderExpand(boolean expand) {
        mIsHeaderExpand = expand;
    }

    public float getInitialMotionY() {
        return mInitialMotionY;
    }

    public float getLastMotionY() {
        return mLastMotionY;
    }

    /**
     * Decides whether the layout takes the gesture away from its children. headerBottom is the
     * height of the header with its tabs: a drag that starts above it is the header's.
     */
    public boolean onLayoutInterceptTouchEvent(MotionEvent event, int headerBottom) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialMotionY = event.getY();
            mLastMotionY = mInitialMotionY;
            mIsBeingMove = false;
            trackVelocity(event, true);
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE && !mIsBeingMove) {
            trackVelocity(event, false);
            float y = event.getY();
            float dy = y - mInitialMotionY;
            if (Math.abs(dy) > mTouchSlop) {
                boolean take;
                if (mIsHeaderExpand) {
                    take = dy < 0 || mInitialMotionY < headerBottom;
                } else {
                    take = dy > 0 && mListener.isViewBeingDragged(event);
                }
                if (take) {
                    mIsBeingMove = true;
                    mLastMotionY = y;
                    mListener.onMoveStarted(y);
                }
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mIsBeingMove = false;
            recycleVelocity();
        }
        return mIsBeingMove;
    }

    /**
     * Moves the header while the gesture is taken, and ends the move when the finger leaves.
     */
    public boolean onLayoutTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        trackVelocity(event, action == MotionEvent.ACTION_DOWN);
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingMove) {
                    float y = event.getY();
                    mListener.onMove(y, y - mLastMotionY);
                    mLastMotionY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingMove) {
                    mLastMotionY = event.getY();
                    float velocity = 0;
                    if (mVelocityTracker != null) {
                        mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                        velocity = mVelocityTracker.getYVelocity();
                    }
                    boolean fling = Math.abs(velocity) > mMinFlingVelocity;
                    mIsBeingMove = false;
                    mListener.onMoveEnded(fling, velocity);
                }
                recycleVelocity();
                break;
            default:
                break;
        }
        return true;
    }

    private void trackVelocity(MotionEvent event, boolean restart) {
        if (restart) {
            recycleVelocity();
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void recycleVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
