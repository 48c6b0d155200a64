package com.ralleno.squaredance.ui.activity.dance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.mine.danceteam.CreatNewTeamActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.LeaveMessageActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.PvListActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.SearchTeamActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.SearchTeamInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.TeamHomeActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.TeamMemberListActivity;
import com.ralleno.squaredance.ui.home_fragment.DanceFragment138;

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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendStandIn;
import backend.BackendStore;

/**
 * Jobs 28 to 31, the dance teams as a user meets them: the team tab (DanceFragment138, which 舞队
 * on the home screen shows after the start from the launcher) in its states, creating a team,
 * finding and joining one, and a team's home page with its members, visitors and board.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class TeamJobsTest {

    /** Team 301 (seed-teams.json): led by LEADER, MEMBER is in it; VISITOR is in team 302. */
    private static final String TEAM = "301";
    private static final String LEADER = "10002";
    private static final String MEMBER = "10003";
    private static final String VISITOR = "10001";

    private static BackendStandIn sBackend;

    /**
     * JUnit makes a new instance per test, so each test gets its own driver, and closeApp closes
     * it after that test.
     */
    private final StartDriver mDriver = new StartDriver();

    @BeforeClass
    public static void startBackend() throws IOException {
        sBackend = BackendStandIn.startAsProxy();
    }

    @AfterClass
    public static void stopBackend() {
        sBackend.stop();
    }

    @Before
    public void freshStart() {
        // The tab keeps the last state it showed in a static field; a fresh start has none.
        MyConstants.DANCE_TEAM_STATE = null;
    }

    @After
    public void closeApp() {
        // As an @After method this runs even when the test fails, so a failed test's driver is
        // closed before the next test opens anything.
        mDriver.close();
    }

    @Test
    public void theTabShowsTheLeadersTeamItsQrCodeAndTheLeadersMenu() throws Exception {
        // storeUser must come before openTeamTab, because the user stored at that moment is the
        // one the tab and the assertions below are about.
        StartDriver.storeUser(sBackend.store(), LEADER);
        FragmentActivity hub = mDriver.openTeamTab().get();
        List<String> texts = texts(hub);
        // Each assertion passes the whole text list as its message, so a failure prints everything
        // the screen showed.
        assertTrue(texts.toString(), texts.contains("丽姐广场舞队"));
        assertTrue(texts.toString(), texts.contains("领队: 丽姐广场舞 | 队员:2人"));
        // The join button's text must be absent for someone already in a team; it would show if
        // the tab fell back to its no-team state.
        assertFalse(texts.toString(), texts.contains("加入舞队"));

        // The team's code: its name over a QR code of its id.
        StartDriver.tap(hub.findViewById(R.id.mRootQrCode));
        List<Dialog> dialogs = StartDriver.shownDialogs(hub);
        // The newest dialog is taken from the end of the list as the QR dialog.
        Dialog qr = dialogs.get(dialogs.size() - 1);
        assertTrue(StartDriver.viewTexts(qr.getWindow().getDecorView()).contains("丽姐广场舞队"));
        // The casts require the image to hold a BitmapDrawable. Any other drawable fails the test
        // with a ClassCastException before decoding starts.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.mIvQrCode)).getDrawable()).getBitmap();
        // The code carries the team id followed by a fixed suffix, so team 301 decodes to
        // 301-TBteamID.
        assertEquals(TEAM + "-TBteamID", decode(code));
        qr.dismiss();

        View menu = openMenu(hub);
        // For the leader the edit and disband entries are visible and the leave entry is gone. The
        // member test checks the opposite for edit and uses the leave entry.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.mTvEidtInfo).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.mTvJieSanDanceTeam).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.mTvExitDanceTeam).getVisibility());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void theTabShowsTheMembersTeamAndTheMemberLeavesIt() {
        StartDriver.storeUser(sBackend.store(), MEMBER);
        FragmentActivity hub = mDriver.openTeamTab().get();
        assertTrue(texts(hub).contains("丽姐广场舞队"));
        View menu = openMenu(hub);
        // Edit is hidden for a member, unlike for the leader in the test above.
        assertEquals(View.GONE, menu.findViewById(R.id.mTvEidtInfo).getVisibility());
        StartDriver.tap(menu.findViewById(R.id.mTvExitDanceTeam));
        // settle lets the leave request and its reply be handled before the toast and the redrawn
        // tab are read.
        mDriver.settle();
        assertEquals("已退出舞队", ShadowToast.getTextOfLatestToast());
        List<String> texts = texts(hub);
        assertTrue(texts.toString(), texts.contains("加入舞队"));
        assertTrue(texts.toString(), texts.contains("创建舞队"));
        assertFalse(texts.toString(), texts.contains("丽姐广场舞队"));
        // The store is checked as well as the screen: MEMBER's uid must be gone from team 301's
        // members array. That change stays in the shared store for the tests that run after this
        // one.
        assertFalse(uids(team(TEAM), "members").contains(MEMBER));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void creatingATeamStopsForWantOfALocation() {
        newUser("13900000029");
        // openTeamTab gives a controller, and get() gives its activity, on which the create button
        // is tapped.
        StartDriver.tap(mDriver.openTeamTab().get().findViewById(R.id.mCreatDanceTeam));
        Activity create = mDriver.follow();
        assertEquals(CreatNewTeamActivity.class, create.getClass());

        // input reaches the EditText inside each form row, which is why the rows' ids, not the
        // boxes' ids, are passed.
        input(create, R.id.mIuputTeamName).setText("晨光舞队");
        input(create, R.id.mIuputTeamPlace).setText("天坛公园东门");
        StartDriver.tap(create.findViewById(R.id.mTvCreatTeam));
        mDriver.settle();
        // Location was taken out of the app, so no province is ever known.
        assertEquals("未获取到当前定位信息,请重试", ShadowToast.getTextOfLatestToast());
        // The form stays open after the refusal, so the user is not sent back to the tab.
        assertFalse(create.isFinishing());
        assertFalse(sBackend.postedActions().contains("addDanceTeam"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void aNewUserFindsATeamAsksToJoinAndWithdraws() {
        // A fresh phone number gives a user with no team and no pending request, so the tab starts
        // in its join or create state. Each test that registers a user uses its own number.
        String uid = newUser("13900000030");
        ActivityController<FragmentActivity> hub = mDriver.openTeamTab();
        StartDriver.tap(hub.get().findViewById(R.id.mJoinDanceTeam));
        Activity search = mDriver.follow();
        assertEquals(SearchTeamActivity.class, search.getClass());
        // Without a location the hot teams are not asked for: the list stays empty.
        assertEquals(null, ((ListView) search.findViewById(R.id.mListView)).getAdapter());

        ((EditText) search.findViewById(R.id.mEdSeach)).setText("丽姐");
        StartDriver.tap(search.findViewById(R.id.mTvSearch));
        // The search opens a separate results screen rather than filling the list on the search
        // screen.
        Activity results = mDriver.follow();
        assertEquals(SearchTeamInfoActivity.class, results.getClass());
        List<String> texts = texts(results);
        assertTrue(texts.toString(), texts.contains("丽姐广场舞队"));
        // The team id is shown after its label, which ties the hit to TEAM.
        assertTrue(texts.toString(), texts.contains("舞队编号: 301"));

        ListView found = (ListView) results.findViewById(R.id.mListView);
        // Clicking position 0 opens the first result, the team asserted above.
        shadowOf(found).performItemClick(0);
        Activity home = mDriver.follow();
        assertEquals(TeamHomeActivity.class, home.getClass());
        View join = home.findViewById(R.id.tv_top_right);
        // Here the top-right view is the join button, which shows for a user outside the team.
        assertEquals(View.VISIBLE, join.getVisibility());
        StartDriver.tap(join);
        mDriver.settle();
        assertEquals("申请成功,请等待审核", ShadowToast.getTextOfLatestToast());
        // After a successful request the home page finishes itself.
        assertTrue(home.isFinishing());

        // Back on the tab: the request waits, and the user takes it back.
        mDriver.backTo(hub.get());
        texts = texts(hub.get());
        assertTrue(texts.toString(), texts.contains("丽姐广场舞队"));
        assertTrue(texts.toString(), texts.contains("取消申请"));
        assertFalse(texts.toString(), texts.contains("加入舞队"));
        // mTvJoinTeam is the button that now reads 取消申请, and tapping it withdraws the pending
        // request.
        StartDriver.tap(hub.get().findViewById(R.id.mTvJoinTeam));
        mDriver.settle();
        assertEquals("已取消申请", ShadowToast.getTextOfLatestToast());
        texts = texts(hub.get());
        assertTrue(texts.toString(), texts.contains("加入舞队"));
        assertFalse(texts.toString(), texts.contains("取消申请"));
        // rows keeps the teamApplies rows of this uid for team 301, and none may remain after the
        // withdrawal.
        assertTrue(rows("teamApplies", uid).isEmpty());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void aVisitorLikesATeamSeesItsMembersAndVisitorsAndWritesOnItsBoard() {
        StartDriver.storeUser(sBackend.store(), VISITOR);
        // The home page is built straight from an intent carrying the TEAM_ID extra, without going
        // through the tab. setup runs it up to resumed.
        Activity home = Robolectric.buildActivity(TeamHomeActivity.class,
                new Intent().putExtra("TEAM_ID", TEAM)).setup().get();
        mDriver.settle();
        ImageView like = (ImageView) home.findViewById(R.id.mRootZan);
        // getCreatedFromResId tells which drawable resource the image was made from. That lets the
        // test tell the liked and not-liked icons apart without comparing pixels.
        assertEquals(R.drawable.dt_icon_zan, shadowOf(like.getDrawable()).getCreatedFromResId());
        StartDriver.tap(like);
        mDriver.settle();
        assertEquals(R.drawable.dt_icon_zan_pre, shadowOf(like.getDrawable()).getCreatedFromResId());
        // The like is checked in the store too: VISITOR's uid must now be in team 301's likes
        // array.
        assertTrue(uids(team(TEAM), "likes").contains(VISITOR));
        // 点赞 again: refused, and the team stays liked, in the store and on the page.
        StartDriver.tap(like);
        mDriver.settle();
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.dt_icon_zan_pre, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertTrue(uids(team(TEAM), "likes").contains(VISITOR));

        // The home page stays open, so this tap and the two below all start from it.
        StartDriver.tap(home.findViewById(R.id.ll_team_num));
        Activity members = mDriver.follow();
        assertEquals(TeamMemberListActivity.class, members.getClass());
        List<String> texts = texts(members);
        assertTrue(texts.toString(), texts.contains("丽姐广场舞"));
        // The test relies on viewTexts keeping view order, so the text right after the leader's
        // name is the role label drawn next to it.
        assertEquals("领队", texts.get(texts.indexOf("丽姐广场舞") + 1));

        // The visit to the team home leads the visitors.
        StartDriver.tap(home.findViewById(R.id.ll_team_history));
        Activity visitors = mDriver.follow();
        assertEquals(PvListActivity.class, visitors.getClass());
        ListView visitorList = (ListView) visitors.findViewById(R.id.mListView);
        assertTrue(StartDriver.viewTexts(visitorList.getChildAt(0)).contains("测试账号"));

        StartDriver.tap(home.findViewById(R.id.ll_team_commit));
        Activity board = mDriver.follow();
        assertEquals(LeaveMessageActivity.class, board.getClass());
        assertTrue(texts(board).contains("跳得真好，想来学"));
        EditText message = (EditText) board.findViewById(R.id.mEdInputCommit);
        // The user taps into the box; Robolectric reports the focus that it is told.
        message.requestFocus();
        shadowOf(board).setCurrentFocus(message);
        message.setText("明早一起跳");
        StartDriver.tap(board.findViewById(R.id.mTvSend));
        mDriver.settle();
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        // The board is loaded again, the new message first.
        RecyclerView messages = (RecyclerView) board.findViewById(R.id.mAllCommentListView);
        // The count of 3 includes the new message. Child 0 must be that message, because the
        // reload puts the newest first.
        assertEquals(3, messages.getAdapter().getItemCount());
        assertTrue(StartDriver.viewTexts(messages.getChildAt(0)).contains("明早一起跳"));
        // Exactly one stored message by VISITOR for team 301 shows that the send was stored once.
        assertEquals(1, rows("teamMessages", VISITOR).size());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /** The texts that the screen shows, also those scrolled out of the window. */
    private static List<String> texts(Activity screen) {
        return StartDriver.viewTexts(screen.getWindow().getDecorView());
    }

    /** Taps the edit icon of the team header; gives the menu that drops down. */
    private View openMenu(Activity hub) {
        StartDriver.tap(hub.findViewById(R.id.mIvEditTeam));
        // The menu is a PopupWindow, not a view in the activity's window, so it is found through
        // the application's shadow as the latest popup shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A user who has just registered, so he is in no team, logged in. */
    private static String newUser(String phone) {
        // addUser returns the new user's row, whose uid field is the id that storeUser and the row
        // filters use.
        String uid = BackendStore.text(sBackend.store().addUser(phone), "uid");
        StartDriver.storeUser(sBackend.store(), uid);
        return uid;
    }

    private static EditText input(Activity screen, int settingItemId) {
        // The form rows share one layout, so each row's box has the id et_base_des and is looked
        // up inside the row given by settingItemId.
        return (EditText) screen.findViewById(settingItemId).findViewById(R.id.et_base_des);
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // getPixels fills the array row by row with a stride of width, so a 200 by 200 code needs
        // 40000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        // HybridBinarizer turns the luminance into black and white before QRCodeReader reads it.
        // If no code is found, decode throws and the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static JsonObject team(String id) {
        // The row is read straight from the store, so it reflects whatever the app's requests have
        // changed so far.
        return sBackend.store().findRow("teams", "id", id);
    }

    private static List<String> uids(JsonObject row, String field) {
        List<String> uids = new ArrayList<String>();
        // The field must hold an array, and each of its elements is read as a uid string.
        for (JsonElement element : row.getAsJsonArray(field)) {
            uids.add(element.getAsString());
        }
        return uids;
    }

    /** The stored rows under key of the user in team 301. */
    private static List<JsonObject> rows(String key, String uid) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        // The loop holds the store's monitor, so no other code synchronized on the store can
        // change the rows while they are read. Each match is deep-copied, so the returned list
        // does not change after the lock is released.
        synchronized (sBackend.store()) {
            for (JsonElement element : sBackend.store().rows(key)) {
                JsonObject row = element.getAsJsonObject();
                // A row counts only if both its uid and its teamID match, so the same user's rows
                // for another team are left out.
                if (uid.equals(BackendStore.text(row, "uid")) && TEAM.equals(BackendStore.text(row, "teamID"))) {
                    rows.add(row.deepCopy());
                }
            }
        }
        return rows;
    }

    @Test
    public void groupChatOpensTheTeamsConversation() {
        StartDriver.storeUser(sBackend.store(), LEADER);
        FragmentActivity hub = mDriver.openTeamTab().get();
        // tv_chat is the group-chat button of the leader's panel on the tab.
        StartDriver.tap(hub.findViewById(R.id.tv_chat));
        mDriver.settle();
        assertTrue(sBackend.postedActions().contains("getRCToken"));
        // No dialog may be showing on the tab by the time the chat opens.
        assertTrue(StartDriver.shownDialogs(hub).isEmpty());

        Activity chat = mDriver.follow();
        assertEquals(ConversationActivity.class, chat.getClass());
        // The conversation is addressed by a URI whose targetId query parameter is the team id.
        assertEquals(TEAM, chat.getIntent().getData().getQueryParameter("targetId"));
        assertTrue(texts(chat).contains("丽姐广场舞队"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void aMemberRepliesToAMessageOnTheBoard() {
        StartDriver.storeUser(sBackend.store(), LEADER);
        Activity home = Robolectric.buildActivity(TeamHomeActivity.class,
                new Intent().putExtra("TEAM_ID", TEAM)).setup().get();
        mDriver.settle();
        StartDriver.tap(home.findViewById(R.id.ll_team_commit));
        Activity board = mDriver.follow();
        assertEquals(LeaveMessageActivity.class, board.getClass());
        RecyclerView messages = (RecyclerView) board.findViewById(R.id.mAllCommentListView);
        View message = null;
        // Only rows already laid out are searched. There is no break, so if several rows match,
        // the last one is kept.
        for (int i = 0; i < messages.getChildCount(); i++) {
            if (StartDriver.viewTexts(messages.getChildAt(i)).contains("周六早上八点公园见")) {
                message = messages.getChildAt(i);
            }
        }
        // If no visible row holds the message, this fails and prints all of the board's texts.
        assertTrue(texts(board).toString(), message != null);

        // 回复 puts the reply to its author in the box; the board is loaded again with it.
        StartDriver.tap(message.findViewById(R.id.mReComment));
        EditText box = (EditText) board.findViewById(R.id.mEdInputCommit);
        // The hint names the author being replied to.
        assertEquals("回复@敏敏舞蹈", box.getHint().toString());
        // Focus is set on the shadow, as in the visitor test, before the reply is typed and sent.
        shadowOf(board).setCurrentFocus(box);
        box.setText("好的，准时到");
        StartDriver.tap(board.findViewById(R.id.mTvSend));
        mDriver.settle();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // The reply is stored in the replied message's row, inside its replies array, not as a row
        // of its own. The first entry is taken as this reply.
        JsonObject replied = sBackend.store().findRow("teamMessages", "content", "周六早上八点公园见");
        JsonObject reply = replied.getAsJsonArray("replies").get(0).getAsJsonObject();
        assertEquals(LEADER, reply.get("uid").getAsString());
        // uid is the reply's writer and reuid is the user it answers, so the replied message's
        // author is MEMBER.
        assertEquals(MEMBER, reply.get("reuid").getAsString());
        // The reply is drawn under the message, after the names.
        boolean shown = false;
        for (String text : texts(board)) {
            // endsWith is used because the reply's text is drawn after the names, so no shown text
            // equals it exactly.
            shown |= text.endsWith("好的，准时到");
        }
        assertTrue(texts(board).toString(), shown);
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }
}
