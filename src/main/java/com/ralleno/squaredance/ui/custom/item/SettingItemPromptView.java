/*
 * Shows a settings row with a title taken from the spv_title attribute and a value text that
 * callers fill and read through setText and getText. Unlike the two-text row, no hint or value
 * color is read from attributes, so the value starts as whatever the setting_item_prompt layout
 * declares.
 */
package com.ralleno.squaredance.ui.custom.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralleno.squaredance.R;

public class SettingItemPromptView extends RelativeLayout {
   
    private TextView mTitle,mDesHint;

    private LinearLayout mLayout;

    public SettingItemPromptView(Context context) {
        this(context, null);
    }

    public SettingItemPromptView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemPromptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingItemPromptView, defStyleAttr, 0);
        CharSequence title = mTypedArray.getText(R.styleable.SettingItemPromptView_spv_title);
        // Inflates setting_item_prompt into this view and looks up its title and value views.
        View mView = inflate(context, R.layout.setting_item_prompt, this);
        mTitle = (TextView) mView.findViewById(R.id.tv_prompt_title);
        mDesHint = (TextView) mView.findViewById(R.id.tv_prompt_des);
        // A missing spv_title yields null, which TextView shows as an empty title.
        mTitle.setText(title);
        mTypedArray.recycle();
    }

    public void setText(String text){
        mDesHint.setText(text);
    }

    public String getText(){
        // Returns the displayed value as a String, or an empty string if nothing was set.
        return mDesHint.getText().toString();
    }
   
}
