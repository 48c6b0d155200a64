/*
 * Stand-in for GuideView (com.blog.www.guideview), written for this app.
 * Guide shows a guide overlay over an activity: a semi-transparent mask added to the decor view
 * with the target view cut out, and each Component's view placed next to the target. A tap
 * dismisses it; the visibility listener hears when it is shown and dismissed.
 */
package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * show builds a MaskView and adds it over the decor view. Each layout pass of the MaskView finds
 * the target again relative to the mask. A tap posts the removal, which sets mMaskView back to
 * null, so show can run again afterwards.
 */
public class Guide {

    private final View mTargetView;
    private final int mFullingViewId;
    private final int mAlpha;
    private final int mGraphStyle;
    private final boolean mOverlayTarget;
    private final boolean mOutsideTouchable;
    private final GuideBuilder.OnVisibilityChangedListener mListener;
    private final List<Component> mComponents;
    private boolean mShouldCheckLocInWindow = true;

    private ViewGroup mDecorView;
    private MaskView mMaskView;

    Guide(GuideBuilder builder) {
        mTargetView = builder.mTargetView;
        mFullingViewId = builder.mFullingViewId;
        mAlpha = builder.mAlpha;
        mGraphStyle = builder.mGraphStyle;
        mOverlayTarget = builder.mOverlayTarget;
        mOutsideTouchable = builder.mOutsideTouchable;
        mListener = builder.mListener;
        mComponents = new ArrayList<Component>(builder.mComponents);
    }

    /**
     * true: the target is located by its position in the window, false: by its position on the
     * screen (both are taken relative to the mask).
     */
    public void setShouldCheckLocInWindow(boolean check) {
        mShouldCheckLocInWindow = check;
    }

    public void show(Activity activity) {
        if (mMaskView != null || activity == null || activity.isFinishing()) {
            return;
        }
        mDecorView = (ViewGroup) activity.getWindow().getDecorView();
        mMaskView = new MaskView(activity);
        View fulling = mFullingViewId != 0 ? activity.findViewById(mFullingViewId) : null;
        mMaskView.mFullingView = fulling;
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mComponents) {
            View view = component.getView(inflater);
            if (view == null) {
                continue;
            }
            view.setTag(component);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            mMaskView.addView(view, lp);
        }
        mDecorView.addView(mMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mListener != null) {
            mListener.onShown();
        }
    }

    private void dismiss() {
        if (mMaskView == null) {
            return;
        }
        if (mDecorView != null) {
            mDecorView.removeView(mMaskView);
        }
        mMaskView = null;
        mDecorView = null;
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    /** Rect of a view relative to the given view, in the chosen coordinate system. */
    private Rect locate(View view, View relativeTo) {
        int[] loc = new int[2];
        int[] base = new int[2];
        if (mShouldCheckLocInWindow) {
            view.getLocationInWindow(loc);
            relativeTo.getLocationInWindow(base);
        } else {
            view.getLocationOnScreen(loc);
            relativeTo.getLocationOnScreen(base);
        }
        int left = loc[0] - base[0];
        int top = loc[1] - base[1];
        return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
    }

    /**
     * The overlay: draws the mask, cuts out the target and lays the components out around it.
     */
    private class MaskView extends ViewGroup {

        View mFullingView;
        private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Rect mTargetRect = new Rect();
        private Rect mFullingRect = new Rect();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            mMaskPaint.setColor(Color.argb(mAlpha, 0, 0, 0));
            mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
            int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = child.getLayoutParams();
                int ws = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                        : lp.width == LayoutParams.MATCH_PARENT
                        ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : childWidth;
                int hs = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : childHeight;
                child.measure(ws, hs);
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            if (mTargetView != null) {
                mTargetRect = locate(mTargetView, this);
            }
            mFullingRect = mFullingView != null ? locate(mFullingView, this)
                    : new Rect(0, 0, getWidth(), getHeight());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = (Component) child.getTag();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int x;
                int y;
                Rect target = mTargetRect;
                switch (component.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        x = target.left - w;
                        y = fit(component.getFitPosition(), target.top, target.bottom, h);
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = target.right;
                        y = fit(component.getFitPosition(), target.top, target.bottom, h);
                        break;
                    case Component.ANCHOR_TOP:
                        x = fit(component.getFitPosition(), target.left, target.right, w);
                        y = target.top - h;
                        break;
                    case Component.ANCHOR_BOTTOM:
                        x = fit(component.getFitPosition(), target.left, target.right, w);
                        y = target.bottom;
                        break;
                    default:
                        x = target.centerX() - w / 2;
                        y = target.centerY() - h / 2;
                        break;
                }
                x += dp(component.getXOffset());
                y += dp(component.getYOffset());
                // Kept inside the overlay.
                x = Math.max(0, Math.min(x, getWidth() - w));
                y = Math.max(0, Math.min(y, getHeight() - h));
                child.layout(x, y, x + w, y + h);
            }
        }

        /** Start of a view of the given size along a side from start to end. */
        private int fit(int fitPosition, int start, int end, int size) {
            switch (fitPosition) {
                case Component.FIT_START:
                    return start;
                case Component.FIT_END:
                    return end - size;
                default:
                    return (start + end) / 2 - size / 2;
            }
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    getResources().getDisplayMetrics());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawRect(mFullingRect, mMaskPaint);
            if (!mOverlayTarget && mTargetView != null) {
                if (mGraphStyle == GuideBuilder.SHAPE_CIRCLE) {
                    float radius = Math.max(mTargetRect.width(), mTargetRect.height()) / 2f;
                    canvas.drawCircle(mTargetRect.exactCenterX(), mTargetRect.exactCenterY(),
                            radius, mClearPaint);
                } else {
                    canvas.drawRect(new RectF(mTargetRect), mClearPaint);
                }
            }
            canvas.restoreToCount(save);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            if (mOutsideTouchable) {
                // The touch goes on to the views below; the guide closes.
                if (action == MotionEvent.ACTION_DOWN) {
                    postDismiss();
                }
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                postDismiss();
            }
            return true;
        }

        private void postDismiss() {
            // Not removed while the decor view is still dispatching this touch.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mMaskView == MaskView.this) {
                        dismiss();
                    }
                }
            });
        }
    }
}
