/*
 * Drives a team leader's management jobs end to end under Robolectric. Each test logs a seeded
 * user in by writing them to the backend's store and opens the team tab through StartDriver. It
 * then taps through screens, popups and dialogs, and checks toasts, screen texts and the rows the
 * store now holds. The backend is started once per class and shared by every test, so a row one
 * test changes stays changed for the tests after it; the handover test puts its change back in a
 * finally block. Each test ends by asserting the backend met no action it didn't know.
 */
package com.ralleno.squaredance.ui.activity.dance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.McBindActivity;
import com.ralleno.squaredance.ui.activity.home.McSignActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.ChangeNameActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.EditDanceTeamActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.HandleJoinActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.SloganActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.TeamHomeActivity;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendStandIn;
import backend.BackendStore;

/**
 * Jobs 32 to 35, a team's leader at work from the team tab (DanceFragment138, which 舞队 on the
 * home screen shows after the start from the launcher): taking in, promoting and removing members,
 * editing the team and its notice, the album, and the "魔方" device check-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class TeamManageJobsTest {

    /** Team 301 is led by LEADER, team 302 by OTHER_LEADER (seed-teams.json). */
    private static final String TEAM = "301";
    /**
     * User ids are kept as strings because they are compared with the strings held in team rows'
     * member, admin and leadID fields.
     */
    private static final String LEADER = "10002";
    private static final String OTHER_TEAM = "302";
    private static final String OTHER_LEADER = "10004";

    /**
     * Static because it is created once in startBackend and stopped once in stopBackend, so all
     * tests of the class talk to the same store.
     */
    private static BackendStandIn sBackend;

    /**
     * JUnit makes a new instance for each test, so each test gets its own driver, which closeApp
     * closes afterwards.
     */
    private final StartDriver mDriver = new StartDriver();

    @BeforeClass
    public static void startBackend() throws IOException {
        // The store behind this proxy lives until stopBackend, so tests that change rows must
        // either put them back or use rows no other test relies on.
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
        // Runs after failing tests too, so a failed test still has its driver closed before the
        // next test starts.
        mDriver.close();
    }

    @Test
    public void theLeaderTakesInAnApplicantMakesHimAdminAndRemovesHim() {
        // The applicant must ask to join first: newUser logs him in, and tapping tv_top_right on
        // team 301's home page as him leaves the pending request that the leader then sees.
        String applicant = newUser("13900000032");
        StartDriver.tap(Robolectric.buildActivity(TeamHomeActivity.class, new Intent().putExtra("TEAM_ID", TEAM)).setup()
                .get().findViewById(R.id.tv_top_right));
        // The request must reach the store before the stored user is switched to the leader below.
        mDriver.settle();

        StartDriver.storeUser(sBackend.store(), LEADER);
        ActivityController<FragmentActivity> hub = mDriver.openTeamTab();
        TextView requests = (TextView) hub.get().findViewById(R.id.mJoinTeamMessage);
        // The one pending request is the applicant's, made just above.
        assertEquals("1条消息", requests.getText().toString());
        StartDriver.tap(requests);
        Activity handle = mDriver.follow();
        assertEquals(HandleJoinActivity.class, handle.getClass());
        ListView waiting = (ListView) handle.findViewById(R.id.mListView);
        // row scrolls the applicant into view, and getPositionForView turns that row back into the
        // adapter position that the click needs; the click opens a dialog of choices.
        shadowOf(waiting).performItemClick(waiting.getPositionForView(row(waiting, "舞友0032")));
        // chooseInDialog idles the main looper first, so the dialog that the click posted is shown
        // before its list is searched.
        chooseInDialog(handle, "同意");
        mDriver.settle();
        assertEquals("已同意加入", ShadowToast.getTextOfLatestToast());
        // An accepted request drops out of the waiting list, which held only this one.
        assertEquals(0, waiting.getAdapter().getCount());
        assertTrue(uids(team(TEAM), "members").contains(applicant));

        mDriver.backTo(hub.get());
        // The tab's header is reloaded on return and counts the new member.
        assertTrue(texts(hub.get()).contains("领队: 丽姐广场舞 | 队员:3人"));
        StartDriver.tap(openMenu(hub.get()).findViewById(R.id.mTvSetAdmin));
        Activity admins = mDriver.follow();
        tick(admins, "舞友0032");
        StartDriver.tap(admins.findViewById(R.id.mTvDelete));
        mDriver.settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The admins list holds exactly the ticked member, as a one-element list.
        assertEquals(Collections.singletonList(applicant), uids(team(TEAM), "admins"));

        StartDriver.tap(hub.get().findViewById(R.id.tv_member));
        Activity members = mDriver.follow();
        assertEquals(MemberListNewActivity.class, members.getClass());
        // mTvComplete is tapped before tick, putting the member list into the state in which rows
        // are ticked for deletion.
        StartDriver.tap(members.findViewById(R.id.mTvComplete));
        tick(members, "舞友0032");
        StartDriver.tap(members.findViewById(R.id.mTvDelete));
        mDriver.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(uids(team(TEAM), "members").contains(applicant));
        // Removing the member also takes him off the admins list that the earlier step filled.
        assertTrue(uids(team(TEAM), "admins").isEmpty());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void theLeaderRenamesTheTeamAndWritesItsNotice() {
        // Team 302 and its leader are used here so that the renames don't touch team 301, which
        // other tests read.
        StartDriver.storeUser(sBackend.store(), OTHER_LEADER);
        ActivityController<FragmentActivity> hub = mDriver.openTeamTab();
        StartDriver.tap(openMenu(hub.get()).findViewById(R.id.mTvEidtInfo));
        Activity edit = mDriver.follow();
        assertEquals(EditDanceTeamActivity.class, edit.getClass());
        // The edit page is filled from the team's current row before any change.
        assertEquals("强哥晨练队", input(edit, R.id.mInputDanceName).getText().toString());
        assertEquals("北京市北京市海淀区", ((TextView) edit.findViewById(R.id.mInputRegion)).getText().toString());
        input(edit, R.id.mInputDanceName).setText("强哥晨练一队");
        StartDriver.tap(edit.findViewById(R.id.mTvEditer));
        mDriver.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The edit page closes itself once the save succeeds.
        assertTrue(edit.isFinishing());

        // The notice page is started only by the old team page (DanceTeamViewActivity).
        Activity slogan = Robolectric.buildActivity(SloganActivity.class,
                new Intent().putExtra("TEAM_ID", OTHER_TEAM)).setup().get();
        // Settling lets the notice page load the current notice from the backend before it is
        // read.
        mDriver.settle();
        EditText notice = (EditText) slogan.findViewById(R.id.mEdSlogan);
        assertEquals("周末晨练改到六点半", notice.getText().toString());
        notice.setText("周日休息一天");
        StartDriver.tap(slogan.findViewById(R.id.mRightText));
        mDriver.settle();
        assertEquals("更新成功!", ShadowToast.getTextOfLatestToast());

        // Returning to the tab must show both the new name and the new notice, so both edits
        // reached the store.
        mDriver.backTo(hub.get());
        List<String> texts = texts(hub.get());
        assertTrue(texts.toString(), texts.contains("强哥晨练一队"));
        assertTrue(texts.toString(), texts.contains("周日休息一天"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void theLeaderDeletesAPictureOfTheAlbum() {
        StartDriver.storeUser(sBackend.store(), LEADER);
        StartDriver.tap(mDriver.openTeamTab().get().findViewById(R.id.mIvAlbum));
        Activity album = mDriver.follow();
        assertEquals(TeamAlbumActivity.class, album.getClass());
        // The leader's album starts with the tile that adds pictures.
        RecyclerView pictures = (RecyclerView) album.findViewById(R.id.recyclerView);
        // Four tiles means the add tile plus three pictures.
        assertEquals(4, pictures.getAdapter().getItemCount());

        StartDriver.tap(album.findViewById(R.id.mRightTextButton));
        Activity manage = mDriver.follow();
        assertEquals(ManageAlbumActivity.class, manage.getClass());
        ViewGroup grid = (ViewGroup) manage.findViewById(R.id.mListView);
        // 全选 checks every picture at the first tap, and a second tap unchecks them.
        TextView chooseAll = (TextView) manage.findViewById(R.id.tv_chooseAll);
        StartDriver.tap(chooseAll);
        mDriver.settle();
        assertEquals("取消全选", chooseAll.getText().toString());
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertTrue(((CompoundButton) grid.getChildAt(i).findViewById(R.id.cb_checkbox)).isChecked());
        }
        StartDriver.tap(chooseAll);
        mDriver.settle();
        // With every box unchecked again, only the first picture of the grid is ticked for
        // deletion.
        StartDriver.tap(grid.getChildAt(0).findViewById(R.id.cb_checkbox));
        StartDriver.tap(manage.findViewById(R.id.mItemDeletePicList));
        mDriver.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // After the delete a new album page is started rather than the old one being resumed, so
        // follow() picks it up.
        album = mDriver.follow();
        assertEquals(TeamAlbumActivity.class, album.getClass());
        // Three tiles is the add tile plus the two pictures left after one was deleted.
        assertEquals(3, ((RecyclerView) album.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The first grid picture is row id 1, so row 2 must survive and row 1 must be gone.
        assertNotNull(sBackend.store().findRow("teamAlbum", "id", "2"));
        assertEquals(null, sBackend.store().findRow("teamAlbum", "id", "1"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void aMemberChecksInWithTheTeamsDeviceOnceADay() {
        StartDriver.storeUser(sBackend.store(), LEADER);
        // The leader's menu shows the host that the team has bound.
        StartDriver.tap(openMenu(mDriver.openTeamTab().get()).findViewById(R.id.mTvBindDevice));
        Activity bind = mDriver.follow();
        assertEquals(McBindActivity.class, bind.getClass());
        List<String> texts = texts(bind);
        // The bind page shows the host code bound to the team and the team's name.
        assertTrue(texts.toString(), texts.contains("MF10000002"));
        assertTrue(texts.toString(), texts.contains("丽姐广场舞队"));

        // Nothing in the app starts the check-in page; its extra is the team.
        Intent intent = new Intent().putExtra("TEAM_ID", TEAM);
        // Settle lets the page ask the backend whether the team has already checked in today.
        Activity sign = Robolectric.buildActivity(McSignActivity.class, intent).setup().get();
        mDriver.settle();
        TextView button = (TextView) sign.findViewById(R.id.mTvConfirm);
        assertEquals("魔方今日签到", button.getText().toString());
        StartDriver.tap(button);
        mDriver.settle();
        // A successful check-in hides the sign area and shows the success image.
        assertEquals(View.VISIBLE, sign.findViewById(R.id.iv_success).getVisibility());
        assertEquals(View.GONE, sign.findViewById(R.id.ll_sign).getVisibility());

        // A second page for the same team on the same day sees the check-in just made.
        Activity again = Robolectric.buildActivity(McSignActivity.class, intent).setup().get();
        mDriver.settle();
        button = (TextView) again.findViewById(R.id.mTvConfirm);
        assertEquals("魔方今日已签到", button.getText().toString());
        assertFalse(button.isEnabled());
        // The count is 1 because only the check-in above has been made.
        assertEquals("————累计签到：1天————", ((TextView) again.findViewById(R.id.tv_sign_num)).getText().toString());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /** Taps the edit icon of the team header; gives the menu that drops down. */
    private View openMenu(Activity hub) {
        StartDriver.tap(hub.findViewById(R.id.mIvEditTeam));
        // The menu is a PopupWindow and not a view of the activity, so it is reached through the
        // application's shadow as the latest popup shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Picks the item with this text in the list of the dialog that the screen shows. */
    private static void chooseInDialog(Activity screen, String item) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> dialogs = StartDriver.shownDialogs(screen);
        // The newest dialog is the last one in the list; its list is found by walking its decor
        // view.
        ListView list = findList(dialogs.get(dialogs.size() - 1).getWindow().getDecorView());
        shadowOf(list).performItemClick(list.getPositionForView(row(list, item)));
    }

    /** Ticks the check box of the member row with this name. */
    private static void tick(Activity screen, String name) {
        StartDriver.tap(row((ListView) screen.findViewById(R.id.mListView), name).findViewById(R.id.check_box));
    }

    /** The row of the list that holds this text, scrolled into view. */
    private static View row(AbsListView list, String text) {
        // ListView only creates rows for visible positions, so each position is selected to scroll
        // it in before its row is read.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            // Child indexes count from the first visible position: for i = 12 with position 10
            // first on screen, the row is child 2.
            View row = list.getChildAt(i - list.getFirstVisiblePosition());
            // The row may still be null if the list has not laid it out after scrolling.
            if (row != null && StartDriver.viewTexts(row).contains(text)) {
                return row;
            }
        }
        // The test fails at once when no row holds the text.
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search that gives the first ListView it meets in view order, or null when the
     * tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** The texts that the screen shows, also those scrolled out of the window. */
    private static List<String> texts(Activity screen) {
        // viewTexts reads the whole decor view, including rows scrolled out of the window.
        return StartDriver.viewTexts(screen.getWindow().getDecorView());
    }

    /** A user who has just registered, so he is in no team, logged in. */
    private static String newUser(String phone) {
        // addUser gives the new user's row, from which the uid is read as text.
        String uid = BackendStore.text(sBackend.store().addUser(phone), "uid");
        StartDriver.storeUser(sBackend.store(), uid);
        return uid;
    }

    private static EditText input(Activity screen, int settingItemId) {
        // Each setting item wraps its own EditText with the shared id et_base_des, so the item is
        // found first and the field inside it second.
        return (EditText) screen.findViewById(settingItemId).findViewById(R.id.et_base_des);
    }

    private static JsonObject team(String id) {
        // Gives null when no team has this id, as after the team is disbanded.
        return sBackend.store().findRow("teams", "id", id);
    }

    private static List<String> uids(JsonObject row, String field) {
        List<String> uids = new ArrayList<String>();
        // The field must hold a JSON array; each element is read as a string uid.
        for (JsonElement element : row.getAsJsonArray(field)) {
            uids.add(element.getAsString());
        }
        return uids;
    }

    @Test
    public void theLeaderHandsTheTeamToAMember() {
        // The member who becomes leader, shown by the name ticked below.
        String member = "10003";
        StartDriver.storeUser(sBackend.store(), LEADER);
        ActivityController<FragmentActivity> hub = mDriver.openTeamTab();
        // try/finally puts the old leader back even when an assertion fails, because later tests
        // expect team 301's original leader.
        try {
            StartDriver.tap(openMenu(hub.get()).findViewById(R.id.mTvChangeOwner));
            Activity change = mDriver.follow();
            assertEquals(ChangeLeaderActivity.class, change.getClass());
            tick(change, "敏敏舞蹈");
            StartDriver.tap(change.findViewById(R.id.mTvDelete));
            mDriver.settle();
            assertEquals("转让成功", ShadowToast.getTextOfLatestToast());
            assertTrue(change.isFinishing());
            // The store's leadID now names the member who was ticked.
            assertEquals(member, team(TEAM).get("leadID").getAsString());

            // Back on the tab, the new leader shows, and the old one now has a member's menu.
            mDriver.backTo(hub.get());
            // The member count is read from the store instead of fixed, so the header check holds
            // whatever other tests added or removed.
            String members = String.valueOf(uids(team(TEAM), "members").size());
            assertTrue(texts(hub.get()).contains("领队: 敏敏舞蹈 | 队员:" + members + "人"));
            View menu = openMenu(hub.get());
            // The old leader's menu now has the member's exit item and no handover item.
            assertEquals(View.VISIBLE, menu.findViewById(R.id.mTvExitDanceTeam).getVisibility());
            assertEquals(View.GONE, menu.findViewById(R.id.mTvChangeOwner).getVisibility());
            assertEquals(Collections.emptyList(), sBackend.unknownActions());
        } finally {
            // The other tests of the class find 丽姐 leading the team again.
            synchronized (sBackend.store()) {
                // liveRow is edited in place while holding the store's monitor, so other code that
                // locks the store sees the restored leader whole.
                sBackend.store().liveRow("teams", "id", TEAM).addProperty("leadID", LEADER);
            }
        }
    }

    @Test
    public void theLeaderDisbandsTheTeam() {
        // 夕阳红 (10006) leads team 303 alone.
        StartDriver.storeUser(sBackend.store(), "10006");
        ActivityController<FragmentActivity> hub = mDriver.openTeamTab();
        // The tab must show this user's team before it is disbanded.
        assertTrue(texts(hub.get()).toString(), texts(hub.get()).contains("夕阳红舞队"));
        StartDriver.tap(openMenu(hub.get()).findViewById(R.id.mTvJieSanDanceTeam));
        // confirmDialog checks the question first, so tapping 确定 in the wrong dialog fails the
        // test.
        confirmDialog(hub.get(), "您确定要解散舞队吗?");
        mDriver.settle();
        assertEquals("舞队已解散", ShadowToast.getTextOfLatestToast());
        // Disbanding removes the team's row from the store.
        assertEquals(null, team("303"));

        // Pausing and resuming makes the tab reload, and it now shows the create-team entry
        // instead of the team.
        hub.pause().resume();
        mDriver.settle();
        List<String> texts = texts(hub.get());
        assertTrue(texts.toString(), texts.contains("创建舞队"));
        assertFalse(texts.toString(), texts.contains("夕阳红舞队"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void aUserWithdrawsHisRequestToCreateATeam() {
        // 芳芳晨练 (10005) asked to create a team; it waits for review.
        StartDriver.storeUser(sBackend.store(), "10005");
        ActivityController<FragmentActivity> hub = mDriver.openTeamTab();
        View cancel = hub.get().findViewById(R.id.mCancelCreatDanceTeam);
        // The cancel control shows only while this user's create request is waiting.
        assertTrue(cancel.isShown());
        StartDriver.tap(cancel);
        mDriver.settle();
        assertEquals("已取消创建舞队", ShadowToast.getTextOfLatestToast());
        // Withdrawing deletes the pending creation row kept for this uid.
        assertEquals(null, sBackend.store().findRow("teamCreations", "uid", "10005"));
        assertFalse(cancel.isShown());
        // Once the request is gone, the tab offers to create a team again.
        assertTrue(hub.get().findViewById(R.id.mCreatDanceTeam).isShown());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void theLeadersCardNameShowsOnHerPostsAndSheDeletesOne() {
        StartDriver.storeUser(sBackend.store(), LEADER);
        ActivityController<FragmentActivity> hub = mDriver.openTeamTab();
        StartDriver.tap(openMenu(hub.get()).findViewById(R.id.mTvWriteSoglen));
        Activity card = mDriver.follow();
        assertEquals(ChangeNameActivity.class, card.getClass());
        ((EditText) card.findViewById(R.id.mEidtInputListName)).setText("丽姐");
        StartDriver.tap(card.findViewById(R.id.mRightTextButton));
        mDriver.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(card.isFinishing());

        // Pause and resume reload the posts with the new card name.
        hub.pause().resume();
        mDriver.settle();
        ListView posts = (ListView) hub.get().findViewById(R.id.mListView1);
        // The post's title is read from the store so the right row can be found by text.
        String title = BackendStore.text(sBackend.store().findRow("videos", "id", "504"), "title");
        View post = row(posts, title);
        assertTrue(StartDriver.viewTexts(post).contains("丽姐"));
        // The post shows the card name and not the user name.
        assertFalse(StartDriver.viewTexts(post).contains("丽姐广场舞"));

        // The leader deletes the post from the team's page.
        View delete = post.findViewById(R.id.img_del);
        // The delete icon is shown on the post for the leader.
        assertTrue(delete.isShown());
        StartDriver.tap(delete);
        confirmDialog(hub.get(), "您确定删除这条动态吗？");
        mDriver.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, sBackend.store().findRow("videos", "id", "504"));
        // The deleted post's title no longer appears among the list's texts.
        assertFalse(StartDriver.viewTexts(posts).contains(title));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void theLeaderAddsAPictureToTheAlbum() throws IOException {
        // Team 302 is used so that team 301's album count, checked in the delete test, is not
        // changed.
        StartDriver.storeUser(sBackend.store(), OTHER_LEADER);
        StartDriver.tap(mDriver.openTeamTab().get().findViewById(R.id.mIvAlbum));
        Activity album = mDriver.follow();
        assertEquals(TeamAlbumActivity.class, album.getClass());
        RecyclerView pictures = (RecyclerView) album.findViewById(R.id.recyclerView);
        // The tile count is taken before the upload, so the check below holds whatever the album
        // held before.
        int tiles = pictures.getAdapter().getItemCount();

        // 上传 offers camera or album; the album is the picker, whose answer the test gives.
        StartDriver.tap(album.findViewById(R.id.mTvConfirm));
        mDriver.settle();
        View choices = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View fromAlbum = StartDriver.findText(choices, "相册");
        // The 相册 text view's parent is the dialog's list, so the item is clicked through that list
        // at its own position.
        AbsListView list = (AbsListView) fromAlbum.getParent();
        list.performItemClick(fromAlbum, list.getPositionForView(fromAlbum), 0);
        // The picker intent is taken here so the result can be delivered against it.
        Intent request = shadowOf(album).getNextStartedActivity();
        ArrayList<ImageItem> picked = new ArrayList<ImageItem>();
        picked.add(pictureOnTheDevice("IMG_TEAM.jpg"));
        // receiveResult hands the album the picked item as if the picker had returned it, with
        // request code 1004 and the picker's result extra.
        shadowOf(album).receiveResult(request, 1004, new Intent().putExtra("extra_result_items", picked));
        // The upload does not finish within one settle, so the store is polled for the new row for
        // up to ten seconds of real time, settling between checks.
        long deadline = System.currentTimeMillis() + 10000;
        while (sBackend.store().findRow("teamAlbum", "teamID", OTHER_TEAM) == null && System.currentTimeMillis() < deadline) {
            mDriver.settle();
        }
        // One more settle lets the page show its toast and new tile after the row appeared.
        mDriver.settle();
        JsonObject added = sBackend.store().findRow("teamAlbum", "teamID", OTHER_TEAM);
        assertEquals("0", added.get("status").getAsString());
        // The row's src must name a file the store actually received.
        assertTrue(sBackend.store().upload(added.get("src").getAsString()) != null);
        assertEquals("上传成功!", ShadowToast.getTextOfLatestToast());
        // One new tile for the one picture picked.
        assertEquals(tiles + 1, pictures.getAdapter().getItemCount());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /** Taps 确定 in the screen's dialog that asks this. */
    private static void confirmDialog(Activity screen, String question) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> dialogs = StartDriver.shownDialogs(screen);
        View dialog = dialogs.get(dialogs.size() - 1).getWindow().getDecorView();
        // The question is checked first, so the test fails if another dialog is on top.
        assertTrue(StartDriver.viewTexts(dialog).contains(question));
        StartDriver.tap(StartDriver.findText(dialog, "确定"));
    }

    /** A picture taken on the device: a file in the app's pictures folder. */
    private static ImageItem pictureOnTheDevice(String name) throws IOException {
        // The app's external pictures folder is used, and mkdirs makes sure it exists before the
        // file is written.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        // A 64 by 48 bitmap filled green and written as JPEG at quality 90 gives a small, valid
        // picture file.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            // The stream is closed in finally, so it is closed even when compress throws.
            out.close();
        }
        ImageItem item = new ImageItem();
        // Only the path is set on the item, because the picked file is reached through it.
        item.path = file.getAbsolutePath();
        return item;
    }
}
