/*
 * A ListView that expands to the height of all its rows inside a scrolling parent and intercepts
 * every touch. Rows and their child views never get touch events directly; the list's own
 * onTouchEvent handles them.
 */
package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class NoClickListViewForScrollView extends ListView {
	
	public NoClickListViewForScrollView(Context context){
		super(context);
	}
	public NoClickListViewForScrollView(Context context,AttributeSet attrs){
		super(context,attrs);
	}
	public NoClickListViewForScrollView(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 is the largest size a MeasureSpec holds. AT_MOST with it makes ListView
		// add up all row heights.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

}
