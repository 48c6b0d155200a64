/*
 * Stand-in for SuperTextView of the SuperTextView library (com.allen.library 2.x), written for
 * this app. A RelativeLayout holding a left, a centre and a right TextView built in code, filled
 * from the layout attributes sLeftTextString, sCenterTextString, sRightTextString, sLeftIconRes and
 * sRightIconRes; the setters change the centre and right text.
 */
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;

public class SuperTextView extends TextsLayout {

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs, "s", "sLeftIconRes", "sRightIconRes");
    }

    public SuperTextView setCenterString(CharSequence text) {
        mCenterTextView.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        mRightTextView.setText(text);
        return this;
    }
}
