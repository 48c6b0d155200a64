/*
 * Renders a text badge from item_level_style whose background, left icon, icon padding and initial
 * text come from XML attributes. Afterwards callers switch it between a level label and a fixed
 * master label. The shorter constructors chain into the three-argument one, which reads each
 * attribute once and then recycles the array.
 */
package com.ralleno.squaredance.ui.custom.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.StringUtils;

public class CustomTextButtonStyle extends RelativeLayout {

    private TextView mTextView;

    public CustomTextButtonStyle(Context context) {
        this(context, null);
    }

    public CustomTextButtonStyle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs is null when the one-argument constructor is used; then only theme defaults apply and
     * each lookup returns its fallback.
     */
    public CustomTextButtonStyle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomTextButtonStyle, defStyleAttr, 0);
        int backgroundId = mTypedArray.getResourceId(R.styleable.CustomTextButtonStyle_ctb_background, R.drawable.shape_btn_user_leavel);
        int dontawableLeftId = mTypedArray.getResourceId(R.styleable.CustomTextButtonStyle_ctb_drawable_left, 0);
        // getDimension returns pixels as a float and the cast truncates, so 7.5px becomes 7.
        int padding = (int) mTypedArray.getDimension(R.styleable.CustomTextButtonStyle_ctb_padding, 0);
        String mCurrentLevText = mTypedArray.getString(R.styleable.CustomTextButtonStyle_ctb_text);
        View mView = inflate(context, R.layout.item_level_style, this);
        mTextView = (TextView) mView.findViewById(R.id.mTvLeavel);
        // A missing ctb_text leaves whatever text the layout itself declares.
        if (mCurrentLevText != null) {
            mTextView.setText(mCurrentLevText);
        }
        mTextView.setBackground(getResources().getDrawable(backgroundId));
        mTextView.setCompoundDrawablePadding(padding);
        // Resource id 0 means the attribute was absent, so no left drawable is set.
        if (dontawableLeftId != 0)
            APPCommonUtils.setDrableLeft(context, mTextView, dontawableLeftId, null);
        // Recycled only after every attribute above has been read; the array is not touched
        // afterwards.
        mTypedArray.recycle();
    }

    /**
     * 设置等级文本内容
     */
    public void setLeavelText(String mCurrentLev) {
        // A value of "3" shows "Lv3". Input that StringUtils.isEmpty reports as empty keeps the
        // current text, including the master label.
        if (!StringUtils.isEmpty(mCurrentLev)) {
            mTextView.setText("Lv" + mCurrentLev);
        }
    }

    /**
     * 设置为达人显示
     */
    public void showMaster() {
        // Replaces any level text; a later non-empty setLeavelText call overwrites it again.
        mTextView.setText("达人");
    }

}
