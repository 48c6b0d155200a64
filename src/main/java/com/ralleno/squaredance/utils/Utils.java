package com.ralleno.squaredance.utils;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context so that helpers without a Context argument (toasts, Glide,
 * inflaters) can reach it. MyApplication calls init once at start.
 */
public class Utils {

    private static Context sContext;

    private Utils() {
    }

    public static void init(Application app) {
        sContext = app.getApplicationContext();
    }

    /**
     * Throws when init has not run yet, since every caller needs a real context.
     */
    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("Utils.init(Application) has not been called");
        }
        return sContext;
    }
}
