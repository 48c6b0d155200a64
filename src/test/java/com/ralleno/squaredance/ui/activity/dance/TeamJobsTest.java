package com.ralleno.squaredance.ui.activity.dance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
 * Jobs 28 to 31, the dance teams as a user meets them: the team tab (DanceFragment138, the
 * intended Dance tab, hosted here in an activity since no current screen shows it) in its states,
 * creating a team, finding and joining one, and a team's home page with its members, visitors and
 * board.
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

    private final StartDriver mDriver = new StartDriver();
    private final List<ActivityController<FragmentActivity>> mHubs =
            new ArrayList<ActivityController<FragmentActivity>>();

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
    public void closeHubs() {
        for (ActivityController<FragmentActivity> hub : mHubs) {
            hub.pause().stop().destroy();
        }
    }

    @Test
    public void theTabShowsTheLeadersAndTheMembersTeamAndAMemberLeavesIt() {
        StartDriver.storeUser(sBackend.store(), LEADER);
        FragmentActivity hub = openHub().get();
        List<String> texts = texts(hub);
        assertTrue(texts.toString(), texts.contains("丽姐广场舞队"));
        assertTrue(texts.toString(), texts.contains("领队: 丽姐广场舞 | 队员:2人"));
        assertFalse(texts.toString(), texts.contains("加入舞队"));
        View menu = openMenu(hub);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.mTvEidtInfo).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.mTvExitDanceTeam).getVisibility());

        StartDriver.storeUser(sBackend.store(), MEMBER);
        hub = openHub().get();
        assertTrue(texts(hub).contains("丽姐广场舞队"));
        menu = openMenu(hub);
        assertEquals(View.GONE, menu.findViewById(R.id.mTvEidtInfo).getVisibility());
        menu.findViewById(R.id.mTvExitDanceTeam).performClick();
        mDriver.settle();
        assertEquals("已退出舞队", ShadowToast.getTextOfLatestToast());
        texts = texts(hub);
        assertTrue(texts.toString(), texts.contains("加入舞队"));
        assertTrue(texts.toString(), texts.contains("创建舞队"));
        assertFalse(texts.toString(), texts.contains("丽姐广场舞队"));
        assertFalse(uids(team(TEAM), "members").contains(MEMBER));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void creatingATeamStopsForWantOfALocation() {
        newUser("13900000029");
        openHub().get().findViewById(R.id.mCreatDanceTeam).performClick();
        Activity create = mDriver.follow();
        assertEquals(CreatNewTeamActivity.class, create.getClass());

        input(create, R.id.mIuputTeamName).setText("晨光舞队");
        input(create, R.id.mIuputTeamPlace).setText("天坛公园东门");
        create.findViewById(R.id.mTvCreatTeam).performClick();
        mDriver.settle();
        // Location was taken out of the app, so no province is ever known.
        assertEquals("未获取到当前定位信息,请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        assertFalse(sBackend.postedActions().contains("addDanceTeam"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void aNewUserFindsATeamAsksToJoinAndWithdraws() {
        String uid = newUser("13900000030");
        ActivityController<FragmentActivity> hub = openHub();
        hub.get().findViewById(R.id.mJoinDanceTeam).performClick();
        Activity search = mDriver.follow();
        assertEquals(SearchTeamActivity.class, search.getClass());
        // Without a location the hot teams are not asked for: the list stays empty.
        assertEquals(null, ((ListView) search.findViewById(R.id.mListView)).getAdapter());

        ((EditText) search.findViewById(R.id.mEdSeach)).setText("丽姐");
        search.findViewById(R.id.mTvSearch).performClick();
        Activity results = mDriver.follow();
        assertEquals(SearchTeamInfoActivity.class, results.getClass());
        List<String> texts = texts(results);
        assertTrue(texts.toString(), texts.contains("丽姐广场舞队"));
        assertTrue(texts.toString(), texts.contains("舞队编号: 301"));

        ListView found = (ListView) results.findViewById(R.id.mListView);
        shadowOf(found).performItemClick(0);
        Activity home = mDriver.follow();
        assertEquals(TeamHomeActivity.class, home.getClass());
        View join = home.findViewById(R.id.tv_top_right);
        assertEquals(View.VISIBLE, join.getVisibility());
        join.performClick();
        mDriver.settle();
        assertEquals("申请成功,请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());

        // Back on the tab: the request waits, and the user takes it back.
        hub.pause().resume();
        mDriver.settle();
        texts = texts(hub.get());
        assertTrue(texts.toString(), texts.contains("丽姐广场舞队"));
        assertTrue(texts.toString(), texts.contains("取消申请"));
        assertFalse(texts.toString(), texts.contains("加入舞队"));
        hub.get().findViewById(R.id.mTvJoinTeam).performClick();
        mDriver.settle();
        assertEquals("已取消申请", ShadowToast.getTextOfLatestToast());
        texts = texts(hub.get());
        assertTrue(texts.toString(), texts.contains("加入舞队"));
        assertFalse(texts.toString(), texts.contains("取消申请"));
        assertTrue(rows("teamApplies", uid).isEmpty());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void aVisitorLikesATeamSeesItsMembersAndVisitorsAndWritesOnItsBoard() {
        StartDriver.storeUser(sBackend.store(), VISITOR);
        Activity home = Robolectric.buildActivity(TeamHomeActivity.class,
                new Intent().putExtra("TEAM_ID", TEAM)).setup().get();
        mDriver.settle();
        ImageView like = (ImageView) home.findViewById(R.id.mRootZan);
        assertEquals(R.drawable.dt_icon_zan, shadowOf(like.getDrawable()).getCreatedFromResId());
        like.performClick();
        mDriver.settle();
        assertEquals(R.drawable.dt_icon_zan_pre, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertTrue(uids(team(TEAM), "likes").contains(VISITOR));

        home.findViewById(R.id.ll_team_num).performClick();
        Activity members = mDriver.follow();
        assertEquals(TeamMemberListActivity.class, members.getClass());
        List<String> texts = texts(members);
        assertTrue(texts.toString(), texts.contains("丽姐广场舞"));
        assertEquals("领队", texts.get(texts.indexOf("丽姐广场舞") + 1));

        // The visit to the team home leads the visitors.
        home.findViewById(R.id.ll_team_history).performClick();
        Activity visitors = mDriver.follow();
        assertEquals(PvListActivity.class, visitors.getClass());
        ListView visitorList = (ListView) visitors.findViewById(R.id.mListView);
        assertTrue(StartDriver.viewTexts(visitorList.getChildAt(0)).contains("测试账号"));

        home.findViewById(R.id.ll_team_commit).performClick();
        Activity board = mDriver.follow();
        assertEquals(LeaveMessageActivity.class, board.getClass());
        assertTrue(texts(board).contains("跳得真好，想来学"));
        EditText message = (EditText) board.findViewById(R.id.mEdInputCommit);
        // The user taps into the box; Robolectric reports the focus that it is told.
        message.requestFocus();
        shadowOf(board).setCurrentFocus(message);
        message.setText("明早一起跳");
        board.findViewById(R.id.mTvSend).performClick();
        mDriver.settle();
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        // The board is loaded again, the new message first.
        RecyclerView messages = (RecyclerView) board.findViewById(R.id.mAllCommentListView);
        assertEquals(3, messages.getAdapter().getItemCount());
        assertTrue(StartDriver.viewTexts(messages.getChildAt(0)).contains("明早一起跳"));
        assertEquals(1, rows("teamMessages", VISITOR).size());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /** The team tab in an activity, as the Dance tab of the home screen would hold it. */
    private ActivityController<FragmentActivity> openHub() {
        ActivityController<FragmentActivity> hub = Robolectric.buildActivity(FragmentActivity.class).setup();
        hub.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DanceFragment138.newInstance()).commitNow();
        mDriver.settle();
        mHubs.add(hub);
        return hub;
    }

    /** The texts that the screen shows, also those scrolled out of the window. */
    private static List<String> texts(Activity screen) {
        return StartDriver.viewTexts(screen.getWindow().getDecorView());
    }

    /** Taps the edit icon of the team header; gives the menu that drops down. */
    private View openMenu(Activity hub) {
        hub.findViewById(R.id.mIvEditTeam).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A user who has just registered, so he is in no team, logged in. */
    private static String newUser(String phone) {
        String uid = BackendStore.text(sBackend.store().addUser(phone), "uid");
        StartDriver.storeUser(sBackend.store(), uid);
        return uid;
    }

    private static EditText input(Activity screen, int settingItemId) {
        return (EditText) screen.findViewById(settingItemId).findViewById(R.id.et_base_des);
    }

    private static JsonObject team(String id) {
        return sBackend.store().findRow("teams", "id", id);
    }

    private static List<String> uids(JsonObject row, String field) {
        List<String> uids = new ArrayList<String>();
        for (JsonElement element : row.getAsJsonArray(field)) {
            uids.add(element.getAsString());
        }
        return uids;
    }

    /** The stored rows under key of the user in team 301. */
    private static List<JsonObject> rows(String key, String uid) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        synchronized (sBackend.store()) {
            for (JsonElement element : sBackend.store().rows(key)) {
                JsonObject row = element.getAsJsonObject();
                if (uid.equals(BackendStore.text(row, "uid")) && TEAM.equals(BackendStore.text(row, "teamID"))) {
                    rows.add(row.deepCopy());
                }
            }
        }
        return rows;
    }

    @Test
    public void aMemberRepliesToAMessageOnTheBoard() {
        StartDriver.storeUser(sBackend.store(), LEADER);
        Activity home = Robolectric.buildActivity(TeamHomeActivity.class,
                new Intent().putExtra("TEAM_ID", TEAM)).setup().get();
        mDriver.settle();
        home.findViewById(R.id.ll_team_commit).performClick();
        Activity board = mDriver.follow();
        assertEquals(LeaveMessageActivity.class, board.getClass());
        RecyclerView messages = (RecyclerView) board.findViewById(R.id.mAllCommentListView);
        View message = null;
        for (int i = 0; i < messages.getChildCount(); i++) {
            if (StartDriver.viewTexts(messages.getChildAt(i)).contains("周六早上八点公园见")) {
                message = messages.getChildAt(i);
            }
        }
        assertTrue(texts(board).toString(), message != null);

        // 回复 puts the reply to its author in the box; the board is loaded again with it.
        message.findViewById(R.id.mReComment).performClick();
        EditText box = (EditText) board.findViewById(R.id.mEdInputCommit);
        assertEquals("回复@敏敏舞蹈", box.getHint().toString());
        shadowOf(board).setCurrentFocus(box);
        box.setText("好的，准时到");
        board.findViewById(R.id.mTvSend).performClick();
        mDriver.settle();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        JsonObject replied = sBackend.store().findRow("teamMessages", "content", "周六早上八点公园见");
        JsonObject reply = replied.getAsJsonArray("replies").get(0).getAsJsonObject();
        assertEquals(LEADER, reply.get("uid").getAsString());
        assertEquals(MEMBER, reply.get("reuid").getAsString());
        // The reply is drawn under the message, after the names.
        boolean shown = false;
        for (String text : texts(board)) {
            shown |= text.endsWith("好的，准时到");
        }
        assertTrue(texts(board).toString(), shown);
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }
}
