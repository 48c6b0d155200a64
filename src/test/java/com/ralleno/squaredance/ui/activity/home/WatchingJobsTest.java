/*
 * Robolectric tests that open the home feed as user 10001 and follow it into the batch switch and
 * section tab, search and its history, the rankings, the daily sign-in, a topic banner and the
 * month ranking. Each screen's content is checked against rows read from the shared backend's
 * store. StartDriver performs every step, and after each tap the code calls settle() so responses
 * reach the views, or follow() to get the activity the tap started. One backend serves every test
 * in the class, so writes such as plays, sign-ins and flower amounts stay in its store for later
 * tests. Each test ends by asserting that the backend met no action it did not know.
 */
package com.ralleno.squaredance.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DisssourceList;
import com.ralleno.squaredance.model.bean.HotRecommendBean;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.mine.DissertationActivity;
import com.ralleno.squaredance.ui.activity.mine.SearchDissertActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.MusicSResultActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.SearchMusicActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.home_fragment.HomeFragment136;
import com.ralleno.squaredance.utils.PreferencesUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;
import backend.BackendStore;

/**
 * Jobs 6, 12, 13, 14 and 16 as the user goes from the home feed: another batch of a section and
 * its full list, the search with its history, the rankings, the daily sign-in and a special
 * topic, each showing what the backend stand-in holds and keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class WatchingJobsTest {

    /**
     * One backend for the whole class: it is created before the first test and stopped after the
     * last, so its store keeps what earlier tests wrote.
     */
    private static BackendStandIn sBackend;

    /**
     * Runs once before any test; an IOException here fails the whole class before any test runs.
     */
    @BeforeClass
    public static void startBackend() throws IOException {
        sBackend = BackendStandIn.startAsProxy();
    }

    /**
     * Runs once after every test of the class has finished.
     */
    @AfterClass
    public static void stopBackend() {
        sBackend.stop();
    }

    @Test
    public void changeBatchShowsTheNextVideosAndLookMoreListsTheSection() {
        StartDriver driver = new StartDriver();
        // Starts the app for user 10001 and returns its home fragment, which every later lookup in
        // this test reads views from.
        HomeFragment136 feed = driver.openHome(sBackend.store(), "10001");
        // The store's order is taken as the section's order: titles 0–3 are the first batch, 4–7
        // the second, and the whole list must equal the tab's list once it is fully paged.
        List<String> titles = titles(sBackend.store().videos("video"));
        View section = feed.getView().findViewById(R.id.mHotVideoItem);
        View list = feed.getView().findViewById(R.id.mHotVideoListView);
        assertTrue(StartDriver.viewTexts(list).containsAll(titles.subList(0, 4)));
        // Another user, 敏敏舞蹈 (10003), plays 晨练健身操 (503) of the section.
        String played = BackendStore.text(sBackend.store().findRow("videos", "id", "503"), "title");
        // Read before the play, so that the tab can later be expected to show exactly one more.
        String plays = playCount(list, played);
        // The play is made while user 10003 is stored; 10001 is stored again right after, so the
        // taps that follow act as the feed's user.
        StartDriver.storeUser(sBackend.store(), "10003");
        Intent play = new Intent(RuntimeEnvironment.getApplication(), VideoPlayNewActivity.class).putExtra("VID", "503");
        // setup() takes the player through its create, start and resume steps, and settle() then
        // lets its requests complete before the user is switched back.
        Robolectric.buildActivity(VideoPlayNewActivity.class, play).setup();
        driver.settle();
        StartDriver.storeUser(sBackend.store(), "10001");

        // "换一批" shows the section's second page of four in place of the first.
        StartDriver.tap(section.findViewById(R.id.mTvChange));
        // Without settling, the list would still show the first batch when it is read.
        driver.settle();
        List<String> shown = StartDriver.viewTexts(list);
        // The shown texts are the failure message, so a failing run shows what the list held.
        assertTrue(shown.toString(), shown.containsAll(titles.subList(4, 8)));
        // Checks that the second batch replaced the first rather than being appended to it.
        assertFalse(shown.contains(titles.get(0)));

        // "查看更多" opens the section's tab, which lists its videos newest first.
        StartDriver.tap(section.findViewById(R.id.mTvLookMore));
        // follow() returns the activity that the last tap started.
        Activity more = driver.follow();
        assertTrue(more instanceof HotRecommendActivity);
        // The tab strip must show these four tab titles.
        assertTrue(StartDriver.screenTexts(more).containsAll(Arrays.asList("名师新舞", "舞蹈精选", "跳吧课堂", "广场精选")));
        // Takes the list of the tab that the pager actually shows, not simply the first page among
        // its children.
        ListView tab = shownList(more);
        // The tab counts that play.
        View playedRow = shownRow(tab, adapterTitles(tab).indexOf(played));
        // For example, a feed count of "12" must show "13" here.
        assertEquals(String.valueOf(Integer.parseInt(plays) + 1), text(playedRow, R.id.mTvPlayCount));
        // Pulled up at its end, the tab asks for the next page: the list then holds every video
        // once, whether the section has a second page or not.
        for (int i = 0; i < 100 && tab.canScrollVertically(1); i++) {
            tab.scrollListBy(tab.getHeight());
            ShadowLooper.idleMainLooper();
        }
        // The requests are counted before the pull, so the next assertion finds exactly one
        // further page request caused by the gesture.
        int asked = Collections.frequency(sBackend.postedActions(), "getIndexVideoList");
        // The pull is dispatched to the list's parent, the refresh layout that handles the drag.
        pullUp((View) tab.getParent(), driver);
        assertEquals(asked + 1, Collections.frequency(sBackend.postedActions(), "getIndexVideoList"));
        // Whole-list equality in order fails on a repeated page as well as on a missing video.
        assertEquals(titles, adapterTitles(tab));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void searchListsTheMatchingVideosHighlightedAndKeepsTheKeyword() {
        StartDriver driver = new StartDriver();
        HomeFragment136 feed = driver.openHome(sBackend.store(), "10001");
        StartDriver.tap(feed.getView().findViewById(R.id.mTvSearch));
        Activity search = driver.follow();
        assertTrue(search instanceof SearchMusicActivity);
        // The hot searches: the most played video comes first.
        List<JsonObject> videos = sBackend.store().videos("video");
        // Collections.max compares the clickNum values as longs, so the video with the highest
        // play count is chosen.
        JsonObject mostPlayed = Collections.max(videos, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(a.get("clickNum").getAsLong(), b.get("clickNum").getAsLong());
            }
        });
        ListView hot = (ListView) search.findViewById(R.id.mListView);
        // Only the first text of the first row is compared.
        assertEquals(mostPlayed.get("title").getAsString(), StartDriver.viewTexts(hot.getChildAt(0)).get(0));

        // Typing suggests the words of the backend's keyword list that hold the input.
        EditText input = (EditText) search.findViewById(R.id.mEdSeach);
        // setText alone triggers the suggestion lookup; settle() lets its response fill the
        // suggestion list.
        input.setText("民族");
        driver.settle();
        List<String> suggested = StartDriver.viewTexts(search.findViewById(R.id.mHotSearchListView));
        assertTrue(suggested.toString(), suggested.containsAll(Arrays.asList("最炫民族风", "民族舞")));

        // The keyboard's search key opens the results: the videos whose title holds the keyword,
        // the keyword coloured.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = driver.follow();
        assertTrue(results instanceof MusicSResultActivity);
        assertEquals("民族", results.getIntent().getStringExtra(SearchMusicActivity.SEARCH_KEY));
        ListView list = (ListView) results.findViewById(R.id.mListView);
        // The matches keep the store's order, and the rows are compared one by one, so the results
        // must come in that same order.
        List<String> matching = new ArrayList<String>();
        for (String title : titles(videos)) {
            if (title.contains("民族")) {
                matching.add(title);
            }
        }
        assertEquals(matching.size(), list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is scrolled into view first, since rows off the screen are not children of
            // the list.
            TextView title = (TextView) shownRow(list, i).findViewById(R.id.mTvTitle);
            assertEquals(matching.get(i), title.getText().toString());
            // The cast fails if the title text carries no spans.
            Spanned text = (Spanned) title.getText();
            ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
            assertEquals(1, spans.length);
            // The single colour span must cover exactly the first occurrence of the two-character
            // keyword: in "最炫民族风" it starts at 2 and ends at 4.
            assertEquals(text.toString().indexOf("民族"), text.getSpanStart(spans[0]));
            assertEquals(text.toString().indexOf("民族") + 2, text.getSpanEnd(spans[0]));
        }

        // The keyword is kept in the history, which the search screen shows when opened again.
        assertEquals("民族", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "HOSTORYRECORD"));
        // Both screens are closed so that the next tap starts a new search screen, which the
        // identity check below requires.
        results.finish();
        search.finish();
        StartDriver.tap(feed.getView().findViewById(R.id.mTvSearch));
        Activity again = driver.follow();
        assertTrue(again != search && again instanceof SearchMusicActivity);
        // The history must now appear as a chip in the search screen's flow layout.
        assertTrue(StartDriver.viewTexts(again.findViewById(R.id.mFlowLayout)).contains("民族"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void rankingsListTheMostPlayedVideosAndTheStarTeachers() {
        StartDriver driver = new StartDriver();
        HomeFragment136 feed = driver.openHome(sBackend.store(), "10001");
        StartDriver.tap(feed.getView().findViewById(R.id.mTvDownLoad));
        Activity rank = driver.follow();
        assertTrue(rank instanceof HomeRankActivity);
        List<JsonObject> videos = sBackend.store().videos("video");
        // Sorts by clickNum, highest first, to get the expected ranking order.
        Collections.sort(videos, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("clickNum").getAsLong(), a.get("clickNum").getAsLong());
            }
        });
        RecyclerView ranked = (RecyclerView) rank.findViewById(R.id.mListView);
        // Only the first four ranked rows are compared: their titles and the nickname of each
        // video's uploader.
        for (int i = 0; i < 4; i++) {
            View row = rankRow(ranked, i);
            JsonObject video = videos.get(i);
            assertEquals(video.get("title").getAsString(), text(row, R.id.mTeamNickName));
            assertEquals(sBackend.store().findUser(video.get("uid").getAsString()).get("nickname").getAsString(),
                    text(row, R.id.mTvUserName));
        }
        // The first three show a medal instead of their number.
        assertEquals("", text(rankRow(ranked, 2), R.id.mTvRankNum));
        assertEquals("4", text(rankRow(ranked, 3), R.id.mTvRankNum));
        // A row plays its video.
        StartDriver.tap(rankRow(ranked, 0));
        Activity player = driver.follow();
        assertTrue(player instanceof VideoPlayNewActivity);
        // The top video's id must reach the player as the "VID" extra.
        assertEquals(videos.get(0).get("id").getAsString(), player.getIntent().getStringExtra("VID"));
        player.finish();
        rank.finish();

        // The star teachers, in the backend's order, with their courses and fans.
        StartDriver.tap(feed.getView().findViewById(R.id.mSupperStar));
        Activity stars = driver.follow();
        assertTrue(stars instanceof StatTeacherActivity);
        // The backend's row order is taken as the list's order.
        JsonArray teachers = sBackend.store().rows("starTeachers");
        ListView list = (ListView) stars.findViewById(R.id.mListView);
        assertEquals(teachers.size(), list.getCount());
        JsonObject first = teachers.get(0).getAsJsonObject();
        String uid = first.get("uid").getAsString();
        String nickname = sBackend.store().findUser(uid).get("nickname").getAsString();
        // getChildAt(0) assumes that the list has not been scrolled.
        View row = list.getChildAt(0);
        assertEquals(nickname, text(row, R.id.mTvUserName));
        // Both counts come from the store through the helpers below: 2 courses and 5 fans would
        // give "2个教程·5个粉丝".
        assertEquals(courses(uid) + "个教程·" + fans(uid) + "个粉丝", text(row, R.id.mUserDesInfo));
        assertEquals(first.get("describe").getAsString(), text(row, R.id.mUserIntroduce));

        // A teacher's row opens the teacher's space.
        list.performItemClick(row, 0, list.getItemIdAtPosition(0));
        Activity space = driver.follow();
        assertTrue(space instanceof UserCenterNewActivity);
        // The screen receives the teacher's uid under the empty-string extra key.
        assertEquals(uid, space.getIntent().getStringExtra(""));
        assertTrue(StartDriver.viewTexts(space.getWindow().getDecorView()).contains(nickname));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void signInOpensByItselfAndIsKeptForTheDay() {
        StartDriver driver = new StartDriver();
        HomeFragment136 feed = driver.openHome(sBackend.store(), "10001");
        // Not signed today: the sign-in opens 3 s after the home feed.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity sign = driver.follow();
        assertTrue(sign instanceof SignActivity);
        List<String> days = StartDriver.viewTexts(sign.findViewById(R.id.mRecyclerViewGift));
        // The gift strip has exactly seven day entries, one of them labelled "今天".
        assertEquals(7, days.size());
        assertTrue(days.toString(), days.contains("今天"));
        JsonObject gift = sBackend.store().signGift();
        assertEquals(gift.get("flower").getAsString(), text(sign.getWindow().getDecorView(), R.id.tv_flower));
        assertEquals("今日签到", text(sign.getWindow().getDecorView(), R.id.mTvConfirm));
        assertEquals(View.GONE, sign.findViewById(R.id.iv_success).getVisibility());

        // Read before the tap; after it the amount must have grown by the gift's flower count.
        long flowers = sBackend.store().findUser("10001").get("flower_amount").getAsLong();
        StartDriver.tap(sign.findViewById(R.id.mTvConfirm));
        driver.settle();
        assertTrue(sBackend.store().signedToday("10001"));
        assertEquals(flowers + gift.get("flower").getAsLong(),
                sBackend.store().findUser("10001").get("flower_amount").getAsLong());
        assertEquals(View.VISIBLE, sign.findViewById(R.id.iv_success).getVisibility());
        assertEquals(View.GONE, sign.findViewById(R.id.ll_sign).getVisibility());
        // Three more seconds run the screen's delayed close; isFinishing() shows that finish() was
        // called.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(sign.isFinishing());

        // Opened again from the home's sign-in button, the screen shows today signed.
        StartDriver.tap(feed.getView().findViewById(R.id.mRlMessage));
        Activity again = driver.follow();
        assertTrue(again != sign && again instanceof SignActivity);
        assertEquals("今日已签到", text(again.getWindow().getDecorView(), R.id.mTvConfirm));
        assertFalse(again.findViewById(R.id.mTvConfirm).isEnabled());
        // Exactly one sign-in recorded for this user in the store.
        assertEquals("————累计签到：1天————", text(again.getWindow().getDecorView(), R.id.tv_sign_num));
        RecyclerView strip = (RecyclerView) again.findViewById(R.id.mRecyclerViewGift);
        // getWeek() returns a number as a string, and minus one gives the strip's adapter
        // position: "3" selects position 2.
        int today = Integer.parseInt(SignActivity.getWeek()) - 1;
        ImageView mark = (ImageView) strip.findViewHolderForAdapterPosition(today).itemView.findViewById(R.id.iv_sign);
        // The shadow reports the resource id the drawable was created from, which shows the
        // checked mark for today.
        assertEquals(R.drawable.sign_checked, shadowOf(mark.getDrawable()).getCreatedFromResId());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void topicBannerListsTheTopicsVideosAndSearchesWithinIt() {
        StartDriver driver = new StartDriver();
        HomeFragment136 feed = driver.openHome(sBackend.store(), "10001");
        JsonArray banners = sBackend.store().banners();
        int index = -1;
        // There is no break, so the last banner of link type 9 is the one used.
        for (int i = 0; i < banners.size(); i++) {
            if ("9".equals(banners.get(i).getAsJsonObject().get("linkType").getAsString())) {
                index = i;
            }
        }
        assertTrue("seed.json has no banner of link type 9", index >= 0);
        JsonObject banner = banners.get(index).getAsJsonObject();
        // The banner's linkID selects the topic row; its "videos" id array is mapped to titles in
        // the topic's own order.
        JsonObject topic = sBackend.store().findRow("topics", "id", banner.get("linkID").getAsString());
        List<String> titles = new ArrayList<String>();
        for (JsonElement vid : topic.getAsJsonArray("videos")) {
            titles.add(sBackend.store().findRow("videos", "id", vid.getAsString()).get("title").getAsString());
        }

        // Turn the endless pager to that banner and tap it.
        ViewPager pager = feed.mViewPager;
        int current = pager.getCurrentItem();
        // current - current % size is the first item of the banner cycle the pager is in, and
        // adding index lands on that banner: current 52 with 5 banners and index 3 gives 53. false
        // turns the page without animation.
        pager.setCurrentItem(current - current % banners.size() + index, false);
        driver.settle();
        // The child lying at the pager's scroll offset is the page on screen.
        StartDriver.tap(shownPage(pager));
        Activity topicScreen = driver.follow();
        assertTrue(topicScreen instanceof DissertationActivity);
        // The topic screen's action bar shows the banner's linkUrl text.
        assertEquals(banner.get("linkUrl").getAsString(), text(topicScreen.getWindow().getDecorView(), R.id.mTvActionBarTitle));
        assertEquals(titles, topicTitles((ListView) topicScreen.findViewById(R.id.mListView)));

        // Its search (the word under its icon) lists the topic's videos, then those whose title
        // holds the keyword.
        assertTrue(StartDriver.screenTexts(topicScreen).contains("搜索"));
        StartDriver.tap(topicScreen.findViewById(R.id.mRightImageButton));
        Activity search = driver.follow();
        assertTrue(search instanceof SearchDissertActivity);
        assertEquals(titles, topicTitles((ListView) search.findViewById(R.id.mListView)));
        EditText input = (EditText) search.findViewById(R.id.mEdSeach);
        input.setText("民族");
        // settle() lets the filtered results arrive before the list is read.
        StartDriver.pressKeyboardKey(input);
        driver.settle();
        List<String> matching = new ArrayList<String>();
        for (String title : titles) {
            if (title.contains("民族")) {
                matching.add(title);
            }
        }
        // Guards the seed: at least one topic video must match and at least one must not, or the
        // filter would go untested.
        assertTrue(matching.size() > 0 && matching.size() < titles.size());
        assertEquals(matching, topicTitles((ListView) search.findViewById(R.id.mListView)));
        // 清除 empties the box.
        assertTrue(StartDriver.screenTexts(search).contains("清除"));
        StartDriver.tap(search.findViewById(R.id.mIvDelete));
        // The box is checked right after the tap, with no settling, so the clear must happen at
        // once.
        assertEquals("", input.getText().toString());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /**
     * Keeps the input order, which the assertions depend on.
     */
    private static List<String> titles(List<JsonObject> videos) {
        List<String> titles = new ArrayList<String>();
        for (JsonObject video : videos) {
            titles.add(video.get("title").getAsString());
        }
        return titles;
    }

    /** The play count that the list's row of this title shows. */
    private static String playCount(View list, String title) {
        // Walks up from the matched title to the first ancestor that contains a play-count view,
        // taken to be that title's row.
        View row = StartDriver.findText(list, title);
        while (row.findViewById(R.id.mTvPlayCount) == null) {
            row = (View) row.getParent();
        }
        return text(row, R.id.mTvPlayCount);
    }

    /** Titles of the rows that the list's adapter holds, shown or not. */
    private static List<String> adapterTitles(AdapterView<?> list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter's items must be HotRecommendBean.DataBean, or the cast fails.
            titles.add(((HotRecommendBean.DataBean) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    /** Titles of the videos that a topic list's adapter holds, shown or not. */
    private static List<String> topicTitles(ListView list) {
        List<String> titles = new ArrayList<String>();
        // With no adapter set yet, the list of titles is empty.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            titles.add(((DisssourceList.DataBean) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    /** The row of the list at this position, scrolled into view. */
    private static View shownRow(ListView list, int position) {
        // setSelection plus an idle loop lays the row out; its child index is its position minus
        // the first visible position.
        list.setSelection(position);
        ShadowLooper.idleMainLooper();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position + " is not shown", row);
        return row;
    }

    /** The row of the ranking at this position, scrolled into view. */
    private static View rankRow(RecyclerView list, int position) {
        // Same approach for a RecyclerView: scroll, lay out, then look up the holder by adapter
        // position; null means the row was not laid out.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView;
    }

    /**
     * Throws if the id is absent (NullPointerException) or is not a TextView (ClassCastException).
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts the store's courses whose "uid" equals the teacher's uid.
     */
    private static int courses(String uid) {
        int count = 0;
        for (JsonObject course : sBackend.store().courses()) {
            if (uid.equals(BackendStore.text(course, "uid"))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts follow rows whose "buid" is the teacher, giving the teacher's fan count.
     */
    private static int fans(String uid) {
        int count = 0;
        for (JsonElement follow : sBackend.store().rows("follows")) {
            if (uid.equals(BackendStore.text(follow.getAsJsonObject(), "buid"))) {
                count++;
            }
        }
        return count;
    }

    /** The list of the HotRecommendActivity tab that is shown. */
    private static ListView shownList(Activity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.mViewPager);
        View page = shownPage(pager);
        return (ListView) page.findViewById(R.id.mListView);
    }

    /** A finger drags the refresh layout's content up by half the screen and lets go. */
    private static void pullUp(View layout, StartDriver driver) {
        // Presses 10 px above the bottom and moves up 300 dp in ten moves 10 ms apart, then
        // releases at 110 ms; at density 2 the drag is 600 px.
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float from = layout.getHeight() - 10f;
        float to = from - 300 * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 10; step++) {
            // At step 5, y is halfway between from and to.
            float y = from + (to - from) * step / 10;
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, to, 0));
        driver.settle();
    }

    /** The pager's child that lies in its window (pages are laid out side by side). */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // ViewPager lays its pages out side by side, so only the page in view has a left edge
            // equal to the scroll offset.
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        throw new AssertionError("the pager shows no page");
    }


    @Test
    public void monthRankingCountsThePlaysOfTheMonth() {
        StartDriver driver = new StartDriver();
        HomeFragment136 feed = driver.openHome(sBackend.store(), "10001");
        StartDriver.tap(feed.getView().findViewById(R.id.mTvDownLoad));
        Activity rank = driver.follow();
        assertTrue(rank instanceof HomeRankActivity);
        // 晨练健身操 (503), the least played of the best videos, with its plays of this month.
        String title = BackendStore.text(sBackend.store().findRow("videos", "id", "503"), "title");
        RecyclerView ranked = (RecyclerView) rank.findViewById(R.id.mListView);
        // rankOf scrolls row by row until the title appears, so its position is also the video's
        // rank minus one.
        int before = rankOf(ranked, title);
        View row = rankRow(ranked, before);
        // The month's play count as shown before the new play.
        String plays = text(row, R.id.mTvPlayCount);

        // The user plays it from the ranking; the ranking opened again counts the play.
        StartDriver.tap(row);
        Activity player = driver.follow();
        assertTrue(player instanceof VideoPlayNewActivity);
        // Both screens are closed so the ranking is fetched again with the new play.
        player.finish();
        rank.finish();
        StartDriver.tap(feed.getView().findViewById(R.id.mTvDownLoad));
        Activity again = driver.follow();
        ranked = (RecyclerView) again.findViewById(R.id.mListView);
        int after = rankOf(ranked, title);
        // Exactly one more play, and a smaller position means the video moved up the ranking; the
        // message shows the move, such as "5 -> 3".
        assertEquals(String.valueOf(Integer.parseInt(plays) + 1), text(rankRow(ranked, after), R.id.mTvPlayCount));
        assertTrue(before + " -> " + after, after < before);
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /** Position of the ranking's row that shows this title. */
    private static int rankOf(RecyclerView list, String title) {
        // Scrolls through every adapter position, so a title missing from the whole ranking ends
        // in the AssertionError.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (title.equals(text(rankRow(list, i), R.id.mTeamNickName))) {
                return i;
            }
        }
        throw new AssertionError("the ranking has no " + title);
    }
}
