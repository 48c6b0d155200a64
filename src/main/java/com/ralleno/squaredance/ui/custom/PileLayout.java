/*
 * Places its visible children side by side from the left padding, shifting each one after the
 * first left by mPileWidth so it overlaps its neighbour. Measuring and layout use the same
 * offsets, and both skip children marked GONE. During layout, the first child that would cross the
 * right padding, and every child after it, gets an empty rectangle.
 */
package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralleno.squaredance.R;

/**
 * Lays its children (member avatars) in one row, each one overlapping the one before it by
 * pileWidth, so a team's members show as a pile. Later children are drawn on top.
 */
public class PileLayout extends ViewGroup {
    private int mPileWidth;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PileLayout, defStyleAttr, 0);
        // The default is 10 dp turned into pixels by the screen density, e.g. 20 px at density 2.
        mPileWidth = a.getDimensionPixelSize(R.styleable.PileLayout_pileWidth,
                (int) (10 * context.getResources().getDisplayMetrics().density));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        int shown = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The first shown child adds its full width, and each later one adds its width less
            // the overlap. For example, two 40 px avatars with a 10 px overlap and no padding give
            // 40 + 40 - 10 = 70 px.
            width += child.getMeasuredWidth() - (shown > 0 ? mPileWidth : 0);
            height = Math.max(height, child.getMeasuredHeight());
            shown++;
        }
        height += getPaddingTop() + getPaddingBottom();
        // The parent's spec can cap this size, so the final width may be smaller than the sum;
        // onLayout then checks each child against the actual right edge.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        boolean first = true;
        // Once set, full stays true, so a smaller later avatar cannot fill the gap left after one
        // that was skipped.
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childLeft = first ? left : left - mPileWidth;
            // Once an avatar no longer fits, it and the ones after it are not shown.
            if (full || childLeft + child.getMeasuredWidth() > right) {
                full = true;
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(childLeft, top, childLeft + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // left becomes the right edge of the child just placed; the next child starts
            // mPileWidth before it.
            left = childLeft + child.getMeasuredWidth();
            first = false;
        }
    }
}
