/*
 * Full-screen host of the square section: it hides the action bar, shows SquareFragmentHome in its
 * container, and handles the bottom radio buttons and the camera button. The camera button opens a
 * three-item pop-up menu that initialize builds once, and each menu item starts a different
 * screen. Both radio buttons leave this screen: one goes to the user info screen, and the other
 * simply closes it.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.home.ChoseMusicHroztonActivity;
import com.ralleno.squaredance.ui.activity.home.ChoseVideoActivity;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.SendImgMoodActivity;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenu;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenuItem;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenuItemListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public class SquareActivity extends BaseActivity {
    @InjectView(R.id.fl_container)
    FrameLayout flContainer;
    @InjectView(R.id.rb_home_pager)
    RadioButton rbHomePager;
    @InjectView(R.id.rb_dance)
    RadioButton rbDance;
    @InjectView(R.id.tab_menu)
    RadioGroup tabMenu;
    @InjectView(R.id.mIvCammer)
    ImageView mIvCammer;

    /**
     * Same object as this; the anonymous menu listener uses it as the context for its intents.
     */
    private Activity _mActivity = this;
    private PopMenu mPopMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are true, so the action bar is hidden and the window gets the full-screen
        // flag before the layout is set.
        SquareActivity.hideSupportActionBar(this, true, true);
        setContentView(R.layout.activity_square);
        initialize();
        ButterKnife.inject(this);
        // Only on a fresh start; after recreation the fragment manager restores the fragment it
        // already held, so adding it again is skipped.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, SquareFragmentHome.newInstance());
        }
    }

    /**
     * 隐藏标题栏和全屏的工具方法
     *
     * @param context       所在界面
     * @param hideActionBar 是否隐藏标题栏
     * @param fullScreen    是否全屏
     */
    @SuppressLint("RestrictedApi")
    public static void hideSupportActionBar(Context context, boolean hideActionBar, boolean fullScreen) {
        // Hiding is a no-op when the context does not resolve to an AppCompatActivity or that
        // activity has no support action bar. Animation is turned off so the bar disappears at
        // once instead of sliding away.
        if (hideActionBar) {
            AppCompatActivity appCompActivity = CommonUtil.getAppCompActivity(context);
            if (appCompActivity != null) {
                ActionBar ab = appCompActivity.getSupportActionBar();
                if (ab != null) {
                    ab.setShowHideAnimationEnabled(false);
                    ab.hide();
                }
            }
        }
        if (fullScreen) {
            // A FragmentActivity context is used directly; any other context is resolved to its
            // AppCompatActivity first.
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                CommonUtil.getAppCompActivity(context).getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }


    private void initialize() {
        // Built once when the activity is created and attached to it; the camera button only shows
        // it.
        mPopMenu = new PopMenu.Builder().attachToActivity(_mActivity)
                .addMenuItem(new PopMenuItem("视频", getResources().getDrawable(R.drawable.shi_ping)))
                .addMenuItem(new PopMenuItem("图片", getResources().getDrawable(R.drawable.tu_pian)))
                .addMenuItem(new PopMenuItem("舞拍", getResources().getDrawable(R.drawable.wu_pai)))
                .setOnItemClickListener(new PopMenuItemListener() {
                    @Override
                    public void onItemClick(PopMenu popMenu, int position) {
                        // position is the index in the order the items were added above, so 0 is
                        // the first item and 2 the last; any other value does nothing.
                        switch (position) {
                            case 0:
                                startActivity(new Intent(_mActivity, ChoseVideoActivity.class));
                                break;
                            case 1:
                                //跳转编辑图片
                                startActivity(new Intent(_mActivity, SendImgMoodActivity.class));
                                break;
                            case 2:
                                //跳转选择音乐
                                startActivity(new Intent(_mActivity, ChoseMusicHroztonActivity.class));
                                break;
                        }
                    }
                }).columnCount(3).build();
        mPopMenu.setmMarginTopRemainSpace(1.2f);
    }


    @OnClick({R.id.mIvCammer, R.id.rb_dance, R.id.rb_home_pager})
    public void onViewClicked(View view) {
        // One handler serves all three bound views, so it branches on the clicked view's id.
        switch (view.getId()) {
            case R.id.mIvCammer:
                if (mPopMenu != null) {
                    mPopMenu.show();
                }
                break;
            case R.id.rb_dance:
                // Opens the user info screen with the current user id from the application object,
                // then closes this screen so back does not return here.
                Intent intent = new Intent(_mActivity, NewUserInfoActivity.class);
                intent.putExtra("", MyApplication.getInstance().getUid());
                startActivity(intent);
                finish();
                break;
            case R.id.rb_home_pager:
                // Closing this screen returns to whatever screen lies beneath it in the back
                // stack.
                finish();
                break;
        }
    }
}
