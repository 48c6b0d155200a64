/*
 * Draws a rounded gradient bar and an indicator whose position is a fraction from 0 to 1 of the
 * bar's length. Touches go through moveTo, which turns the pointer into a clamped fraction, stores
 * it, redraws and reports the colour from colorAt; onDraw uses the same colorAt for the
 * indicator's centre. The gradient shader is cached in the paint and dropped whenever colours,
 * orientation or size change, so the next onDraw rebuilds it from the current bar bounds. mBarRect
 * is set only in onDraw, and moveTo measures against it, so touches before the first draw map to
 * 0.
 */
package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour bar: a gradient through the given colours, with a round indicator that the user drags
 * along it. Each move reports the colour under the indicator.
 */
public class ColorPickerView extends View {

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBarRect = new RectF();
    /**
     * Changing it through setOrientation also requests a new layout.
     */
    private Orientation mOrientation = Orientation.HORIZONTAL;
    private int[] mColors = new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
    private int mIndicatorColor = Color.WHITE;
    /**
     * Where the indicator sits along the bar, from 0 (start) to 1 (end).
     */
    private float mFraction;
    private OnColorPickerChangeListener mListener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mIndicatorPaint.setStyle(Paint.Style.FILL);
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setOrientation(Orientation orientation) {
        mOrientation = orientation;
        // Clearing the shader makes onDraw build a gradient along the new axis.
        mBarPaint.setShader(null);
        requestLayout();
        invalidate();
    }

    /**
     * The colours of the bar, from start to end; at least two.
     */
    public void setColors(int... colors) {
        // Null or single colours are ignored: colorAt blends each colour with the next one, and
        // LinearGradient needs at least two.
        if (colors == null || colors.length < 2) {
            return;
        }
        mColors = colors;
        mBarPaint.setShader(null);
        invalidate();
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        mListener = listener;
    }

    /**
     * The colour under the indicator.
     */
    private int getColor() {
        return colorAt(mFraction);
    }

    /**
     * The colours are spaced evenly along 0..1 and each ARGB channel is blended linearly between
     * the two neighbours. Example with the six default colours: fraction 0.5 gives scaled 2.5, so
     * i = 2 and t = 0.5, halfway between green and cyan.
     */
    private int colorAt(float fraction) {
        // The ends return the first and last colour directly; this also keeps i + 1 inside the
        // array when fraction is exactly 1.
        if (fraction <= 0) {
            return mColors[0];
        }
        if (fraction >= 1) {
            return mColors[mColors.length - 1];
        }
        float scaled = fraction * (mColors.length - 1);
        int i = (int) scaled;
        float t = scaled - i;
        int from = mColors[i];
        int to = mColors[i + 1];
        int a = Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t);
        int r = Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t);
        int g = Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t);
        int b = Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t);
        return Color.argb(a, r, g, b);
    }

    private boolean isHorizontal() {
        return mOrientation == Orientation.HORIZONTAL;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size moves the bar's ends, so the gradient built for the old ones is dropped.
        mBarPaint.setShader(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The indicator is as large as the bar is thick; the bar is half as thick and leaves room
        // for the indicator at both ends.
        float thickness = isHorizontal() ? height : width;
        // Example: horizontal with height 40 gives radius 20 and a bar 20 thick, inset 20 at each
        // end, so the indicator at fraction 0 or 1 stays inside the view.
        float radius = thickness / 2f;
        float barHalf = thickness / 4f;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        if (isHorizontal()) {
            float cy = top + height / 2f;
            mBarRect.set(left + radius, cy - barHalf, left + width - radius, cy + barHalf);
        } else {
            float cx = left + width / 2f;
            mBarRect.set(cx - barHalf, top + radius, cx + barHalf, top + height - radius);
        }
        // The gradient is built here rather than in the setters because it needs the bar's
        // coordinates.
        if (mBarPaint.getShader() == null) {
            Shader shader = isHorizontal()
                    ? new LinearGradient(mBarRect.left, 0, mBarRect.right, 0, mColors, null, Shader.TileMode.CLAMP)
                    : new LinearGradient(0, mBarRect.top, 0, mBarRect.bottom, mColors, null, Shader.TileMode.CLAMP);
            mBarPaint.setShader(shader);
        }
        canvas.drawRoundRect(mBarRect, barHalf, barHalf, mBarPaint);

        float ix;
        float iy;
        if (isHorizontal()) {
            // The indicator's centre moves from the bar's left end (fraction 0) to its right end
            // (fraction 1).
            ix = mBarRect.left + mBarRect.width() * mFraction;
            iy = mBarRect.centerY();
        } else {
            ix = mBarRect.centerX();
            iy = mBarRect.top + mBarRect.height() * mFraction;
        }
        mIndicatorPaint.setColor(mIndicatorColor);
        canvas.drawCircle(ix, iy, radius, mIndicatorPaint);
        // The picked colour fills the middle of the indicator.
        mIndicatorPaint.setColor(getColor());
        canvas.drawCircle(ix, iy, radius * 0.6f, mIndicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                moveTo(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release position is reported before onStopTrackingTouch, so the last colour
                // arrives first.
                moveTo(event);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(MotionEvent event) {
        float fraction;
        if (isHorizontal()) {
            // A bar of zero length maps to 0 instead of dividing by zero.
            fraction = mBarRect.width() <= 0 ? 0 : (event.getX() - mBarRect.left) / mBarRect.width();
        } else {
            fraction = mBarRect.height() <= 0 ? 0 : (event.getY() - mBarRect.top) / mBarRect.height();
        }
        fraction = Math.max(0, Math.min(1, fraction));
        // An unchanged position causes no redraw and no callback, so the listener only hears real
        // changes.
        if (fraction == mFraction) {
            return;
        }
        mFraction = fraction;
        invalidate();
        if (mListener != null) {
            mListener.onColorChanged(this, getColor());
        }
    }

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStartTrackingTouch(ColorPickerView picker);

        void onStopTrackingTouch(ColorPickerView picker);
    }
}
