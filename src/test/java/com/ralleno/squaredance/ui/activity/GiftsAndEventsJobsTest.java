package com.ralleno.squaredance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ralleno.squaredance.start.StartDriver.find;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.dance.GiftRankActivity;
import com.ralleno.squaredance.ui.activity.dance.GiftsListActivity;
import com.ralleno.squaredance.ui.activity.home.DialogVideoActivity;
import com.ralleno.squaredance.ui.activity.home.LotteryActivity;
import com.ralleno.squaredance.ui.activity.home.RechargeActivity;
import com.ralleno.squaredance.ui.activity.home.ShakeRebBagActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.custom.LuckyMonkeyPanelView;
import com.ralleno.squaredance.ui.custom.PanelItemView;
import com.ralleno.squaredance.ui.activity.mine.MyProfitActivity;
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
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;
import backend.BackendStore;

/**
 * Jobs 15 and 26: the lucky draw, the red-bag shake and gifts. The backend decides every prize,
 * red bag and balance: its stand-in draws the prize, gives one red bag a day and keeps the coin
 * balances, which only a paid recharge fills; paid draws and coin gifts beyond them are refused
 * and the app offers a recharge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class GiftsAndEventsJobsTest {

    private static final String UID = "10001";
    /** Clockwise cell numbers of the lottery panel's cells, in the order of the view tree (row by row). */
    private static final int[] CELL_OF_TREE_INDEX = {0, 1, 2, 7, 3, 6, 5, 4};

    private static BackendStandIn sBackend;

    @BeforeClass
    public static void startBackend() throws IOException {
        sBackend = BackendStandIn.startAsProxy();
    }

    @AfterClass
    public static void stopBackend() {
        sBackend.stop();
    }

    @Test
    public void lotteryBannerDrawsTheFreePrizeAndAPaidDrawOffersARecharge() throws InterruptedException {
        // The backend puts a lottery banner (link type 7) on the home page.
        JsonObject lotteryBanner = new JsonObject();
        lotteryBanner.addProperty("imgUrl", "http://cdn.dancehost.example/banner/lottery.jpg");
        lotteryBanner.addProperty("linkType", "7");
        lotteryBanner.addProperty("linkID", "1");
        lotteryBanner.addProperty("linkUrl", "");
        synchronized (sBackend.store()) {
            sBackend.store().rows("banners").add(lotteryBanner);
        }
        StartDriver driver = new StartDriver();
        HomeFragment136 feed = driver.openHomePastSignIn(sBackend.store(), UID);
        driver.tapBanner(feed, sBackend.store().banners().size(), sBackend.store().banners().size() - 1);
        Activity lottery = driver.follow();
        assertTrue(lottery instanceof LotteryActivity);
        Button draw = (Button) lottery.findViewById(R.id.btn_action);
        assertEquals("1次免费机会", draw.getText().toString());

        // The free draw: the panel runs at least five seconds, then stops on the drawn prize.
        StartDriver.tap(draw);
        long drawnAt = System.currentTimeMillis();
        driver.settle();
        LuckyMonkeyPanelView panel = (LuckyMonkeyPanelView) lottery.findViewById(R.id.lucky_panel);
        assertTrue(panel.isGameRunning());
        JsonObject drawn = sBackend.store().findRow("lotteryDraws", "uid", UID);
        JsonObject prize = sBackend.store().findRow("lotteryPrizes", "id", BackendStore.text(drawn, "prize"));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(panel.isGameRunning());
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertFalse(panel.isGameRunning());
        assertEquals(Integer.parseInt(BackendStore.text(prize, "id")) - 1, highlightedCell(panel));
        Activity won = driver.follow();
        assertTrue(won instanceof DialogVideoActivity);
        assertTrue(StartDriver.screenTexts(won).contains("恭喜您获得了" + BackendStore.text(prize, "remark") + "!"));
        StartDriver.tap(won.findViewById(R.id.rl_recharge_delete));
        assertTrue(won.isFinishing());

        // The day's free draw is used: the next one costs coins, which the user has not. The
        // screen takes a new tap five seconds (of the wall clock) after the last one.
        waitUntil(drawnAt + 5000);
        StartDriver.tap(draw);
        driver.settle();
        assertEquals(1, sBackend.store().rows("lotteryDraws").size());
        assertTrue(StartDriver.screenTexts(lottery).contains("您的跳币不足，是否前往充值？"));
        clickDialogButton(lottery, AlertDialog.BUTTON_POSITIVE);
        assertTrue(driver.follow() instanceof RechargeActivity);
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void shakingGivesTheDaysRedBagOnce() throws InterruptedException {
        StartDriver.storeUser(sBackend.store(), UID);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        StartDriver driver = new StartDriver();
        Activity shake = Robolectric.buildActivity(ShakeRebBagActivity.class).setup().get();

        shakePhone(sensors, accelerometer);
        driver.settle();
        Vibrator vibrator = (Vibrator) shake.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
        JsonObject bag = sBackend.store().findRow("redBags", "uid", UID);
        assertNotNull(bag);
        PopupWindow popup = latestPopup();
        assertTrue(StartDriver.viewTexts(popup.getContentView()).contains(BackendStore.text(bag, "amount") + "跳币"));

        // Shaken again the same day: the backend has given the day's red bag already.
        shakePhone(sensors, accelerometer);
        driver.settle();
        assertEquals("今天已经领过红包了，明天再来吧", ShadowToast.getTextOfLatestToast());
        assertSame(popup, latestPopup());
        assertEquals(1, sBackend.store().rows("redBags").size());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());

        // 关闭 under the red bag closes it and the page.
        StartDriver.tap(popup.getContentView().findViewById(R.id.iv_close));
        assertFalse(popup.isShowing());
        assertTrue(shake.isFinishing());
    }

    @Test
    public void coinGiftFromThePlayerIsRefusedAndTheFirstRechargeIsOffered() {
        StartDriver driver = new StartDriver();
        Activity player = openPlayer(driver);

        StartDriver.tap(player.findViewById(R.id.iv_gift));
        driver.settle();
        PopupWindow sheet = latestPopup();
        // The coins the user has (a red bag of the shake may have brought a few), fewer than the shoes cost.
        String coins = BackendStore.text(sBackend.store().findUser(UID), "coin_amount");
        assertTrue(StartDriver.viewTexts(sheet.getContentView()).contains("跳币余额:" + coins));
        GridView grid = (GridView) sheet.getContentView().findViewById(R.id.mGridView);
        List<String> cells = new ArrayList<String>();
        cells.add("拥有" + BackendStore.text(sBackend.store().findUser(UID), "flower_amount") + "朵");
        for (JsonElement gift : sBackend.store().rows("gifts")) {
            cells.add(BackendStore.text(gift.getAsJsonObject(), "coins_number"));
        }
        assertEquals(cells, gridTexts(grid));

        // A pair of dance shoes (second gift) is chosen, sent and confirmed.
        JsonObject shoes = sBackend.store().rows("gifts").get(1).getAsJsonObject();
        int sends = sBackend.store().rows("giftSends").size();
        clickCell(grid, 2);
        StartDriver.tap(sheet.getContentView().findViewById(R.id.mTvSend));
        PopupWindow confirm = latestPopup();
        assertTrue(StartDriver.viewTexts(confirm.getContentView()).containsAll(Arrays.asList(
                BackendStore.text(shoes, "name"), "合计：" + BackendStore.text(shoes, "coins_number"), "X1")));
        StartDriver.tap(confirm.getContentView().findViewById(R.id.mTvConfirm));
        driver.settle();
        assertFalse(confirm.isShowing());
        assertTrue(StartDriver.screenTexts(player).contains("跳币不足"));
        assertEquals(sends, sBackend.store().rows("giftSends").size());
        clickDialogButton(player, AlertDialog.BUTTON_NEGATIVE);

        // From the sheet's recharge link: a user who never recharged gets the first-recharge offer.
        StartDriver.tap(player.findViewById(R.id.iv_gift));
        driver.settle();
        StartDriver.tap(latestPopup().getContentView().findViewById(R.id.tv_to_recharge));
        driver.settle();
        PopupWindow offer = latestPopup();
        List<String> texts = StartDriver.viewTexts(offer.getContentView());
        assertTrue(texts.toString(), texts.contains("首次充值"));
        clickText(offer.getContentView(), "去充值");
        assertTrue(driver.follow() instanceof RechargeActivity);
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void flowerFromThePlayerShowsInTheGiftRankingAndTheSendersList() {
        StartDriver driver = new StartDriver();
        Activity player = openPlayer(driver);
        String vid = player.getIntent().getStringExtra("VID");
        JsonObject me = sBackend.store().findUser(UID);
        int flowers = Integer.parseInt(BackendStore.text(me, "flower_amount"));

        // The flower is chosen first; it is sent at once.
        StartDriver.tap(player.findViewById(R.id.iv_gift));
        driver.settle();
        PopupWindow sheet = latestPopup();
        StartDriver.tap(sheet.getContentView().findViewById(R.id.mTvSend));
        driver.settle();
        // The sent gift grows on the screen, then fades away.
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shown != sheet && !sheet.isShowing());
        assertEquals(Collections.singletonList("鲜花 x1"), texts(shown.getContentView()));
        assertEquals(String.valueOf(flowers - 1), BackendStore.text(sBackend.store().findUser(UID), "flower_amount"));

        StartDriver.tap(player.findViewById(R.id.iv_toNext));
        Activity rank = driver.follow();
        assertTrue(rank instanceof GiftRankActivity);
        assertEquals(vid, rank.getIntent().getStringExtra("sid"));
        ListView list = (ListView) rank.findViewById(R.id.mListView);
        View row = list.getChildAt(0);
        assertTrue(StartDriver.viewTexts(row).containsAll(Arrays.asList(BackendStore.text(me, "nickname"), "贡献1朵鲜花")));

        list.performItemClick(row, 0, list.getItemIdAtPosition(0));
        Activity sent = driver.follow();
        assertTrue(sent instanceof GiftsListActivity);
        assertTrue(StartDriver.screenTexts(sent).containsAll(Arrays.asList(
                BackendStore.text(me, "nickname") + "送出", "鲜花", "X1")));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void sentFlowerShowsInThePlayersGiftTotalsAtOnce() {
        StartDriver driver = new StartDriver();
        // The second newest video, so that the other tests' gifts to the newest don't count here.
        AdapterView<?> tiles = (AdapterView<?>) driver.openHomePastSignIn(sBackend.store(), UID).getView().findViewById(R.id.mHotVideoListView);
        tiles.performItemClick(tiles.getChildAt(1), 1, tiles.getItemIdAtPosition(1));
        Activity player = driver.follow();
        assertEquals(BackendStore.text(sBackend.store().videos("video").get(1), "id"), player.getIntent().getStringExtra("VID"));
        TextView flowers = (TextView) player.findViewById(R.id.tv_flow);
        int before = Integer.parseInt(flowers.getText().toString());

        StartDriver.tap(player.findViewById(R.id.iv_gift));
        driver.settle();
        StartDriver.tap(latestPopup().getContentView().findViewById(R.id.mTvSend));
        driver.settle();
        assertEquals(String.valueOf(before + 1), flowers.getText().toString());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    // ---- helpers ----

    /** The player of the newest video (another user's), opened from its home tile. */
    private static Activity openPlayer(StartDriver driver) {
        HomeFragment136 feed = driver.openHomePastSignIn(sBackend.store(), UID);
        AdapterView<?> tiles = (AdapterView<?>) feed.getView().findViewById(R.id.mHotVideoListView);
        tiles.performItemClick(tiles.getChildAt(0), 0, tiles.getItemIdAtPosition(0));
        Activity player = driver.follow();
        assertTrue(player instanceof VideoPlayNewActivity);
        assertEquals(BackendStore.text(sBackend.store().videos("video").get(0), "id"), player.getIntent().getStringExtra("VID"));
        return player;
    }

    /** The clockwise number of the panel cell that is lit. */
    private static int highlightedCell(LuckyMonkeyPanelView panel) {
        List<PanelItemView> cells = new ArrayList<PanelItemView>();
        collect(panel, PanelItemView.class, cells);
        assertEquals(8, cells.size());
        int lit = -1;
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i).findViewById(R.id.overlay).getVisibility() == View.VISIBLE) {
                assertEquals("more than one cell is lit", -1, lit);
                lit = CELL_OF_TREE_INDEX[i];
            }
        }
        return lit;
    }

    /**
     * A still phone, then a hard jerk, as the accelerometer reports them. The listener compares
     * samples at least 100 ms apart on the wall clock, so each one waits that long.
     */
    private static void shakePhone(SensorManager sensors, Sensor accelerometer) throws InterruptedException {
        for (float[] values : new float[][]{{0f, 0f, 9.8f}, {50f, 40f, 9.8f}}) {
            Thread.sleep(110);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(values).build(), accelerometer);
        }
    }

    /** Sleeps until the wall clock shows this time. */
    private static void waitUntil(long millis) throws InterruptedException {
        long left = millis - System.currentTimeMillis();
        if (left > 0) {
            Thread.sleep(left);
        }
    }

    /** The texts of the TextViews under the view, shown or not. */
    private static List<String> texts(View root) {
        List<TextView> views = new ArrayList<TextView>();
        collect(root, TextView.class, views);
        List<String> texts = new ArrayList<String>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The popup shown last, showing. */
    private static PopupWindow latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    /** The texts of the grid's cells, as its adapter makes them. */
    private static List<String> gridTexts(GridView grid) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            texts.add(((TextView) cell.findViewById(R.id.textView)).getText().toString());
        }
        return texts;
    }

    private static void clickCell(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
    }

    /** Taps a button of the screen's newest dialog. */
    private static void clickDialogButton(Activity activity, int which) {
        List<Dialog> dialogs = StartDriver.shownDialogs(activity);
        assertFalse(dialogs.isEmpty());
        StartDriver.tap(((AlertDialog) dialogs.get(dialogs.size() - 1)).getButton(which));
        ShadowLooper.idleMainLooper();
    }

    /** Taps the first view under root whose text is this one. */
    private static void clickText(View root, String text) {
        List<TextView> views = new ArrayList<TextView>();
        collect(root, TextView.class, views);
        for (TextView view : views) {
            if (text.equals(view.getText().toString())) {
                StartDriver.tap(view);
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }


    @Test
    public void coinGiftPaidWithCoinsGoesToTheAuthorsEarnings() {
        // A recharge of the shoes' price, which WeChat Pay's notice to the backend would mark paid: set by code.
        JsonObject shoes = sBackend.store().rows("gifts").get(1).getAsJsonObject();
        String price = BackendStore.text(shoes, "coins_number");
        sBackend.store().setUserField(UID, "coin_amount", price);
        StartDriver driver = new StartDriver();
        // The second newest video (the newest one gets the flowers of the other gift test).
        AdapterView<?> tiles = (AdapterView<?>) driver.openHomePastSignIn(sBackend.store(), UID).getView().findViewById(R.id.mHotVideoListView);
        tiles.performItemClick(tiles.getChildAt(1), 1, tiles.getItemIdAtPosition(1));
        Activity player = driver.follow();
        assertTrue(player instanceof VideoPlayNewActivity);
        String author = BackendStore.text(sBackend.store().videos("video").get(1), "uid");
        long earned = Long.parseLong(BackendStore.text(sBackend.store().findUser(author), "get_coin_amount"));

        StartDriver.tap(player.findViewById(R.id.iv_gift));
        driver.settle();
        PopupWindow sheet = latestPopup();
        assertTrue(StartDriver.viewTexts(sheet.getContentView()).contains("跳币余额:" + price));
        clickCell((GridView) sheet.getContentView().findViewById(R.id.mGridView), 2);
        StartDriver.tap(sheet.getContentView().findViewById(R.id.mTvSend));
        StartDriver.tap(latestPopup().getContentView().findViewById(R.id.mTvConfirm));
        driver.settle();
        assertEquals("0", BackendStore.text(sBackend.store().findUser(UID), "coin_amount"));
        assertEquals(String.valueOf(earned + Long.parseLong(price)),
                BackendStore.text(sBackend.store().findUser(author), "get_coin_amount"));
        player.finish();

        // The author sees the gift in the member centre: the earned coins and their detail.
        StartDriver.storeUser(sBackend.store(), author);
        StartDriver receiver = new StartDriver();
        receiver.launch();
        FragmentActivity home = (FragmentActivity) receiver.runToEnd();
        StartDriver.tap(home.findViewById(R.id.rb_me));
        receiver.settle();
        StartDriver.tap(find(home.getSupportFragmentManager(), MyFragment.class).getView().findViewById(R.id.mItemMyTiaobi));
        Activity centre = receiver.follow();
        assertEquals((earned + Long.parseLong(price)) + "个", ((TextView) centre.findViewById(R.id.tv_sy)).getText().toString());
        StartDriver.tap(centre.findViewById(R.id.card_get));
        Activity profit = receiver.follow();
        assertTrue(profit instanceof MyProfitActivity);
        List<String> rows = StartDriver.viewTexts(profit.findViewById(R.id.mListView));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("+" + price, "收到" + BackendStore.text(shoes, "name") + "x1")));
        // The author is not frozen: the earnings show no 冻结中.
        assertFalse(StartDriver.screenTexts(profit).contains("冻结中"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }
}
