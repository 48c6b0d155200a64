package com.ralleno.squaredance.utils;

import java.util.Locale;

/**
 * Small formatting helpers for song lengths and profile fields.
 */
public class CommonUtil {

    private CommonUtil() {
    }

    /**
     * Formats a duration in milliseconds. Type 1 gives minutes and seconds, "mm:ss" (215000 gives
     * "03:35", an hour and more keeps counting minutes: 3725000 gives "62:05"); any other type
     * gives "HH:mm:ss".
     */
    public static String stringForTime(int timeMs, int type) {
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        if (type == 1) {
            return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, seconds);
        }
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Formats a song length in whole seconds as "mm:ss", e.g. 215 gives "03:35".
     */
    public static String stringForIntTime(int seconds) {
        return stringForTime(seconds * 1000, 1);
    }

    /**
     * Turns null into "" so that the value can be stored or sent as is.
     */
    public static String isNull(String value) {
        return value == null ? "" : value;
    }
}
