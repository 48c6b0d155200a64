package com.ralleno.squaredance.ui.activity.dance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.mine.danceteam.CreatNewTeamActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.CreateTeamActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.DanceRankActivity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.NearDanceTeamActivty;
import com.ralleno.squaredance.ui.activity.mine.danceteam.SearchTeamActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.SendImgMoodActivity;
import com.ralleno.squaredance.ui.home_fragment.DanceFragment138;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.utils.PreferencesUtils;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendStandIn;
import backend.BackendStore;

/**
 * The dance-team jobs that rest on the device's location: creating a team where the user is,
 * the hot teams of the city and the near teams of the district, the team ranking of the city, and
 * the site of a picture post. Each starts the app with a stored user and a location (the location
 * stand-in), as the README's start does; the hub is the team tab (DanceFragment138) in an
 * activity, as the Dance tab holds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class TeamLocationJobsTest {

    /**
     * A fix in province/city/district form. The slashes separate the three parts that a created
     * team stores, as the create test shows.
     */
    private static final String CHAOYANG = "北京市/北京市/朝阳区";

    private static BackendStandIn sBackend;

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
        // The same reset as in the team jobs, so a team state left by an earlier test does not
        // decide what the tab shows first.
        MyConstants.DANCE_TEAM_STATE = null;
    }

    @After
    public void noLocationLeft() {
        mDriver.close();
        // Clearing the location after closing the driver keeps one test's fix from reaching the
        // next test, which may start with none.
        StartDriver.putLocation(null);
    }

    @Test
    public void aTeamCreatedWhereTheUserIsKeepsThatPlaceAndTheHubShowsIt() {
        // newUser only registers the user. startAs stores and launches them, and hands back the
        // same uid.
        String uid = startAs(newUser("13900000041"), "北京市/北京市/东城区");
        // The tab is reached from the launched app, after startAs has put the fix in.
        ActivityController<FragmentActivity> hub = mDriver.tapTeamTab();
        StartDriver.tap(hub.get().findViewById(R.id.mCreatDanceTeam));
        Activity create = mDriver.follow();
        assertEquals(CreatNewTeamActivity.class, create.getClass());

        input(create, R.id.mIuputTeamName).setText("天坛晨光舞队");
        input(create, R.id.mIuputTeamPlace).setText("天坛公园东门");
        StartDriver.tap(create.findViewById(R.id.mTvCreatTeam));
        mDriver.settle();
        // With a fix, the same form that the team jobs see refuse now creates the team and closes.
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
        JsonObject team = sBackend.store().findRow("teams", "teamName", "天坛晨光舞队");
        assertNotNull(team);
        assertEquals(uid, BackendStore.text(team, "leadID"));
        assertEquals("天坛公园东门", BackendStore.text(team, "area"));
        // The three parts of the fix land one by one in province, city and region: 北京市, 北京市, 东城区.
        assertEquals(Arrays.asList("北京市", "北京市", "东城区"), Arrays.asList(BackendStore.text(team, "province"),
                BackendStore.text(team, "city"), BackendStore.text(team, "region")));

        // Back on the tab, the user leads the new team, which has no posts yet: its header shows
        // its name, its leader's panel shows, and its home button leads to it.
        hub.pause().resume();
        mDriver.settle();
        List<String> texts = texts(hub.get());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("天坛晨光舞队", "群聊", "主页", "成员", "排名")));
        assertFalse(texts.toString(), texts.contains("创建舞队"));
        StartDriver.tap(hub.get().findViewById(R.id.tv_home));
        // getNextStartedActivity takes the started intent without running that activity, so only
        // its TEAM_ID extra is checked.
        Intent home = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals(BackendStore.text(team, "id"), home.getStringExtra("TEAM_ID"));
        // 成员 lists its members: the user alone.
        StartDriver.tap(hub.get().findViewById(R.id.tv_member));
        Activity members = mDriver.follow();
        assertEquals(MemberListNewActivity.class, members.getClass());
        // Texts are read from the member list alone, so a nickname shown anywhere else on the
        // screen does not count.
        texts = StartDriver.viewTexts(members.findViewById(R.id.mListView));
        // The nickname is read from the stored user row, because addUser chose it and the test
        // does not know it beforehand.
        assertTrue(texts.toString(), texts.contains(BackendStore.text(sBackend.store().findUser(uid), "nickname")));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void theSearchListsTheHotTeamsOfTheCityAndNearTeamsThoseOfTheDistrict() {
        startAs(newUser("13900000042"), CHAOYANG);
        StartDriver.tap(mDriver.tapTeamTab().get().findViewById(R.id.mJoinDanceTeam));
        Activity search = mDriver.follow();
        assertEquals(SearchTeamActivity.class, search.getClass());
        List<String> hot = StartDriver.viewTexts(search.findViewById(R.id.mListView));
        assertTrue(hot.toString(), hot.containsAll(Arrays.asList("丽姐广场舞队", "强哥晨练队")));
        // The city and district of the fix are kept for the screens that read them later.
        assertEquals("北京", PreferencesUtils.getString(search, MyConstants.LOCAL_CITY));
        assertEquals("朝阳区", PreferencesUtils.getString(search, MyConstants.LOCAL_DISTRICT));

        StartDriver.tap(search.findViewById(R.id.mBtnNearTeam));
        Activity near = mDriver.follow();
        assertEquals(NearDanceTeamActivty.class, near.getClass());
        List<String> texts = StartDriver.viewTexts(near.findViewById(R.id.mListView));
        assertTrue(texts.toString(), texts.contains("丽姐广场舞队"));
        // 强哥晨练队 dances in 海淀区.
        assertFalse(texts.toString(), texts.contains("强哥晨练队"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void aFailedFixIsNotKeptSoTheSearchLocatesOnceTheDeviceHasOne() {
        startAs(newUser("13900000044"), null);
        // The hub asks for a fix, which fails; then the device gets one.
        ActivityController<FragmentActivity> hub = mDriver.tapTeamTab();
        // Unlike StartDriver.putLocation, this takes the province, city and district as three
        // separate arguments.
        AMapLocationClient.putLocation("北京市", "北京市", "朝阳区");
        StartDriver.tap(hub.get().findViewById(R.id.mJoinDanceTeam));
        Activity search = mDriver.follow();
        // settle lets the search screen's own location request and its hot-team request finish
        // before the list is read.
        mDriver.settle();
        List<String> hot = StartDriver.viewTexts(search.findViewById(R.id.mListView));
        assertTrue(hot.toString(), hot.containsAll(Arrays.asList("丽姐广场舞队", "强哥晨练队")));
    }

    @Test
    public void theRankingListsTheTeamsOfTheCityMostVisitedFirst() {
        // User 10002 leads team 301, the team the ranking is expected to put first.
        startAs("10002", CHAOYANG);
        // tv_other opens the ranking and passes the city of the fix as its CITY extra.
        StartDriver.tap(mDriver.tapTeamTab().get().findViewById(R.id.tv_other));
        Activity rank = mDriver.follow();
        assertEquals(DanceRankActivity.class, rank.getClass());
        assertEquals("北京市", rank.getIntent().getStringExtra("CITY"));
        ListView rows = (ListView) rank.findViewById(R.id.mListView);
        // getChildAt counts only the rows laid out, so children 0 and 1 are the top two only while
        // the list sits at its top.
        List<String> first = StartDriver.viewTexts(rows.getChildAt(0));
        List<String> second = StartDriver.viewTexts(rows.getChildAt(1));
        // Each row shows its rank number beside the team name: 1 for 丽姐广场舞队 and 2 for 强哥晨练队.
        assertTrue(first.toString(), first.containsAll(Arrays.asList("1", "丽姐广场舞队")));
        assertTrue(second.toString(), second.containsAll(Arrays.asList("2", "强哥晨练队")));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void aPicturePostGetsTheCityAsItsSite() throws IOException {
        startAs("10001", CHAOYANG);
        // After startAs, the current activity is the home screen that the launch ended on.
        Activity home = mDriver.current();
        StartDriver.tap(home.findViewById(R.id.mIvCammer));
        ViewGroup menu = (ViewGroup) home.findViewById(android.R.id.content);
        // The menu opened by the camera icon is taken as the last child of the content frame, and
        // its 图片 entry opens the picture post.
        StartDriver.tapText(menu.getChildAt(menu.getChildCount() - 1), "图片");
        Activity send = mDriver.follow();
        assertEquals(SendImgMoodActivity.class, send.getClass());

        // The album answers as the picker would: one picture of the device.
        StartDriver.tap(((RecyclerView) send.findViewById(R.id.recyclerView)).getChildAt(0));
        mDriver.settle();
        // 相册 in the newest dialog starts the picker. The test catches that intent instead of
        // running it.
        StartDriver.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        Intent picker = shadowOf(send).getNextStartedActivity();
        ArrayList<ImageItem> picked = new ArrayList<ImageItem>();
        picked.add(pictureOnTheDevice("IMG_SITE.jpg"));
        // receiveResult hands the screen a result for the caught picker intent, with request code
        // 1004 and a list of one picked item, as if the picker had returned.
        shadowOf(send).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
        ((EditText) send.findViewById(R.id.mEdInputCommit)).setText("朝阳公园晨练");
        StartDriver.tap(send.findViewById(R.id.mTvSend));
        // The picture is compressed on a thread of its own, then uploaded.
        long deadline = System.currentTimeMillis() + 10000;
        while (!send.isFinishing() && System.currentTimeMillis() < deadline) {
            mDriver.settle();
        }
        // If the ten seconds run out first, this assertion fails instead of the test hanging.
        assertTrue(send.isFinishing());
        JsonObject post = sBackend.store().findRow("squares", "describe", "朝阳公园晨练");
        assertNotNull(post);
        // The post's site is the city of the fix, 北京市.
        assertEquals("北京市", BackendStore.text(post, "site"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void theOlderFormWithoutAFixSaysItLocatesAndGoesOnOnceTheFixComes() {
        startAs(newUser("13900000043"), null);
        // Nothing in the app starts the older form any more.
        Activity create = Robolectric.buildActivity(CreateTeamActivity.class).setup().get();
        mDriver.settle();
        input(create, R.id.mIuputTeamName).setText("团结湖舞队");
        input(create, R.id.mItemKH).setText("天天跳 天天乐");
        // Ages 52 and 6 are picked through each row's dialog list, as a user would.
        chooseAge(create, R.id.mItemAge, 52);
        chooseAge(create, R.id.mItemDanceAge, 6);

        StartDriver.tap(create.findViewById(R.id.top_btn_right));
        // Without a fix, the first tap only toasts that the form is locating.
        assertEquals("未获取到当前定位城市,定位中...", ShadowToast.getTextOfLatestToast());
        // It asks for a new fix, and this time the device has one.
        AMapLocationClient.putLocation("北京市", "北京市", "朝阳区");
        mDriver.settle();
        StartDriver.tap(create.findViewById(R.id.top_btn_right));
        // With the fix, the form gets past the location check and stops at the missing team
        // picture, so no create request is ever sent.
        assertEquals("请选择舞团头像", ShadowToast.getTextOfLatestToast());
        assertFalse(sBackend.postedActions().contains("addDanceTeam"));
    }

    /** Stores the user, puts the location in (null: none) and starts the app up to its home. */
    private String startAs(String uid, String location) {
        // putLocation and storeUser both run before launch, so the fix and the user are in place
        // when the app starts.
        StartDriver.putLocation(location);
        StartDriver.storeUser(sBackend.store(), uid);
        mDriver.launch();
        // The launch must end on HomeActivity, so any other final screen fails the test here.
        assertEquals(HomeActivity.class, mDriver.runToEnd().getClass());
        return uid;
    }

    /** Opens the age list of the row and taps the row of this age. */
    private void chooseAge(Activity screen, int rowId, int age) {
        StartDriver.tap(screen.findViewById(rowId));
        // find searches the dialog's view tree for the first ListView.
        ListView ages = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // setSelection moves the list to position age, and idling the main looper lays the rows
        // out so that this row exists as a child.
        ages.setSelection(age);
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only the rows laid out, so the position is made relative to the first
        // visible one. With age 52 and row 50 first on screen, the tap goes to child 2.
        StartDriver.tapOn(ages.getChildAt(age - ages.getFirstVisiblePosition()));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The search is depth first, with a parent before its children. The view itself is tested
        // first, then each child's subtree in order, and null comes back when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(Activity screen) {
        return StartDriver.viewTexts(screen.getWindow().getDecorView());
    }

    /** A user who has just registered, so he is in no team. */
    private static String newUser(String phone) {
        // Unlike the team jobs' helper, this one does not store the user; startAs does that.
        return BackendStore.text(sBackend.store().addUser(phone), "uid");
    }

    private static EditText input(Activity screen, int settingItemId) {
        return (EditText) screen.findViewById(settingItemId).findViewById(R.id.et_base_des);
    }

    private static ImageItem pictureOnTheDevice(String name) throws IOException {
        // The file goes in the app's external pictures directory, and mkdirs creates it if it is
        // missing.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        // A solid green 64 by 48 image, written as JPEG at quality 90, gives the post a real file
        // to compress and upload.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        OutputStream out = new FileOutputStream(file);
        // The stream is closed in finally, even if compressing fails.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        ImageItem item = new ImageItem();
        // Only the path of the picked item is set.
        item.path = file.getAbsolutePath();
        return item;
    }
}
