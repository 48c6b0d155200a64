/*
 * Shows the two values passed in the launching Intent, "conis" and "bankcard", in two rows under a
 * fixed title, and closes when the confirm view is tapped. onCreate must inject the views before
 * getIntent2Load, because that method writes straight into them.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;

public class CashStateActivity extends AppCompatActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.textView2)
    TextView textView2;
    @InjectView(R.id.mCard)
    CommonTextView mCard;
    @InjectView(R.id.mCoinsNum)
    CommonTextView mCoinsNum;
    @InjectView(R.id.mTvConfirm)
    TextView mTvConfirm;
    private String conis;
    private String bankcard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_state);
        ButterKnife.inject(this);
        getIntent2Load();
    }

    private void getIntent2Load() {

        mActionBar.setOnlyLeftActionBarLayout(CashStateActivity.this,"提现状态","");

        Intent intent = getIntent();
        if (intent != null){

            // Both extras are read as strings; a missing extra gives null, which is passed to the
            // row as it is.
            conis = intent.getStringExtra("conis");
            bankcard = intent.getStringExtra("bankcard");

            mCoinsNum.setRightTextString(conis);
            mCard.setRightTextString(bankcard);

        }
    }

    /**
     * The view injector binds this to mTvConfirm. It finishes without calling setResult, so the
     * caller receives no extras.
     */
    @OnClick(R.id.mTvConfirm)
    public void onViewClicked() {

        finish();

    }
}
