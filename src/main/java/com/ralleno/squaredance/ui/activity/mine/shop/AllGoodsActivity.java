/*
 * Shows the shop home fragment inside fl_tab_container of the activity_allgoods layout.
 */
package com.ralleno.squaredance.ui.activity.mine.shop;

import android.os.Bundle;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.home_fragment.ShopFragmentHome;

public class AllGoodsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allgoods);
        // A null bundle means first creation, so on a restore the fragment is not loaded a second
        // time.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_tab_container, ShopFragmentHome.newInstance());
        }
    }

}
