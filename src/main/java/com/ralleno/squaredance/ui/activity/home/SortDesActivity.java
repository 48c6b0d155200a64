/*
 * Shows one category's screen: an action bar with the category title and a back label, above a
 * container that holds the category's home fragment.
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
import com.ralleno.squaredance.ui.fragment.sort_des.SortHomeFragment;

public class SortDesActivity extends BaseActivity {
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.fl_container)
    FrameLayout flContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_des);
        ButterKnife.inject(this);

        Intent intent = getIntent();
        String title = intent.getStringExtra(SortActivity.TITLE);
        // Without a TITLE extra the action bar is left unconfigured.
        if (title!=null){
            mActionBar.setOnlyLeftActionBarLayout(this, title, getString(R.string.fen_lei));
        }
        // Adds the root fragment only on a fresh start. After recreation the saved state brings
        // the fragment back, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, SortHomeFragment.newInstance());
        }
    }
}
