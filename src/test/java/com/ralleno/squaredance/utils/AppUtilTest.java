/*
 * Checks AppUtil.noLogin2Jump both ways. With no UID in AppConfig it returns true and starts the
 * login activity with FLAG_ACTIVITY_NEW_TASK; with a UID set it returns false and starts nothing.
 * Started activities are read from the application's shadow.
 */
package com.ralleno.squaredance.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralleno.squaredance.AppConfig;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The login gate: without a stored UID the login screen opens and the caller stops. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    private Application mApp;

    @Before
    public void setUp() throws Exception {
        // AppConfig keeps the first context for the process; give it this test's application.
        Field field = AppConfig.class.getDeclaredField("appConfig");
        field.setAccessible(true);
        // Clearing the static field makes the next getAppConfig build a new instance on mApp.
        field.set(null, null);
        mApp = RuntimeEnvironment.getApplication();
    }

    @Test
    public void noUidOpensLoginAndStops() {
        assertTrue(AppUtil.noLogin2Jump(mApp, LoginActivity.class));
        Intent started = shadowOf(mApp).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The new-task flag is required because the start comes from an application context, not
        // from an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void storedUidLetsTheCallerGoOn() {
        AppConfig.getAppConfig(mApp).set("UID", "45911");
        assertFalse(AppUtil.noLogin2Jump(mApp, LoginActivity.class));
        // null means no activity was started at all.
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }
}
