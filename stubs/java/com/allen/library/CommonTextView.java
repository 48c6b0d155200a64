/*
 * Stand-in for CommonTextView of the SuperTextView library (com.allen.library 2.x), written for
 * this app. A RelativeLayout holding a left, a centre and a right TextView built in code, filled
 * from the layout attributes cLeftTextString, cCenterTextString, cRightTextString,
 * cLeftIconResForDrawableLeft and cRightIconResForDrawableRight; the setters change their text and
 * colour.
 */
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;

public class CommonTextView extends TextsLayout {

    public CommonTextView(Context context) {
        this(context, null);
    }

    public CommonTextView(Context context, AttributeSet attrs) {
        super(context, attrs, "c", "cLeftIconResForDrawableLeft", "cRightIconResForDrawableRight");
    }

    public CommonTextView setLeftTextString(CharSequence text) {
        mLeftTextView.setText(text);
        return this;
    }

    public CommonTextView setCenterTextString(CharSequence text) {
        mCenterTextView.setText(text);
        return this;
    }

    public CommonTextView setRightTextString(CharSequence text) {
        mRightTextView.setText(text);
        return this;
    }

    public CharSequence getCenterTextString() {
        return mCenterTextView.getText();
    }

    public CommonTextView setCenterTextColor(int color) {
        mCenterTextView.setTextColor(color);
        return this;
    }

    public CommonTextView setRightTextColor(int color) {
        mRightTextView.setTextColor(color);
        return this;
    }
}
