/*
 * Shows a join screen with a text field and two top buttons. onCreate inflates the layout and
 * injects the views, and onClick picks its action from the clicked view's id, where the left
 * button closes the activity.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.content.Context;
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
 * @Description:申请入队
 */

public class ApplyJoinActivity extends BaseActivity {

    @InjectView(R.id.top_btn_right)
    TextView topBtnRight;
    @InjectView(R.id.top_btn_left)
    TextView topBtnLeft;
    @InjectView(R.id.edit_applyJoin)
    EditText editApplyJoin;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyjoin);
        // Has to come after setContentView, because the injector looks up required views in the
        // inflated layout and would fail on an empty one.
        ButterKnife.inject(this);
        context=this;


    }


    @OnClick({ R.id.top_btn_right, R.id.top_btn_left })
    public void onClick(View view) {
        // The injector wires both top buttons to this method, so the view id is the only thing
        // that tells which one was pressed.
        switch (view.getId()) {


            case R.id.top_btn_right:
                break;
            case R.id.top_btn_left:
                finish();
                break;

        }
    }
}
