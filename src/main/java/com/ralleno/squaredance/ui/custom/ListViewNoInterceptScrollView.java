/*
 * A ListView that measures tall enough to show all of its rows, leaving scrolling to an enclosing
 * scrolling parent.
 */
package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewNoInterceptScrollView extends ListView {
	
	public ListViewNoInterceptScrollView(Context context){
		super(context);
	}
	public ListViewNoInterceptScrollView(Context context,AttributeSet attrs){
		super(context,attrs);
	}
	public ListViewNoInterceptScrollView(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is the largest size
		// that fits. With AT_MOST, ListView adds up every row's height instead of measuring one
		// row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}


}
