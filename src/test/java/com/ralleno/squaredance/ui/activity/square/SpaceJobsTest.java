/*
 * Drives the user's own space, another user's space, the medal page, the guestbook and the profile
 * editor through Robolectric, reaching each screen by tapping from the one before it and checking
 * it against rows in the BackendStore. One BackendStandIn serves the whole class: it is started
 * before the first test and stopped after the last, while each test stores the user UID and builds
 * a fresh StartDriver. Helpers open the screens, find views and list rows, and count follow rows
 * under the store's lock. Tests call settle after a tap before asserting, and follow to get the
 * Activity the tap opened. Most tests end by asserting that the backend met no unknown actions.
 */
package com.ralleno.squaredance.ui.activity.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ralleno.squaredance.start.StartDriver.allTexts;
import static com.ralleno.squaredance.start.StartDriver.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.TeamHomeBean;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.setting.UserInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.MyMedalActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserLeaveActivity;
import com.ralleno.squaredance.ui.fragment.usercenter_fragment.MyCenterFragment;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.ui.home_fragment.MyFragment;
import com.ralleno.squaredance.utils.PreferencesUtils;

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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendStandIn;
import backend.BackendStore;

/**
 * Jobs 23, 24 and 25: the own space (counts, level, posts, deleting one) and the medals, another
 * user's space with its follow button and guestbook, and editing the profile. Each screen is
 * opened from the one that starts it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class SpaceJobsTest {

    /**
     * The logged-in user's id. It is stored before each test and passed as the own space's uid
     * extra, and the follow counts and the message sender are checked against it.
     */
    private static final String UID = "10001";
    /** 丽姐广场舞, whom the user follows. */
    private static final String HER = "10002";

    private static BackendStandIn sBackend;
    /**
     * Rebuilt in storeUser, so no driver state carries from one test to the next.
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

    @Before
    public void storeUser() {
        // Runs before the driver is built, so the store already holds UID's data when a screen
        // first asks for it.
        StartDriver.storeUser(sBackend.store(), UID);
        mDriver = new StartDriver();
    }

    /**
     * Expected values come from the store rather than being written out. The follow counts are
     * recounted with followRows: rows whose uid is the user give the number the user follows, and
     * rows whose buid is the user give the number following them. After the delete is confirmed,
     * the store must have lost post 1's squares row and the 我的动态 adapter must be empty, so post 1
     * has to be the only item that tab holds.
     */
    @Test
    public void ownSpaceShowsCountsAndLevelAndDeletesAPost() {
        Activity space = openOwnSpace();
        JsonObject user = sBackend.store().findUser(UID);
        assertEquals(text(user, "nickname"), textOf(space, R.id.mTvNickName));
        assertEquals(String.valueOf(followRows("uid", UID)), textOf(space, R.id.tv_attention_num));
        assertEquals(String.valueOf(followRows("buid", UID)), textOf(space, R.id.tv_battention_num));
        assertEquals(text(user, "flower_amount"), textOf(space, R.id.mTvFlow));
        // No member card is activated.
        assertEquals("普通会员", textOf(space, R.id.mTvLevel));

        // 我的动态 lists the user's published post; its delete button asks first.
        ListView posts = myPosts(space, "1");
        // Read before the delete, because afterwards the row is gone from the store.
        String describe = describe("1");
        // getChildAt counts only laid-out rows, so the adapter position is shifted by the first
        // visible position. With the list at the top, the two are equal.
        View row = posts.getChildAt(position(posts, "1") - posts.getFirstVisiblePosition());
        assertTrue(StartDriver.viewTexts(row).contains(describe));
        // The delete icon only opens a confirm dialog; the store keeps the row until 确定 is tapped.
        StartDriver.tap(row.findViewById(R.id.mIvDelete));
        mDriver.settle();
        // Takes the first dialog shown on this activity, which here is the delete confirmation.
        Dialog ask = StartDriver.shownDialogs(space).get(0);
        assertTrue(StartDriver.viewTexts(ask.getWindow().getDecorView()).contains("您确定删除这条动态吗？"));
        StartDriver.tapText(ask.getWindow().getDecorView(), "确定");
        mDriver.settle();

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(sBackend.store().findRow("squares", "id", "1"));
        assertFalse(StartDriver.viewTexts(posts).contains(describe));
        assertEquals(0, posts.getAdapter().getCount());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /**
     * Builds the space directly and tears it down while holding the store's monitor, then releases
     * the lock and settles. The test passes if nothing throws once the answer can arrive and the
     * getSpaceInfo request was posted, so a late answer reaching a destroyed space must not fail.
     */
    @Test
    public void leavingTheOwnSpaceBeforeItsInfoArrivesEndsQuietly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewUserInfoActivity.class);
        intent.putExtra("", UID);
        // The stand-in answers only once the test lets go of its store, after the space has closed.
        synchronized (sBackend.store()) {
            ActivityController<NewUserInfoActivity> space = Robolectric.buildActivity(NewUserInfoActivity.class, intent).setup();
            // finish comes first, then pause, stop and destroy, in the order the lifecycle runs
            // when the screen is closed.
            space.get().finish();
            space.pause().stop().destroy();
        }
        mDriver.settle();
        // Shows the request really went out while the screen was alive, so its answer could only
        // come after the teardown.
        assertTrue(sBackend.postedActions().contains("getSpaceInfo"));
    }

    /**
     * Reaches the medal page through the full start flow and the 我的 tab. mGridView1 holds the
     * earned medals and mGridView2 the rest, so the count text must say 2, both earned names must
     * sit in the first grid, and 月榜冠军 must not also appear among the missing ones.
     */
    @Test
    public void medalItemOfMyPageShowsTheMedalsOfTheProfile() {
        MyFragment me = openMyPage();
        StartDriver.tap(me.getView().findViewById(R.id.tv_medal));
        Activity medals = mDriver.follow();
        assertTrue(medals instanceof MyMedalActivity);

        // 测试账号: rank 1 (月榜冠军) and login level 1 (活跃达人); no member card.
        assertEquals("已拥有2枚勋章", textOf(medals, R.id.tv_medal));
        // viewTexts gathers every text under the grid, and containsAll leaves room for other
        // texts. The list is printed in the failure message.
        List<String> held = StartDriver.viewTexts(medals.findViewById(R.id.mGridView1));
        assertTrue(held.toString(), held.containsAll(Arrays.asList("月榜冠军", "活跃达人")));
        List<String> missing = StartDriver.viewTexts(medals.findViewById(R.id.mGridView2));
        assertTrue(missing.toString(), missing.containsAll(Arrays.asList("跳吧黄金会员", "跳吧白银会员",
                "月榜亚军", "月榜季军", "分享达人", "上传达人", "名师")));
        assertFalse(missing.contains("月榜冠军"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /**
     * The follow counts again come from follow rows. Posts are read from the adapter rather than
     * from the views, so rows off screen count too, and the type check skips items that are not
     * posts. Expected ids 3 then 2 mean only her posts are listed, with the newer one first.
     */
    @Test
    public void followListOpensHerSpaceWithHerPostsAndTheFollowButtonToggles() {
        Activity space = openHerSpace();
        assertEquals("丽姐广场舞", textOf(space, R.id.mTvNickName));
        assertEquals(String.valueOf(followRows("uid", HER)), textOf(space, R.id.tv_attention_num));
        assertEquals(String.valueOf(followRows("buid", HER)), textOf(space, R.id.tv_battention_num));
        assertEquals("1", textOf(space, R.id.tv_commit_num));
        // Her published posts, newest first.
        ListView posts = (ListView) space.findViewById(R.id.mListView);
        List<String> listed = new ArrayList<String>();
        for (int i = 0; i < posts.getAdapter().getCount(); i++) {
            Object item = posts.getAdapter().getItem(i);
            if (item instanceof TeamHomeBean.DataBean.SourceListBean) {
                listed.add(((TeamHomeBean.DataBean.SourceListBean) item).getId());
            }
        }
        assertEquals(Arrays.asList("3", "2"), listed);

        TextView button = (TextView) space.findViewById(R.id.mBtnAttion);
        assertEquals("已关注", button.getText().toString());
        // Each tap flips both the label and her follow row in the store. Tapping twice leaves the
        // store as it was, following her.
        StartDriver.tap(button);
        mDriver.settle();
        assertEquals("+关注", button.getText().toString());
        assertFalse(follows(UID, HER));
        StartDriver.tap(button);
        mDriver.settle();
        assertEquals("已关注", button.getText().toString());
        assertTrue(follows(UID, HER));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /**
     * The guestbook opens with TEAM_ID set to her uid. A send with no reply target stores a new
     * individualLeavemess row from UID to HER. Tapping a message's reply icon sets the hint to 回复@
     * plus that message's author, and the next send becomes a reply on message 1, which must then
     * hold exactly one reply with reuid 10003.
     */
    @Test
    public void herGuestbookKeepsANewMessageAndAReply() {
        Activity space = openHerSpace();
        StartDriver.tap(space.findViewById(R.id.ll_team_commit));
        Activity guestbook = mDriver.follow();
        assertTrue(guestbook instanceof UserLeaveActivity);
        assertEquals(HER, guestbook.getIntent().getStringExtra("TEAM_ID"));
        assertTrue(allTexts(guestbook).containsAll(Arrays.asList("敏敏舞蹈", "丽姐什么时候再带大家跳？")));

        // The same input serves both the new message and the reply.
        EditText input = focusedInput(guestbook);
        input.setText("丽姐的新舞学会了");
        StartDriver.tap(guestbook.findViewById(R.id.mTvSend));
        mDriver.settle();
        assertTrue(allTexts(guestbook).contains("丽姐的新舞学会了"));

        // The row is looked up again, since the send may have rebound the RecyclerView's rows.
        StartDriver.tap(messageRow(guestbook, "丽姐什么时候再带大家跳？").findViewById(R.id.mReComment));
        assertEquals("回复@敏敏舞蹈", input.getHint().toString());
        input.setText("周六早上公园见");
        StartDriver.tap(guestbook.findViewById(R.id.mTvSend));
        mDriver.settle();
        // The reply is shown inside the row of the message it answers.
        assertTrue(StartDriver.viewTexts(messageRow(guestbook, "丽姐什么时候再带大家跳？")).toString().contains("周六早上公园见"));

        JsonObject message = sBackend.store().findRow("individualLeavemess", "content", "丽姐的新舞学会了");
        assertEquals(HER, text(message, "buid"));
        assertEquals(UID, text(message, "uid"));
        JsonArray replies = sBackend.store().findRow("individualLeavemess", "id", "1").getAsJsonArray("replies");
        assertEquals(1, replies.size());
        assertEquals("10003", text(replies.get(0).getAsJsonObject(), "reuid"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /**
     * Opens the profile from the 我的 page. The age label is the stored age followed by 岁. The
     * bitmap in the invite QR dialog is decoded with ZXing and must read as the invite code
     * followed by -TBinvitcode. Saving a new nickname must update the store row and the NICKNAME
     * preference, then open the own space and finish the profile.
     */
    @Test
    public void profileOfMyPageShowsTheInviteQrAndKeepsANewNickname() throws Exception {
        MyFragment me = openMyPage();
        StartDriver.tap(me.getView().findViewById(R.id.rl_my_info));
        Activity profile = mDriver.follow();
        assertTrue(profile instanceof UserInfoActivity);
        JsonObject user = sBackend.store().findUser(UID);
        List<String> texts = allTexts(profile);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(text(user, "invitcode"), "女",
                text(user, "age") + "岁")));
        // findView returns the view itself if it is an EditText, or else the first EditText inside
        // it, so this works whether the id is on the field or on a container.
        EditText nickname = findView(profile.findViewById(R.id.userNickName), EditText.class);
        assertEquals(text(user, "nickname"), nickname.getText().toString());

        // The invite code's QR code reads back as the code.
        StartDriver.tap(profile.findViewById(R.id.mTeamCoder));
        mDriver.settle();
        Dialog qr = StartDriver.shownDialogs(profile).get(0);
        assertTrue(StartDriver.viewTexts(qr.getWindow().getDecorView()).contains(text(user, "nickname") + "的邀请码"));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.mIvQrCode)).getDrawable()).getBitmap();
        assertEquals(text(user, "invitcode") + "-TBinvitcode", decode(code));
        qr.dismiss();

        nickname.setText("晨练的测试");
        // 保存 is found by its text within the action bar.
        StartDriver.tapText(profile.findViewById(R.id.mActionBar), "保存");
        mDriver.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("晨练的测试", text(sBackend.store().findUser(UID), "nickname"));
        assertEquals("晨练的测试", PreferencesUtils.getString(profile, "NICKNAME"));
        // The own space opens instead, with the new name.
        Activity space = mDriver.follow();
        assertTrue(space instanceof NewUserInfoActivity);
        assertTrue(profile.isFinishing());
        assertEquals("晨练的测试", textOf(space, R.id.mTvNickName));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    // ---- helpers ----

    /** The user's own space, as the avatar opens it (extra "" is the uid). */
    private Activity openOwnSpace() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewUserInfoActivity.class);
        intent.putExtra("", UID);
        Activity space = Robolectric.buildActivity(NewUserInfoActivity.class, intent).setup().get();
        // setup runs the activity up to resumed. settle follows, so callers read the views after
        // the space's requests have been handled.
        mDriver.settle();
        return space;
    }

    /** 丽姐广场舞's space, opened from the own follow list. */
    private Activity openHerSpace() {
        // Takes two hops: the attention count opens the follow list, and tapping her nickname
        // there opens UserCenterNewActivity with her uid in the empty-key extra.
        Activity own = openOwnSpace();
        StartDriver.tap(own.findViewById(R.id.ll_attention_num));
        Activity follows = mDriver.follow();
        StartDriver.tapText(follows.findViewById(R.id.mListView), "丽姐广场舞");
        Activity space = mDriver.follow();
        assertTrue(space instanceof UserCenterNewActivity);
        assertEquals(HER, space.getIntent().getStringExtra(""));
        return space;
    }

    /** The 我的 page of the home screen, after the start. */
    private MyFragment openMyPage() {
        // launch and runToEnd carry the app from its start to HomeActivity. rb_me switches to the
        // 我的 tab, whose MyFragment is then found in the fragment manager.
        mDriver.launch();
        Activity home = mDriver.runToEnd();
        assertTrue(home instanceof HomeActivity);
        StartDriver.tap(home.findViewById(R.id.rb_me));
        mDriver.settle();
        return find(((FragmentActivity) home).getSupportFragmentManager(), MyFragment.class);
    }

    /** The list of the own space's tab: "1" 我的动态, "2" 待审核. */
    private static ListView myPosts(Activity space, String tab) {
        // Each tab is a MyCenterFragment, told apart by its FROM argument. The first match wins,
        // and if none matches the test fails with the tab named.
        for (Fragment fragment : ((FragmentActivity) space).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyCenterFragment && tab.equals(fragment.getArguments().getString("FROM"))) {
                return (ListView) fragment.getView().findViewById(R.id.mListView);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** Position (headers counted) of the post with this id in a list of a space. */
    private static int position(ListView list, String id) {
        // Walks adapter positions, which include headers, skips items that are not posts, and
        // fails if no post has the id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof TeamHomeBean.DataBean.SourceListBean
                    && id.equals(((TeamHomeBean.DataBean.SourceListBean) item).getId())) {
                return i;
            }
        }
        throw new AssertionError("the list has no post " + id);
    }

    /** The row of the guestbook that shows this message. */
    private static View messageRow(Activity guestbook, String content) {
        RecyclerView messages = (RecyclerView) guestbook.findViewById(R.id.mAllCommentListView);
        // Searches only the rows the RecyclerView has laid out, so the message must be on screen.
        for (int i = 0; i < messages.getChildCount(); i++) {
            View row = messages.getChildAt(i);
            if (content.equals(((TextView) row.findViewById(R.id.mCommitDes)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no message shows " + content);
    }

    /** The comment input, focused as a tap focuses it (Robolectric reports focus only when told). */
    private static EditText focusedInput(Activity activity) {
        EditText input = (EditText) activity.findViewById(R.id.mEdInputCommit);
        input.requestFocus();
        shadowOf(activity).setCurrentFocus(input);
        return input;
    }

    /**
     * Copies the bitmap's ARGB pixels row by row (stride = width) into a ZXing luminance source,
     * binarizes it and decodes it as a QR code. If no code can be read, decode throws and the test
     * fails.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * activity has no view with that id.
     */
    private static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    /**
     * The describe field of the post's squares row is the text its list row is expected to show.
     */
    private static String describe(String postId) {
        return text(sBackend.store().findRow("squares", "id", postId), "describe");
    }

    /** Number of follows whose field (uid: the follower, buid: the followed) is this user. */
    private static int followRows(String field, String uid) {
        int count = 0;
        BackendStore store = sBackend.store();
        // Reads the rows while holding the store's monitor, the same lock the quiet-leaving test
        // holds, so the count is taken at one point in time against writers that also take that
        // lock.
        synchronized (store) {
            for (JsonElement element : store.rows("follows")) {
                if (uid.equals(text(element.getAsJsonObject(), field))) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * True only when a single row matches both uid and buid. The follow button test uses it to see
     * the row vanish and come back.
     */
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


    /**
     * Searches depth first: the view itself, then each child in index order. It returns null when
     * nothing matches rather than failing.
     */
    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    private static String text(JsonObject row, String field) {
        return BackendStore.text(row, field);
    }
}
