package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Button of the update dialog that fills from left to right as the download goes on and shows
 * "下载中 n%", then "下载完成" once the progress reaches the maximum.
 */
public class DownloadProgressButton extends TextView {
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMaxProgress = 100;
    private int mProgress;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        mBackgroundPaint.setColor(Color.parseColor("#cccccc"));
        mProgressPaint.setColor(Color.parseColor("#f49f2b"));
        // The view draws its own background.
        setBackgroundColor(Color.TRANSPARENT);
        showProgressText();
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = Math.max(1, maxProgress);
        setProgress(mProgress);
    }

    /**
     * Sets the progress, kept between 0 and the maximum.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMaxProgress));
        showProgressText();
        invalidate();
    }

    private void showProgressText() {
        if (mProgress >= mMaxProgress) {
            setText("下载完成");
        } else {
            setText("下载中 " + (mProgress * 100 / mMaxProgress) + "%");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBackgroundPaint);
        if (mProgress > 0) {
            // The filled part is clipped to the progress share of the width.
            int save = canvas.save();
            canvas.clipRect(0, 0, getWidth() * mProgress / (float) mMaxProgress, getHeight());
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
            canvas.restoreToCount(save);
        }
        super.onDraw(canvas);
    }
}
