package com.ralleno.squaredance.utils;

import android.util.Log;

/**
 * Verbose logging of server replies under one tag.
 */
public class LogUtil {

    private static final String TAG = "squaredance";

    private LogUtil() {
    }

    public static void v(String msg) {
        Log.v(TAG, msg == null ? "null" : msg);
    }
}
