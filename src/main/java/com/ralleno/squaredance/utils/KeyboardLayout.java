package com.ralleno.squaredance.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Root layout of the comment screens that notices the soft keyboard: after each layout pass it
 * compares the visible part of the window with the screen height. More than a quarter of the
 * screen hidden counts as the keyboard being open, and the hidden height as its height.
 */
public class KeyboardLayout extends FrameLayout {

    /**
     * Told each time the keyboard opens or closes, and when its height changes while open.
     */
    public interface KeyboardLayoutListener {
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }

    private KeyboardLayoutListener mListener;
    private boolean mIsKeyboardActive;
    private int mKeyboardHeight;
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    checkKeyboard();
                }
            };

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        super.onDetachedFromWindow();
    }

    /**
     * Replaces the listener; null stops the notices.
     */
    public void setKeyboardListener(KeyboardLayoutListener listener) {
        mListener = listener;
    }

    public boolean isKeyboardActive() {
        return mIsKeyboardActive;
    }

    private void checkKeyboard() {
        View root = getRootView();
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int screenHeight = root.getHeight();
        if (screenHeight == 0) {
            return;
        }
        int hidden = screenHeight - visible.bottom;
        boolean active = hidden > screenHeight / 4;
        int height = active ? hidden : 0;
        if (active != mIsKeyboardActive || (active && height != mKeyboardHeight)) {
            mIsKeyboardActive = active;
            mKeyboardHeight = height;
            if (mListener != null) {
                mListener.onKeyboardStateChanged(active, height);
            }
        }
    }
}
