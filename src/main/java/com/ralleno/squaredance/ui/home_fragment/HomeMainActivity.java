/*
 * Plain activity that only sets activity_home_main as its content view, with no other logic.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralleno.squaredance.R;

public class HomeMainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main);
    }
}
