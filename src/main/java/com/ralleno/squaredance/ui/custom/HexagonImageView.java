package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Picture clipped to a regular hexagon with pointed top and bottom, centred in the view and as
 * large as fits. Used for the top-three avatars of a match ranking.
 */
public class HexagonImageView extends ImageView {
    private final Path mHexagon = new Path();

    public HexagonImageView(Context context) {
        this(context, null);
    }

    public HexagonImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HexagonImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cx = w / 2f;
        float cy = h / 2f;
        // A hexagon of circumradius r is 2r tall and sqrt(3)*r wide.
        float radius = Math.min(h / 2f, w / (float) Math.sqrt(3));
        mHexagon.reset();
        for (int i = 0; i < 6; i++) {
            // Corners every 60 degrees, starting at the top.
            double angle = Math.toRadians(60 * i - 90);
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                mHexagon.moveTo(x, y);
            } else {
                mHexagon.lineTo(x, y);
            }
        }
        mHexagon.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(mHexagon);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
