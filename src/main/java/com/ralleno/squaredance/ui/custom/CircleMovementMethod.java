package com.ralleno.squaredance.ui.custom;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets the name links in a comment row be tapped: a pressed link gets a background colour and its
 * ClickableSpan is clicked on release. isPassToTv() tells the row's own click listeners whether the
 * last touch missed every link, so that the tap belongs to the whole text.
 */
public class CircleMovementMethod extends BaseMovementMethod {

    private final int mClickDownColor;
    private final int mClickUpColor;
    private BackgroundColorSpan mBgSpan;
    private ClickableSpan mPressedLink;
    private boolean isPassToTv = true;

    /**
     * @param clickDownColor background of a link while it is pressed
     * @param clickUpColor   background of a link once it is released
     */
    public CircleMovementMethod(int clickDownColor, int clickUpColor) {
        mClickDownColor = clickDownColor;
        mClickUpColor = clickUpColor;
    }

    public boolean isPassToTv() {
        return isPassToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            Layout layout = widget.getLayout();
            ClickableSpan[] links = new ClickableSpan[0];
            if (layout != null) {
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                links = buffer.getSpans(offset, offset, ClickableSpan.class);
            }
            if (links.length > 0) {
                isPassToTv = false;
                mPressedLink = links[0];
                mBgSpan = new BackgroundColorSpan(mClickDownColor);
                buffer.setSpan(mBgSpan, buffer.getSpanStart(mPressedLink), buffer.getSpanEnd(mPressedLink),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Selection.setSelection(buffer, buffer.getSpanStart(mPressedLink), buffer.getSpanEnd(mPressedLink));
            } else {
                isPassToTv = true;
                mPressedLink = null;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mPressedLink != null) {
                buffer.removeSpan(mBgSpan);
                mBgSpan = new BackgroundColorSpan(mClickUpColor);
                buffer.setSpan(mBgSpan, buffer.getSpanStart(mPressedLink), buffer.getSpanEnd(mPressedLink),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (action == MotionEvent.ACTION_UP) {
                    mPressedLink.onClick(widget);
                }
                mPressedLink = null;
            }
            Selection.removeSelection(buffer);
        }
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
