package com.ralleno.squaredance.ui.test;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes the web links inside a comment clickable.
 */
public class UrlUtils {

    /** http:// or https:// followed by the characters a link can hold. */
    private static final Pattern URL = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    private UrlUtils() {
    }

    /**
     * The text with a URLSpan over each http(s) link, so a LinkMovementMethod opens it. A null
     * text gives an empty result.
     */
    public static SpannableStringBuilder formatUrlString(String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        if (content == null) {
            return builder;
        }
        Matcher m = URL.matcher(content);
        while (m.find()) {
            builder.setSpan(new URLSpan(m.group()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
