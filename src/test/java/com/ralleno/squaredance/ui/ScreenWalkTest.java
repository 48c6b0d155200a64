package com.ralleno.squaredance.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.activity.login.PhoneLoginActivity;
import com.ralleno.squaredance.ui.activity.mine.setting.SettingActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.SendImgMoodActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;

/**
 * The walk from the start on a phone of 360 by 740 dp, by touch: each screen and dialog on the
 * way shows every control with a size and inside its window (or inside the list that scrolls to
 * it), and each step is a finger on the middle of a control, which reaches it only when nothing
 * lies over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    private static BackendStandIn sBackend;

    private final StartDriver mDriver = new StartDriver();

    @BeforeClass
    public static void startBackend() throws IOException {
        sBackend = BackendStandIn.startAsProxy();
    }

    @AfterClass
    public static void stopBackend() {
        sBackend.stop();
    }

    @Test
    public void theFirstScreensFitAPhoneAndAnswerTouches() {
        // No stored session, so the start ends on the login screen with its terms dialog.
        StartDriver.clearUser();
        mDriver.launch();
        Activity login = mDriver.runToEnd();
        assertFits(login);
        // shownDialogs lists oldest first, so index 0 is the first dialog the login screen opened.
        Dialog terms = StartDriver.shownDialogs(login).get(0);
        touch(terms.findViewById(R.id.mBtnUpload));
        assertFalse(terms.isShowing());
        touch(login.findViewById(R.id.mTvWeChatLogin));
        assertTrue(assertFits(mDriver.follow()) instanceof PhoneLoginActivity);
        mDriver.close();

        // The seed's user 10001 is stored as a returning user, so this second start runs to the
        // home screen.
        StartDriver.storeUser(sBackend.store(), "10001");
        mDriver.launch();
        Activity home = mDriver.runToEnd();
        // The sign-in page opens only after three seconds of looper clock, so follow needs the
        // clock moved first.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity sign = assertFits(mDriver.follow());
        touch(sign.findViewById(R.id.rl_recharge_delete));
        // backTo finishes the screens above home, then restarts and resumes home.
        mDriver.backTo(home);
        assertFits(home);
        String newest = sBackend.store().videos("video").get(0).get("title").getAsString();
        // The first entry of the seed's "video" list; findText gives its title TextView, and the
        // finger lands on that text's middle.
        touch(StartDriver.findText(home.getWindow().getDecorView(), newest));
        assertTrue(assertFits(mDriver.follow()) instanceof VideoPlayNewActivity);
        mDriver.backTo(home);

        for (int tab : new int[] {R.id.rb_home_square, R.id.rb_dance, R.id.rb_me}) {
            touch(home.findViewById(tab));
            assertTrue(((CompoundButton) home.findViewById(tab)).isChecked());
            assertFits(home);
        }
        touch(home.findViewById(R.id.mRightImageButton));
        assertTrue(assertFits(mDriver.follow()) instanceof SettingActivity);
        mDriver.backTo(home);
        touch(home.findViewById(R.id.rb_dance));
        touch(home.findViewById(R.id.mRootQrCode));
        assertFits(home);
        // Dismissed directly, so the walk does not depend on how the QR dialog closes.
        StartDriver.shownDialogs(home).get(0).dismiss();
        touch(home.findViewById(R.id.mIvCammer));
        touch(StartDriver.findText(home.getWindow().getDecorView(), "图片"));
        Activity post = mDriver.follow();
        assertTrue(post instanceof SendImgMoodActivity);
        touch(post.findViewById(R.id.mCommonChoseActive));
        // assertFits returns post, so the dialog opened by the tap is checked before it is taken.
        Dialog activities = StartDriver.shownDialogs(assertFits(post)).get(0);
        touch(activities.findViewById(R.id.mIvClose));
        assertFalse(activities.isShowing());
    }

    /**
     * A finger on the middle of the control, through its window: the control must be shown with
     * a size and its middle inside the window.
     */
    private void touch(View control) {
        // Events go to the root view, so the window's own hit test picks the receiver, and any
        // view lying over the control takes the touch instead.
        View window = control.getRootView();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // Middle in window pixels: a control at 300 px wide starting at x 60 gives x = 210.
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        assertTrue("no finger reaches " + control, control.isShown() && control.getWidth() > 0
                && control.getHeight() > 0 && x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A list performs the click of its row once the pressed state has shown.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        mDriver.settle();
    }

    /**
     * Every control that the screen and its dialogs show has a size and lies inside its window,
     * or, in a list, inside the list's width; gives the screen.
     */
    private static Activity assertFits(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        assertControlsFit(decor, decor);
        for (Dialog dialog : StartDriver.shownDialogs(screen)) {
            View window = dialog.getWindow().getDecorView();
            assertControlsFit(window, window);
        }
        return screen;
    }

    private static void assertControlsFit(View view, View window) {
        if (!view.isShown()) {
            return;
        }
        if (view.hasOnClickListeners() || view instanceof EditText || view instanceof CompoundButton) {
            View bounds = window;
            // Climbs to the window; the last scrollable ancestor met, the outermost, becomes the
            // bounds.
            for (Object parent = view.getParent(); parent != window; parent = ((View) parent).getParent()) {
                if (parent instanceof ViewPager || parent instanceof HorizontalScrollView
                        || parent instanceof RecyclerView && ((RecyclerView) parent).canScrollHorizontally(1)) {
                    // Horizontal pages or strips hold controls off to the side by design, so such
                    // a control and its subtree are skipped.
                    return;
                }
                if (((View) parent).canScrollVertically(1) || ((View) parent).canScrollVertically(-1)) {
                    bounds = (View) parent;
                }
            }
            int[] at = new int[2];
            int[] in = new int[2];
            view.getLocationInWindow(at);
            bounds.getLocationInWindow(in);
            String control = view + " on " + window.getContext().getClass().getSimpleName();
            assertTrue(control + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            // Width is always checked against bounds; height is checked only against the window,
            // since a vertical list can scroll the control in. At 360dp xhdpi the window is 1080
            // px wide, so a control at x 1000 with width 100 fails.
            assertTrue(control + " lies off the screen", at[0] >= in[0] && at[0] + view.getWidth() <= in[0] + bounds.getWidth()
                    && (bounds != window || at[1] >= 0 && at[1] + view.getHeight() <= window.getHeight()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                assertControlsFit(group.getChildAt(i), window);
            }
        }
    }
}
