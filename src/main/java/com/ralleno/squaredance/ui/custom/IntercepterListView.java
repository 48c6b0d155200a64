/*
 * A ListView that takes every touch for itself. Returning true from onInterceptTouchEvent sends
 * each event, from ACTION_DOWN on, to this list's own onTouchEvent, so views inside rows never
 * receive touches.
 */
package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class IntercepterListView extends ListView{

	public IntercepterListView(Context context) {
		super(context);
	}
	public IntercepterListView(Context context,AttributeSet attrs){
		super(context,attrs);
	}
	public IntercepterListView(Context context,AttributeSet attrs,int defStyleId){
		super(context,attrs,defStyleId);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

}
