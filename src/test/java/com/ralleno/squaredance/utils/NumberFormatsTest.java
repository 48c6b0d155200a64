package com.ralleno.squaredance.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Play counts in 万/亿 and song lengths. */
public class NumberFormatsTest {

    @Test
    public void countsAbove10000AreShownIn万And亿() {
        assertEquals("9999", APPCommonUtils.formatNumber("9999"));
        assertEquals("1万", APPCommonUtils.formatNumber("10000"));
        assertEquals("1.2万", APPCommonUtils.formatNumber("12345"));
        assertEquals("1.9万", APPCommonUtils.formatNumber("19999"));
        assertEquals("2.5亿", APPCommonUtils.formatNumber("250000000"));
        assertEquals("0", APPCommonUtils.formatNumber(null));
        assertEquals("abc", APPCommonUtils.formatNumber("abc"));
    }

    @Test
    public void songLengths() {
        assertEquals("03:35", CommonUtil.stringForTime(215000, 1));
        assertEquals("62:05", CommonUtil.stringForTime(3725000, 1));
        assertEquals("01:02:05", CommonUtil.stringForTime(3725000, 0));
        assertEquals("03:35", CommonUtil.stringForIntTime(215));
    }
}
