package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralleno.squaredance.R;

/**
 * Row of five-pointed stars showing a mark, such as the difficulty of a dance. The mark may be
 * fractional: 3.5 fills three stars and half of the fourth. Stars are drawn in code, filled in
 * orange up to the mark and grey after it.
 */
public class StarBar extends View {
    private int mStarCount;
    private int mStarSize;
    private int mStarDistance;
    private float mStarMark;
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarBar, defStyleAttr, 0);
        mStarCount = a.getInteger(R.styleable.StarBar_starCount, 5);
        mStarSize = a.getDimensionPixelSize(R.styleable.StarBar_starSize, (int) (16 * density));
        mStarDistance = a.getDimensionPixelSize(R.styleable.StarBar_starDistance, (int) (4 * density));
        mStarMark = a.getFloat(R.styleable.StarBar_starMark, 0);
        a.recycle();
        mEmptyPaint.setColor(Color.parseColor("#dddddd"));
        mFillPaint.setColor(Color.parseColor("#f49f2b"));
        mStarMark = bound(mStarMark);
    }

    /**
     * Shows mark, kept between 0 and the number of stars.
     */
    public void setStarMark(float mark) {
        mStarMark = bound(mark);
        invalidate();
    }

    private float bound(float mark) {
        return Math.max(0, Math.min(mark, mStarCount));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight()
                + mStarCount * mStarSize + Math.max(0, mStarCount - 1) * mStarDistance;
        int height = getPaddingTop() + getPaddingBottom() + mStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildStar(mStarSize);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < mStarCount; i++) {
            float x = left + i * (mStarSize + mStarDistance);
            int save = canvas.save();
            canvas.translate(x, top);
            canvas.drawPath(mStarPath, mEmptyPaint);
            // The share of this star that the mark covers: 1 for full, 0 for none.
            float fill = Math.max(0, Math.min(1, mStarMark - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, mStarSize * fill, mStarSize);
                canvas.drawPath(mStarPath, mFillPaint);
            }
            canvas.restoreToCount(save);
        }
    }

    /**
     * A five-pointed star filling a size by size square, its top point up.
     */
    private void buildStar(int size) {
        mStarPath.reset();
        float cx = size / 2f;
        float cy = size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            float radius = (i % 2 == 0) ? outer : inner;
            double angle = Math.toRadians(-90 + i * 36);
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
