package com.ralleno.squaredance.model.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The reply readers on each shape of reply {"returnCode","returnMsg","data"} the app handles. */
public class MyBaseRequstTest {

    @Test
    public void arrayDataCountsRows() {
        String reply = "{\"returnCode\":0,\"returnMsg\":\"ok\",\"data\":[{\"id\":\"1\"},{\"id\":\"2\"}]}";
        assertEquals(0, MyBaseRequst.getReturnCode(reply));
        assertEquals("ok", MyBaseRequst.getReturnMessage(reply));
        assertTrue(MyBaseRequst.getReturnIsArray(reply));
        assertEquals(2, MyBaseRequst.getReturnTypeData(reply));
        // Home and gift lists are objects: an array is no such page.
        assertEquals(-1, MyBaseRequst.getHomeReturnTypeData(reply));
        assertEquals(-1, new MyBaseRequst().getGiftReturnTypeData(reply));
    }

    @Test
    public void emptyArrayAndMissingDataMeanNothing() {
        String empty = "{\"returnCode\":0,\"returnMsg\":\"\",\"data\":[]}";
        assertTrue(MyBaseRequst.getReturnIsArray(empty));
        assertEquals(0, MyBaseRequst.getReturnTypeData(empty));
        String none = "{\"returnCode\":0,\"returnMsg\":\"\",\"data\":null}";
        assertFalse(MyBaseRequst.getReturnIsArray(none));
        assertEquals(-1, MyBaseRequst.getReturnTypeData(none));
        assertEquals(-1, MyBaseRequst.getHomeReturnTypeData("{\"returnCode\":0}"));
    }

    @Test
    public void objectDataIsAPayloadWithItsOwnList() {
        String reward = "{\"returnCode\":0,\"returnMsg\":\"+5\",\"data\":{\"integral\":\"5\",\"flowers\":1}}";
        assertFalse(MyBaseRequst.getReturnIsArray(reward));
        assertEquals(-1, MyBaseRequst.getReturnTypeData(reward));

        String team = "{\"returnCode\":0,\"data\":{\"teamName\":\"t\",\"sourceList\":[{},{},{}]}}";
        assertEquals(1, MyBaseRequst.getHomeReturnTypeData(team));
        // A team without posts yet still sends its header; an empty list is no page.
        String newTeam = "{\"returnCode\":0,\"data\":{\"teamName\":\"t\",\"sourceList\":[]}}";
        assertEquals(1, MyBaseRequst.getHomeReturnTypeData(newTeam));
        assertEquals(0, MyBaseRequst.getHomeReturnTypeData("{\"returnCode\":0,\"data\":[]}"));

        String gifts = "{\"returnCode\":0,\"data\":{\"cointotal\":\"9\",\"ranklist\":[{}]}}";
        assertEquals(1, MyBaseRequst.getGiftReturnTypeData(gifts));
        assertEquals(0, MyBaseRequst.getGiftReturnTypeData("{\"returnCode\":0,\"data\":{\"cointotal\":\"0\"}}"));
    }

    @Test
    public void bootReplyShapes() {
        String arrayShape = "{\"returnCode\":0,\"data\":{\"apiInfo\":{},\"startpageInfo\":[],\"tsstartpageInfo\":{}}}";
        String objectShape = "{\"returnCode\":0,\"data\":{\"apiInfo\":{},\"startpageInfo\":{\"imgUrl\":\"a.png\"}}}";
        assertTrue(MyBaseRequst.getReturnSplashIsArray(arrayShape));
        assertFalse(MyBaseRequst.getReturnSplashIsArray(objectShape));
    }

    @Test
    public void failuresAndTextThatIsNotJson() {
        String refused = "{\"returnCode\":1,\"returnMsg\":\"未注册\",\"data\":[]}";
        assertEquals(1, MyBaseRequst.getReturnCode(refused));
        assertEquals("未注册", MyBaseRequst.getReturnMessage(refused));

        for (String text : new String[]{"<html>502 Bad Gateway</html>", "", null, "[1,2]"}) {
            assertTrue(MyBaseRequst.getReturnCode(text) != 0);
            assertFalse(MyBaseRequst.getReturnMessage(text).isEmpty());
            assertFalse(MyBaseRequst.getReturnIsArray(text));
            assertFalse(MyBaseRequst.getReturnSplashIsArray(text));
            assertEquals(-1, MyBaseRequst.getReturnTypeData(text));
            assertEquals(-1, MyBaseRequst.getHomeReturnTypeData(text));
            assertEquals(-1, MyBaseRequst.getGiftReturnTypeData(text));
        }
    }
}
