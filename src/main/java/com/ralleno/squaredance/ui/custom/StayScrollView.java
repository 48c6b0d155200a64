package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView of the home page that reports every scroll, so the page can show its sticky
 * shortcut row and fade in its title bar.
 */
public class StayScrollView extends ScrollView {
    private ScrollViewListener mScrollViewListener;

    public StayScrollView(Context context) {
        super(context);
    }

    public StayScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StayScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(StayScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
