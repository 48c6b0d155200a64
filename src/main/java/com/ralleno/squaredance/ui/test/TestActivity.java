/*
 * A test screen that binds its button and then immediately shows a dialog whose window content is
 * swapped for a custom layout.
 */
package com.ralleno.squaredance.ui.test;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;

public class TestActivity extends AppCompatActivity {

    @InjectView(R.id.mBtn)
    Button mBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);
        ButterKnife.inject(this);

        // The dialog is shown before its window content is set because AlertDialog builds its own
        // content when shown, and that would replace a layout set earlier.
        final AlertDialog alertDialog=new AlertDialog.Builder(this).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        Window window=alertDialog.getWindow();
        window.setContentView(R.layout.dialog_upversion_promit);

        // These views are found on the dialog window, because the custom layout lives there and
        // not in the activity layout.
        final Button mBtnUpload= (Button) window.findViewById(R.id.mBtnUpload);
        Button mBtnCancel= (Button) window.findViewById(R.id.mBtnCancel);
        TextView mTvUploadMessage= (TextView) window.findViewById(R.id.mTvUploadMessage);

        // Only the cancel button gets a handler, and it dismisses the dialog; touching outside
        // also cancels it.
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }
}
