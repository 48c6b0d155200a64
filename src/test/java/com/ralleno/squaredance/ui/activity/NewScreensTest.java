/*
 * Robolectric tests that open screens from the screen that starts them, against a backend run once
 * per class as a proxy. Before each test a user is stored and a fresh StartDriver is made. The
 * upload test places a video in MediaStore and in Robolectric's media shadow, picks it in the
 * picker, publishes it, and then compares the square row and the uploaded bytes in the store with
 * the file. The list and message tests act through the user's own space or the me tab and check
 * both the screens and the store's rows.
 */
package com.ralleno.squaredance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ralleno.squaredance.start.StartDriver.find;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.home.ChoseVideoActivity;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.home.UploadVedioActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.LikeActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.MessageAllActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.MyAttionAndFansActivity;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.ui.home_fragment.MyFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.BackendStandIn;
import backend.BackendStore;

/**
 * Screens that their callers start: the local video picker and the upload, the follow and fan
 * lists, and the message hub. Each is opened from the screen that starts it, with a stored user,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class NewScreensTest {

    /**
     * The signed-in user for every test: stored before each one, passed as the uid when the user's
     * own space is opened, and expected as owner of the posted square and the message.
     */
    private static final String UID = "10001";
    /** The local video: 65 s long. */
    private static final long VIDEO_MS = 65000;

    /**
     * Shared by all tests in the class, so rows added by one test, such as the like message,
     * remain for the later ones.
     */
    private static BackendStandIn sBackend;
    /**
     * Made fresh in storeUser before every test, so follow and settle never see activities started
     * by another test.
     */
    private StartDriver mDriver;

    @BeforeClass
    public static void startBackend() throws IOException {
        sBackend = BackendStandIn.startAsProxy();
    }

    @AfterClass
    public static void stopBackend() {
        sBackend.stop();
    }

    /**
     * Runs before each test: the user must be stored before the first screen is opened.
     */
    @Before
    public void storeUser() {
        StartDriver.storeUser(sBackend.store(), UID);
        mDriver = new StartDriver();
    }

    /**
     * Places a video on the device, picks it, publishes it under category 2 with a description,
     * and checks the toast, the three posted actions, the square row and the uploaded file and
     * cover.
     */
    @Test
    public void uploadPublishesThePickedVideoWithItsCoverToTheSquare() throws IOException {
        // The video must be in MediaStore before the picker opens, since the picker lists what its
        // query finds.
        File video = putVideoOnTheDevice();
        Activity upload = pickFirstVideo(openVideoPicker());
        assertTrue(upload instanceof UploadVedioActivity);
        // Category 2's title, wrapped as "#title#", is the chip text on the upload screen; the row
        // is later expected to hold sourcecategory "2".
        JsonObject category = sBackend.store().findRow("squareCategories", "id", "2");
        String categoryText = "#" + category.get("title").getAsString() + "#";
        assertTrue(StartDriver.screenTexts(upload).contains(categoryText));

        ((EditText) upload.findViewById(R.id.mEdDescribe)).setText("晨练 第一次上传");
        // Selects the category by tapping the chip whose text matches, inside the sort list.
        StartDriver.tapText(upload.findViewById(R.id.mRecyclerSort), categoryText);
        StartDriver.tap(upload.findViewById(R.id.mTvUpload));
        // Settling lets the uploads and the post finish before the toast and the store are read.
        mDriver.settle();

        assertEquals("上传成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(upload.isFinishing());
        // The video file, the cover image and the square post must all have been posted;
        // containsAll does not check their order.
        assertTrue(sBackend.postedActions().containsAll(Arrays.asList("fileUpload", "imgUpload", "Square/addSquareUpdate")));
        // The row is looked up by the description typed above, which ties it to this upload.
        JsonObject post = sBackend.store().findRow("squares", "describe", "晨练 第一次上传");
        assertNotNull(post);
        assertEquals(UID, post.get("uid").getAsString());
        // Type "1" is asserted for a video post, with the length in seconds and the picked
        // category.
        assertEquals("1", post.get("type").getAsString());
        assertEquals("65", post.get("playTime").getAsString());
        assertEquals("2", post.get("sourcecategory").getAsString());
        // The bytes stored under the post's videoUrl must equal the file on the device byte for
        // byte.
        assertTrue(Arrays.equals(Files.readAllBytes(video.toPath()), sBackend.store().upload(post.get("videoUrl").getAsString())));
        // The cover was made from the frame added to the shadow; it only has to exist in the
        // store.
        assertNotNull(sBackend.store().upload(post.get("cover").getAsString()));

        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /**
     * Unfollows one user from the follow list, then checks in the fans list that she still follows
     * the user and is offered a follow-back.
     */
    @Test
    public void followListUnfollowsAndTheFansListShowsIt() {
        Activity space = openOwnSpace();
        // The seed gives the user two follows; the count is read as text from the space screen.
        assertEquals("2", ((TextView) space.findViewById(R.id.tv_attention_num)).getText().toString());
        StartDriver.tap(space.findViewById(R.id.ll_attention_num));
        Activity follows = mDriver.follow();
        assertTrue(follows instanceof MyAttionAndFansActivity);
        assertTrue(StartDriver.screenTexts(follows).containsAll(Arrays.asList("我的关注", "丽姐广场舞", "敏敏舞蹈")));

        // Unfollowing 丽姐广场舞 (10002) takes her row away, and the stand-in keeps it.
        StartDriver.tap(rowOf(follows, R.id.mNickName, "丽姐广场舞").findViewById(R.id.mTvAttion));
        // Settling lets the unfollow request answer and the list refresh before its texts are
        // read.
        mDriver.settle();
        List<String> texts = StartDriver.screenTexts(follows);
        // The unfollowed nickname is gone, while the other followed user stays.
        assertFalse(texts.toString(), texts.contains("丽姐广场舞"));
        assertTrue(texts.contains("敏敏舞蹈"));

        // She still follows the user, so she is a fan whom the user no longer follows back.
        StartDriver.tap(space.findViewById(R.id.ll_battention_num));
        // The fans count opens the same list activity in its fans mode.
        Activity fans = mDriver.follow();
        assertTrue(StartDriver.screenTexts(fans).containsAll(Arrays.asList("我的粉丝", "丽姐广场舞", "强哥健身")));
        TextView button = (TextView) rowOf(fans, R.id.mTvUserName, "丽姐广场舞").findViewById(R.id.mTvAttion);
        // The "+关注" label marks a fan whom the user does not follow.
        assertEquals("+关注", button.getText().toString());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /**
     * Adds one unread like message, opens the message hub from the me tab, checks every unread
     * badge against the store's counts, and opens the likes list.
     */
    @Test
    public void messageItemOpensTheHubWithTheUnreadCountsAndTheLikes() {
        // 丽姐广场舞 (10002) liked the user's show 604: the backend keeps an unread like message.
        JsonObject like = new JsonObject();
        // The row is addressed to UID as an unread message of kind lNum, from user 10002, about
        // resource 604.
        like.addProperty("uid", UID);
        like.addProperty("kind", "lNum");
        like.addProperty("read", false);
        like.addProperty("from", "10002");
        like.addProperty("title", "赞了你的作品");
        like.addProperty("content", "第一次上传 请多指教");
        like.addProperty("resid", "604");
        like.addProperty("stype", "1");
        BackendStore store = sBackend.store();
        // The row is appended while holding the store's monitor, so code that also synchronizes on
        // the store never sees the list half-changed.
        synchronized (store) {
            store.rows("messages").add(like);
        }
        mDriver.launch();
        // runToEnd gives the home activity after the start screens; its me tab is used below.
        Activity home = mDriver.runToEnd();
        assertTrue(home instanceof HomeActivity);
        StartDriver.tap(home.findViewById(R.id.rb_me));
        mDriver.settle();
        MyFragment me = find(((FragmentActivity) home).getSupportFragmentManager(), MyFragment.class);
        StartDriver.tap(me.getView().findViewById(R.id.mItemMessageRepet));
        Activity hub = mDriver.follow();
        assertTrue(hub instanceof MessageAllActivity);

        // Expected counts come from the store itself, so the check holds whatever else the seed
        // holds.
        Map<String, Integer> unread = store.unreadCounts(UID);
        // Paired by index with BackendStore.MESSAGE_KINDS: the badge at position i must show the
        // count for kind i.
        int[] badges = {R.id.mTvOfficNum, R.id.mTvTeamNum, R.id.mTvReplyNum, R.id.mTvLikeNum, R.id.mTvUserNum};
        for (int i = 0; i < badges.length; i++) {
            TextView badge = (TextView) hub.findViewById(badges[i]);
            // Unboxing throws if a kind has no entry, so unreadCounts must give a count for every
            // kind.
            int count = unread.get(BackendStore.MESSAGE_KINDS[i]);
            // A badge shows only for a positive count; the kind name is the assertion's message.
            assertEquals(BackendStore.MESSAGE_KINDS[i], count > 0, badge.isShown());
            if (count > 0) {
                assertEquals(String.valueOf(count), badge.getText().toString());
            }
        }
        // The like added above is the only unread lNum message.
        assertEquals(Integer.valueOf(1), unread.get("lNum"));

        StartDriver.tap(hub.findViewById(R.id.mRlLikeMessage));
        Activity likes = mDriver.follow();
        assertTrue(likes instanceof LikeActivity);
        List<String> texts = StartDriver.screenTexts(likes);
        // The likes list joins the sender's nickname with the message title into one text.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("丽姐广场舞赞了你的作品", "第一次上传 请多指教")));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    // ---- helpers ----

    /** The user's own space, as the avatar opens it (extra "" is the uid). */
    private Activity openOwnSpace() {
        // The uid travels under the extra key "", as the avatar that opens the space passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewUserInfoActivity.class);
        intent.putExtra("", UID);
        Activity space = Robolectric.buildActivity(NewUserInfoActivity.class, intent).setup().get();
        // Settling lets the space load its counts before the caller reads them.
        mDriver.settle();
        return space;
    }

    /** The camera button of the space opens its menu; then the item with this title is tapped. */
    private static void clickMenuItem(Activity activity, String title) {
        // The camera button adds its menu as the last child of the content view, which is where
        // the title is then looked for.
        StartDriver.tap(activity.findViewById(R.id.mIvCammer));
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        StartDriver.tapText(content.getChildAt(content.getChildCount() - 1), title);
    }

    /** The space's camera menu, item 视频. */
    private Activity openVideoPicker() {
        // Opens a fresh own space each time and takes the 视频 item of its menu.
        clickMenuItem(openOwnSpace(), "视频");
        Activity picker = mDriver.follow();
        assertTrue(picker instanceof ChoseVideoActivity);
        // The picker reads MediaStore on a thread of its own.
        GridView grid = (GridView) picker.findViewById(R.id.mGridView);
        // The picker fills the grid from another thread, so this settles repeatedly for up to 5
        // seconds until the grid has an item; after that it returns the picker even if the grid is
        // still empty.
        long deadline = System.currentTimeMillis() + 5000;
        while (grid.getCount() == 0 && System.currentTimeMillis() < deadline) {
            mDriver.settle();
        }
        return picker;
    }

    /** Taps the first video of the picker; gives the upload screen that it opens. */
    private Activity pickFirstVideo(Activity picker) {
        GridView grid = (GridView) picker.findViewById(R.id.mGridView);
        // Clicks position 0 through the grid itself, so its item listener runs as for a real tap.
        grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
        return mDriver.follow();
    }

    /**
     * A 65-second video recorded on the device: a row in MediaStore and its file; the platform's
     * decoder gives its length and a first frame. Gives the file.
     */
    private static File putVideoOnTheDevice() throws IOException {
        // Inserts a video row with a name, a DCIM/Camera relative path, a MIME type and the
        // duration, then reads back the DATA path that MediaStore assigned to the row.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "VID_20240520_080000.mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DURATION, VIDEO_MS);
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        File video = new File(cursor.getString(0));
        cursor.close();
        // The camera writes the file where MediaStore put it.
        video.getParentFile().mkdirs();
        // Copies the app's splash video to that path; without options Files.copy fails if a file
        // already exists there.
        Files.copy(new File("src/main/res/raw/splash_video.mp4").toPath(), video.toPath());
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(VIDEO_MS));
        // A 32×18 green bitmap serves as the first frame; it is what the upload screen turns into
        // the cover.
        Bitmap frame = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GREEN);
        // getFrameAtTime() asks the shadow for the frame at time 1.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, frame);
        // Returns the file so the test can compare its bytes with the stored upload.
        return video;
    }

    /** The list row whose TextView nameId shows this name. */
    private static View rowOf(Activity activity, int nameId, String name) {
        // Only rows the ListView has laid out are searched; a matching name in an off-screen row
        // is not found.
        ListView list = (ListView) activity.findViewById(R.id.mListView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(nameId)).getText().toString())) {
                return row;
            }
        }
        // No match fails the test at once, naming the missing text.
        throw new AssertionError("no row shows " + name);
    }


}
