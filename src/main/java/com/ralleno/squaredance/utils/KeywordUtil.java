package com.ralleno.squaredance.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Highlights a search keyword inside a text.
 */
public class KeywordUtil {

    private KeywordUtil() {
    }

    /**
     * Returns the text with every occurrence of the keyword coloured. The keyword is matched as
     * plain text, case-sensitively, without overlaps ("aa" in "aaa" is coloured once). A null or
     * empty keyword colours nothing; a null text gives an empty result.
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (text == null || StringUtils.isEmpty(keyword)) {
            return span;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            int end = start + keyword.length();
            span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, end);
        }
        return span;
    }
}
