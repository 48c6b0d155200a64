package com.ralleno.squaredance.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's timestamps, which are whole seconds since 1970 (as text or as a number), in
 * the device's time zone.
 */
public class TimeUtils {

    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * "yyyy-MM-dd HH:mm" of a seconds timestamp given as text, e.g. "1500000000" gives
     * "2017-07-14 10:40" in UTC+8. Null or empty gives ""; a text that is not a number is returned
     * unchanged.
     */
    public static String formatData(String seconds) {
        if (StringUtils.isEmpty(seconds)) {
            return "";
        }
        try {
            return format("yyyy-MM-dd HH:mm", Long.parseLong(seconds.trim()));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm" of a seconds timestamp, e.g. an activity's end time.
     */
    public static String formatDate(int seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    /**
     * Date only, "yyyy-MM-dd", of a seconds timestamp, e.g. a card's binding date.
     */
    public static String timeStampToStr(int seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    /**
     * How long ago a post was made, from a seconds timestamp given as text: under a minute
     * "刚刚", then "N分钟前", "N小时前", "N天前" up to 30 days, and the date "yyyy-MM-dd" after
     * that (also for times in the future). Null or empty gives ""; a text that is not a number is
     * returned unchanged.
     */
    public static String convertTimeToFormat(String seconds) {
        if (StringUtils.isEmpty(seconds)) {
            return "";
        }
        try {
            return convertTimeToFormat(Long.parseLong(seconds.trim()), System.currentTimeMillis());
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    static String convertTimeToFormat(long seconds, long nowMillis) {
        long ago = nowMillis / 1000L - seconds;
        if (ago < 0 || ago >= 30 * DAY) {
            return format("yyyy-MM-dd", seconds);
        }
        if (ago < MINUTE) {
            return "刚刚";
        }
        if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        }
        if (ago < DAY) {
            return ago / HOUR + "小时前";
        }
        return ago / DAY + "天前";
    }
}
