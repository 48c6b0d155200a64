package com.ralleno.squaredance.utils;

/**
 * String checks.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for a text of length 0. Blank text (" ") is not empty.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
