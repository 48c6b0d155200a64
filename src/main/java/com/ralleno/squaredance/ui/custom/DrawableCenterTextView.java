package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView whose left drawable and text are centred together as one group, instead of the
 * drawable sticking to the left edge.
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawableLeft = getCompoundDrawables()[0];
        if (drawableLeft != null) {
            // Width of drawable, padding and text together; the canvas is shifted so that group
            // sits in the middle.
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = drawableLeft.getIntrinsicWidth() + getCompoundDrawablePadding() + textWidth;
            float available = getWidth() - getPaddingLeft() - getPaddingRight();
            if (bodyWidth < available) {
                // The group is laid out from the left and then shifted, so the text must not be
                // centred by gravity as well.
                int leftGravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                if (getGravity() != leftGravity) {
                    setGravity(leftGravity);
                }
                int save = canvas.save();
                canvas.translate((available - bodyWidth) / 2f, 0);
                super.onDraw(canvas);
                canvas.restoreToCount(save);
                return;
            }
        }
        super.onDraw(canvas);
    }
}
