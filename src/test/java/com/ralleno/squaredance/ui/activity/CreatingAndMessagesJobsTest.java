/*
 * Robolectric tests cover recording a dance to a song and uploading it, the message centre and its
 * badges, the official and show video lists, category pages, the scan login and the title clips,
 * all against one shared BackendStandIn. @Before stores user 10001 and makes a fresh StartDriver,
 * and @After resets the static recording flags in MyConstants, so each test starts as a new
 * process would. Most screens are built directly with Robolectric.buildActivity; the helpers chain
 * them, with openMusicPicker reaching the song list and showDance moving from that list to the
 * recorder. Work that runs on real threads (downloads, composing, decoding) is awaited by loops
 * that call settle until a condition holds or WAIT_MS passes. Changes to the store's rows happen
 * under its lock, and each test checks at the end that no request was unknown to the backend.
 */
package com.ralleno.squaredance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ralleno.squaredance.start.StartDriver.findText;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.struct.effect.EffectBase;
import com.gh.ghdownload.DownloadConfig;
import com.gh.ghdownload.db.DBController;
import com.gh.ghdownload.entity.DownloadEntry;
import com.google.gson.JsonObject;
import com.google.zxing.WriterException;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.dance.ChooseFirstVideoActivity;
import com.ralleno.squaredance.ui.activity.dance.SearchHotDanceMusicActivity;
import com.ralleno.squaredance.ui.activity.dance.SquareImgInfoActivity;
import com.ralleno.squaredance.ui.activity.home.ChoseMusicHroztonActivity;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.home.SortActivity;
import com.ralleno.squaredance.ui.activity.home.SortDesActivity;
import com.ralleno.squaredance.ui.activity.home.UploadVedioActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.activity.home.VideoRecordingActivity;
import com.ralleno.squaredance.ui.activity.login.LoginConfirmActivity;
import com.ralleno.squaredance.ui.activity.mine.MessageActivity;
import com.ralleno.squaredance.ui.activity.mine.MessageInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.MessageAllActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.OfficeVideoActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.ReplyActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.ShowVideoListActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.TeamMessageActivity;
import com.ralleno.squaredance.ui.fragment.message.OfficMessageActivity;
import com.ralleno.squaredance.utils.EncodingHandler;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;
import backend.BackendStore;
import cameraframes.CameraFrameSource;

