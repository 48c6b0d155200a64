/*
 * Drives the Me tab's library screens end to end under Robolectric against a local BackendStandIn
 * server, and checks both what the screens show and what the backend store or the download
 * engine's database keeps afterwards. Each test logs UID in and opens the Me tab through openMe,
 * then walks from screen to screen. A tap makes the app start an activity, openStarted builds it
 * and pushes its controller on mScreens, and back pops a finished one and resumes the one beneath,
 * so opens and backs must pair up in the order the app starts screens. Download tests feed
 * DownloadManager directly and poll in real time, pacing the transfer with holdVideos and
 * releaseVideos. Every test ends by asserting that the backend's unknownActions list is empty.
 */
package com.ralleno.squaredance.ui.activity.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ralleno.squaredance.start.StartDriver.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gh.ghdownload.DownloadConfig;
import com.gh.ghdownload.DownloadManager;
import com.gh.ghdownload.db.DBController;
import com.gh.ghdownload.entity.DownloadEntry;
import com.gh.ghdownload.utils.FileUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.dance.CreatNewDanceList;
import com.ralleno.squaredance.ui.activity.dance.DanceListDesActivtiy;
import com.ralleno.squaredance.ui.activity.dance.ManagerMusicActivity;
import com.ralleno.squaredance.ui.activity.dance.MyDanceListActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.activity.home.ViewHistoryMusicActivity;
import com.ralleno.squaredance.ui.activity.mine.music.CollectActivity;
import com.ralleno.squaredance.ui.activity.mine.music.DownLoadActivity;
import com.ralleno.squaredance.ui.home_fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendStandIn;
import backend.BackendStore;

