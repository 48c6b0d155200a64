/*
 * Part of the stand-ins for the SuperTextView library (com.allen.library 2.x), written for this
 * app: the layout that CommonTextView and SuperTextView share, a RelativeLayout holding a left, a
 * centre and a right TextView built in code. The layout attributes of the row (its three texts,
 * an icon left of the left text and one right of the right text) are read by name, with the
 * prefix of the library's attribute names ("s" SuperTextView, "c" CommonTextView).
 */
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

abstract class TextsLayout extends RelativeLayout {

    final TextView mLeftTextView;
    final TextView mCenterTextView;
    final TextView mRightTextView;

    TextsLayout(Context context, AttributeSet attrs, String prefix, String leftIconName, String rightIconName) {
        super(context, attrs);
        int padding = dp(10);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(44));

        mLeftTextView = createTextView(context, Gravity.START | Gravity.CENTER_VERTICAL);
        LayoutParams left = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        left.addRule(ALIGN_PARENT_LEFT);
        left.addRule(CENTER_VERTICAL);
        addView(mLeftTextView, left);

        mCenterTextView = createTextView(context, Gravity.CENTER);
        LayoutParams center = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(mCenterTextView, center);

        mRightTextView = createTextView(context, Gravity.END | Gravity.CENTER_VERTICAL);
        LayoutParams right = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        right.addRule(CENTER_VERTICAL);
        addView(mRightTextView, right);

        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ((prefix + "LeftTextString").equals(name)) {
                mLeftTextView.setText(text(attrs, i));
            } else if ((prefix + "CenterTextString").equals(name)) {
                mCenterTextView.setText(text(attrs, i));
            } else if ((prefix + "RightTextString").equals(name)) {
                mRightTextView.setText(text(attrs, i));
            } else if (leftIconName.equals(name)) {
                mLeftTextView.setCompoundDrawablesWithIntrinsicBounds(drawable(attrs, i), null, null, null);
                mLeftTextView.setCompoundDrawablePadding(padding);
            } else if (rightIconName.equals(name)) {
                mRightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable(attrs, i), null);
                mRightTextView.setCompoundDrawablePadding(padding);
            }
        }
    }

    private CharSequence text(AttributeSet attrs, int index) {
        int resId = attrs.getAttributeResourceValue(index, 0);
        return resId != 0 ? getResources().getText(resId) : attrs.getAttributeValue(index);
    }

    private Drawable drawable(AttributeSet attrs, int index) {
        int resId = attrs.getAttributeResourceValue(index, 0);
        return resId != 0 ? getResources().getDrawable(resId) : null;
    }

    private TextView createTextView(Context context, int gravity) {
        TextView textView = new TextView(context);
        textView.setGravity(gravity);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xff373737);
        return textView;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
