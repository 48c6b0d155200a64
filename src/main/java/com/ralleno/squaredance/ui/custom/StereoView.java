package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages (its children) stacked like the faces of a cube: a vertical swipe turns the cube to the
 * next or the previous page, each page rotating about the edge it shares with its neighbour.
 * Every page is as large as the view; a swipe that ends between two pages settles on the nearer
 * one, or on the one the fling points to.
 */
public class StereoView extends ViewGroup {
    /**
     * Fling speed, in pixels per second, above which a swipe turns the page whatever its length.
     */
    private static final int FLING_VELOCITY = 600;
    private static final int SETTLE_DURATION = 400;

    private final Scroller mScroller;
    private final Camera mCamera = new Camera();
    private final Matrix mMatrix = new Matrix();
    private final int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private int mCurrentPage;

    public StereoView(Context context) {
        this(context, null);
    }

    public StereoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StereoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every page takes the whole view.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        scrollTo(0, mCurrentPage * height);
    }

    private int maxScroll() {
        return Math.max(0, (getChildCount() - 1) * getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mDownY = event.getY();
                mLastY = mDownY;
                // Taps that no child takes still reach the click listener.
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    // A swipe is not a click.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    int dy = (int) (mLastY - event.getY());
                    int target = Math.max(0, Math.min(maxScroll(), getScrollY() + dy));
                    scrollTo(0, target);
                    invalidate();
                }
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    settle((int) mVelocityTracker.getYVelocity());
                } else {
                    super.onTouchEvent(event);
                }
                mDragging = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Turns to the page the fling points to, or else to the page that shows most.
     */
    private void settle(int velocityY) {
        int height = getHeight();
        if (height == 0 || getChildCount() == 0) {
            return;
        }
        int page;
        if (velocityY < -FLING_VELOCITY) {
            page = getScrollY() / height + 1;
        } else if (velocityY > FLING_VELOCITY) {
            page = getScrollY() / height;
        } else {
            page = (getScrollY() + height / 2) / height;
        }
        mCurrentPage = Math.max(0, Math.min(getChildCount() - 1, page));
        int dy = mCurrentPage * height - getScrollY();
        mScroller.startScroll(0, getScrollY(), 0, dy, SETTLE_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int height = getHeight();
        if (height == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        long drawingTime = getDrawingTime();
        float centerX = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // How far this page is from the visible position, in pages: 0 shown, 1 just below.
            float offset = (child.getTop() - getScrollY()) / (float) height;
            if (offset <= -1 || offset >= 1) {
                continue;
            }
            // A page below turns about its top edge, one above about its bottom edge; both edges
            // are the edge it shares with the page in view.
            float pivotY = offset > 0 ? child.getTop() : child.getBottom();
            mCamera.save();
            mCamera.rotateX(-90 * offset);
            mCamera.getMatrix(mMatrix);
            mCamera.restore();
            mMatrix.preTranslate(-centerX, -pivotY);
            mMatrix.postTranslate(centerX, pivotY);
            int save = canvas.save();
            canvas.concat(mMatrix);
            drawChild(canvas, child, drawingTime);
            canvas.restoreToCount(save);
        }
    }
}
