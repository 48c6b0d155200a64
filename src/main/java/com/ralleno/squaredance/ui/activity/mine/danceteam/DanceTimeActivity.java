/*
 * Empty activity that only inherits its behaviour from BaseActivity.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import com.ralleno.squaredance.ui.activity.base.BaseActivity;

public class DanceTimeActivity extends BaseActivity {
}
