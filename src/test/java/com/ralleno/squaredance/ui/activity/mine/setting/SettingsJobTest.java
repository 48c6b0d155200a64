package com.ralleno.squaredance.ui.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralleno.squaredance.AppConfig;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.ui.home_fragment.MyFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;

/**
 * Job 48 (and the session of job 2): the settings screen that a logged-in user opens from the Me
 * tab: about, feedback, clearing the cache and logging out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class SettingsJobTest {

    private static BackendStandIn sBackend;

    /**
     * Set only by openSettings; a test must call it before using mDriver to follow or settle.
     */
    private StartDriver mDriver;

    @BeforeClass
    public static void startBackend() throws IOException {
        sBackend = BackendStandIn.startAsProxy();
    }

    @AfterClass
    public static void stopBackend() {
        sBackend.stop();
    }

    @Test
    public void cacheAboutAndFeedback() throws IOException {
        // A picture that the app cached earlier, besides what the start cached.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache/cover.0");
        // The subdirectory may not exist in a fresh cache dir, and the FileOutputStream below
        // would fail without it.
        cached.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cached);
        // Writes 3 KB of zero bytes so the cache holds this file as well as whatever the start
        // cached.
        out.write(new byte[3 * 1024]);
        out.close();
        Activity settings = openSettings("10002");

        // The cache row shows its label and the size, and only the label once it is cleared.
        List<String> cacheRow = StartDriver.viewTexts(settings.findViewById(R.id.mCleanCache));
        assertEquals(2, cacheRow.size());
        // The size must be digits, a dot, exactly two digits and a unit: "12.34KB" passes, "12KB"
        // and "1.5MB" fail. The text itself is the failure message.
        assertTrue(cacheRow.get(1), cacheRow.get(1).matches("\\d+\\.\\d\\d(KB|MB|GB)"));
        StartDriver.tap(settings.findViewById(R.id.mCleanCache));
        // No settle between tap and check, so the clearing and the row's update must already have
        // happened when the tap returns.
        assertEquals(Collections.singletonList(cacheRow.get(0)), StartDriver.viewTexts(settings.findViewById(R.id.mCleanCache)));
        assertFalse(cached.exists());

        StartDriver.tap(settings.findViewById(R.id.mAboutPlatfrom));
        Activity about = mDriver.follow();
        assertTrue(about instanceof AboutUsActivity);
        JsonObject appInfo = sBackend.store().appInfo();
        List<String> texts = StartDriver.screenTexts(about);
        // Each of the three app-info values from the backend must appear somewhere on the about
        // screen.
        for (String field : new String[]{"weixin", "weibo", "tel"}) {
            assertTrue(texts.toString(), texts.contains(appInfo.get(field).getAsString()));
        }

        StartDriver.tap(settings.findViewById(R.id.mSuggest));
        Activity suggest = mDriver.follow();
        assertTrue(suggest instanceof SuggestActivity);
        ((EditText) suggest.findViewById(R.id.edit_announce)).setText("希望多一些教学视频");
        StartDriver.tap(suggest.findViewById(R.id.mRightTextButton));
        // Lets the feedback request and its reply run before the toast and the stored row are
        // checked.
        mDriver.settle();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(suggest.isFinishing());
        JsonObject feedback = sBackend.store().findRow("feedback", "content", "希望多一些教学视频");
        assertNotNull("addFeedback kept nothing", feedback);
        // The row must carry the uid of the user who opened settings, not just the text.
        assertEquals("10002", feedback.get("uid").getAsString());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        Activity settings = openSettings("10003");
        StartDriver.tap(settings.findViewById(R.id.mExitCurrent));
        assertTrue(settings.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Masking with both flags means the intent must carry both, and any other flags it has are
        // ignored.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, next.getFlags() & newTask);

        Activity login = mDriver.follow();
        assertTrue(login instanceof LoginActivity);
        // The session must be gone both from the stored config and from the application's login
        // state.
        assertNull(AppConfig.getAppConfig(login).get("UID"));
        assertFalse(MyApplication.getInstance().isLogin());
        // The terms come up again, as for a fresh install.
        assertEquals(1, StartDriver.shownDialogs(login).size());
        // The home screen closed with its task; the time of its banner's turns passes on the login.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertSame(login, mDriver.current());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /**
     * A stored user starts the app, closes the sign-in page that the home asks, opens the Me tab
     * and its settings item.
     */
    private Activity openSettings(String uid) {
        mDriver = new StartDriver();
        // The driver closes the sign-in page that the home opens, so the home is on top.
        Activity home = mDriver.openHomePastSignIn(sBackend.store(), uid).getActivity();
        assertTrue(home instanceof HomeActivity);
        StartDriver.tap(home.findViewById(R.id.rb_me));
        mDriver.settle();
        // A plain lookup in the activity's manager would miss a MyFragment held by a child
        // manager, so the search descends.
        Fragment me = findMe(((FragmentActivity) home).getSupportFragmentManager());
        assertNotNull("the Me tab shows no MyFragment", me);
        // The title bar's settings button shows its word under the icon.
        View word = StartDriver.findText(me.getView().findViewById(R.id.mActionBar), "设置");
        // A width above zero shows the layout gave the word room, not merely that it is marked
        // visible.
        assertTrue(word != null && word.isShown() && word.getWidth() > 0);
        StartDriver.tap(me.getView().findViewById(R.id.mItemSetting));
        Activity settings = mDriver.follow();
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    /** The added MyFragment, searched through the child fragments. */
    private static Fragment findMe(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // Only added fragments have their child managers searched; the search is depth-first
            // and the first match wins.
            Fragment found = fragment instanceof MyFragment ? fragment
                    : fragment.isAdded() ? findMe(fragment.getChildFragmentManager()) : null;
            if (found != null) {
                return found;
            }
        }
        // Null when no added fragment tree holds a MyFragment; openSettings asserts against that.
        return null;
    }
}
