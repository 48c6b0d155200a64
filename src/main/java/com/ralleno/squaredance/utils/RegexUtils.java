package com.ralleno.squaredance.utils;

import java.util.regex.Pattern;

/**
 * Form input checks: ID card number, Chinese name, positive whole amount.
 */
public class RegexUtils {

    /** 15-digit (old) or 18-character ID card number; the last one may be X. */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[0-9Xx])$");
    /** One or more Chinese characters, nothing else. */
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    /** A whole number above zero without a leading zero or sign: "1", "250". */
    private static final Pattern POSITIVE_INTEGER = Pattern.compile("^[1-9]\\d*$");

    /** Weights of the first 17 digits of an 18-character ID number (GB 11643). */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** Check character for each weighted sum modulo 11. */
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private RegexUtils() {
    }

    /**
     * A 15-digit number, or an 18-character number whose last character matches the checksum of
     * the first 17 digits.
     */
    public static boolean isIdCard(CharSequence input) {
        if (input == null || !ID_CARD.matcher(input).matches()) {
            return false;
        }
        if (input.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (input.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(input.charAt(17)) == ID_CHECK[sum % 11];
    }

    public static boolean isChinese(CharSequence input) {
        return input != null && CHINESE.matcher(input).matches();
    }

    public static boolean isPositiveInteger(CharSequence input) {
        return input != null && POSITIVE_INTEGER.matcher(input).matches();
    }
}
