package com.ralleno.squaredance.utils;

import android.os.Build;

/**
 * Device facts sent with requests.
 */
public class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * 手机型号, e.g. "MI 6".
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
