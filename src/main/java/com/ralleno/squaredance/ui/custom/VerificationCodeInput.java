package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralleno.squaredance.R;

/**
 * Input for an SMS code: one box per digit (box, 4 by default). A typed digit moves the cursor to
 * the next box and delete on an empty box goes back to the previous one. Each change tells the
 * listener whether the code is complete: onComplete with the digits once every box holds one,
 * unComplete otherwise.
 */
public class VerificationCodeInput extends LinearLayout implements TextWatcher, View.OnKeyListener {
    private int mBox;
    private int mChildWidth;
    private int mChildHeight;
    private int mChildHPadding;
    private Listener mListener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeInput);
        mBox = Math.max(1, a.getInt(R.styleable.VerificationCodeInput_box, 4));
        mChildWidth = a.getDimensionPixelSize(R.styleable.VerificationCodeInput_child_width, (int) (48 * density));
        mChildHeight = a.getDimensionPixelSize(R.styleable.VerificationCodeInput_child_height, (int) (48 * density));
        mChildHPadding = a.getDimensionPixelSize(R.styleable.VerificationCodeInput_child_h_padding, (int) (8 * density));
        a.recycle();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        initViews(context, density);
    }

    private void initViews(Context context, float density) {
        for (int i = 0; i < mBox; i++) {
            EditText editText = new EditText(context);
            LayoutParams params = new LayoutParams(mChildWidth, mChildHeight);
            params.leftMargin = mChildHPadding / 2;
            params.rightMargin = mChildHPadding / 2;
            editText.setLayoutParams(params);
            editText.setGravity(Gravity.CENTER);
            editText.setPadding(0, 0, 0, 0);
            editText.setTextColor(Color.BLACK);
            editText.setTextSize(20);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setStroke((int) Math.max(1, density), Color.parseColor("#cccccc"));
            background.setCornerRadius(4 * density);
            editText.setBackgroundDrawable(background);
            editText.addTextChangedListener(this);
            editText.setOnKeyListener(this);
            addView(editText);
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Fills the boxes with the first digits of text, from the first box on; boxes past the end
     * of text are cleared.
     */
    public void setTypeText(String text) {
        for (int i = 0; i < mBox; i++) {
            EditText editText = (EditText) getChildAt(i);
            editText.setText(text != null && i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
        checkAndCommit();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() != 0) {
            focusNextEmpty();
        }
        checkAndCommit();
    }

    /**
     * Delete on an empty box clears the box before it and moves there.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            int index = indexOfChild(view);
            EditText current = (EditText) view;
            if (current.getText().length() == 0 && index > 0) {
                EditText previous = (EditText) getChildAt(index - 1);
                previous.setText("");
                previous.requestFocus();
                return true;
            }
        }
        return false;
    }

    private void focusNextEmpty() {
        for (int i = 0; i < mBox; i++) {
            EditText editText = (EditText) getChildAt(i);
            if (editText.getText().length() == 0) {
                editText.requestFocus();
                return;
            }
        }
    }

    private void checkAndCommit() {
        StringBuilder code = new StringBuilder();
        boolean full = true;
        for (int i = 0; i < mBox; i++) {
            String digit = ((EditText) getChildAt(i)).getText().toString();
            if (digit.length() == 0) {
                full = false;
            }
            code.append(digit);
        }
        if (mListener == null) {
            return;
        }
        if (full) {
            mListener.onComplete(code.toString());
        } else {
            mListener.unComplete();
        }
    }

    public interface Listener {
        /**
         * Every box holds a digit; content is the whole code.
         */
        void onComplete(String content);

        /**
         * At least one box is empty.
         */
        void unComplete();
    }
}
