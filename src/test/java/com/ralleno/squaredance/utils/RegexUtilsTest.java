package com.ralleno.squaredance.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Card holder form checks: ID number, Chinese name, cash amount. */
public class RegexUtilsTest {

    @Test
    public void idCardNeedsTheRightCheckCharacter() {
        assertTrue(RegexUtils.isIdCard("11010519491231002X"));
        assertTrue(RegexUtils.isIdCard("11010519491231002x"));
        assertTrue(RegexUtils.isIdCard("440524188001010014"));
        assertTrue(RegexUtils.isIdCard("110105491231002"));
        assertFalse(RegexUtils.isIdCard("110105194912310021"));
        assertFalse(RegexUtils.isIdCard("44052418800101001"));
        assertFalse(RegexUtils.isIdCard("4405241880010100X4"));
        assertFalse(RegexUtils.isIdCard(null));
    }

    @Test
    public void nameIsChineseOnly() {
        assertTrue(RegexUtils.isChinese("张三"));
        assertFalse(RegexUtils.isChinese("张三a"));
        assertFalse(RegexUtils.isChinese("张 三"));
        assertFalse(RegexUtils.isChinese(""));
    }

    @Test
    public void amountIsAWholeNumberAboveZero() {
        assertTrue(RegexUtils.isPositiveInteger("1"));
        assertTrue(RegexUtils.isPositiveInteger("250"));
        assertFalse(RegexUtils.isPositiveInteger("0"));
        assertFalse(RegexUtils.isPositiveInteger("012"));
        assertFalse(RegexUtils.isPositiveInteger("-5"));
        assertFalse(RegexUtils.isPositiveInteger("1.5"));
        assertFalse(RegexUtils.isPositiveInteger(""));
    }
}
