package com.gh.ghdownload.utils;

import android.content.Context;

/**
 * Holds the application context for the download module; MyApplication sets it at start.
 */
public class ContextUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The application context, or null before init. */
    public static Context getContext() {
        return sContext;
    }
}
