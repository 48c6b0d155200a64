/*
 * Each test opens a QR scanner from the screen that starts it and feeds it one frame holding a
 * code through CameraFrameSource. It waits for the screen the scanner starts, checks that intent's
 * class and extras, then follows it and checks the texts it shows. The backend is started once per
 * class as a proxy, and frames are cleared before each test so that none is left over from the
 * test before. awaitStartedActivity polls in real time, because decoding runs on the scanner's own
 * thread.
 */
package com.ralleno.squaredance.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.zxing.WriterException;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.McBindActivity;
import com.ralleno.squaredance.ui.activity.MemberActivateActivity;
import com.ralleno.squaredance.ui.activity.login.LoginConfirmActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.TeamHomeActivity;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.ui.home_fragment.NewHomeActivity;
import com.ralleno.squaredance.utils.EncodingHandler;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendStandIn;
import cameraframes.CameraFrameSource;

/**
 * Job 49, the QR scanners: each is opened from the screen that starts it, the camera stand-in
 * shows it a QR code, and the code leads to its screen (team home, login confirmation, device
 * binding).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class ScannersTest {

    /** Real time that decoding a frame and the replies after it may take. */
    private static final long SCAN_LIMIT_MS = 15000;

    /**
     * Static so the one backend serves every test of the class, from startBackend to stopBackend.
     */
    private static BackendStandIn sBackend;

    @BeforeClass
    public static void startBackend() throws IOException {
        sBackend = BackendStandIn.startAsProxy();
    }

    @AfterClass
    public static void stopBackend() {
        sBackend.stop();
    }

    @Before
    public void noFramesLeft() {
        // A frame left over from an earlier test could be decoded first and start the wrong
        // screen.
        CameraFrameSource.clearFrames();
    }

    @Test
    public void homeScanOfATeamCodeOpensTheTeamHome() throws WriterException {
        StartDriver.storeUser(sBackend.store(), "10001");
        StartDriver driver = new StartDriver();
        driver.launch();
        // runToEnd takes the app from launch to its home screen, which must be HomeActivity.
        Activity home = driver.runToEnd();
        assertTrue(home instanceof HomeActivity);

        StartDriver.tap(home.findViewById(R.id.mHestoryLook));
        Activity scanner = driver.follow();
        assertEquals(CaptureActivity.class, scanner.getClass());

        // The code that the team pages draw for team 301.
        CameraFrameSource.putBitmap(EncodingHandler.createQRCode(null, "301-TBteamID", 400));
        Intent next = awaitStartedActivity(driver);
        assertEquals(TeamHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("TEAM_ID"));
        // The scanner closes itself once it has started the next screen.
        assertTrue(scanner.isFinishing());

        Activity team = driver.follow();
        List<String> texts = StartDriver.screenTexts(team);
        assertTrue(texts.toString(), texts.contains("丽姐广场舞队"));
        assertTrue(texts.toString(), texts.contains("ID:301"));
        assertTrue(texts.toString(), texts.contains("领队:丽姐广场舞"));
        // Scrolled to the posts: the newest of the team's members comes first.
        ListView posts = (ListView) team.findViewById(R.id.mListView);
        // Selecting the first position after the headers scrolls the list to the posts.
        posts.setSelection(posts.getHeaderViewsCount());
        shadowOf(Looper.getMainLooper()).idle();
        texts = StartDriver.viewTexts(posts);
        assertTrue(texts.toString(), texts.contains("最炫民族风 正面示范"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void oldHomeScanOfALoginCodeAsksToConfirmTheLogin() throws WriterException {
        StartDriver.storeUser(sBackend.store(), "10001");
        StartDriver driver = new StartDriver();
        // The old home screen is built directly, and settle lets its first backend calls finish
        // before the scan button is tapped.
        Activity oldHome = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        driver.settle();

        StartDriver.tap(oldHome.findViewById(R.id.iv_scan));
        Activity scanner = driver.follow();
        assertEquals(ScanActivity.class, scanner.getClass());

        String code = "http://app.dancehost.example/Home/Scanlogin/x/5f2b9c";
        CameraFrameSource.putBitmap(EncodingHandler.createQRCode(null, code, 400));
        Intent next = awaitStartedActivity(driver);
        assertEquals(LoginConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The whole decoded text is handed on under the tokenid extra.
        assertEquals(code, next.getStringExtra("tokenid"));

        Activity confirm = driver.follow();
        assertTrue(StartDriver.screenTexts(confirm).contains("登录确认"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void deviceScanOfACodeOfAnotherTeamShowsItAsBoundElsewhere() throws WriterException {
        StartDriver.storeUser(sBackend.store(), "10001");
        StartDriver driver = new StartDriver();
        // The user's team (302) has no device yet, so the scan button is on.
        Activity bind = Robolectric.buildActivity(McBindActivity.class).setup().get();
        driver.settle();
        assertTrue(StartDriver.screenTexts(bind).contains("未绑定"));

        StartDriver.tap(bind.findViewById(R.id.btn_scan));
        Activity scanner = driver.follow();
        assertEquals(McScanActivity.class, scanner.getClass());

        // A host code that team 301 has bound.
        CameraFrameSource.putBitmap(EncodingHandler.createQRCode(null, "MF10000002", 400));
        Intent next = awaitStartedActivity(driver);
        assertEquals(McScanResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MF10000002", next.getStringExtra("code"));
        // The result screen gets these values along with the code, and they are pinned here for a
        // host code bound to another team.
        assertEquals("0", next.getStringExtra("bind_device_id"));
        assertEquals(1, next.getIntExtra("data", 0));
        assertEquals(2, next.getIntExtra("returnCode", 0));

        Activity result = driver.follow();
        List<String> texts = StartDriver.screenTexts(result);
        assertTrue(texts.toString(), texts.contains("MF10000002"));
        assertTrue(texts.toString(), texts.contains("主机码"));
        // The result screen shows the code and the notice that it belongs to another team.
        assertTrue(texts.toString(), texts.contains("提示：该编号已绑定其他舞队"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void homeScanOfAMemberCardNumberOpensItsActivation() throws WriterException {
        // The user must own a paid card order with this number before its code is scanned.
        StartDriver.payCardOrder(sBackend.store(), "10001", "TB8800012", "C2024051210001", "199.00", "2024-05-12");
        StartDriver.storeUser(sBackend.store(), "10001");
        StartDriver driver = new StartDriver();
        driver.launch();
        Activity home = driver.runToEnd();
        StartDriver.tap(home.findViewById(R.id.mHestoryLook));
        Activity scanner = driver.follow();
        assertEquals(CaptureActivity.class, scanner.getClass());

        // The number printed on a member card that the user bought.
        CameraFrameSource.putBitmap(EncodingHandler.createQRCode(null, "TB8800012", 400));
        Intent next = awaitStartedActivity(driver);
        assertEquals(MemberActivateActivity.class.getName(), next.getComponent().getClassName());
        // The card number is handed on under the TEAM_ID extra.
        assertEquals("TB8800012", next.getStringExtra("TEAM_ID"));
        assertTrue(scanner.isFinishing());

        Activity activation = driver.follow();
        List<String> texts = StartDriver.screenTexts(activation);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("会员卡激活", "￥199.00")));
        // The activation button is enabled for a paid card.
        assertTrue(activation.findViewById(R.id.tv_active).isEnabled());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /**
     * Waits until the scanner (decoding on its own thread, then maybe asking the backend) starts
     * the next screen; gives its intent without taking it, so that driver.follow() opens it.
     */
    private static Intent awaitStartedActivity(StartDriver driver) {
        // peekNextStartedActivity leaves the intent in place, so driver.follow() can still take it
        // after this returns.
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        long deadline = System.currentTimeMillis() + SCAN_LIMIT_MS;
        // Each pass settles the driver and idles the main looper so the scanner's posted work and
        // backend replies run, until an intent appears or SCAN_LIMIT_MS of real time has passed.
        while (application.peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            driver.settle();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = application.peekNextStartedActivity();
        // A timeout fails with a message instead of returning null to the caller.
        assertNotNull("the scanner started no screen", next);
        return next;
    }
}
