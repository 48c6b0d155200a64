/*
 * Settings screen that shows the current cache size, opens the about, feedback and password
 * screens, clears the cache and logs the user out. onCreate binds the views and sets up the action
 * bar. It shows the logout row only when a uid is stored, then puts the cache size into the
 * clean-cache row. All taps except btn_online go through onClick, which switches on the view id.
 * The two logout ids run identical code.
 */
package com.ralleno.squaredance.ui.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.allen.library.CommonTextView;
import com.allen.library.SuperTextView;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.DataCleanManagerUtils;
import com.ralleno.squaredance.utils.StringUtils;

public class SettingActivity extends BaseActivity {

    @InjectView(R.id.mCleanCache)
    SuperTextView   mCleanCache;
    @InjectView(R.id.mSuggest)
    SuperTextView   mSuggest;
    @InjectView(R.id.mAboutPlatfrom)
    SuperTextView   mAboutPlatfrom;
    @InjectView(R.id.mExitCurrent)
    CommonTextView  mExitCurrent;
    @InjectView(R.id.mChangepw)
    SuperTextView   mChangepw;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.btn_online)
    Button          btnOnline;
    @InjectView(R.id.tv_online)
    TextView        tvOnline;
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.inject(this);
        initEvent();
        // getAPPCache yields null when reading the size throws, and in that case the row keeps its
        // layout text.
        String appCache = getAPPCache();
        if (appCache != null) {
            mCleanCache.setRightString(appCache);
        }

    }

    private void initEvent() {
        mActionBar.setOnlyLeftActionBarLayout(this, getString(R.string.setting), getString(R.string.tab_home_bo_fang));
        // Without a uid, mExitCurrent stays at its layout visibility; only the case with a uid
        // makes it visible.
        if (!StringUtils.isEmpty(MyApplication.getInstance().getUid())) {
            mExitCurrent.setVisibility(android.view.View.VISIBLE);
        }
    }

    @OnClick({R.id.mAboutPlatfrom, R.id.mCleanCache, R.id.mSuggest, R.id.mChangepw, R.id.mExitCurrent, R.id.mExitCurrent1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mAboutPlatfrom://关于平台
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.mCleanCache://清除缓存
                // After clearing, the size is read again. The label is blanked only when it reads
                // exactly "0K", and otherwise the earlier size stays shown.
                DataCleanManagerUtils.clearAllCache(SettingActivity.this);
                String appCache = getAPPCache();
                if ("0K".equals(appCache)) {
                    mCleanCache.setRightString("");
                }
                break;
            case R.id.mExitCurrent://退出当前账号
                Intent intent = new Intent(mContext, LoginActivity.class);
                // CLEAR_TASK takes effect only together with NEW_TASK, so the existing task's
                // activities are removed and the login screen starts as the root of a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                MyApplication.getInstance().cleanLoginInfo();
                break;
            case R.id.mSuggest://意见反馈
                startActivity(new Intent(mContext, SuggestActivity.class));
                break;
            case R.id.mChangepw:
                startActivity(new Intent(mContext, ChangePwActivity.class));
                break;
            // Same logout path as mExitCurrent: restart at login, finish, then clear login info.
            case R.id.mExitCurrent1:
                Intent intent1 = new Intent(mContext, LoginActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                finish();
                MyApplication.getInstance().cleanLoginInfo();
                break;
        }
    }

    private String getAPPCache() {
        // Any exception from measuring the cache is printed and turned into a null result, which
        // callers skip.
        try {// 获取缓存大小
            String totalCacheSize = DataCleanManagerUtils.getTotalCacheSize(SettingActivity.this);
            return totalCacheSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @OnClick(R.id.btn_online)
    public void onViewClicked() {

    }
}