/**
 * Creating and messages: record a dance to a song and go on to the upload (job 17), read the
 * messages of the message centre and see the official videos (job 40), and the legacy category
 * pages (job 10). A stored user, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class CreatingAndMessagesJobsTest {

    private static final String UID = "10001";
    /** Real time that a download or the clip's composing may take. */
    private static final long WAIT_MS = 10000;

    private static BackendStandIn sBackend;
    private StartDriver mDriver;

    @BeforeClass
    public static void startBackend() throws IOException {
        sBackend = BackendStandIn.startAsProxy();
    }

    @AfterClass
    public static void stopBackend() {
        sBackend.stop();
    }

    @Before
    public void storeUser() {
        StartDriver.storeUser(sBackend.store(), UID);
        mDriver = new StartDriver();
    }

    /**
     * The recording screen sets WUPAI when it closes (the lists then bind nothing until the home
     * feed clears it) and keeps the song's path: the next test starts as a fresh process would.
     */
    @After
    public void clearRecordingState() {
        MyConstants.WUPAI = false;
        MyConstants.RecordingMusicPath = null;
    }

    @Test
    public void showDanceRecordsAClipToTheSongAndOpensTheUpload() throws ReflectiveOperationException {
        // Song 304 of the store's danceMusic rows supplies the title the list is searched for and
        // the audio URL the download is checked against.
        JsonObject song = sBackend.store().findRow("danceMusic", "id", "304");
        String title = BackendStore.text(song, "title");
        // The song comes down through the download engine while the mask covers the screen.
        Activity recorder = showDance(openMusicPicker(), title);
        assertFalse(recorder.findViewById(R.id.mLlMask).isShown());
        // The download engine's database records the song by its audio URL; a done entry with a
        // non-empty file shows the song really came down.
        DownloadEntry download = DBController.getInstance(recorder).queryByUrl(BackendStore.text(song, "audioUrl"));
        assertEquals(DownloadEntry.DownloadStatus.done, download.getStatus());
        assertTrue(new File(download.getFilePath()).length() > 0);
        assertTrue(StartDriver.screenTexts(recorder).contains(title));

        // The background panel offers "none" and the animated backgrounds.
        StartDriver.tap(recorder.findViewById(R.id.recording_background_layout));
        // One frame lays the panel out.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        List<String> backgrounds = StartDriver.viewTexts(recorder.findViewById(R.id.recording_setbackground_contain_gridView));
        assertEquals(Arrays.asList("无", "花海", "星光"), backgrounds);
        // Each background's tile shows its cover picture, as the backend serves it.
        ImageView tile = (ImageView) ((View) findText(recorder.findViewById(R.id.recording_setbackground_contain_gridView),
                "星光").getParent()).findViewById(R.id.mImageView);
        // The cover picture loads off the main thread, so the loop settles until the tile has a
        // drawable or time runs out.
        long deadline = System.currentTimeMillis() + WAIT_MS;
        while (tile.getDrawable() == null && System.currentTimeMillis() < deadline) {
            mDriver.settle();
        }
        assertNotNull(tile.getDrawable());
        // An animated one comes down as a zip; its GIF is unpacked and laid over the preview.
        StartDriver.tapText(recorder.findViewById(R.id.recording_setbackground_contain_gridView), "星光");
        deadline = System.currentTimeMillis() + WAIT_MS;
        while (!StartDriver.shownDialogs(recorder).isEmpty() && System.currentTimeMillis() < deadline) {
            mDriver.settle();
        }
        // The zip is unpacked under DOWNLOAD_PATH into a folder named for the background.
        File gif = new File(DownloadConfig.DOWNLOAD_PATH, "xingguang/202.gif");
        assertTrue(gif.isFile());
        // The chosen effect sits in the private field "effect", so reflection reads it to compare
        // its path with the unpacked GIF.
        Field effect = VideoRecordingActivity.class.getDeclaredField("effect");
        effect.setAccessible(true);
        assertEquals(gif.getAbsolutePath(), ((EffectBase) effect.get(recorder)).getPath());

        // Six seconds of countdown, then a three-second clip, stopped by a second tap.
        Button record = (Button) recorder.findViewById(R.id.recording_recordBtn);
        StartDriver.tap(record);
        // One second into the countdown the timer image shows and the record button is disabled,
        // so a second tap cannot start twice.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(recorder.findViewById(R.id.iv_timer_start).isShown());
        assertFalse(record.isEnabled());
        // Five more seconds end the six-second countdown; the button now reads 停止 and stops the
        // recording when tapped.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("停止", record.getText().toString());
        assertFalse(recorder.findViewById(R.id.iv_timer_start).isShown());
        // After 3.5 s of recording the label shows 0:3, only the whole seconds.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        TextView progress = (TextView) recorder.findViewById(R.id.recording_titleText);
        assertTrue(progress.isShown());
        assertEquals("时长:0:3/04:32", progress.getText().toString());
        StartDriver.tap(record);

        // The clip is composed on a worker thread; the recorder's output goes to the upload.
        deadline = System.currentTimeMillis() + WAIT_MS;
        // peek leaves the started intent in place so that follow can still open it.
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null
                && System.currentTimeMillis() < deadline) {
            mDriver.settle();
        }
        Activity upload = mDriver.follow();
        assertTrue(upload instanceof UploadVedioActivity);
        assertTrue(recorder.isFinishing());
        Intent started = upload.getIntent();
        assertTrue(new File(started.getStringExtra("VIDEO_PATH")).isFile());
        // With no title clip both extras carry the same file path.
        assertEquals(started.getStringExtra("VIDEO_PATH"), started.getStringExtra("VIDEO_NORMAL_PATH"));
        assertTrue(started.getBooleanExtra("IS_SHOW_DANCE", false));
        assertTrue(StartDriver.screenTexts(upload).contains("发布舞拍"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void showDanceFromASearchResultOpensTheRecorder() {
        String title = BackendStore.text(sBackend.store().findRow("danceMusic", "id", "303"), "title");
        Activity picker = openMusicPicker();
        ((EditText) picker.findViewById(R.id.mEdSearchHotMusic)).setText(title);
        // The search tap opens the results screen that follow returns.
        StartDriver.tap(picker.findViewById(R.id.mTvSearch));
        Activity results = mDriver.follow();
        assertTrue(results instanceof SearchHotDanceMusicActivity);
        // The recorder opened from a search result shows the same title as the one searched for.
        assertTrue(StartDriver.screenTexts(showDance(results, title)).contains(title));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void readingOfficialAndTeamMessagesClearsTheirBadges() {
        // The home's message icon counts the unread messages of every kind.
        TextView count = (TextView) mDriver.openHome(sBackend.store(), UID).getView().findViewById(R.id.mMessagePromit);
        int unread = 0;
        // Sums every count the store holds for the user, e.g. 1 official + 1 team gives "1" + "1"
        // = 2 on the badge.
        for (int kind : sBackend.store().unreadCounts(UID).values()) {
            unread += kind;
        }
        assertTrue(count.isShown());
        assertEquals(String.valueOf(unread), count.getText().toString());

        // The hub's controller is kept so that its lifecycle can be paused and restarted around
        // each list.
        ActivityController<MessageAllActivity> hub = Robolectric.buildActivity(MessageAllActivity.class).setup();
        mDriver.settle();
        assertEquals("1", ((TextView) hub.get().findViewById(R.id.mTvOfficNum)).getText().toString());
        assertEquals("1", ((TextView) hub.get().findViewById(R.id.mTvTeamNum)).getText().toString());

        Activity official = openFromHub(hub, R.id.mRlOfficMessage);
        assertTrue(official instanceof OfficMessageActivity);
        assertTrue(StartDriver.screenTexts(official).containsAll(Arrays.asList("欢迎来到跳吧", "端午广场舞大赛开始报名")));
        // The welcome message has the same text as its title and its content.
        readMessage(official, "欢迎来到跳吧", "欢迎来到跳吧");
        backToHub(hub, official);
        // After reading, the official badge is hidden while the team count still shows 1, so
        // reading one kind clears only that kind.
        assertFalse(hub.get().findViewById(R.id.mTvOfficNum).isShown());
        assertEquals("1", ((TextView) hub.get().findViewById(R.id.mTvTeamNum)).getText().toString());

        Activity team = openFromHub(hub, R.id.mRlTeamMessage);
        assertTrue(team instanceof TeamMessageActivity);
        readMessage(team, "舞队通知", "明早七点人民公园东门集合，练新舞《荷塘月色》。");
        backToHub(hub, team);
        assertFalse(hub.get().findViewById(R.id.mTvTeamNum).isShown());
        // The backend's own tNum count is 0, so the read was recorded by the backend and not only
        // in the screen.
        assertEquals(Integer.valueOf(0), sBackend.store().unreadCounts(UID).get("tNum"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void officialVideosListTheOfficialVideosAndPlayThem() {
        Activity screen = Robolectric.buildActivity(OfficeVideoActivity.class).setup().get();
        mDriver.settle();
        assertTrue(StartDriver.screenTexts(screen).contains("官方视频"));
        // Each row as the list draws it, in the order of the official list.
        ListView list = (ListView) screen.findViewById(R.id.mListView);
        // The rows are read under the lock so that the backend thread cannot change them between
        // size and index reads.
        synchronized (sBackend.store()) {
            assertEquals(sBackend.store().rows("officialVideos").size(), list.getCount());
            for (int i = 0; i < list.getCount(); i++) {
                String vid = BackendStore.text(sBackend.store().rows("officialVideos").get(i).getAsJsonObject(), "vid");
                JsonObject video = sBackend.store().findRow("videos", "id", vid);
                // A ListView only has child views for visible rows, so each row is scrolled into
                // view before its texts are read.
                List<String> row = StartDriver.viewTexts(scrollTo(list, i));
                assertTrue(row.toString(), row.contains(BackendStore.text(video, "title")));
                JsonObject author = sBackend.store().findUser(BackendStore.text(video, "uid"));
                assertTrue(row.toString(), row.contains(BackendStore.text(author, "nickname")));
            }
        }

        // Tapping the first row must start the player with that row's vid.
        list.performItemClick(scrollTo(list, 0), 0, list.getItemIdAtPosition(0));
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayNewActivity.class.getName(), play.getComponent().getClassName());
        synchronized (sBackend.store()) {
            assertEquals(BackendStore.text(sBackend.store().rows("officialVideos").get(0).getAsJsonObject(), "vid"),
                    play.getStringExtra("VID"));
        }
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void categoryPageListsTheTutorialsOfTheTappedCategory() {
        Activity sorts = Robolectric.buildActivity(SortActivity.class).setup().get();
        mDriver.settle();
        ListView list = (ListView) sorts.findViewById(R.id.mListView);
        JsonObject category;
        synchronized (sBackend.store()) {
            assertEquals(sBackend.store().rows("squareCategories").size(), list.getCount());
            // The row is copied inside the lock so that it can still be read after the lock is
            // released.
            category = sBackend.store().rows("squareCategories").get(0).getAsJsonObject().deepCopy();
        }
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Activity page = mDriver.follow();
        assertTrue(page instanceof SortDesActivity);
        // The category page receives the tapped category's id under SortActivity.ID.
        assertEquals(BackendStore.text(category, "id"), page.getIntent().getStringExtra(SortActivity.ID));
        List<String> texts = StartDriver.screenTexts(page);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(BackendStore.text(category, "title"), "教程", "作品")));
        // 广场舞's tutorials: the front demonstration of 最炫民族风 (video 501) is one of them.
        String tutorial = BackendStore.text(sBackend.store().findRow("videos", "id", "501"), "title");
        // Video 501 must be among the tutorials listed for the first category.
        assertTrue(texts.toString(), texts.contains(tutorial));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void showDanceWithATitleClipAndAFilterIsPublished() throws IOException {
        JsonObject song = sBackend.store().findRow("danceMusic", "id", "304");
        Activity recorder = showDance(openMusicPicker(), BackendStore.text(song, "title"));

        // The title picker gives back the title clip it downloaded (the backend's one-colour clip).
        StartDriver.tap(recorder.findViewById(R.id.recording_settitles_layout));
        // Consumes the chooser's intent so the next started activity seen later is the upload.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChooseFirstVideoActivity.class.getName(), chooser.getComponent().getClassName());
        File title = new File(recorder.getCacheDir(), "title.mp4");
        // REPLACE_EXISTING lets the copy run again when title.mp4 is left over in the cache.
        Files.copy(new File(BackendStandIn.VIDEO_FOLDER, "splash_video.mp4").toPath(), title.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // Hands the recorder the result the chooser would return: request code 2 and the clip's
        // path in videoDownPath.
        shadowOf(recorder).receiveResult(chooser, 2, new Intent().putExtra("videoDownPath", title.getPath()));
        assertTrue(recorder.findViewById(R.id.iv_choose_movies).isShown());

        // The filter panel offers the original picture and the filters that come with the app.
        StartDriver.tap(recorder.findViewById(R.id.recording_brightness_layout));
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        View filters = recorder.findViewById(R.id.recording_chosebeauty_contain_gridView);
        // 原片 comes first, then the three filters that ship with the app, in this order.
        assertEquals(Arrays.asList("原片", "heibai", "nuanyang", "qingxin"), StartDriver.viewTexts(filters));
        View filter = findText(filters, "nuanyang");
        // Climbs from the text view to the grid's direct child, the item view that reacts to taps.
        while (filter.getParent() != filters) {
            filter = (View) filter.getParent();
        }
        StartDriver.tap(filter);

        // Six seconds of countdown, a three-second clip; the upload opens with the title clip.
        Button record = (Button) recorder.findViewById(R.id.recording_recordBtn);
        StartDriver.tap(record);
        // Six seconds of countdown and then three of recording, run as two separate idles.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        StartDriver.tap(record);
        long deadline = System.currentTimeMillis() + WAIT_MS;
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null
                && System.currentTimeMillis() < deadline) {
            mDriver.settle();
        }
        // The platform reads each video's length from its file.
        File clip = new File(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
                .getStringExtra("VIDEO_PATH"));
        // Robolectric's metadata retriever only returns values registered with addMetadata, so the
        // real lengths read from the files' headers are registered for both paths.
        long titleMs = mp4Duration(Files.readAllBytes(title.toPath()));
        long clipMs = mp4Duration(Files.readAllBytes(clip.toPath()));
        // The clip must hold at least the three seconds recorded.
        assertTrue(clipMs >= 3000);
        ShadowMediaMetadataRetriever.addMetadata(title.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + titleMs);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + clipMs);
        Activity upload = mDriver.follow();
        assertTrue(upload instanceof UploadVedioActivity);
        assertEquals(title.getPath(), upload.getIntent().getStringExtra("FirstVideoPath"));

        ((TextView) upload.findViewById(R.id.mEdDescribe)).setText("晨练秀舞");
        // The upload posts on other threads; the loop waits until the screen finishes or time runs
        // out.
        StartDriver.tap(upload.findViewById(R.id.mTvUpload));
        deadline = System.currentTimeMillis() + WAIT_MS;
        while (!upload.isFinishing() && System.currentTimeMillis() < deadline) {
            mDriver.settle();
        }
        assertTrue(upload.isFinishing());
        // The post is found by the description typed above; vtype "2" is the type the post must
        // carry.
        JsonObject post = sBackend.store().findRow("squares", "describe", "晨练秀舞");
        assertEquals(UID, BackendStore.text(post, "uid"));
        assertEquals("2", BackendStore.text(post, "vtype"));
        // The published video is the title clip followed by the dance.
        byte[] published = sBackend.store().upload(BackendStore.text(post, "videoUrl"));
        // The published file's length equals title plus clip, e.g. 2000 + 3040 ms = 5040 ms.
        assertEquals(titleMs + clipMs, mp4Duration(published));
        // Its length in whole seconds is the joined file's, not the dance's alone.
        assertEquals(String.valueOf((titleMs + clipMs) / 1000), BackendStore.text(post, "playTime"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    // ---- helpers ----

    /** The length in milliseconds that an MP4 file's movie header (version 0) gives. */
    private static long mp4Duration(byte[] mp4) {
        // ByteBuffer reads big-endian by default, which is the byte order MP4 uses.
        ByteBuffer buffer = ByteBuffer.wrap(mp4);
        // The scan starts at 4 because a box's type follows its 4-byte size; i + 24 ≤ length keeps
        // the duration's bytes at i + 20…23 inside the array.
        for (int i = 4; i + 24 <= mp4.length; i++) {
            if (mp4[i] == 'm' && mp4[i + 1] == 'v' && mp4[i + 2] == 'h' && mp4[i + 3] == 'd') {
                // Only version 0 is read: its timescale sits at offset 16 and its duration at 20,
                // both 32-bit, after the version/flags, creation and modification fields.
                assertEquals(0, mp4[i + 4]);
                // Masking makes the 32-bit values unsigned, so large values do not turn negative.
                long timescale = buffer.getInt(i + 16) & 0xffffffffL;
                long duration = buffer.getInt(i + 20) & 0xffffffffL;
                // E.g. a timescale of 600 with a duration of 1800 gives 1800 × 1000 / 600 = 3000
                // ms.
                return duration * 1000 / timescale;
            }
        }
        // A file without a movie header fails the test instead of returning a length.
        throw new AssertionError("no movie header");
    }

    /** Own space (as the avatar opens it), its camera menu, item 舞拍: the music picker. */
    private Activity openMusicPicker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewUserInfoActivity.class);
        intent.putExtra("", UID);
        // Built directly rather than reached by tapping through home; settle then loads the
        // space's data.
        Activity space = Robolectric.buildActivity(NewUserInfoActivity.class, intent).setup().get();
        mDriver.settle();
        StartDriver.tap(space.findViewById(R.id.mIvCammer));
        ViewGroup content = (ViewGroup) space.findViewById(android.R.id.content);
        // The camera menu is added as the last child of the content view, so the search starts
        // there.
        View item = findText(content.getChildAt(content.getChildCount() - 1), "舞拍");
        // The text itself may not take clicks; the loop climbs to the first clickable ancestor.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        StartDriver.tap(item);
        Activity picker = mDriver.follow();
        assertTrue(picker instanceof ChoseMusicHroztonActivity);
        return picker;
    }

    /**
     * Taps 跳舞 on the row of this song in the list, which closes; the recording screen opens and
     * the song comes down under its mask.
     */
    private Activity showDance(Activity list, String title) {
        // The title's parent is the row; its 跳舞 view is tapped.
        StartDriver.tap(((View) findText(list.getWindow().getDecorView(), title).getParent())
                .findViewById(R.id.mTvShowDance));
        Activity recorder = mDriver.follow();
        assertTrue(recorder instanceof VideoRecordingActivity);
        // Tapping 跳舞 must also finish the list.
        assertTrue(list.isFinishing());
        View mask = recorder.findViewById(R.id.mLlMask);
        long deadline = System.currentTimeMillis() + WAIT_MS;
        // The mask stays visible while the song downloads; the loop waits for it to hide or for
        // WAIT_MS to pass.
        while (mask.getVisibility() == View.VISIBLE && System.currentTimeMillis() < deadline) {
            mDriver.settle();
        }
        return recorder;
    }

    /** Taps a row of the hub; the hub goes to the background and the list opens. */
    private Activity openFromHub(ActivityController<MessageAllActivity> hub, int rowId) {
        StartDriver.tap(hub.get().findViewById(rowId));
        // Pausing and stopping the hub matches it going to the background, which backToHub then
        // reverses.
        hub.pause().stop();
        return mDriver.follow();
    }

    /** Taps the message with this title in the list, checks what the message page shows, closes it. */
    private void readMessage(Activity list, String title, String content) {
        // Rows are tapped by touch events, since a RecyclerView has no performItemClick.
        tapRow((RecyclerView) list.findViewById(R.id.mRecyclerView), title);
        Activity info = mDriver.follow();
        assertTrue(info instanceof MessageInfoActivity);
        assertEquals(title, ((TextView) info.findViewById(R.id.message_sendContent)).getText().toString());
        assertEquals(content, ((TextView) info.findViewById(R.id.content)).getText().toString());
        // The page's back button must finish the message page.
        StartDriver.tap(info.findViewById(R.id.top_btn_left));
        assertTrue(info.isFinishing());
    }

    /** Back from the list: the hub comes to the front again and reloads its counts. */
    private void backToHub(ActivityController<MessageAllActivity> hub, Activity list) {
        list.onBackPressed();
        // restart and resume run the hub's return to the front, where it reloads its counts;
        // settle waits for the reply.
        hub.restart().resume();
        mDriver.settle();
    }

    /** Scrolls the list to the row at this position; gives the row. */
    private static View scrollTo(ListView list, int position) {
        list.setSelection(position);
        // One frame lays the list out.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        // Child indexes count from the first visible row, e.g. position 5 with first visible 3 is
        // child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A finger taps the row of the list that shows this text. */
    private static void tapRow(RecyclerView list, String text) {
        View row = findText(list, text);
        assertNotNull("no row shows " + text, row);
        // Climbs to the RecyclerView's direct child so the row's bounds are in the list's
        // coordinates.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // DOWN and UP at the row's centre 50 ms apart count as a tap, not a long press or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }


    @Test
    public void demonstrationVideosListTheShowsMostPlayedFirst() {
        Activity screen = Robolectric.buildActivity(ShowVideoListActivity.class).setup().get();
        mDriver.settle();
        ListView list = (ListView) screen.findViewById(R.id.mListView);
        List<JsonObject> shows = sBackend.store().videos("show");
        assertEquals(shows.size(), list.getCount());
        JsonObject most = shows.get(0);
        // Finds the show with the highest clickNum; on a tie the earlier one stays, because only a
        // strictly larger count replaces it.
        for (JsonObject show : shows) {
            if (Long.parseLong(BackendStore.text(show, "clickNum")) > Long.parseLong(BackendStore.text(most, "clickNum"))) {
                most = show;
            }
        }
        // The top row must be the most played show, and tapping it plays that show's id.
        assertTrue(StartDriver.viewTexts(scrollTo(list, 0)).contains(BackendStore.text(most, "title")));
        list.performItemClick(scrollTo(list, 0), 0, list.getItemIdAtPosition(0));
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayNewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(BackendStore.text(most, "id"), play.getStringExtra("VID"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void longPressDeletesATeamMessage() {
        // 丽姐广场舞 (10002) has one team message.
        StartDriver.storeUser(sBackend.store(), "10002");
        Activity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        mDriver.settle();
        ListView list = (ListView) messages.findViewById(R.id.mListView);
        assertEquals(1, list.getCount());
        // The older hub draws its rows blank; the one row is the message.
        View row = scrollTo(list, 0);
        // The long-press listener is called directly with the row, just as a long press would pass
        // it.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, list.getItemIdAtPosition(0));
        mDriver.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
        // The backend row is gone too, not only the adapter's item.
        assertEquals(null, sBackend.store().findRow("messages", "id", "7"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void aReplyAboutAPicturePostOpensThePost() {
        ActivityController<MessageAllActivity> hub = Robolectric.buildActivity(MessageAllActivity.class).setup();
        mDriver.settle();
        Activity replies = openFromHub(hub, R.id.mRlReplyMessage);
        assertTrue(replies instanceof ReplyActivity);
        // A reply about a picture post must open SquareImgInfoActivity for post 1.
        tapRow((RecyclerView) replies.findViewById(R.id.mRecyclerView), "周末跳得真开心，下周还去！");
        mDriver.settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(SquareImgInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("VIDEO_ID"));
        Activity post = mDriver.follow();
        List<String> texts = StartDriver.viewTexts(post.getWindow().getDecorView());
        // The opened post must show post 1's description from the store.
        assertTrue(texts.toString(), texts.contains(BackendStore.text(sBackend.store().findRow("squares", "id", "1"), "describe")));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void scannedLoginCodeOfTheWebPageIsConfirmed() throws WriterException {
        // Clears frames from earlier tests so the scanner decodes only the code put below.
        CameraFrameSource.clearFrames();
        mDriver.launch();
        Activity home = mDriver.runToEnd();
        // The tap opens the scanner screen, which reads frames from CameraFrameSource.
        StartDriver.tap(home.findViewById(R.id.mHestoryLook));
        Activity scanner = mDriver.follow();
        // The web login page shows this code.
        CameraFrameSource.putBitmap(EncodingHandler.createQRCode(null, "http://app.dancehost.example/Home/Scanlogin/x/5f2b9c", 400));
        // Decoding runs off the main thread, so the loop waits up to 15 s for the confirm screen
        // to start.
        long deadline = System.currentTimeMillis() + 15000;
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null
                && System.currentTimeMillis() < deadline) {
            mDriver.settle();
        }
        Activity confirm = mDriver.follow();
        assertTrue(confirm instanceof LoginConfirmActivity);
        StartDriver.tap(confirm.findViewById(R.id.mTvConfirm));
        mDriver.settle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isFinishing());
        // The backend's scanLogins row for the token now carries the user and status "1".
        JsonObject login = sBackend.store().findRow("scanLogins", "accesstoken", "5f2b9c");
        assertEquals(UID, login.get("uid").getAsString());
        assertEquals("1", login.get("status").getAsString());

        // The code works once: a second confirmation is refused and the screen stays.
        Intent again = new Intent(RuntimeEnvironment.getApplication(), LoginConfirmActivity.class)
                .putExtra("tokenid", "http://app.dancehost.example/Home/Scanlogin/x/5f2b9c");
        // A second confirm screen gets the same token through the "tokenid" extra, as the scanner
        // passes it.
        Activity second = Robolectric.buildActivity(LoginConfirmActivity.class, again).setup().get();
        StartDriver.tap(second.findViewById(R.id.mTvConfirm));
        mDriver.settle();
        assertEquals("二维码已失效,请刷新网页后重新扫描", ShadowToast.getTextOfLatestToast());
        // The refused confirmation leaves the screen open.
        assertFalse(second.isFinishing());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void titleClipsOfTheRecorderAreTheBackendsClips() {
        // The recorder's 片头 button opens the list with the song's name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseFirstVideoActivity.class)
                .putExtra("musicname", "荷塘月色");
        Activity clips = Robolectric.buildActivity(ChooseFirstVideoActivity.class, intent).setup().get();
        mDriver.settle();
        RecyclerView grid = (RecyclerView) clips.findViewById(R.id.gridview);
        synchronized (sBackend.store()) {
            // The grid must hold one item per titleClips row of the store.
            assertEquals(sBackend.store().rows("titleClips").size(), grid.getAdapter().getItemCount());
        }
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }
}
