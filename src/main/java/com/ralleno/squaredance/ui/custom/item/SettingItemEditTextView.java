/*
 * Lays out a settings row with a title and an editable field. The title, hint and initial text
 * come from XML attributes, and the setters change the hint, colors, input type and a single-line
 * length limit after inflation. getText returns the field's content trimmed.
 */
package com.ralleno.squaredance.ui.custom.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralleno.squaredance.R;

public class SettingItemEditTextView extends LinearLayout {
   
    private EditText mEditText;
    private TextView tvTitle;
    /**
     * Attribute values read once in the constructor; later setters change the field but not these
     * copies.
     */
    private CharSequence mInputText,mHintText;

    public SettingItemEditTextView(Context context) {
        this(context, null);
    }

    public SettingItemEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingItemEditTextView, defStyleAttr, 0);
        CharSequence title = mTypedArray.getText(R.styleable.SettingItemEditTextView_sie_title);
        mHintText = mTypedArray.getText(R.styleable.SettingItemEditTextView_sie_hint);
        mInputText = mTypedArray.getText(R.styleable.SettingItemEditTextView_sie_text);
        View mView = inflate(context, R.layout.setting_item_edit, this);
        tvTitle = (TextView) mView.findViewById(R.id.tv_base_title);
        mEditText = (EditText) mView.findViewById(R.id.et_base_des);
        tvTitle.setText(title);
        mEditText.setHint(mHintText);
        // The initial text is set after the hint, so the hint appears only if sie_text is absent
        // or empty.
        mEditText.setText(mInputText);
        mTypedArray.recycle();
    }

    /**
     * 设置提示文本
     */
    public void setHintText(String hintText) {
        mEditText.setHint(hintText);
    }

    /**
     * 设置提示文本 颜色
     *
     * @param color 颜色值
     */
    public void setHintTextColor(String color) {
        // Color.parseColor accepts forms such as "#FF8800" or a known color name and throws
        // IllegalArgumentException for anything else.
        mEditText.setHintTextColor(Color.parseColor(color));
    }

    /**
     * 设置内容文本 颜色
     *
     * @param color 颜色值
     */
    public void setTextTitleColor(String color) {
        // Despite the method name, this colors the editable field's text, not the title.
        mEditText.setTextColor(Color.parseColor(color));
    }

    /**
     * 设置输入类型
     *
     * @param inputType 输入类型
     */
    public void setInputType(int inputType) {
        mEditText.setInputType(inputType);
    }

    /**
     * 设置 文字输入限制
     *
     * @param maxLength 输入最大值
     */
    public void setSingleLine(int maxLength) {
        mEditText.setSingleLine(true);
        // The length filter counts characters, so maxLength 11 blocks any input past the eleventh
        // character.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        // setFilters replaces every filter already on the field, so only this length limit
        // remains.
        mEditText.setFilters(filters);
    }

    public String getText(){
        // Leading and trailing spaces are dropped, so "  abc " returns "abc" and a field of only
        // spaces returns "".
        return mEditText.getText().toString().trim();
    }

    public void setText(String text){
        mEditText.setText(text);
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

   
}
