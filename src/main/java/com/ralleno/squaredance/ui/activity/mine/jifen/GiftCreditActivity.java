/*
 * Handles the points gift screen's clicks: the left button closes it, the right button opens
 * MyCreditActivity, and a click on the number field is caught; all three reach one handler bound
 * by the view injector.
 */
package com.ralleno.squaredance.ui.activity.mine.jifen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;

/**
 * Description :赠送积分
 */

public class GiftCreditActivity extends BaseActivity {
    @InjectView(R.id.top_btn_left)
    TextView topBtnLeft;
    @InjectView(R.id.top_btn_right)
    TextView topBtnRight;
    @InjectView(R.id.giftNumber)
    EditText giftNumber;
    private Context context;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifcredit);
        ButterKnife.inject(this);
        // Kept as the Context for starting MyCreditActivity.
        context = this;
    }

    /**
     * Dispatches on view id, so an id added to the annotation also needs a case here or its click
     * is ignored.
     */
    @OnClick({R.id.top_btn_left, R.id.top_btn_right, R.id.giftNumber})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_btn_left:
                //返回
                finish();
                break;
            case R.id.top_btn_right:
                startActivity(new Intent(context, MyCreditActivity.class));
                break;
            case R.id.giftNumber:
                break;
        }
    }
}
