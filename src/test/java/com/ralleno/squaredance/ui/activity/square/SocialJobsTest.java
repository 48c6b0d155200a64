package com.ralleno.squaredance.ui.activity.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ralleno.squaredance.start.StartDriver.allTexts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.SquareVideoInfoBean;
import com.ralleno.squaredance.model.bean.TeamHomeBean;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.utils.KeyboardLayout;
import com.ralleno.squaredance.ui.activity.dance.SquareImgInfoActivity;
import com.ralleno.squaredance.ui.activity.home.SquareTopicActivity;
import com.ralleno.squaredance.ui.activity.mine.ChooseTopicActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.MessageAllActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.ReplyActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.SendImgMoodActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.ui.home_fragment.SquareFragmentHome;
import com.ralleno.squaredance.ui.home_fragment.SquareFragmentHomeInner;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;
import backend.BackendStore;

/**
 * Jobs 19, 20, 21, 22 and 27: publishing an image post from the home screen's camera, the square's
 * theme tabs and topics, a post's detail with its comments, following from the square (and the
 * login gate), and sharing a post to WeChat. The home screen comes from the launcher with a stored
 * user, the square is its 广场 tab; each screen is opened from the one that starts it, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class SocialJobsTest {

    private static final String UID = "10001";
    /** The picture post of 丽姐广场舞 (10002) in the seed. */
    private static final String HER_POST = "3";
    /** The picture post of 强哥健身 (10004), whom the user does not follow. */
    private static final String UNFOLLOWED_POST = "4";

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

    @After
    public void closeApp() {
        mDriver.close();
    }

    @Test
    public void homeCameraMenuPublishesAnImagePostWithItsTopic() throws IOException {
        clickMenuItem(openHome(), "图片");
        Activity send = mDriver.follow();
        assertTrue(send instanceof SendImgMoodActivity);

        // The add tile offers camera or album; the album is the picker, whose answer the test
        // gives as the picker would: two pictures of the device.
        RecyclerView tiles = (RecyclerView) send.findViewById(R.id.recyclerView);
        assertEquals(Collections.singletonList("添加照片"), StartDriver.viewTexts(tiles));
        StartDriver.tap(tiles.getChildAt(0));
        mDriver.settle();
        StartDriver.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        Intent pickerRequest = shadowOf(send).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), pickerRequest.getComponent().getClassName());
        ArrayList<ImageItem> picked = new ArrayList<ImageItem>();
        picked.add(pictureOnTheDevice("IMG_1.jpg", Color.RED));
        picked.add(pictureOnTheDevice("IMG_2.jpg", Color.BLUE));
        shadowOf(send).receiveResult(pickerRequest, 1004, new Intent().putExtra("extra_result_items", picked));
        // Two pictures and the add tile, which alone shows its word.
        assertEquals(3, tiles.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        assertEquals(Collections.singletonList("添加照片"), StartDriver.viewTexts(tiles));

        // The topic row opens the topics of the square; the chosen one comes back to the row.
        StartDriver.tap(send.findViewById(R.id.mCommonChoseTopic));
        Activity topics = mDriver.follow();
        assertTrue(topics instanceof ChooseTopicActivity);
        List<String> names = StartDriver.screenTexts(topics);
        assertTrue(names.toString(), names.containsAll(Arrays.asList("广场舞", "舞队风采", "健身操", "舞友生活")));
        StartDriver.tapText(topics.findViewById(R.id.listview), "舞队风采");
        assertTrue(topics.isFinishing());
        shadowOf(send).receiveResult(topics.getIntent(), shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertTrue(StartDriver.viewTexts(send.findViewById(R.id.mCommonChoseTopic)).contains("#舞队风采#"));

        ((EditText) send.findViewById(R.id.mEdInputCommit)).setText("新队服到了 先发两张");
        int uploads = count(sBackend.postedActions(), "imgUpload");
        StartDriver.tap(send.findViewById(R.id.mTvSend));
        // The pictures are compressed on a thread of their own, then uploaded one by one.
        long deadline = System.currentTimeMillis() + 10000;
        while (!send.isFinishing() && System.currentTimeMillis() < deadline) {
            mDriver.settle();
        }

        assertEquals("上传成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());
        assertEquals(uploads + 2, count(sBackend.postedActions(), "imgUpload"));
        JsonObject post = sBackend.store().findRow("squares", "describe", "新队服到了 先发两张");
        assertNotNull(post);
        assertEquals(UID, text(post, "uid"));
        assertEquals("3", text(post, "type"));
        assertEquals("2", text(post, "sourcecategory"));
        // It waits for review before the square shows it.
        assertEquals("0", text(post, "status"));
        String[] images = text(post, "sImages").split(",");
        assertEquals(2, images.length);
        for (String image : images) {
            assertNotNull(image, sBackend.store().upload(image));
        }
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void squareTabsListTheThemesPostsAndATopicListsItsOwn() {
        Activity square = openSquare();
        List<String> texts = StartDriver.screenTexts(square);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("推荐", "舞友圈", "同城", "活动")));

        // The first theme lists every published post, newest first, under the topics.
        ListView list = themeList(square, "1");
        List<String> listed = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof SquareVideoInfoBean.DataBean) {
                listed.add(((SquareVideoInfoBean.DataBean) list.getAdapter().getItem(i)).getDescribe());
            }
        }
        assertEquals(Arrays.asList(describe(UNFOLLOWED_POST), describe(HER_POST), describe("1"), describe("2")), listed);
        assertTrue(StartDriver.viewTexts(list).contains(describe(UNFOLLOWED_POST)));
        // Each picture of her two-picture post gets its picture, the first one too.
        list.setSelection(position(list, HER_POST));
        mDriver.settle();
        GridView pictures = (GridView) postRow(list, HER_POST).findViewById(R.id.mGridView);
        assertEquals(2, pictures.getChildCount());
        long deadline = System.currentTimeMillis() + 10000;
        for (int i = 0; i < pictures.getChildCount(); i++) {
            ImageView picture = (ImageView) pictures.getChildAt(i);
            while (picture.getDrawable() == null && System.currentTimeMillis() < deadline) {
                mDriver.settle();
            }
            assertNotNull("picture " + i, picture.getDrawable());
        }
        list.setSelection(0);
        mDriver.settle();
        // 舞友生活 (4) holds the posts of 测试账号 and 强哥健身; it is the fourth topic of the strip.
        RecyclerView strip = (RecyclerView) list.getChildAt(0).findViewById(R.id.mRecyclerView);
        strip.scrollToPosition(3);
        mDriver.settle();
        assertTrue(StartDriver.viewTexts(strip).containsAll(Arrays.asList("#舞友生活", "2人参与")));

        StartDriver.tapText(strip, "#舞友生活");
        Activity topic = mDriver.follow();
        assertTrue(topic instanceof SquareTopicActivity);
        List<String> topicTexts = StartDriver.viewTexts(topic.getWindow().getDecorView());
        assertTrue(topicTexts.toString(), topicTexts.containsAll(Arrays.asList("广场秀·舞友生活",
                describe("1"), describe(UNFOLLOWED_POST))));
        assertFalse(topicTexts.contains(describe(HER_POST)));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void followOnASquarePostIsKeptAndHidesTheButton() {
        View row = postRow(themeList(openSquare(), "1"), UNFOLLOWED_POST);
        TextView follow = (TextView) row.findViewById(R.id.mTvAttion);
        assertTrue(follow.isShown());
        assertEquals("+关注", follow.getText().toString());

        StartDriver.tap(follow);
        mDriver.settle();
        assertTrue(follows(UID, "10004"));
        // Followed authors show no button.
        assertFalse(follow.isShown());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void followOnASquarePostAsksALoggedOutUserToLogInFirst() {
        Activity square = openSquare();
        View row = postRow(themeList(square, "1"), UNFOLLOWED_POST);
        // The session ends while the square is open.
        StartDriver.clearUser();
        int posted = count(sBackend.postedActions(), "addConcern");

        StartDriver.tap(row.findViewById(R.id.mTvAttion));
        mDriver.settle();
        List<String> texts = new ArrayList<String>();
        for (Dialog dialog : StartDriver.shownDialogs(square)) {
            texts.addAll(StartDriver.viewTexts(dialog.getWindow().getDecorView()));
        }
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("请先登录", "确定", "取消")));
        assertEquals(posted, count(sBackend.postedActions(), "addConcern"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void postInAnotherUsersSpaceShowsItsCommentsAndKeepsACommentAndAReply() throws Exception {
        // 敏敏舞蹈 (10003) commented on the post before.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("vid", HER_POST);
        earlier.addProperty("uid", "10003");
        earlier.addProperty("content", "新队服很精神");
        earlier.addProperty("createTime", "1716260000");
        earlier.add("likedBy", new JsonArray());
        earlier.add("replies", new JsonArray());
        BackendStore store = sBackend.store();
        synchronized (store) {
            earlier.addProperty("id", store.nextId("videoComments"));
            store.rows("videoComments").add(earlier);
        }

        Activity detail = openHerPost();
        List<String> texts = allTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("丽姐广场舞", describe(HER_POST),
                "已关注", "全部评论(1)", "新队服很精神")));
        assertEquals(2, ((GridView) detail.findViewById(R.id.mGridView)).getAdapter().getCount());

        // A comment: the list is fetched again and shows it.
        EditText input = focusedInput(detail);
        input.setText("队服真好看");
        StartDriver.tap(detail.findViewById(R.id.mTvSend));
        mDriver.settle();
        texts = allTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("队服真好看", "全部评论(2)")));

        // A reply to 敏敏舞蹈's comment goes under it.
        StartDriver.tap(commentRow(detail, "新队服很精神").findViewById(R.id.mReComment));
        assertEquals("回复@敏敏舞蹈", input.getHint().toString());
        input.setText("谢谢支持");
        StartDriver.tap(detail.findViewById(R.id.mTvSend));
        mDriver.settle();
        assertTrue(StartDriver.viewTexts(commentRow(detail, "新队服很精神")).toString().contains("谢谢支持"));

        JsonObject comment = store.findRow("videoComments", "content", "队服真好看");
        assertEquals(HER_POST, text(comment, "vid"));
        assertEquals(UID, text(comment, "uid"));
        JsonArray replies = store.findRow("videoComments", "content", "新队服很精神").getAsJsonArray("replies");
        assertEquals(1, replies.size());
        assertEquals("谢谢支持", text(replies.get(0).getAsJsonObject(), "content"));
        assertEquals("10003", text(replies.get(0).getAsJsonObject(), "reuid"));

        // 敏敏舞蹈 finds the reply in her messages: 评论回复 counts it and lists it.
        String nickname = text(store.findUser(UID), "nickname");
        StartDriver.storeUser(store, "10003");
        ActivityController<MessageAllActivity> hub = Robolectric.buildActivity(MessageAllActivity.class).setup();
        mDriver.settle();
        assertEquals("1", ((TextView) hub.get().findViewById(R.id.mTvReplyNum)).getText().toString());
        StartDriver.tap(hub.get().findViewById(R.id.mRlReplyMessage));
        hub.pause().stop();
        Activity replyList = mDriver.follow();
        assertTrue(replyList instanceof ReplyActivity);
        assertTrue(StartDriver.screenTexts(replyList).containsAll(Arrays.asList(nickname + "回复了你", "谢谢支持")));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void flowerToAPostCountsInItsGiftPartAndNotOnAVideoOfTheSameId() {
        // A video that holds the post's id, as the stand-in's video ids may.
        BackendStore store = sBackend.store();
        JsonObject video = store.videos("video").get(0);
        video.addProperty("id", HER_POST);
        synchronized (store) {
            store.rows("videos").add(video);
        }
        try {
            Activity detail = openHerPost();
            TextView flowers = (TextView) detail.findViewById(R.id.tv_flow);
            assertEquals("0", flowers.getText().toString());
            // The flower is chosen first; it is sent at once, and the gift part is fetched again.
            // (Comment rows above the bar have an iv_gift of their own.)
            StartDriver.tap(detail.findViewById(R.id.mLLSendComment).findViewById(R.id.iv_gift));
            mDriver.settle();
            PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            StartDriver.tap(sheet.getContentView().findViewById(R.id.mTvSend));
            mDriver.settle();
            assertEquals("1", flowers.getText().toString());
            assertNull(store.findRow("videoGifts", "vid", HER_POST));
        } finally {
            synchronized (store) {
                store.rows("videos").remove(video);
            }
        }
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void wechatShareOfAPostFailsWithoutTheClientAndEarnsNoReward() {
        Activity detail = openHerPost();
        StartDriver.tap(detail.findViewById(R.id.iv_share));
        mDriver.settle();
        List<Dialog> dialogs = StartDriver.shownDialogs(detail);
        assertEquals(1, dialogs.size());
        Dialog sheet = dialogs.get(0);
        ShadowToast.reset();

        GridView targets = (GridView) sheet.findViewById(R.id.share_gridView);
        StartDriver.tapText(targets, "微信好友");
        mDriver.settle();

        // The stand-in finds no WeChat client and reports an error, which the app passes over:
        // the sheet closes, no success is shown and no share reward is asked for.
        assertFalse(sheet.isShowing());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(sBackend.postedActions().contains("addShareExp"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    // ---- helpers ----

    /** The home screen, where the start from the launcher with the stored user ends. */
    private Activity openHome() {
        mDriver.launch();
        Activity home = mDriver.runToEnd();
        assertTrue(home instanceof HomeActivity);
        return home;
    }

    /** The square: 广场 on the home screen. */
    private Activity openSquare() {
        Activity home = openHome();
        StartDriver.tap(home.findViewById(R.id.rb_home_square));
        mDriver.settle();
        assertTrue(StartDriver.find(((FragmentActivity) home).getSupportFragmentManager(), SquareFragmentHome.class).isVisible());
        return home;
    }

    /** The post of 丽姐广场舞, opened from its row in her space. */
    private Activity openHerPost() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterNewActivity.class);
        intent.putExtra("", "10002");
        Activity space = Robolectric.buildActivity(UserCenterNewActivity.class, intent).setup().get();
        mDriver.settle();
        ListView posts = (ListView) space.findViewById(R.id.mListView);
        clickItem(posts, position(posts, HER_POST));
        Activity detail = mDriver.follow();
        assertTrue(detail instanceof SquareImgInfoActivity);
        assertEquals(HER_POST, detail.getIntent().getStringExtra("VIDEO_ID"));
        return detail;
    }

    /** 舞友圈, the square's second page (theme 2). */
    private SquareFragmentHomeInner openFriendsCircle() {
        FragmentManager manager = ((FragmentActivity) openSquare()).getSupportFragmentManager();
        // The square's own pager: the home screen's other tabs hold pagers of the same id.
        View pager = StartDriver.find(manager, SquareFragmentHome.class).getView().findViewById(R.id.mViewPager);
        ((android.support.v4.view.ViewPager) pager).setCurrentItem(1);
        mDriver.settle();
        return findPage(manager, "2");
    }

    /** The list of the square's page of this theme id. */
    private static ListView themeList(Activity square, String theme) {
        FragmentManager manager = ((FragmentActivity) square).getSupportFragmentManager();
        SquareFragmentHomeInner page = findPage(manager, theme);
        assertNotNull("no page of theme " + theme, page);
        return (ListView) page.getView().findViewById(R.id.mListView);
    }

    private static SquareFragmentHomeInner findPage(FragmentManager manager, String theme) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof SquareFragmentHomeInner
                    && theme.equals(fragment.getArguments().getString("arg_from"))) {
                return (SquareFragmentHomeInner) fragment;
            }
            SquareFragmentHomeInner page = fragment.isAdded() ? findPage(fragment.getChildFragmentManager(), theme) : null;
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    /** The row of the list that shows the post with this id. */
    private static View postRow(ListView list, String id) {
        int position = position(list, id);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("post " + id + " is not in view", row);
        return row;
    }

    /** Position (headers counted) of the post with this id in a list of the square or of a space. */
    private static int position(ListView list, String id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SquareVideoInfoBean.DataBean && id.equals(((SquareVideoInfoBean.DataBean) item).getId())
                    || item instanceof TeamHomeBean.DataBean.SourceListBean
                    && id.equals(((TeamHomeBean.DataBean.SourceListBean) item).getId())) {
                return i;
            }
        }
        throw new AssertionError("the list has no post " + id);
    }

    /** The row of a detail's comment list that shows this comment. */
    private static View commentRow(Activity detail, String content) {
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.mAllCommentListView);
        for (int i = 0; i < comments.getChildCount(); i++) {
            View row = comments.getChildAt(i);
            if (content.equals(((TextView) row.findViewById(R.id.mCommitDes)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no comment shows " + content);
    }

    /**
     * The comment input, focused as a tap focuses it (Robolectric reports focus only when told),
     * with the soft keyboard up: the device tells the screen's KeyboardLayout, which then shows
     * the send button.
     */
    private static EditText focusedInput(Activity activity) throws Exception {
        EditText input = (EditText) activity.findViewById(R.id.mEdInputCommit);
        input.requestFocus();
        shadowOf(activity).setCurrentFocus(input);
        Field listener = KeyboardLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((KeyboardLayout.KeyboardLayoutListener) listener.get(activity.findViewById(R.id.keyboard_layout)))
                .onKeyboardStateChanged(true, 600);
        return input;
    }


    private static String describe(String postId) {
        return text(sBackend.store().findRow("squares", "id", postId), "describe");
    }

    private static boolean follows(String uid, String buid) {
        BackendStore store = sBackend.store();
        synchronized (store) {
            for (JsonElement element : store.rows("follows")) {
                JsonObject follow = element.getAsJsonObject();
                if (uid.equals(text(follow, "uid")) && buid.equals(text(follow, "buid"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A picture taken on the device: a file in the app's pictures folder. */
    private static ImageItem pictureOnTheDevice(String name, int color) throws IOException {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        return item;
    }

    /** The camera button of the screen opens its menu; then the item with this title is tapped. */
    private static void clickMenuItem(Activity activity, String title) {
        StartDriver.tap(activity.findViewById(R.id.mIvCammer));
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        StartDriver.tapText(content.getChildAt(content.getChildCount() - 1), title);
    }

    private static void clickItem(AdapterView<?> list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }


    private static int count(List<String> actions, String action) {
        return Collections.frequency(actions, action);
    }

    private static String text(JsonObject row, String field) {
        return BackendStore.text(row, field);
    }

    @Test
    public void followSearchOfTheFriendsCircleListsTheFollowedUsersWhoseNameHoldsTheKey() {
        StartDriver.tapText(openFriendsCircle().getView(), "更多关注");
        Activity follows = mDriver.follow();
        assertTrue(follows instanceof SquareAttionActivity);
        ListView list = (ListView) follows.findViewById(R.id.mAttionListView);
        assertTrue(StartDriver.viewTexts(list).containsAll(Arrays.asList("丽姐广场舞", "敏敏舞蹈")));

        EditText box = (EditText) follows.findViewById(R.id.mEdSeach);
        box.setText("敏敏");
        StartDriver.pressKeyboardKey(box);
        mDriver.settle();
        assertEquals("敏敏", box.getText().toString());
        List<String> names = StartDriver.viewTexts(list);
        assertTrue(names.toString(), names.contains("敏敏舞蹈"));
        assertFalse(names.contains("丽姐广场舞"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void aUserWhoFollowsNobodyIsOfferedTheUsersWithTheMostFansAndFollowsOne() {
        String uid = BackendStore.text(sBackend.store().addUser("13900000061"), "uid");
        StartDriver.storeUser(sBackend.store(), uid);
        SquareFragmentHomeInner page = openFriendsCircle();
        assertTrue(page.getView().findViewById(R.id.mLLNoAttionShow).isShown());
        ListView offered = (ListView) page.getView().findViewById(R.id.mRecomendListView);
        // 测试账号 has the most fans (2).
        assertTrue(StartDriver.viewTexts(offered.getChildAt(0)).contains("测试账号"));
        List<String> names = StartDriver.viewTexts(offered);
        assertTrue(names.toString(), names.contains("丽姐广场舞"));
        assertFalse(names.contains(BackendStore.text(sBackend.store().findUser(uid), "nickname")));

        View row = null;
        for (int i = 0; i < offered.getChildCount(); i++) {
            if (StartDriver.viewTexts(offered.getChildAt(i)).contains("丽姐广场舞")) {
                row = offered.getChildAt(i);
            }
        }
        StartDriver.tap(row.findViewById(R.id.mTvAttion));
        mDriver.settle();
        assertTrue(follows(uid, "10002"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }
}
