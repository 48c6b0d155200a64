/*
 * Stand-in for TwinklingRefreshLayout 1.0.7 (com.lcodecore.tkrefreshlayout), written for this
 * app: its small log helper.
 */
package com.lcodecore.tkrefreshlayout.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "TwinklingRefreshLayout";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
