/*
 * Robolectric tests that open the screens used to watch content from the home feed: the player
 * with its comments and follow label, the class list and a paid course's page with its buying
 * paths, the practice room's sort tabs, and a match page with its entry ranking. Each test taps
 * the same tile, button or banner a user would, follows the started activity with StartDriver, and
 * compares the texts shown with rows of the backend's store. One backend serves the whole class,
 * so a comment or purchase written in one test stays in the store for later tests. The two
 * match-ranking tests share openMatchRanking, and the course tests share openCourse.
 */
package com.ralleno.squaredance.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ralleno.squaredance.start.StartDriver.allTexts;
import static com.ralleno.squaredance.start.StartDriver.find;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.home_fragment.HomeFragment136;
import com.ralleno.squaredance.ui.home_fragment.PriticInnerFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendStandIn;
import backend.BackendStore;

/**
 * Jobs 8, 10, 11 and 16: the screens that the home feed opens to watch (player, practice room,
 * paid course, match page), each opened by the tile or button that the user taps, showing what
 * the backend stand-in holds for the id that it was given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class WatchingScreensTest {

    /**
     * One backend for the whole class, so rows written by one test are seen by the next.
     */
    private static BackendStandIn sBackend;

    @BeforeClass
    public static void startBackend() throws IOException {
        sBackend = BackendStandIn.startAsProxy();
    }

    @AfterClass
    public static void stopBackend() {
        sBackend.stop();
    }

    @Test
    public void videoTileOpensThePlayerWhichKeepsANewComment() {
        StartDriver driver = new StartDriver();
        HomeFragment136 feed = driver.openHome(sBackend.store(), "10001");
        // The first row of the store's videos is expected on the first tile of the feed.
        JsonObject newest = sBackend.store().videos("video").get(0);

        // The tile list reports a tap on position 0, as if the user touched it.
        clickItem((AdapterView<?>) feed.getView().findViewById(R.id.mHotVideoListView), 0);
        Activity player = driver.follow();
        assertTrue(player instanceof VideoPlayNewActivity);
        assertEquals(newest.get("id").getAsString(), player.getIntent().getStringExtra("VID"));
        List<String> texts = allTexts(player);
        assertTrue(texts.toString(), texts.contains(newest.get("title").getAsString()));
        // The play count appears with the suffix "次播放", for example "12次播放".
        assertTrue(texts.contains(newest.get("clickNum").getAsString() + "次播放"));
        // The player must already show the seed's first comment on this video.
        assertTrue(texts.contains(firstComment(newest.get("id").getAsString())));

        // A tap focuses the input (Robolectric's activity reports the focus only when told), the
        // keyboard's send key posts the comment; the list is fetched again and shows it.
        EditText input = (EditText) player.findViewById(R.id.mEdInputCommit);
        input.requestFocus();
        shadowOf(player).setCurrentFocus(input);
        input.setText("跟着跳了三遍，终于会了");
        // The send action on the field posts the comment; settle() lets the post and the refetch
        // of the list complete.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        driver.settle();
        assertTrue(allTexts(player).contains("跟着跳了三遍，终于会了"));

        // Opened again, the player shows the comment that the stand-in kept.
        StartDriver.tap(player.findViewById(R.id.iv_back));
        clickItem((AdapterView<?>) feed.getView().findViewById(R.id.mHotVideoListView), 0);
        Activity again = driver.follow();
        assertTrue(again != player && again instanceof VideoPlayNewActivity);
        assertTrue(allTexts(again).contains("跟着跳了三遍，终于会了"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void courseOfTheClassListShowsItsPricesAndBuyingUnlocksNothing() {
        StartDriver driver = new StartDriver();
        HomeFragment136 feed = driver.openHome(sBackend.store(), "10001");
        StartDriver.tap(feed.getView().findViewById(R.id.mTvShopping));
        Activity list = driver.follow();
        assertTrue(list instanceof TiaoBaClassActivity);
        // The store's first course is expected at the top of the class list.
        JsonObject course = sBackend.store().courses().get(0);
        String title = course.get("title").getAsString();
        // Built as "¥" + credits + "积分/" + coins + "跳币": 100 credits and 10 coins give
        // "¥100积分/10跳币".
        String price = "¥" + course.get("integral").getAsString() + "积分/" + course.get("coin_amount").getAsString() + "跳币";
        assertTrue(allTexts(list).containsAll(Arrays.asList(title, price)));

        clickItem((AdapterView<?>) list.findViewById(R.id.mListView), 0);
        Activity info = driver.follow();
        assertTrue(info instanceof ClassInfoActivity);
        assertEquals(course.get("id").getAsString(), info.getIntent().getStringExtra("VID"));
        JsonObject member = sBackend.store().findRow("courseDetails", "id", course.get("id").getAsString());
        // The member price uses the silver fields and has no "¥" sign.
        String silver = member.get("silver_integral").getAsString() + "积分/" + member.get("silver_coin_amount").getAsString() + "跳币";
        List<String> texts = allTexts(info);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(title, price, silver, "购买课程")));
        // The first lesson is a free preview, the second one is for sale.
        assertTrue(texts.containsAll(Arrays.asList("试看", "购买")));

        // Paying with coins, which the user has not: the page offers the recharge.
        StartDriver.tap(info.findViewById(R.id.mTvBuy));
        driver.settle();
        // The payment choice is a row in the dialog opened by the buy button, matched by its exact
        // text.
        clickDialogItem(info, "跳币支付");
        driver.settle();
        assertTrue(StartDriver.screenTexts(info).contains("跳币不足,是否前往充值？"));
        // A refused payment must leave no purchase row in the store.
        assertEquals(0, sBackend.store().rows("coursePurchases").size());
        assertEquals("购买课程", ((TextView) info.findViewById(R.id.mTvBuy)).getText().toString());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void practiceShortcutShowsTheDanceSortsAndTheirVideos() {
        StartDriver driver = new StartDriver();
        HomeFragment136 feed = driver.openHome(sBackend.store(), "10001");
        StartDriver.tap(feed.getView().findViewById(R.id.mTvPracticeRoom));
        Activity practice = driver.follow();
        assertTrue(practice instanceof PraticActivity);
        // The home feed had loaded the sorts already.
        assertTrue(practice.getIntent().getBooleanExtra(HomeFragment136.IS_INIT_COMPLETE, false));
        // A tab of every sort, after the fixed "推荐" tab (the strip scrolls).
        JsonArray sorts = sBackend.store().videoSorts();
        List<String> texts = StartDriver.allTexts(practice);
        assertTrue(texts.toString(), texts.contains("推荐"));
        for (JsonElement sort : sorts) {
            assertTrue(texts.contains(sort.getAsJsonObject().get("title").getAsString()));
        }
        // The first tab lists every video, newest first.
        assertTrue(StartDriver.viewTexts(shownPage(practice).getView())
                .contains(sBackend.store().videos("video").get(0).get("title").getAsString()));

        // The tab of the second sort lists only the videos of that sort.
        JsonObject sort = sorts.get(1).getAsJsonObject();
        // Taps the sort's title text in the tab strip, as a user would.
        StartDriver.tapText(practice.getWindow().getDecorView(), sort.get("title").getAsString());
        driver.settle();
        PriticInnerFragment page = shownPage(practice);
        List<String> shown = StartDriver.viewTexts(page.getView());
        for (JsonObject video : sBackend.store().videos("video")) {
            // Sorts are matched by id; each video must be shown exactly when its sort matches, and
            // its title is the failure message.
            boolean ofSort = video.get("sort").getAsString().equals(sort.get("id").getAsString());
            assertEquals(video.get("title").getAsString(), ofSort, shown.contains(video.get("title").getAsString()));
        }
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void matchBannerOpensTheMatchPage() {
        StartDriver driver = new StartDriver();
        HomeFragment136 feed = driver.openHome(sBackend.store(), "10001");
        JsonArray banners = sBackend.store().banners();
        int index = -1;
        for (int i = 0; i < banners.size(); i++) {
            // No break: the last banner of link type 6 is used.
            if ("6".equals(banners.get(i).getAsJsonObject().get("linkType").getAsString())) {
                index = i;
            }
        }
        assertTrue("seed.json has no banner of link type 6", index >= 0);
        String aid = banners.get(index).getAsJsonObject().get("linkID").getAsString();

        // Turn the endless pager to that banner and tap it.
        ViewPager pager = feed.mViewPager;
        int current = pager.getCurrentItem();
        // Lands on that banner within the current cycle: item 52 with 5 banners and index 1 gives
        // 51.
        pager.setCurrentItem(current - current % banners.size() + index, false);
        driver.settle();
        StartDriver.tap(shownPage(pager));
        Activity match = driver.follow();
        assertTrue(match instanceof NewActiveActivity);
        // The match page receives the banner's linkID under the empty-string extra key.
        assertEquals(aid, match.getIntent().getStringExtra(""));
        JsonObject row = sBackend.store().findRow("matches", "id", aid);
        assertTrue(StartDriver.screenTexts(match).containsAll(Arrays.asList(
                BackendStore.text(row, "name"), BackendStore.text(row, "describe"))));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /** Content of the first comment that the seed holds on the video. */
    private static String firstComment(String vid) {
        // Returns the first comment on the video in the store's order.
        for (JsonElement element : sBackend.store().rows("videoComments")) {
            if (vid.equals(BackendStore.text(element.getAsJsonObject(), "vid"))) {
                return BackendStore.text(element.getAsJsonObject(), "content");
            }
        }
        throw new AssertionError("the seed has no comment on video " + vid);
    }


    /** Taps the row at this position, as the list reports a tap on it. */
    private static void clickItem(AdapterView<?> list, int position) {
        // Only a row on screen is a child; the child index is its position minus the first visible
        // position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position + " is not shown", row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Taps the row with this text in the item list of the screen's open dialog. */
    private static void clickDialogItem(Activity activity, String text) {
        // Searches every dialog the activity shows, takes the first ListView inside it, and
        // compares each item with the text by equals, so the items must be the strings themselves.
        for (Dialog dialog : StartDriver.shownDialogs(activity)) {
            ListView list = findView(dialog.getWindow().getDecorView(), ListView.class);
            for (int i = 0; list != null && i < list.getCount(); i++) {
                if (text.equals(list.getItemAtPosition(i))) {
                    clickItem(list, i);
                    return;
                }
            }
        }
        throw new AssertionError("no dialog item " + text);
    }

    /**
     * Depth-first search for a shown TextView whose whole text equals the given one; hidden views
     * and their subtrees are skipped.
     */
    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search that may return the root itself, giving the first view of the type in
     * pre-order, or null.
     */
    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page of the practice room's selected tab. */
    private static PriticInnerFragment shownPage(Activity practice) {
        ViewPager pager = (ViewPager) practice.findViewById(R.id.mViewPager);
        // Asks the pager's adapter for the fragment at the current position and casts it to the
        // practice room's page type.
        return (PriticInnerFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** The pager's child that lies in its window (pages are laid out side by side). */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        throw new AssertionError("the pager shows no page");
    }


    @Test
    public void courseForMoreCreditsThanTheUserHasIsRefused() {
        // 中老年健身操 (703) costs credits only, more than 测试账号 (10001) has.
        JsonObject course = sBackend.store().findRow("courses", "id", "703");
        String price = course.get("integral").getAsString();
        String credits = BackendStore.text(sBackend.store().findUser("10001"), "integral");
        // Precondition on the seed: the user's credits must be below the price, or the refusal
        // would go untested.
        assertTrue(Long.parseLong(credits) < Long.parseLong(price));
        StartDriver driver = new StartDriver();
        // Position 2 is the third row of the class list.
        Activity info = openCourse(driver, "10001", 2);
        StartDriver.tap(info.findViewById(R.id.mTvBuy));
        driver.settle();
        clickDialogItem(info, "积分支付");
        driver.settle();
        // Refusal is shown only as a toast; the store's credits and the button text must stay as
        // they were.
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals(credits, BackendStore.text(sBackend.store().findUser("10001"), "integral"));
        assertEquals("购买课程", ((TextView) info.findViewById(R.id.mTvBuy)).getText().toString());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void courseBoughtWithCreditsTakesThemAndIsUnlocked() {
        // 丽姐广场舞 (10002) has enough credits for 中老年健身操 (703): they go, the course is hers.
        String price = sBackend.store().findRow("courses", "id", "703").get("integral").getAsString();
        String hers = BackendStore.text(sBackend.store().findUser("10002"), "integral");
        StartDriver driver = new StartDriver();
        Activity bought = openCourse(driver, "10002", 2);
        StartDriver.tap(bought.findViewById(R.id.mTvBuy));
        driver.settle();
        clickDialogItem(bought, "积分支付");
        driver.settle();
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // Credits are compared as strings after subtraction: 500 held and a price of 300 must
        // leave "200".
        assertEquals(String.valueOf(Long.parseLong(hers) - Long.parseLong(price)),
                BackendStore.text(sBackend.store().findUser("10002"), "integral"));
        assertEquals("已购买", ((TextView) bought.findViewById(R.id.mTvBuy)).getText().toString());
        // Once bought, the button reads "已购买" and is disabled.
        assertFalse(bought.findViewById(R.id.mTvBuy).isEnabled());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void matchRankingPutsTheEntriesWithTheMostGiftsFirst() {
        Activity ranking = openMatchRanking();

        // The seed's flowers: 丽姐广场舞 12, 敏敏舞蹈 8, 强哥健身 5; 测试账号 none, fourth.
        ListView list = (ListView) ranking.findViewById(R.id.mListView);
        // The list's first child is the header holding the top three entries; the second child is
        // the fourth entry's row.
        View header = list.getChildAt(0);
        assertEquals("丽姐广场舞", ((TextView) header.findViewById(R.id.mTvNickName)).getText().toString());
        assertEquals("12", ((TextView) header.findViewById(R.id.tv_flow)).getText().toString());
        assertEquals("敏敏舞蹈", ((TextView) header.findViewById(R.id.mTvNickName2)).getText().toString());
        assertEquals("强哥健身", ((TextView) header.findViewById(R.id.mTvNickName3)).getText().toString());
        assertEquals("5", ((TextView) header.findViewById(R.id.tv_flow3)).getText().toString());
        List<String> fourth = StartDriver.viewTexts(list.getChildAt(1));
        // The fourth row must show its rank "4", the nickname and "4号".
        assertTrue(fourth.toString(), fourth.containsAll(Arrays.asList("4", "测试账号", "4号")));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /** The user opens the match banner of home, then its 排名. */
    private static Activity openMatchRanking() {
        StartDriver driver = new StartDriver();
        HomeFragment136 feed = driver.openHome(sBackend.store(), "10001");
        JsonArray banners = sBackend.store().banners();
        int index = -1;
        // As in the banner test, the last banner of link type 6 is used.
        for (int i = 0; i < banners.size(); i++) {
            if ("6".equals(banners.get(i).getAsJsonObject().get("linkType").getAsString())) {
                index = i;
            }
        }
        ViewPager pager = feed.mViewPager;
        int current = pager.getCurrentItem();
        pager.setCurrentItem(current - current % banners.size() + index, false);
        driver.settle();
        StartDriver.tap(shownPage(pager));
        Activity match = driver.follow();
        assertTrue(match instanceof NewActiveActivity);
        // The match page's rank button opens the entry ranking.
        StartDriver.tap(match.findViewById(R.id.mTvRank));
        Activity ranking = driver.follow();
        assertTrue(ranking instanceof ActiveVideoListActivity);
        return ranking;
    }

    @Test
    public void matchRankingOfTwoEntriesShowsBothInTheHeader() {
        // Only 丽姐广场舞 and 敏敏舞蹈 stay in the match.
        JsonArray entries = sBackend.store().rows("matchEntries");
        List<JsonElement> left = new ArrayList<JsonElement>();
        synchronized (sBackend.store()) {
            // Index 3 is removed before index 2 so the second removal still takes the original
            // third entry; both run under the store's lock.
            left.add(entries.remove(3));
            left.add(entries.remove(2));
        }
        try {
            View header = ((ListView) openMatchRanking().findViewById(R.id.mListView)).getChildAt(0);
            assertEquals("丽姐广场舞", ((TextView) header.findViewById(R.id.mTvNickName)).getText().toString());
            assertEquals("敏敏舞蹈", ((TextView) header.findViewById(R.id.mTvNickName2)).getText().toString());
            assertFalse(header.findViewById(R.id.mTvNickName3).isShown());
        } finally {
            synchronized (sBackend.store()) {
                // left holds the original index 3 first and index 2 second, so adding them in this
                // order appends them at the end in their original order.
                entries.add(left.get(1));
                entries.add(left.get(0));
            }
        }
    }

    /** The user starts the app, opens 跳吧课堂 and the course at this position of its list. */
    private static Activity openCourse(StartDriver driver, String uid, int position) {
        // The user is stored before launch so the app starts as that user; runToEnd() returns the
        // home activity, whose fragment manager holds the feed.
        StartDriver.storeUser(sBackend.store(), uid);
        driver.launch();
        Activity home = driver.runToEnd();
        HomeFragment136 feed = find(((FragmentActivity) home).getSupportFragmentManager(), HomeFragment136.class);
        StartDriver.tap(feed.getView().findViewById(R.id.mTvShopping));
        Activity list = driver.follow();
        clickItem((AdapterView<?>) list.findViewById(R.id.mListView), position);
        Activity info = driver.follow();
        assertTrue(info instanceof ClassInfoActivity);
        return info;
    }

    @Test
    public void playerShowsWhetherTheUserFollowsTheAuthor() {
        // 测试账号 (10001) follows 丽姐广场舞 (10002), not 强哥健身 (10004).
        StartDriver driver = new StartDriver();
        HomeFragment136 feed = driver.openHome(sBackend.store(), "10001");
        AdapterView<?> tiles = (AdapterView<?>) feed.getView().findViewById(R.id.mHotVideoListView);
        List<JsonObject> newest = sBackend.store().videos("video");
        // Only the first four tiles are checked, and only those uploaded by 10002 or 10004.
        for (int i = 0; i < 4; i++) {
            String author = BackendStore.text(newest.get(i), "uid");
            if (!"10002".equals(author) && !"10004".equals(author)) {
                continue;
            }
            clickItem(tiles, i);
            Activity player = driver.follow();
            assertTrue(player instanceof VideoPlayNewActivity);
            String shown = ((TextView) player.findViewById(R.id.mTvAttion)).getText().toString();
            // Expects "已关注" for 10002 and "+关注" for 10004; the uploader's id is the failure
            // message.
            assertEquals(author, "10002".equals(author) ? "已关注" : "+关注", shown);
            StartDriver.tap(player.findViewById(R.id.iv_back));
        }
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }
}