/**
 * Jobs 36 to 38, the library of the Me tab: dance lists, collections and play history (kept by the
 * backend stand-in) and the downloads (rows of the download engine's table).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class LibraryJobsTest {

    /**
     * The user every test logs in as; the assertions match it against the uid field of stored
     * rows, so rows of other users, such as 10003's history, must stay untouched.
     */
    private static final String UID = "10001";

    /**
     * Replaced mid-test when a test restarts the backend, so stopBackend always stops the latest
     * one.
     */
    private BackendStandIn mBackend;
    /**
     * Created afresh by openMe, so every test calls openMe before using settle, tap-driven waits
     * or row clicks.
     */
    private StartDriver mDriver;
    /** The screens opened above the home screen, the one in front last. */
    private final List<ActivityController<? extends Activity>> mScreens =
            new ArrayList<ActivityController<? extends Activity>>();

    /**
     * A fresh backend per test gives each test the seeded store again, because tests add, delete
     * and clear rows.
     */
    @Before
    public void startBackend() throws IOException {
        // Each test starts from the seed: the tests change the lists, collections and history.
        mBackend = BackendStandIn.startAsProxy();
    }

    @After
    public void stopBackend() {
        // Stops whichever backend mBackend holds at the end, including one started during the
        // test.
        mBackend.stop();
    }

    @Test
    public void danceListIsCreatedOpenedAndDeleted() {
        // The home screen is run by mDriver and is not in mScreens, so the first openStarted stops
        // nothing below it.
        MyFragment me = openMe();
        StartDriver.tap(me.getView().findViewById(R.id.mItemDanceList));
        Activity lists = openStarted(MyDanceListActivity.class);
        List<String> texts = StartDriver.screenTexts(lists);
        // The seeded list shows with its song count; the message prints every text on screen when
        // it fails.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("晨练歌单", "共2首")));
        // Another user's list must not show, since lists are filtered to UID.
        assertFalse(texts.contains("丽姐的舞曲"));
        // A list row's arrow opens no menu, so it has no 更多 under it.
        assertFalse(texts.contains("更多"));

        // A new list is kept and comes back when the lists show again.
        StartDriver.tap(lists.findViewById(R.id.mRightTextButton));
        // openStarted consumes the intent the tap queued, so it must come before any other tap
        // starts a screen.
        Activity create = openStarted(CreatNewDanceList.class);
        ((EditText) create.findViewById(R.id.et_base_des)).setText("周末歌单");
        // The right button saves the typed title; settle lets the request and its reply run before
        // the screen is checked.
        StartDriver.tap(create.findViewById(R.id.mRightTextButton));
        mDriver.settle();
        // Saving finishes the create screen, which back then pops to return the lists screen
        // resumed.
        assertTrue(create.isFinishing());
        lists = back();
        // The new list shows with no songs, which proves the lists reloaded on resume.
        assertTrue(StartDriver.screenTexts(lists).containsAll(Arrays.asList("晨练歌单", "周末歌单", "共0首")));
        // The list is stored under the logged-in user's id, not just shown.
        assertEquals(UID, BackendStore.text(mBackend.store().findRow("playlists", "title", "周末歌单"), "uid"));

        // The seeded list shows its songs; one is deleted through its row menu.
        clickRow(lists, "晨练歌单");
        // Tapping a list row opens its songs screen.
        Activity songs = openStarted(DanceListDesActivtiy.class);
        // Titles come from the store so the test does not hard-code them; 501 and 505 are the
        // seeded songs of list 1.
        String deleted = title("501");
        String kept = title("505");
        assertTrue(StartDriver.screenTexts(songs).containsAll(Arrays.asList(deleted, kept)));
        // The row's arrow opens a popup menu whose delete item removes that song from the list.
        StartDriver.tap(row(songs, deleted).findViewById(R.id.mIvChoose));
        StartDriver.tap(latestPopup().getContentView().findViewById(R.id.mItemDelete));
        mDriver.settle();
        assertFalse(StartDriver.screenTexts(songs).contains(deleted));
        // Only the link of the deleted song goes: list 1 keeps 505 alone.
        assertEquals(Collections.singletonList("505"), column("playlistLogs", "pid", "1", "resid"));

        // Deleting the whole list closes it, and the lists no longer show it.
        StartDriver.tap(songs.findViewById(R.id.mItemDeleteDanceList));
        // The delete-list button asks first; the first shown dialog is that confirmation.
        Dialog confirm = StartDriver.shownDialogs(songs).get(0);
        // The confirm button is found by its text, searching the dialog's whole view tree.
        clickText(confirm.getWindow().getDecorView(), "确定");
        mDriver.settle();
        // Deleting the list finishes its songs screen, so back returns to the lists screen.
        assertTrue(songs.isFinishing());
        lists = back();
        texts = StartDriver.screenTexts(lists);
        assertTrue(texts.contains("周末歌单"));
        assertFalse(texts.contains("晨练歌单"));
        // The list row and all its song links are gone from the store, not only from the screen.
        assertNull(mBackend.store().findRow("playlists", "id", "1"));
        assertTrue(column("playlistLogs", "pid", "1", "resid").isEmpty());
        assertEquals(Collections.emptyList(), mBackend.unknownActions());
    }

    @Test
    public void collectionsAndHistoryShowTheUsersVideos() {
        MyFragment me = openMe();
        StartDriver.tap(me.getView().findViewById(R.id.mItemCollect));
        // The collections screen shows UID's collected videos, 502 and 504, and not 501.
        Activity collect = openStarted(CollectActivity.class);
        String dropped = title("502");
        String kept = title("504");
        List<String> texts = StartDriver.screenTexts(collect);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(dropped, kept)));
        assertFalse(texts.contains(title("501")));

        // Un-collecting (the row menu's delete) takes the row away, and the stand-in forgets it.
        StartDriver.tap(row(collect, dropped).findViewById(R.id.mIvChoose));
        StartDriver.tap(latestPopup().getContentView().findViewById(R.id.mItemDelete));
        mDriver.settle();
        texts = StartDriver.screenTexts(collect);
        assertFalse(texts.contains(dropped));
        assertTrue(texts.contains(kept));
        // Only 504 is left among UID's collection rows.
        assertEquals(Collections.singletonList("504"), column("collections", "uid", UID, "resid"));

        // "Add to" picks a dance list; the video joins it.
        StartDriver.tap(row(collect, kept).findViewById(R.id.mIvChoose));
        // Kept because it stays showing while the pick screen is open and must be dismissed by
        // hand afterwards.
        PopupWindow menu = latestPopup();
        StartDriver.tap(menu.getContentView().findViewById(R.id.mItemAddTo));
        // Add-to reuses the dance lists screen as a picker; tapping a list adds the video and
        // finishes the picker.
        Activity pick = openStarted(MyDanceListActivity.class);
        clickRow(pick, "晨练歌单");
        mDriver.settle();
        assertTrue(pick.isFinishing());
        // Pops the picker; collect is resumed again.
        back();
        menu.dismiss();
        // The video is appended to list 1 after its two seeded songs, in store order.
        assertEquals(Arrays.asList("501", "505", "504"), column("playlistLogs", "pid", "1", "resid"));
        // The left button closes collect; back then empties mScreens and returns null for the home
        // screen.
        StartDriver.tap(collect.findViewById(R.id.mLeftTextButton));
        back();

        // The history lists the user's played videos until it is cleared.
        StartDriver.tap(me.getView().findViewById(R.id.mItemHistory));
        // The history screen shows only UID's played videos: 503 and 506 but not 508.
        Activity history = openStarted(ViewHistoryMusicActivity.class);
        texts = StartDriver.screenTexts(history);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(title("503"), title("506"))));
        assertFalse(texts.contains(title("508")));
        // The right button clears the history.
        StartDriver.tap(history.findViewById(R.id.mRightTextButton));
        mDriver.settle();
        texts = StartDriver.screenTexts(history);
        assertFalse(texts.contains(title("503")));
        assertFalse(texts.contains(title("506")));
        // Clearing removes only UID's history rows; user 10003's row for 508 stays.
        assertTrue(column("playHistory", "uid", UID, "resid").isEmpty());
        assertEquals(Collections.singletonList("508"), column("playHistory", "uid", "10003", "resid"));
        assertEquals(Collections.emptyList(), mBackend.unknownActions());
    }

    @Test
    public void downloadShowsAndDeletingRemovesFileAndRow() throws InterruptedException {
        MyFragment me = openMe();
        // Starts the transfer without a screen, the way the play page does.
        DownloadEntry entry = startDownload("501");
        String url = entry.getUrl();
        String name = entry.getName();
        Context context = RuntimeEnvironment.getApplication();
        // The transfer runs off the main thread, so this polls the engine's database until the
        // entry is done.
        waitUntilDone(context, url);
        File file = new File(entry.getFilePath());
        // A done entry has a non-empty file at its path.
        assertTrue(file.length() > 0);

        StartDriver.tap(me.getView().findViewById(R.id.mItemDownLoad));
        Activity downloads = openStarted(DownLoadActivity.class);
        List<String> texts = StartDriver.screenTexts(downloads);
        // A finished download shows as a row with full progress.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(name, "下载进度:100%")));

        // The row's button opens its menu, and the menu's delete item removes the download.
        StartDriver.tap(row(downloads, name).findViewById(R.id.tv_music_btn));
        StartDriver.tap(latestPopup().getContentView().findViewById(R.id.mItemDelete));
        mDriver.settle();
        assertFalse(StartDriver.screenTexts(downloads).contains(name));
        // Deleting removes the file from disk and the entry from the engine's database.
        assertFalse(file.exists());
        assertNull(DBController.getInstance(context).queryByUrl(url));
        assertEquals(Collections.emptyList(), mBackend.unknownActions());
    }

    @Test
    public void aDownloadDeletedMidwayIsNotListedAgainWhenItWouldHaveFinished() throws InterruptedException {
        MyFragment me = openMe();
        // A slow network: the video comes half-way, and its rest waits.
        mBackend.holdVideos();
        DownloadEntry entry = startDownload("502");
        // Deleted while still held half-way, so the transfer is cut mid-way.
        Activity downloads = deleteWhileRunning(me, entry);

        // The rest comes, in the time that the download would take to finish: it keeps nothing.
        mBackend.releaseVideos();
        Context context = RuntimeEnvironment.getApplication();
        // Gives the engine up to two seconds to finish what it had; the loop stops early as soon
        // as the entry reappears, which the next assertion then fails.
        long end = System.currentTimeMillis() + 2000;
        while (DBController.getInstance(context).queryByUrl(entry.getUrl()) == null && System.currentTimeMillis() < end) {
            // Runs posted main-thread work so any completion the engine posts gets applied.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(DBController.getInstance(context).queryByUrl(entry.getUrl()));
        assertFalse(new File(entry.getFilePath()).exists());
        // Shown again, the list has no such row.
        mScreens.get(0).pause().stop().restart().resume();
        mDriver.settle();
        assertFalse(StartDriver.screenTexts(downloads).contains(entry.getName()));
        assertEquals(Collections.emptyList(), mBackend.unknownActions());
    }

    @Test
    public void aDownloadDeletedAndAskedForAgainAtOnceEndsDoneWithItsWholeFile() throws Exception {
        MyFragment me = openMe();
        mBackend.holdVideos();
        DownloadEntry entry = startDownload("504");
        // The first transfer is deleted while its rest is held back by the backend.
        Activity downloads = deleteWhileRunning(me, entry);
        // Closes the downloads screen and returns to the home screen before the new request.
        StartDriver.tap(downloads.findViewById(R.id.mLeftTextButton));
        back();

        // At once, while the first transfer still waits for its rest, the player's 下载 asks again.
        StartDriver.tap(me.getView().findViewById(R.id.mItemCollect));
        Activity collect = openStarted(CollectActivity.class);
        // The collected video's row opens its play page.
        clickRow(collect, entry.getName());
        Activity player = openStarted(VideoPlayNewActivity.class);
        // The player's download button asks for the same url again while the first transfer still
        // waits.
        StartDriver.tap(player.findViewById(R.id.mTvdown));
        mBackend.releaseVideos();
        // The second request must end done after the rest is released.
        waitUntilDone(RuntimeEnvironment.getApplication(), entry.getUrl());
        // The stored file must equal the served clip byte for byte, not a half left by the deleted
        // transfer.
        assertArrayEquals(servedVideo(), Files.readAllBytes(new File(entry.getFilePath()).toPath()));

        // 我的下载 lists it once, done.
        StartDriver.tap(player.findViewById(R.id.iv_back));
        // Unwinds player, then collect, back to the home screen.
        back();
        StartDriver.tap(collect.findViewById(R.id.mLeftTextButton));
        back();
        StartDriver.tap(me.getView().findViewById(R.id.mItemDownLoad));
        downloads = openStarted(DownLoadActivity.class);
        List<String> texts = StartDriver.screenTexts(downloads);
        // Exactly one row has this name, so the two requests did not leave two entries.
        assertEquals(texts.toString(), 1, Collections.frequency(texts, entry.getName()));
        // That row shows full progress.
        assertTrue(StartDriver.viewTexts(row(downloads, entry.getName())).contains("下载进度:100%"));
        assertEquals(Collections.emptyList(), mBackend.unknownActions());
    }

    /** 我的下载 → the running row's menu → 删除: the row goes. */
    private Activity deleteWhileRunning(MyFragment me, DownloadEntry entry) {
        // Opens the downloads list while the transfer is held half-way.
        StartDriver.tap(me.getView().findViewById(R.id.mItemDownLoad));
        Activity downloads = openStarted(DownLoadActivity.class);
        List<String> row = StartDriver.viewTexts(row(downloads, entry.getName()));
        // Checks that the row is still running, so the delete really happens mid-transfer.
        assertFalse(row.toString(), row.contains("下载进度:100%"));
        StartDriver.tap(row(downloads, entry.getName()).findViewById(R.id.tv_music_btn));
        StartDriver.tap(latestPopup().getContentView().findViewById(R.id.mItemDelete));
        mDriver.settle();
        // The row is gone at once from the screen.
        assertFalse(StartDriver.screenTexts(downloads).contains(entry.getName()));
        return downloads;
    }

    @Test
    public void aCutDownloadGoesOnFromWhereItStopped() throws Exception {
        MyFragment me = openMe();
        // A slow network: the video comes half-way, and its rest waits.
        mBackend.holdVideos();
        DownloadEntry entry = startDownload("503");
        // The clip served for every video, used to predict progress numbers and compare the final
        // file.
        byte[] served = servedVideo();
        // The hold releases about half the clip; integer progress for a 1001-byte clip gives cut
        // 500 and 500*100/1001 = 49, so the row should show 49%.
        int cut = served.length / 2;
        StartDriver.tap(me.getView().findViewById(R.id.mItemDownLoad));
        Activity downloads = openStarted(DownLoadActivity.class);
        // Waits for the row to reach the cut point.
        waitForRow(downloads, entry.getName(), "下载进度:" + cut * 100 / served.length + "%");

        // The network drops there and comes back; the row offers the download again.
        mBackend.stop();
        mBackend = BackendStandIn.startAsProxy();
        // A failed transfer's row shows the retry text, and tapping it starts the download again.
        waitForRow(downloads, entry.getName(), "下载失败,点击重试");
        // Held again, so the resumed transfer also stops half-way through what it is sent.
        mBackend.holdVideos();
        clickRow(downloads, entry.getName());
        // It goes on from the cut: with half of the rest in, the row is that far past the cut.
        int resumed = cut + (served.length - cut) / 2;
        waitForRow(downloads, entry.getName(), "下载进度:" + resumed * 100 / served.length + "%");
        mBackend.releaseVideos();
        // Once released, the download runs to full progress.
        waitForRow(downloads, entry.getName(), "下载进度:100%");
        // Resuming must rebuild the exact clip, with no gap or repeated bytes at the cut.
        assertArrayEquals(served, Files.readAllBytes(new File(entry.getFilePath()).toPath()));
        assertEquals(Collections.emptyList(), mBackend.unknownActions());
    }

    @Test
    public void addingAListRowToAnotherListAddsItsVideo() {
        // Adds a second list of UID's straight into the store, under its lock, before the app
        // starts.
        JsonObject weekend = new JsonObject();
        weekend.addProperty("id", "3");
        weekend.addProperty("uid", UID);
        weekend.addProperty("title", "周末歌单");
        weekend.addProperty("addtime", "2024-05-25 09:00:00");
        synchronized (mBackend.store()) {
            mBackend.store().rows("playlists").add(weekend);
        }
        MyFragment me = openMe();
        StartDriver.tap(me.getView().findViewById(R.id.mItemDanceList));
        Activity lists = openStarted(MyDanceListActivity.class);
        clickRow(lists, "晨练歌单");
        Activity songs = openStarted(DanceListDesActivtiy.class);

        // Row menu of song 505 in list 1 offers add-to, which opens the lists screen as a picker.
        StartDriver.tap(row(songs, title("505")).findViewById(R.id.mIvChoose));
        StartDriver.tap(latestPopup().getContentView().findViewById(R.id.mItemAddTo));
        Activity pick = openStarted(MyDanceListActivity.class);
        clickRow(pick, "周末歌单");
        mDriver.settle();
        assertTrue(pick.isFinishing());
        // The song is linked to list 3.
        assertEquals(Collections.singletonList("505"), column("playlistLogs", "pid", "3", "resid"));
        assertEquals(Collections.emptyList(), mBackend.unknownActions());
    }

    @Test
    public void chooseAllInTheListManagerSelectsEverySongAtTheFirstTap() {
        MyFragment me = openMe();
        StartDriver.tap(me.getView().findViewById(R.id.mItemDanceList));
        Activity lists = openStarted(MyDanceListActivity.class);
        clickRow(lists, "晨练歌单");
        Activity songs = openStarted(DanceListDesActivtiy.class);
        // The right button of the songs screen opens the manager for list 1's songs.
        StartDriver.tap(songs.findViewById(R.id.mRightTextButton));
        Activity manager = openStarted(ManagerMusicActivity.class);

        TextView chooseAll = (TextView) manager.findViewById(R.id.mLeftTextButton);
        // The left button starts labelled for choosing all.
        assertEquals("全选", chooseAll.getText().toString());
        StartDriver.tap(chooseAll);
        ListView list = (ListView) manager.findViewById(R.id.mListView);
        mDriver.settle();
        // List 1's two seeded songs are both laid out as rows.
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            // One tap must already check every row's box.
            assertTrue(((CheckBox) list.getChildAt(i).findViewById(R.id.checkHaveCar)).isChecked());
        }
        // Deleting the chosen songs empties the list.
        StartDriver.tap(manager.findViewById(R.id.mRlDelete));
        mDriver.settle();
        assertTrue(manager.isFinishing());
        assertTrue(column("playlistLogs", "pid", "1", "resid").isEmpty());
        assertEquals(Collections.emptyList(), mBackend.unknownActions());
    }

    // ---- helpers ----

    /** A logged-in user on the Me tab of the home screen. */
    private MyFragment openMe() {
        // Stores UID as the logged-in user before launch, so the app starts logged in.
        StartDriver.storeUser(mBackend.store(), UID);
        mDriver = new StartDriver();
        mDriver.launch();
        // runToEnd walks through start-up and returns the home screen.
        FragmentActivity home = (FragmentActivity) mDriver.runToEnd();
        // The rb_me tab shows the Me fragment, found through the support fragment manager.
        StartDriver.tap(home.findViewById(R.id.rb_me));
        mDriver.settle();
        MyFragment me = find(home.getSupportFragmentManager(), MyFragment.class);
        assertNotNull(me);
        return me;
    }

    /** Opens the screen that the one in front started, which then stops, as the system does. */
    private Activity openStarted(Class<? extends Activity> expected) {
        // Takes the oldest queued started intent, so each started screen must be opened once, in
        // order; the class check catches the wrong screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        if (!mScreens.isEmpty()) {
            // The screen below is paused and stopped, so it goes through restart and resume again
            // when back returns to it.
            mScreens.get(mScreens.size() - 1).pause().stop();
        }
        // setup runs the screen through create, start and resume with the app's intent.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(expected, intent).setup();
        mScreens.add(screen);
        // settle lets the screen's first loads and their replies run before the caller looks at
        // it.
        mDriver.settle();
        return screen.get();
    }

    /** The screen in front went away; gives the one under it, resumed (null for the home screen). */
    private Activity back() {
        // Only a screen that has finished may be popped; it is then destroyed.
        ActivityController<? extends Activity> top = mScreens.remove(mScreens.size() - 1);
        assertTrue(top.get().isFinishing());
        top.pause().stop().destroy();
        if (mScreens.isEmpty()) {
            return null;
        }
        ActivityController<? extends Activity> under = mScreens.get(mScreens.size() - 1);
        // The screen below restarts and resumes, running any reload it does when shown again.
        under.restart().resume();
        mDriver.settle();
        return under.get();
    }

    /** The popup menu shown last, showing. */
    private static PopupWindow latestPopup() {
        // Robolectric's most recently shown popup; it must still be showing, or the tap that
        // should open it did nothing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    /** The row of the screen's list that shows this text. */
    private static View row(Activity screen, String text) {
        // Only the rows laid out as children are searched, so the matching row must be on screen.
        ListView list = (ListView) screen.findViewById(R.id.mListView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartDriver.viewTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message lists every text of the list so a miss shows what was there.
        throw new AssertionError("no row shows " + text + ": " + StartDriver.viewTexts(list));
    }

    /** Taps the row of the screen's list that shows this text. */
    private void clickRow(Activity screen, String text) {
        ListView list = (ListView) screen.findViewById(R.id.mListView);
        View row = row(screen, text);
        // Clicks through the list's item listener, as a real row tap does, with the row's position
        // and id.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        mDriver.settle();
    }

    /**
     * Walks the tree depth-first and taps each TextView whose text equals the given text;
     * contentEquals compares any CharSequence, styled text included.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            StartDriver.tap(root);
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /**
     * Reads the title of a video row from the store, so assertions track the seed.
     */
    private String title(String videoId) {
        return BackendStore.text(mBackend.store().findRow("videos", "id", videoId), "title");
    }

    /** The values of one field of the stored rows under key whose field has this value. */
    private List<String> column(String key, String field, String value, String wanted) {
        List<String> values = new ArrayList<String>();
        BackendStore store = mBackend.store();
        // Holds the store's lock while walking its rows, the same lock the test takes when it adds
        // a row.
        synchronized (store) {
            for (JsonElement element : store.rows(key)) {
                if (value.equals(BackendStore.text(element.getAsJsonObject(), field))) {
                    values.add(BackendStore.text(element.getAsJsonObject(), wanted));
                }
            }
        }
        return values;
    }

    /** Starts the download of the video as its play page does it: its path, type 7, from the stand-in. */
    private DownloadEntry startDownload(String videoId) {
        JsonObject video = mBackend.store().findRow("videos", "id", videoId);
        String url = BackendStore.text(video, "videoUrl");
        DownloadEntry entry = new DownloadEntry();
        entry.setUrl(url);
        entry.setId(videoId);
        entry.setName(BackendStore.text(video, "title"));
        entry.setType("7");
        entry.setVideoCover(MyConstants.IMGHOST + BackendStore.text(video, "cover"));
        entry.setFilePath(FileUtils.makeFilePath(DownloadConfig.DOWNLOAD_PATH, url).getAbsolutePath());
        // add hands the entry to the engine, which runs the transfer on its own; the returned
        // entry gives the url, name and path to check.
        DownloadManager.getInstance(RuntimeEnvironment.getApplication()).add(entry);
        return entry;
    }

    /** The clip that the stand-in serves for every video: the first .mp4 of its VIDEO_FOLDER. */
    private static byte[] servedVideo() throws IOException {
        // Files are sorted so the first .mp4 by path is picked, whatever order listFiles returns.
        File[] files = new File(BackendStandIn.VIDEO_FOLDER).listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (file.getName().endsWith(".mp4")) {
                return Files.readAllBytes(file.toPath());
            }
        }
        throw new AssertionError("no video in " + BackendStandIn.VIDEO_FOLDER);
    }

    /** Waits (real time, the screen settling) until the row of the screen's list with this name shows the text. */
    private void waitForRow(Activity screen, String name, String text) {
        // Fails after 15 seconds of real time, printing the row's texts; row throws if the row
        // leaves the list.
        long end = System.currentTimeMillis() + 15000;
        while (!StartDriver.viewTexts(row(screen, name)).contains(text)) {
            assertTrue(StartDriver.viewTexts(row(screen, name)) + " never shows " + text,
                    System.currentTimeMillis() < end);
            // Each round lets main-thread work, such as progress updates from the engine, reach
            // the row.
            mDriver.settle();
        }
    }

    /** Waits (real time, the main looper idling) until the download engine has the url done. */
    private static void waitUntilDone(Context context, String url) throws InterruptedException {
        // Polls the engine's database every 20 ms for up to 15 seconds, failing with the last
        // status seen, or null when no entry exists.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            DownloadEntry stored = DBController.getInstance(context).queryByUrl(url);
            if (stored != null && stored.getStatus() == DownloadEntry.DownloadStatus.done) {
                return;
            }
            assertTrue("not downloaded: " + (stored != null ? stored.getStatus() : null),
                    System.currentTimeMillis() < end);
            // Idling the main looper runs callbacks posted by the download threads between polls.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

}
