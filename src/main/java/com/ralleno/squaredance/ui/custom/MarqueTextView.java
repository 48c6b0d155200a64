/*
 * A TextView that reports itself focused to every caller. Marquee ellipsizing therefore keeps
 * scrolling even when the view never holds real input focus.
 */
package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueTextView extends TextView {
	public MarqueTextView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	public MarqueTextView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public MarqueTextView(Context context){
		super(context);
	}
	/**
	 * The real focus state is not consulted, so focus-dependent drawing is always in its focused
	 * form.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
