package com.ralleno.squaredance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Properties;

/** The login session lives in AppConfig's properties file: "logged in" means UID is stored. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void sessionKeysAreMergedKeptAndRemoved() {
        AppConfig config = AppConfig.getAppConfig(RuntimeEnvironment.getApplication());
        Properties user = new Properties();
        user.setProperty("UID", "42");
        user.setProperty("NICKNAME", "舞者");
        config.set(user);
        config.set("AGE", "60");

        assertEquals("42", config.get("UID"));
        assertEquals("舞者", config.get("NICKNAME"));
        assertEquals("60", config.get("AGE"));

        config.remove("UID", "NICKNAME");
        assertNull(config.get("UID"));
        assertEquals("60", config.get("AGE"));
    }
}
