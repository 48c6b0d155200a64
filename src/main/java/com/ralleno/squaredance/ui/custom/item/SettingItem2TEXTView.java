/*
 * Shows a settings row with a title and a read-only value text that displays a hint until it is
 * set. The title, hint and value color come from XML attributes, and setText and getText write and
 * read the value text.
 */
package com.ralleno.squaredance.ui.custom.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralleno.squaredance.R;

public class SettingItem2TEXTView extends RelativeLayout {
   
    private TextView mTitle,mDesHint;

    public SettingItem2TEXTView(Context context) {
        this(context, null);
    }

    public SettingItem2TEXTView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItem2TEXTView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingItem2TEXTView, defStyleAttr, 0);
        CharSequence title = mTypedArray.getText(R.styleable.SettingItem2TEXTView_s2t_title);
        CharSequence desHint = mTypedArray.getText(R.styleable.SettingItem2TEXTView_s2t_hint);
        // Falls back to light gray when s2t_value_color is absent. It colors the value text
        // itself, not only the hint.
        int desHintColor = mTypedArray.getColor(R.styleable.SettingItem2TEXTView_s2t_value_color,Color.LTGRAY);
        View mView = inflate(context, R.layout.setting_item_2text, this);
        mTitle = (TextView) mView.findViewById(R.id.tv_datatime_title);
        mDesHint = (TextView) mView.findViewById(R.id.tv_datatime_des);
        mDesHint.setTextColor(desHintColor);
        mTitle.setText(title);
        // The hint is visible only while the value text is empty.
        mDesHint.setHint(desHint);
        mTypedArray.recycle();
    }

    public void setText(String text){
        mDesHint.setText(text);
    }

    public String getText(){
        // Returns an empty string while only the hint is showing, because the hint is not part of
        // the text.
        return mDesHint.getText().toString();
    }
   
}
