package com.ralleno.squaredance.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

/** Times as the lists and comments show them, from the server's seconds (UTC+8 here). */
public class TimeFormatsTest {

    /** 2017-07-14 10:40:00 in UTC+8. */
    private static final long NOW_S = 1500000000L;
    private static final long NOW_MS = NOW_S * 1000L;

    private TimeZone mDefault;

    @Before
    public void setUp() {
        mDefault = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mDefault);
    }

    @Test
    public void absoluteFormats() {
        assertEquals("2017-07-14 10:40", TimeUtils.formatData("1500000000"));
        assertEquals("", TimeUtils.formatData(null));
        assertEquals("昨天", TimeUtils.formatData("昨天"));
        assertEquals("2017-07-14 10:40", TimeUtils.formatDate(1500000000));
        assertEquals("2017-07-14", TimeUtils.timeStampToStr(1500000000));
    }

    @Test
    public void postAgeInMinutesHoursDays() {
        assertEquals("刚刚", TimeUtils.convertTimeToFormat(NOW_S - 30, NOW_MS));
        assertEquals("5分钟前", TimeUtils.convertTimeToFormat(NOW_S - 5 * 60 - 10, NOW_MS));
        assertEquals("3小时前", TimeUtils.convertTimeToFormat(NOW_S - 3 * 3600, NOW_MS));
        assertEquals("2天前", TimeUtils.convertTimeToFormat(NOW_S - 2 * 86400 - 5, NOW_MS));
        assertEquals("2017-06-04", TimeUtils.convertTimeToFormat(NOW_S - 40 * 86400, NOW_MS));
    }

    @Test
    public void commentTimeRule() {
        assertEquals("刚刚", TimeHelper.getTimeRule2(NOW_MS - 30 * 1000L, NOW_MS));
        assertEquals("10分钟前", TimeHelper.getTimeRule2(NOW_MS - 10 * 60 * 1000L, NOW_MS));
        assertEquals("07:40", TimeHelper.getTimeRule2(NOW_MS - 3 * 3600 * 1000L, NOW_MS));
        // 2017-07-13 20:15
        assertEquals("昨天 20:15", TimeHelper.getTimeRule2(NOW_MS - (14 * 3600 + 25 * 60) * 1000L, NOW_MS));
        // 2017-03-01 08:05
        assertEquals("03-01 08:05", TimeHelper.getTimeRule2(1488326700000L, NOW_MS));
        // 2016-12-31 23:00
        assertEquals("2016-12-31", TimeHelper.getTimeRule2(1483196400000L, NOW_MS));
    }
}
