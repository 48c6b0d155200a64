/*
 * Hosts one HotRecommendHomeFragment in fl_container. The fragment's content is chosen by the
 * launching intent's "index" extra, and the action bar title comes from its "name" extra.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.home_fragment.HotRecommendHomeFragment;

public class HotRecommendActivity extends BaseActivity {


    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.fl_container)
    FrameLayout flContainer;
    private String name;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_recommend);
        ButterKnife.inject(this);
        Intent intent=getIntent();
        // A missing "index" extra gives 0, and a missing "name" extra gives null.
        index= intent.getIntExtra("index",0);
        name= intent.getStringExtra("name");
        // Loads the fragment only on a fresh start; after recreation the fragment manager restores
        // the one added before, so loading again would add a second.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, HotRecommendHomeFragment.newInstance(index));
        }

        mActionBar.setOnlyLeftActionBarLayout(HotRecommendActivity.this, name, "");
    }
}
