package com.ralleno.squaredance.ui.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralleno.squaredance.R;

/**
 * Quantity stepper: a minus button, an editable number and a plus button. The amount starts at 1
 * and always stays between 1 and the storage set by setGoods_storage; typed values outside that
 * range are brought back into it.
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private int mAmount = 1;
    /**
     * The largest amount allowed.
     */
    private int mGoodsStorage = 1;
    private OnAmountChangeListener mListener;
    private EditText etAmount;
    private Button btnDecrease;
    private Button btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_amount, this);
        etAmount = (EditText) findViewById(R.id.etAmount);
        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (Button) findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.setText(String.valueOf(mAmount));
        etAmount.addTextChangedListener(this);
        updateButtons();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * Sets the largest amount; a current amount above it is lowered to it.
     */
    public void setGoods_storage(int goods_storage) {
        mGoodsStorage = Math.max(1, goods_storage);
        if (mAmount > mGoodsStorage) {
            changeAmount(mGoodsStorage);
        }
        updateButtons();
    }

    /**
     * Minus works above 1, plus below the storage.
     */
    private void updateButtons() {
        btnDecrease.setEnabled(mAmount > 1);
        btnIncrease.setEnabled(mAmount < mGoodsStorage);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnDecrease) {
            if (mAmount > 1) {
                changeAmount(mAmount - 1);
            }
        } else if (i == R.id.btnIncrease) {
            if (mAmount < mGoodsStorage) {
                changeAmount(mAmount + 1);
            }
        }
        etAmount.clearFocus();
    }

    /**
     * Shows amount in the text field, which reports it through afterTextChanged.
     */
    private void changeAmount(int amount) {
        etAmount.setText(String.valueOf(amount));
        etAmount.setSelection(etAmount.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field is left for the user to type into; the amount keeps its last value.
        if (s.toString().isEmpty()) {
            return;
        }
        int amount;
        try {
            amount = Integer.valueOf(s.toString());
        } catch (NumberFormatException e) {
            // Too many digits for an int: over any storage.
            amount = mGoodsStorage;
        }
        if (amount > mGoodsStorage || amount < 1) {
            // Writing the bounded value fires this method again with it.
            changeAmount(amount < 1 ? 1 : mGoodsStorage);
            return;
        }
        if (amount == mAmount) {
            return;
        }
        mAmount = amount;
        updateButtons();
        if (mListener != null) {
            mListener.onAmountChange(this, mAmount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
