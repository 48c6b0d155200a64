package com.ralleno.squaredance.start;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.List;

import backend.BackendStandIn;

/**
 * The start (README "Start"): starts the backend stand-in, runs the launcher through MyApplication
 * until the screen that the user is left on, prints that screen's texts and writes screenshots
 * to target/. A fresh install ends on the login screen; with -Dstart.user=UID (a user of the
 * stand-in's seed) the session is stored first, as a returning user has it, and the start ends on
 * the home screen. With -Dstart.location=province/city/district (e.g. 北京市/北京市/朝阳区) the
 * location stand-in gives that place as the device's location; without it every fix fails. Not
 * part of the normal test run (the pom excludes it): run it with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class StartApp {

    private static BackendStandIn sBackend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Before MyApplication starts anything, every http:// request goes to the stand-in.
        sBackend = BackendStandIn.startAsProxy();
    }

    @AfterClass
    public static void stopBackend() {
        sBackend.stop();
    }

    @Test
    public void start() throws IOException {
        String uid = System.getProperty("start.user", "").trim();
        if (uid.isEmpty()) {
            StartDriver.clearUser();
        } else {
            StartDriver.storeUser(sBackend.store(), uid);
        }
        String location = System.getProperty("start.location", "").trim();
        StartDriver.putLocation(location.isEmpty() ? null : location);
        StartDriver driver = new StartDriver();
        Activity splash = driver.launch();
        show(splash, new File("target/start-splash.png"));
        Activity end = driver.runToEnd();
        show(end, new File(uid.isEmpty() ? "target/start-login.png" : "target/start-home.png"));
        System.out.println("screens: " + driver.trail());
        System.out.println("device location: " + (location.isEmpty() ? "none (fixes fail)" : location));
        System.out.println("backend actions: " + sBackend.postedActions());
        System.out.println("unanswered: " + sBackend.unknownActions());
        System.out.println("hosts named (all served by the stand-in on loopback): " + sBackend.requestedHosts());
    }

    private static void show(Activity activity, File png) throws IOException {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        List<String> onScreen = StartDriver.screenTexts(activity);
        print(onScreen);
        List<String> further = StartDriver.viewTexts(activity.getWindow().getDecorView());
        for (String text : onScreen) {
            further.remove(text);
        }
        if (!further.isEmpty()) {
            System.out.println("  further down (scrolling): " + join(further));
        }
        System.out.println("screenshot: " + StartDriver.screenshot(activity, png).getPath());
    }

    private static String join(List<String> texts) {
        StringBuilder joined = new StringBuilder();
        for (String text : texts) {
            joined.append(joined.length() > 0 ? " | " : "").append(text.replace("\n", " "));
        }
        return joined.toString();
    }

    private static void print(List<String> texts) {
        for (String text : texts) {
            System.out.println("  " + text.replace("\n", "\n  "));
        }
    }
}
