package com.ralleno.squaredance.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search results: the typed keyword is coloured wherever it occurs. */
@RunWith(RobolectricTestRunner.class)
public class KeywordUtilTest {

    @Test
    public void everyOccurrenceGetsTheColour() {
        int color = Color.parseColor("#efa016");
        SpannableString span = KeywordUtil.matcherSearchTitle(color, "小苹果广场舞小苹果", "小苹果");
        ForegroundColorSpan[] spans = span.getSpans(0, span.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(0, span.getSpanStart(spans[0]));
        assertEquals(3, span.getSpanEnd(spans[0]));
        assertEquals(6, span.getSpanStart(spans[1]));
        assertEquals(9, span.getSpanEnd(spans[1]));
        assertEquals(color, spans[0].getForegroundColor());
        assertEquals("小苹果广场舞小苹果", span.toString());
    }

    @Test
    public void keywordIsPlainTextAndMayBeMissing() {
        // "." is not a pattern: only the literal dot is coloured.
        SpannableString dots = KeywordUtil.matcherSearchTitle(Color.RED, "a.b", ".");
        ForegroundColorSpan[] spans = dots.getSpans(0, dots.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, dots.getSpanStart(spans[0]));

        assertEquals(0, spanCount(KeywordUtil.matcherSearchTitle(Color.RED, "广场舞", "")));
        assertEquals(0, spanCount(KeywordUtil.matcherSearchTitle(Color.RED, "广场舞", null)));
        assertEquals(0, spanCount(KeywordUtil.matcherSearchTitle(Color.RED, "广场舞", "街舞")));
    }

    private static int spanCount(SpannableString s) {
        return s.getSpans(0, s.length(), ForegroundColorSpan.class).length;
    }
}
