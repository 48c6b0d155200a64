package com.ralleno.squaredance.ui.activity.home;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.home_fragment.PriticHomeFragment;

/**
 * Practice room (练习室), opened from HomeFragment136 and MoreActivity. It hosts
 * PriticHomeFragment, which loads the dance categories into MyConstants.DANCE_TITLE and
 * DANCE_TITLE_ID, shows one PriticInnerFragment per tab and posts the level and hot filters as
 * ChoseTypeEvent. The extra IS_INIT_COMPLETE (whether the caller already loaded the categories)
 * is read by the fragment from this activity's intent.
 */
public class PraticActivity extends BaseActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.fl_container)
    FrameLayout flContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pratic);
        ButterKnife.inject(this);
        mActionBar.setOnlyLeftActionBarLayout(PraticActivity.this, "练习室", "");
        // The fragment is added only on first creation; after a recreation the restored one is
        // kept.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, PriticHomeFragment.newInstance());
        }
    }
}
