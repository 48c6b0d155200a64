/*
 * Robolectric tests of the app's in-app web pages and its JPush handling, against a backend run
 * once per class as a proxy. The web tests open a banner page, call the page's "and_video" bridge,
 * check the WebViewClient's handling of links, and fetch the help and master pages through OkGo's
 * HTTP client. The push tests build broadcasts with pushIntent, send them to the app, idle the
 * main looper so the receiver runs, and then check the activity started or the notification posted
 * under id 1000. All tests share sBackend and its request log.
 */
package com.ralleno.squaredance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ralleno.squaredance.start.StartDriver.find;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.home.H5BannerActivity;
import com.ralleno.squaredance.ui.activity.home.MasterActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.activity.mine.HelpActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.MessageAllActivity;
import com.ralleno.squaredance.ui.home_fragment.HomeFragment136;
import com.ralleno.squaredance.ui.home_fragment.MyFragment;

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
import java.lang.reflect.Method;
import java.util.Collections;

import backend.BackendStandIn;
import backend.BackendStore;
import cn.jpush.android.api.JPushInterface;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Jobs 7 and 41: in-app web pages (a banner's activity page and its bridge to the player, the
 * help pages) and JPush notifications, delivered to the app's receiver as JPush would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class WebPagesAndPushJobsTest {

    /**
     * The user signed in by openHomePastSignIn or storeUser, and the uid expected at the end of
     * the banner page's address.
     */
    private static final String UID = "10001";

    /**
     * Static, so one backend and its store serve every test of the class.
     */
    private static BackendStandIn sBackend;

    @BeforeClass
    public static void startBackend() throws IOException {
        sBackend = BackendStandIn.startAsProxy();
    }

    @AfterClass
    public static void stopBackend() {
        sBackend.stop();
    }

    /**
     * Taps a banner of link type "2", checks the address the page loads, and calls the page's
     * video bridge to open the player.
     */
    @Test
    public void activityBannerLoadsItsPageWhoseVideoLinkOpensThePlayer() throws Exception {
        StartDriver driver = new StartDriver();
        HomeFragment136 feed = driver.openHomePastSignIn(sBackend.store(), UID);
        JsonArray banners = sBackend.store().banners();
        // The loop has no break, so the last banner whose linkType is "2" wins; -1 remains if
        // there is none.
        int index = -1;
        for (int i = 0; i < banners.size(); i++) {
            if ("2".equals(BackendStore.text(banners.get(i).getAsJsonObject(), "linkType"))) {
                index = i;
            }
        }
        assertTrue("seed.json has no banner of link type 2", index >= 0);
        String page = BackendStore.text(banners.get(index).getAsJsonObject(), "linkUrl");

        // tapBanner is given the banner count and the chosen index.
        driver.tapBanner(feed, sBackend.store().banners().size(), index);
        Activity h5 = driver.follow();
        assertTrue(h5 instanceof H5BannerActivity);
        WebView web = (WebView) h5.findViewById(R.id.mWebView);
        // The activity appends the in-app flag and the uid, so a linkUrl X is loaded as
        // "X?inApp=1&uid=10001".
        assertEquals(page + "?inApp=1&uid=" + UID, shadowOf(web).getLastLoadedUrl());

        // The page's video link calls the "and_video" bridge with the video id.
        JsonObject video = sBackend.store().videos("video").get(2);
        // Robolectric runs no script, so the bridge object is taken from the shadow and playVideo
        // is called by reflection, as the page's link would; the video is the third in the store's
        // "video" list.
        Object bridge = shadowOf(web).getJavascriptInterface("and_video");
        Method playVideo = bridge.getClass().getMethod("playVideo", String.class);
        playVideo.setAccessible(true);
        playVideo.invoke(bridge, BackendStore.text(video, "id"));
        Activity player = driver.follow();
        assertTrue(player instanceof VideoPlayNewActivity);
        // The bridge passes the id under the "VID" extra, and the player shows the video's title
        // from the store.
        assertEquals(BackendStore.text(video, "id"), player.getIntent().getStringExtra("VID"));
        assertTrue(StartDriver.viewTexts(player.getWindow().getDecorView()).contains(BackendStore.text(video, "title")));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /**
     * Opens a banner page directly and drives its WebViewClient by hand with one link on the same
     * host and one on another host.
     */
    @Test
    public void aLinkToAnotherSiteIsNotLoadedBesideTheBannerPagesBridges() {
        String page = "http://app.dancehost.example/Home/Activity/index?inApp=1";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), H5BannerActivity.class).putExtra("WEB_PATH", page);
        WebView web = (WebView) Robolectric.buildActivity(H5BannerActivity.class, open).setup().get().findViewById(R.id.mWebView);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // A link on the page's own host opens in place; one to another site does not.
        String sibling = page + "#rules";
        // A link on the page's host, here the page with a fragment, becomes the WebView's last
        // loaded address.
        client.shouldOverrideUrlLoading(web, sibling);
        assertEquals(sibling, shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "http://elsewhere.example/page");
        // The address is still the sibling after the other-host link, so that link was not loaded
        // into the WebView.
        assertEquals(sibling, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Opens help from the me tab, checks that the WebView loads MyConstants.HELPURL, and fetches
     * that address to check its title.
     */
    @Test
    public void helpItemLoadsTheHelpPages() throws IOException {
        StartDriver driver = new StartDriver();
        FragmentActivity home = driver.openHomePastSignIn(sBackend.store(), UID).getActivity();
        StartDriver.tap(home.findViewById(R.id.rb_me));
        driver.settle();
        MyFragment me = find(home.getSupportFragmentManager(), MyFragment.class);
        StartDriver.tap(me.getView().findViewById(R.id.mItemHelping));
        Activity help = driver.follow();
        assertTrue(help instanceof HelpActivity);
        WebView web = (WebView) help.findViewById(R.id.mWebView);
        assertEquals(MyConstants.HELPURL, shadowOf(web).getLastLoadedUrl());
        // What the page's host answers there: the help page.
        assertTrue(fetch(MyConstants.HELPURL).contains("<title>帮助中心</title>"));
        // Only the requests made in this class are checked for actions the backend does not know.
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /**
     * Delivers opened notifications with empty, vid, mid and url extras and checks what each one
     * starts.
     */
    @Test
    public void openedNotificationsOpenTheVideoTheMessagesOrThePage() {
        StartDriver.storeUser(sBackend.store(), UID);
        StartDriver driver = new StartDriver();
        JsonObject video = sBackend.store().videos("video").get(0);

        // An extra with no key names nothing to open.
        deliverPush(JPushInterface.ACTION_NOTIFICATION_OPENED, "{}");
        // "{}" names nothing, so no activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        deliverPush(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"vid\":\"" + BackendStore.text(video, "id") + "\"}");
        // A vid extra starts the player for that video, which shows its title.
        Activity player = driver.follow();
        assertTrue(player instanceof VideoPlayNewActivity);
        assertTrue(StartDriver.viewTexts(player.getWindow().getDecorView()).contains(BackendStore.text(video, "title")));

        deliverPush(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"mid\":\"7\"}");
        // For mid only the started intent is checked: its target class and the "7" under
        // MyConstants.RECERIVE.
        Intent messages = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageAllActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("7", messages.getStringExtra(MyConstants.RECERIVE));

        String page = "http://app.dancehost.example/Home/Activity/summer";
        // A url extra opens the page activity, which loads the address exactly as given, with no
        // parameters added.
        deliverPush(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"url\":\"" + page + "\"}");
        Activity h5 = driver.follow();
        assertTrue(h5 instanceof H5BannerActivity);
        assertEquals(page, shadowOf((WebView) h5.findViewById(R.id.mWebView)).getLastLoadedUrl());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /**
     * Sends a custom message with a title and text and checks the notification that the receiver
     * posts.
     */
    @Test
    public void customMessageIsShownAsANotification() {
        StartDriver.storeUser(sBackend.store(), UID);
        Intent message = pushIntent(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"vid\":\"501\"}");
        message.putExtra(JPushInterface.EXTRA_TITLE, "跳吧");
        message.putExtra(JPushInterface.EXTRA_MESSAGE, "您关注的舞友发布了新视频");
        RuntimeEnvironment.getApplication().sendBroadcast(message);
        // The broadcast is handled on the main looper, so it must be idled before the notification
        // manager is read.
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver posts custom messages under notification id 1000.
        Notification shown = shadowOf(manager).getNotification(1000);
        assertNotNull(shown);
        assertEquals("跳吧", shadowOf(shown).getContentTitle().toString());
        assertEquals("您关注的舞友发布了新视频", shadowOf(shown).getContentText().toString());
    }

    /**
     * Checks that the start posts the device's JPush registration id to the user's row and that a
     * message then shows as a notification.
     */
    @Test
    public void pushAimedAtTheRegistrationIdThatTheStartPostsArrives() {
        // A new process: nothing has read the registration id yet.
        MyConstants.JPUSH_REGISTRATIONID = "";
        // Clears the static id that MyConstants caches, so the start must obtain it again before
        // posting it.
        StartDriver driver = new StartDriver();
        driver.openHomePastSignIn(sBackend.store(), UID);
        // The registrationid stored on the user must equal what JPushInterface gives for this
        // device.
        String posted = BackendStore.text(sBackend.store().findUser(UID), "registrationid");
        String device = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        assertEquals(device, posted);

        // JPush delivers a message sent to that id to this device.
        Intent message = pushIntent(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"mid\":\"7\"}");
        message.putExtra(JPushInterface.EXTRA_TITLE, "跳吧");
        message.putExtra(JPushInterface.EXTRA_MESSAGE, "舞队有新通知");
        RuntimeEnvironment.getApplication().sendBroadcast(message);
        ShadowLooper.idleMainLooper();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification under id 1000 now carries this message's text.
        assertEquals("舞队有新通知", shadowOf(shadowOf(manager).getNotification(1000)).getContentText().toString());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /**
     * Posts a vid message as a notification, then sends its content intent and checks that the
     * player opens on the second video of the store.
     */
    @Test
    public void tappingTheShownNotificationOpensItsVideo() throws PendingIntent.CanceledException {
        StartDriver.storeUser(sBackend.store(), UID);
        StartDriver driver = new StartDriver();
        JsonObject video = sBackend.store().videos("video").get(1);
        Intent message = pushIntent(JPushInterface.ACTION_MESSAGE_RECEIVED,
                "{\"vid\":\"" + BackendStore.text(video, "id") + "\"}");
        message.putExtra(JPushInterface.EXTRA_TITLE, "跳吧");
        message.putExtra(JPushInterface.EXTRA_MESSAGE, "您关注的舞友发布了新视频");
        RuntimeEnvironment.getApplication().sendBroadcast(message);
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the PendingIntent acts like a tap on the notification; the looper is idled so
        // the start takes effect before follow.
        shadowOf(manager).getNotification(1000).contentIntent.send();
        ShadowLooper.idleMainLooper();
        Activity player = driver.follow();
        assertTrue(player instanceof VideoPlayNewActivity);
        assertTrue(StartDriver.viewTexts(player.getWindow().getDecorView()).contains(BackendStore.text(video, "title")));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    // ---- helpers ----

    /** A JPush broadcast to this app, as JPush sends it (the app's package as its category). */
    private static Intent pushIntent(String action, String extras) {
        // The app's package is both the category and the target package, so only this app's
        // receiver gets the broadcast; the JSON text goes under EXTRA_EXTRA.
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = new Intent(action);
        intent.addCategory(packageName);
        intent.setPackage(packageName);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        return intent;
    }

    /**
     * Sends the broadcast and idles the main looper, so the receiver has run by the time the
     * caller checks what it started.
     */
    private static void deliverPush(String action, String extras) {
        RuntimeEnvironment.getApplication().sendBroadcast(pushIntent(action, extras));
        ShadowLooper.idleMainLooper();
    }


    /**
     * Opens the master list after sign-in, taps the become-master button, and checks that the help
     * activity loads the boot data's masterUrl and that this page has the expected title.
     */
    @Test
    public void becomeMasterOpensTheMasterPage() throws IOException {
        StartDriver driver = new StartDriver();
        driver.openHomePastSignIn(sBackend.store(), UID);
        // The master list is built directly; home was opened first so a signed-in user exists.
        Activity masters = Robolectric.buildActivity(MasterActivity.class).setup().get();
        driver.settle();
        StartDriver.tap(masters.findViewById(R.id.mTvToBeMaster));
        Activity help = driver.follow();
        assertTrue(help instanceof HelpActivity);
        String page = shadowOf((WebView) help.findViewById(R.id.mWebView)).getLastLoadedUrl();
        // The address comes from the store's boot data under apiInfo.masterUrl.
        assertEquals(sBackend.store().boot().getAsJsonObject("apiInfo").get("masterUrl").getAsString(), page);
        String html = fetch(page);
        assertTrue(html, html.contains("<title>申请成为达人</title>"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /** The page at this address, fetched over the app's HTTP client (so through the stand-in); HTTP 200 only. */
    private static String fetch(String address) throws IOException {
        // Uses OkGo's shared OkHttpClient, so the fetch takes the same route as the app's own
        // requests; anything but status 200 or a text/html type fails the test.
        Response response = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(address).build()).execute();
        try {
            assertEquals(200, response.code());
            assertTrue(response.header("Content-Type").startsWith("text/html"));
            return response.body().string();
        } finally {
            // Closing in finally releases the response even when an assertion above fails.
            response.close();
        }
    }
}
