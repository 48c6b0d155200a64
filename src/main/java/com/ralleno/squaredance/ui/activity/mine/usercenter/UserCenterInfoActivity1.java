/*
 * Shows the user center info layout and adds no behaviour beyond what BaseActivity provides.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.os.Bundle;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;

public class UserCenterInfoActivity1 extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_info);

    }
}
