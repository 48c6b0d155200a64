/*
 * Robolectric tests drive the app's start through StartDriver against one BackendStandIn that the
 * whole class shares, and they check the screens and settings that result from its replies. Each
 * test first stores or clears the user and builds a new StartDriver. It then calls launch, and
 * after that runToEnd, follow or settle to move the app forward and run its pending work. Tests
 * that change the served data do so inside synchronized(store) and put the data back in a finally
 * block, so the next test sees the seeded rows. Most tests end by asserting that unknownActions is
 * empty, meaning the backend recognised every action the app posted.
 */
package com.ralleno.squaredance.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ralleno.squaredance.start.StartDriver.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.apkload.OkGoLoadUtil;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.activity.login.ServerInfoActivity;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.ui.home_fragment.HomeFragment136;
import com.ralleno.squaredance.ui.home_fragment.MyFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;
import backend.BackendStore;

/**
 * Job 1 and 2, the start: the launcher applies the boot reply of the backend stand-in, then opens
 * the login screen with its terms dialog for a fresh install, or the home feed for a stored user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class StartJobTest {

    private static BackendStandIn sBackend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Started as a proxy so that requests to the app's configured hosts land on it; the
        // requestedHosts check in storedUserGoesOnToTheHomeFeed relies on this.
        sBackend = BackendStandIn.startAsProxy();
    }

    @AfterClass
    public static void stopBackend() {
        sBackend.stop();
    }

    @Test
    public void freshInstallShowsTheSplashThenLoginWithTheTerms() {
        StartDriver.clearUser();
        // A new process starts with the built-in host; the boot reply replaces it.
        MyConstants.API_HOST = MyConstants.HOST;
        // A new driver per test, so no launched activity carries over from an earlier test.
        StartDriver driver = new StartDriver();

        // launch returns once the boot reply has been applied, which is why the constants can be
        // checked right after it.
        Activity splash = driver.launch();
        assertTrue(splash instanceof SplashActivity);
        JsonObject apiInfo = sBackend.store().boot().getAsJsonObject("apiInfo");
        // API_HOST is the reply's apiUrl with a fixed action path appended, and SHARE_HOST is
        // shareUrl with "/id/" appended; imgUrl is copied as it is.
        assertEquals(apiInfo.get("apiUrl").getAsString() + "/Apiand/Index/apppost", MyConstants.API_HOST);
        assertEquals(apiInfo.get("imgUrl").getAsString(), MyConstants.IMGHOST);
        assertEquals(apiInfo.get("shareUrl").getAsString() + "/id/", MyConstants.SHARE_HOST);
        List<String> themes = new ArrayList<String>();
        for (JsonElement theme : sBackend.store().squareThemes()) {
            themes.add(theme.getAsJsonObject().get("title").getAsString());
        }
        // The theme titles must match SQUARE_TITLE in the store's order, not merely as a set.
        assertArrayEquals(themes.toArray(), MyConstants.SQUARE_TITLE);
        // The start page of the boot reply counts down its wait time of 3 s; the timer adds a
        // second, so its first tick shows 4 s or, a millisecond later, 3 s.
        List<String> splashTexts = StartDriver.screenTexts(splash);
        assertTrue(splashTexts.toString(), splashTexts.contains("跳过:4s") || splashTexts.contains("跳过:3s"));

        // runToEnd follows the started activities until no more open, which for a cleared user
        // ends on the login screen.
        Activity login = driver.runToEnd();
        assertTrue(login instanceof LoginActivity);
        List<Dialog> dialogs = StartDriver.shownDialogs(login);
        // Exactly one dialog, the terms dialog, so the three texts checked below all come from it.
        assertEquals(1, dialogs.size());
        assertTrue(StartDriver.screenTexts(login).containsAll(Arrays.asList("同意", "不同意", "《用户协议》")));

        // The user agreement link shows the stand-in's text.
        StartDriver.tap(dialogs.get(0).findViewById(R.id.tv1));
        // follow opens the activity that the tap on the agreement link started.
        Activity terms = driver.follow();
        assertTrue(terms instanceof ServerInfoActivity);
        String agreement = sBackend.store().appInfo().get("useAgreement").getAsString();
        assertTrue(StartDriver.screenTexts(terms).contains(agreement));
        // An empty list shows every action the app posted during the start was one the backend
        // knows.
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void storedUserGoesOnToTheHomeFeed() {
        // User 10001 is stored as logged in, so the launcher skips login.
        StartDriver.storeUser(sBackend.store(), "10001");
        StartDriver driver = new StartDriver();
        driver.launch();

        Activity home = driver.runToEnd();
        assertTrue(home instanceof HomeActivity);
        // The first "video" row of the store is the newest, and the feed must show its title.
        String newest = sBackend.store().videos("video").get(0).get("title").getAsString();
        HomeFragment136 feed = find(((FragmentActivity) home).getSupportFragmentManager(), HomeFragment136.class);
        assertTrue(StartDriver.viewTexts(feed.getView()).contains(newest));

        // The Me tab shows the stored user's profile from the stand-in.
        StartDriver.tap(home.findViewById(R.id.rb_me));
        // settle runs the Me tab's profile request and its reply before the nickname is read.
        driver.settle();
        MyFragment me = find(((FragmentActivity) home).getSupportFragmentManager(), MyFragment.class);
        String nickname = sBackend.store().findUser("10001").get("nickname").getAsString();
        assertTrue(StartDriver.viewTexts(me.getView()).contains(nickname));

        assertEquals(Collections.emptyList(), sBackend.unknownActions());
        // The page report to MODEL_HOST (a private address) reached the stand-in too.
        String modelHost = URI.create(MyConstants.MODEL_HOST).getAuthority();
        // The host:port authority of MODEL_HOST is compared, because requestedHosts records hosts
        // rather than full URLs.
        assertTrue(sBackend.requestedHosts().toString(), sBackend.requestedHosts().contains(modelHost));
    }

    @Test
    public void leavingTheMeTabBeforeItsProfileArrivesEndsQuietly() {
        StartDriver.storeUser(sBackend.store(), "10001");
        StartDriver driver = new StartDriver();
        driver.launch();
        Activity home = driver.runToEnd();
        // Counts the profile requests made so far, so the later check counts only the one the Me
        // tab sends.
        int asked = Collections.frequency(sBackend.postedActions(), "User/getUserInfo");
        // The stand-in answers only once the test lets go of its store, after the app has closed.
        synchronized (sBackend.store()) {
            StartDriver.tap(home.findViewById(R.id.rb_me));
            ShadowLooper.idleMainLooper();
            // Closing while the store is still locked makes the activity go away before its
            // profile reply can arrive.
            driver.close();
        }
        // Once the lock is released the reply comes back; the test passes only if handling it
        // after close throws nothing.
        driver.settle();
        // Strictly greater proves the Me tab did post getUserInfo before it closed.
        assertTrue(sBackend.postedActions().toString(), Collections.frequency(sBackend.postedActions(), "User/getUserInfo") > asked);
    }

    @Test
    public void enteringDuringTheStartPageCountdownOpensHomeOnce() {
        StartDriver.storeUser(sBackend.store(), "10001");
        Activity splash = new StartDriver().launch();
        // Entering by tap while the countdown still runs means two paths could each start home.
        StartDriver.tap(splash.findViewById(R.id.mBtnClickIn));
        // The start page's countdown (3 s and one) runs out while the left splash is not yet gone.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        int homes = 0;
        // Drains every intent the splash started and counts those for HomeActivity; exactly one
        // means the tap and the end of the countdown did not both open home.
        for (Intent started = shadowOf(splash).getNextStartedActivity(); started != null; started = shadowOf(splash).getNextStartedActivity()) {
            if (HomeActivity.class.getName().equals(started.getComponent().getClassName())) {
                homes++;
            }
        }
        assertEquals(1, homes);
    }

    @Test
    public void aRecreatedHomeKeepsItsTabSoTheNextTabTakesItsPlace() {
        StartDriver.storeUser(sBackend.store(), "10001");
        StartDriver driver = new StartDriver();
        driver.launch();
        Activity home = driver.runToEnd();
        StartDriver.tap(home.findViewById(R.id.rb_me));
        driver.settle();
        // recreate goes through a configuration change, so the fragment manager restores the
        // fragments it had.
        FragmentActivity recreated = (FragmentActivity) driver.controllerOf(home).recreate().get();
        driver.settle();

        // Switching tabs after recreation must show the home fragment and hide the restored Me
        // fragment rather than leave them overlapping.
        StartDriver.tap(recreated.findViewById(R.id.rb_home_pager));
        driver.settle();
        assertTrue(find(recreated.getSupportFragmentManager(), HomeFragment136.class).isVisible());
        assertTrue(find(recreated.getSupportFragmentManager(), MyFragment.class).isHidden());
    }

    @Test
    public void loadMoreAfterAPullDownRefreshListsTheShowsOfPageTwo() {
        // Twelve shows: the feed gives ten, a load-more the last two.
        List<JsonObject> added = new ArrayList<JsonObject>();
        // The seeded shows; the loop fills them up to twelve by copying the first one.
        List<JsonObject> seeded = sBackend.store().videos("show");
        JsonObject show = seeded.get(0);
        // With 10 seeded rows the loop runs for i = 10 and 11 and adds ids "621" and "622".
        for (int i = seeded.size(); i < 12; i++) {
            // deepCopy keeps the seeded row's id unchanged when the copy gets its new one.
            JsonObject more = show.deepCopy();
            more.addProperty("id", String.valueOf(611 + i));
            added.add(more);
        }
        // The backend thread reads the same rows, so they are changed only while holding the
        // store's lock.
        synchronized (sBackend.store()) {
            for (JsonObject more : added) {
                sBackend.store().rows("videos").add(more);
            }
        }
        try {
            StartDriver.storeUser(sBackend.store(), "10001");
            StartDriver driver = new StartDriver();
            driver.launch();
            Activity home = driver.runToEnd();
            View feed = find(((FragmentActivity) home).getSupportFragmentManager(), HomeFragment136.class).getView();
            View refresh = feed.findViewById(R.id.mTwinkRefresh);
            ScrollView scroll = (ScrollView) feed.findViewById(R.id.mScrollView);
            AdapterView<?> shows = (AdapterView<?>) feed.findViewById(R.id.mShotGridView);
            // The first page holds ten shows.
            assertEquals(10, shows.getAdapter().getCount());

            // Scrolled to the bottom, an upward drag counts as load-more instead of a refresh.
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            drag(refresh, driver, -1);
            assertEquals(12, shows.getAdapter().getCount());
            scroll.scrollTo(0, 0);
            // At the top, a downward drag refreshes and puts page one back in place of both pages:
            // ten again.
            drag(refresh, driver, 1);
            assertEquals(10, shows.getAdapter().getCount());
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            // Load-more after the refresh gives twelve again, so the refresh restarted paging from
            // page one.
            drag(refresh, driver, -1);
            assertEquals(12, shows.getAdapter().getCount());
            assertEquals(Collections.emptyList(), sBackend.unknownActions());
        } finally {
            synchronized (sBackend.store()) {
                for (JsonObject more : added) {
                    sBackend.store().rows("videos").remove(more);
                }
            }
        }
    }

    /** A finger drags the refresh layout's content down (1) or up (-1) by 300dp and lets go. */
    private static void drag(View layout, StartDriver driver, int direction) {
        // All events share one down time; x stays at the centre, and the drag starts 10 px inside
        // the edge it moves away from.
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float from = direction > 0 ? 10f : layout.getHeight() - 10f;
        // 300dp is turned into pixels by the screen density, e.g. density 2 gives 600 px, negative
        // for an upward drag.
        float to = from + direction * 300 * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        // Ten MOVE events 10 ms apart, then UP at +110 ms, so the layout sees a steady drag rather
        // than a jump.
        for (int step = 1; step <= 10; step++) {
            // At step 5 the finger is halfway, from + (to − from) / 2.
            float y = from + (to - from) * step / 10;
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, to, 0));
        // settle lets the refresh or load-more request and its reply finish before the caller
        // counts rows.
        driver.settle();
    }


    @Test
    public void newerVersionIsDownloadedAndTheAppsOwnCheckDecides() throws IOException {
        // The backend announces a newer release (a new third digit: an offer, not forced).
        BackendStore store = sBackend.store();
        synchronized (store) {
            // liveObject changes the boot reply the backend serves; the build is 3.0.4, so 3.0.5
            // differs only in the third digit.
            store.liveObject("boot").getAsJsonObject("appinfo").addProperty("androidVersion", "3.0.5");
        }
        try {
            StartDriver.storeUser(store, "10001");
            StartDriver driver = new StartDriver();
            Activity splash = driver.launch();
            List<Dialog> offers = StartDriver.shownDialogs(splash);
            // The update offer is the only dialog on the splash.
            assertEquals(1, offers.size());
            String notes = store.boot().getAsJsonObject("appinfo").get("androidupdateInfo").getAsString();
            assertTrue(StartDriver.screenTexts(splash).contains(notes));

            // 立即更新: the package comes down with the progress shown, then the app checks it.
            StartDriver.tap(offers.get(0).findViewById(R.id.mBtnUpload));
            // The download runs on other threads in real time, so the loop settles repeatedly
            // until the check's toast appears or 15 s pass.
            long deadline = System.currentTimeMillis() + 15000;
            while (!"安装包校验失败".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < deadline) {
                driver.settle();
            }
            List<Dialog> shown = StartDriver.shownDialogs(splash);
            // The last dialog shown is the progress dialog, which must read 下载完成 at the end.
            assertTrue(StartDriver.viewTexts(shown.get(shown.size() - 1).getWindow().getDecorView()).contains("下载完成"));
            // What the build makes is the resource package, no signed APK: the signature check refuses it.
            assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
            File downloaded = new File(OkGoLoadUtil.FOLDER_NAME, "app.apk");
            // The saved file must be byte for byte the APK_FILE the backend served.
            assertArrayEquals(Files.readAllBytes(new File(BackendStandIn.APK_FILE).toPath()), Files.readAllBytes(downloaded.toPath()));
            assertEquals(Collections.emptyList(), sBackend.unknownActions());
        } finally {
            synchronized (store) {
                // Puts back 3.0.4 so later launches see no update offer.
                store.liveObject("boot").getAsJsonObject("appinfo").addProperty("androidVersion", "3.0.4");
            }
        }
    }

    @Test
    public void aNewerTwoPartVersionIsAForcedUpdate() {
        // "3.1" has no third digit, and its middle one is newer than this build's 3.0.4.
        BackendStore store = sBackend.store();
        synchronized (store) {
            store.liveObject("boot").getAsJsonObject("appinfo").addProperty("androidVersion", "3.1");
        }
        try {
            StartDriver.storeUser(store, "10001");
            List<Dialog> offers = StartDriver.shownDialogs(new StartDriver().launch());
            assertEquals(1, offers.size());
            // A hidden cancel button means the update cannot be declined, i.e. it is forced.
            assertEquals(View.GONE, offers.get(0).findViewById(R.id.mBtnCancel).getVisibility());
        } finally {
            synchronized (store) {
                store.liveObject("boot").getAsJsonObject("appinfo").addProperty("androidVersion", "3.0.4");
            }
        }
    }
}
