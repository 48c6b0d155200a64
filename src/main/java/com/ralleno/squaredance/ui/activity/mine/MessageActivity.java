/*
 * Shows messages in two tabs, dance messages and official messages, each held by its own fragment
 * in a pager. onCreate binds the views and sets up the title bar. It then opens the pager on the
 * official tab when the "RECERIVE" extra is present, and on the first tab otherwise. The back key
 * closes the screen, first starting HomeActivity when APPCommonUtils.isExistMainActivity returns
 * false.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.BaseTitleFragmentAdapter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CustomViewPager;
import com.ralleno.squaredance.ui.fragment.message.DanceMessageFragment;
import com.ralleno.squaredance.ui.fragment.message.OfficialMessageFragment;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.utils.APPCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @TODO Message 介绍
 */
public class MessageActivity extends BaseActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.tab_team_list)
    TabLayout tabTeamList;
    @InjectView(R.id.team_type)
    CustomViewPager teamType;
    private Context mContext = this;
    /**
     * Tab titles, indexed like mFragmentList: 0 for the dance fragment and 1 for the official one.
     */
    private String[] strTile = {"舞动", "官方"};
    private DanceMessageFragment danceMessageFragment;
    private OfficialMessageFragment officialMeaasageFragment;
    private List<Fragment> mFragmentList;
    private int mCrrentPagerIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.inject(this);
        initTitle();
        // Any non-null value of "RECERIVE" selects page 1; a missing intent or extra falls back to
        // page 0.
        if (getIntent() == null) {
            setViewPager(0);
        } else {
            if (getIntent().getStringExtra("RECERIVE") != null) {
                setViewPager(1);
            } else {
                setViewPager(0);
            }
        }
    }

    private void initTitle() {
        mActionBar.setTitle(R.string.meassge);
        mActionBar.getActionbarLine().setVisibility(View.GONE);
        mActionBar.setLeftTextButton(R.string.my, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageActivity.this.finish();
            }
        });
    }

    private void setViewPager(int showItem) {
        mFragmentList = new ArrayList<>();
        danceMessageFragment = new DanceMessageFragment();
        officialMeaasageFragment = new OfficialMessageFragment();
        mFragmentList.add(danceMessageFragment);
        mFragmentList.add(officialMeaasageFragment);
        tabTeamList.setTabMode(TabLayout.MODE_FIXED);
        BaseTitleFragmentAdapter paperFragmentAdapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(), mFragmentList, strTile);
        teamType.setAdapter(paperFragmentAdapter);
        teamType.setCurrentItem(showItem);
        // Linked after the adapter and current item are set, so the tabs match the pages.
        tabTeamList.setupWithViewPager(teamType);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If isExistMainActivity returns false, HomeActivity is started first, so closing this
            // screen still leaves the home screen.
            boolean isToMain = APPCommonUtils.isExistMainActivity(mContext, HomeActivity.class);
            if (isToMain) {
                finish();
            } else {
                startActivity(new Intent(mContext, HomeActivity.class));
                finish();
            }
        }
        // Returns false for every key, including back after it has been handled above.
        return false;
    }
}
