/*
 * A ViewPager whose paging can be switched off with setIsCanScroll; when off, touches are
 * swallowed and scrollTo is ignored.
 */
package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义ViewPager 可以实现禁止侧滑
 */

public class CustomViewPager extends ViewPager {

  /**
   * Paging is enabled until setIsCanScroll(false) is called.
   */
  private boolean isCanScroll = true;

  public CustomViewPager(Context context) {
    super(context);
  }

  public CustomViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (isCanScroll) {
      return super.onTouchEvent(ev);
    }
    // Returning true consumes the touch without passing it to ViewPager, so no swipe starts.
    return true;
  }

  @Override
  public void scrollTo(int x, int y) {
    if (isCanScroll) {
      super.scrollTo(x, y);
    }
  }

  public void setIsCanScroll(boolean isCanScroll) {
    this.isCanScroll = isCanScroll;
  }
}
