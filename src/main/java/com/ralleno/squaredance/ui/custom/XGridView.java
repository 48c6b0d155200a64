/*
 * Each touch first passes through dispatchTouchEvent, which records where the finger went down and
 * where it is now, and starts a long-press timer when the down lands on a cell. When the timer
 * fires, startDrag copies the cell into a bitmap, hides the cell and sets mDragPosition. From then
 * on, dispatchTouchEvent hands every event straight to onTouchEvent, and dispatchDraw paints the
 * bitmap under the finger. On release, stopDrag restores the cell before the listener hears of the
 * move. mDragPosition is the shared state that switches the grid between its normal handling and
 * drag handling.
 */
package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

/**
 * Grid whose cells can be reordered by dragging: a long press lifts a cell, which then follows
 * the finger, and letting go over another cell reports the move (from the lifted position to the
 * one under the finger) to the OnItemChangeListener, which reorders the data. The grid measures
 * all its rows, so it can sit inside a scrolling page.
 */
public class XGridView extends GridView {
    /**
     * Distance in pixels the finger may wander before a pending long press is called off.
     */
    private final int mTouchSlop;
    /**
     * Alpha 200 of 255 draws the lifted cell partly see-through, and bitmap filtering smooths it.
     */
    private final Paint mDragPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private OnItemChangeListener mOnItemChangeListener;
    /**
     * Where the gesture began; startDrag looks up the cell here, not at the current finger
     * position.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Latest finger position, updated before any drag handling so that each redraw follows the
     * finger.
     */
    private float mTouchX;
    private float mTouchY;
    /**
     * The lifted cell's position, or INVALID_POSITION while nothing is dragged.
     */
    private int mDragPosition = INVALID_POSITION;
    /**
     * The real cell, hidden while its copy stands in; stopDrag makes it visible again.
     */
    private View mDragView;
    private Bitmap mDragBitmap;
    /**
     * Where the finger holds the lifted cell, from the cell's top left corner.
     */
    private float mGrabX;
    private float mGrabY;

    /**
     * Posted on a down over a cell and run after the long-press timeout, unless a move past the
     * slop, an up or a cancel removes it first.
     */
    private final Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public XGridView(Context context) {
        this(context, null);
    }

    public XGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDragPaint.setAlpha(200);
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.mOnItemChangeListener = onItemChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
        // bits carry the mode; with AT_MOST the grid takes the full height of all its rows instead
        // of scrolling.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchX = mDownX;
                mTouchY = mDownY;
                if (pointToPosition((int) mDownX, (int) mDownY) != INVALID_POSITION) {
                    postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                // This check applies only before a drag: once a cell is lifted, movement no longer
                // cancels anything.
                if (mDragPosition == INVALID_POSITION
                        && (Math.abs(mTouchX - mDownX) > mTouchSlop || Math.abs(mTouchY - mDownY) > mTouchSlop)) {
                    removeCallbacks(mLongPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPressRunnable);
                break;
        }
        if (mDragPosition != INVALID_POSITION) {
            // While a cell is lifted, the grid handles the gesture itself.
            return onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startDrag() {
        int position = pointToPosition((int) mDownX, (int) mDownY);
        if (position == INVALID_POSITION) {
            return;
        }
        // Child views cover only the visible rows, so the adapter position is shifted by the first
        // visible one.
        View view = getChildAt(position - getFirstVisiblePosition());
        // A zero-sized cell cannot be copied, since Bitmap.createBitmap rejects a zero width or
        // height.
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        mDragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(mDragBitmap));
        // Keeps the finger on the same spot of the lifted cell: a down at (130, 250) on a cell
        // whose corner is at (100, 200) gives a grab of (30, 50), so a finger at (180, 400) draws
        // the image at (150, 350).
        mGrabX = mDownX - view.getLeft();
        mGrabY = mDownY - view.getTop();
        mDragView = view;
        // INVISIBLE keeps the cell's space, so the other cells do not shift during the drag.
        mDragView.setVisibility(INVISIBLE);
        mDragPosition = position;
        // Stops a scrolling parent from taking over the gesture while the cell is dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
        // Cancels the press and click that the children saw.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, mTouchX, mTouchY, 0);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                int from = mDragPosition;
                // The target is taken from where the finger is lifted; dropping on a gap between
                // cells or on the lifted cell itself reports nothing.
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                // The cell is restored and the bitmap freed before the listener runs, so its
                // reordering of the data meets the grid in its normal state.
                stopDrag();
                if (to != INVALID_POSITION && to != from && mOnItemChangeListener != null) {
                    mOnItemChangeListener.onChange(from, to);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
        }
        return true;
    }

    private void stopDrag() {
        if (mDragView != null) {
            mDragView.setVisibility(VISIBLE);
            mDragView = null;
        }
        if (mDragBitmap != null) {
            mDragBitmap.recycle();
            mDragBitmap = null;
        }
        // From here on, events go through the normal grid handling again.
        mDragPosition = INVALID_POSITION;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the lifted image lies on top of every cell.
        super.dispatchDraw(canvas);
        if (mDragBitmap != null) {
            canvas.drawBitmap(mDragBitmap, mTouchX - mGrabX, mTouchY - mGrabY, mDragPaint);
        }
    }

    /**
     * index is the lifted cell's position, and position is the one it was dropped on.
     */
    public interface OnItemChangeListener {
        /**
         * The cell at index was dropped on position.
         */
        void onChange(int index, int position);
    }
}
