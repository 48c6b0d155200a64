package com.ralleno.squaredance.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Profile extras and search histories in the default SharedPreferences (USER_PHONE_NUM, NICKNAME,
 * TEAM_ID, TEAM_NAME, LOCAL_CITY, history strings ...).
 */
public class PreferencesUtils {

    private PreferencesUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns null when the key was never stored; several callers test for null.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    /**
     * Removes the key, so getString gives null again.
     */
    public static void cleanKey(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }
}
