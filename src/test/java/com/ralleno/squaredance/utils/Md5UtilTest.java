package com.ralleno.squaredance.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** MD5 and the request signatures (documented rule: MD5 of the arguments joined with "|"). */
public class Md5UtilTest {

    @Test
    public void md5KnownVectors() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        assertEquals("9e107d9d372bb6826bd81d3542a419d6",
                Md5Util.md5("The quick brown fox jumps over the lazy dog"));
    }

    @Test
    public void apiTokenIsMd5OfTheJoinedArguments() {
        assertEquals("f0ae6560c7817ff266910a657f16604e", Md5Util.apiToken("45911", "User/getUserInfo"));
        assertEquals(Md5Util.apiToken("45911", "User/getUserInfo"), Md5Util.apiToken("45911", "User/getUserInfo"));
        // The separator keeps the argument borders: "1"+"23" is not "12"+"3".
        assertNotEquals(Md5Util.apiToken("1", "23"), Md5Util.apiToken("12", "3"));
    }

    @Test
    public void everyTokenDependsOnEachArgument() {
        String active = Md5Util.apiTokenActive("7", "1", "getLotteryInfo");
        assertEquals(active, Md5Util.apiTokenActive("7", "1", "getLotteryInfo"));
        assertNotEquals(active, Md5Util.apiTokenActive("8", "1", "getLotteryInfo"));
        assertNotEquals(active, Md5Util.apiTokenActive("7", "2", "getLotteryInfo"));
        assertNotEquals(active, Md5Util.apiTokenActive("7", "1", "getCoupon"));

        String order = Md5Util.apiTokenOrder("7", "30", "Gift/addPayOrder");
        assertNotEquals(order, Md5Util.apiTokenOrder("7", "60", "Gift/addPayOrder"));
        assertNotEquals(order, Md5Util.apiTokenOrder("9", "30", "Gift/addPayOrder"));

        String update = Md5Util.apiTokenUpdate("Square/addSquareUpdate", "", "", "7", "a1", "", "hi", "t", "城", "3", "", "x.jpg");
        assertEquals(update, Md5Util.apiTokenUpdate("Square/addSquareUpdate", "", "", "7", "a1", "", "hi", "t", "城", "3", "", "x.jpg"));
        assertNotEquals(update, Md5Util.apiTokenUpdate("Square/addSquareUpdate", "", "", "7", "a1", "", "hi", "t", "城", "3", "", "y.jpg"));
        // A value moved to another field changes the token.
        assertNotEquals(update, Md5Util.apiTokenUpdate("Square/addSquareUpdate", "", "", "7", "a1", "", "hi", "t", "城", "3", "x.jpg", ""));

        String mac = Md5Util.encrypt("13800138000", "1");
        assertNotEquals(mac, Md5Util.encrypt("13800138000", "3"));
        assertNotEquals(mac, Md5Util.encrypt("13800138001", "1"));

        String login = Md5Util.loginToken("7", "abc");
        assertNotEquals(login, Md5Util.loginToken("7", "abd"));
        assertNotEquals(login, Md5Util.loginToken("8", "abc"));
        // A missing access token counts as "".
        assertEquals(Md5Util.loginToken("7", ""), Md5Util.loginToken("7", null));
    }
}
