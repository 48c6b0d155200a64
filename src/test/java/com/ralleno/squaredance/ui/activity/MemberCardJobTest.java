/*
 * Robolectric tests for activating a member card and for the mall's share sheet and poster, run
 * against a backend that is started once per class as a proxy. Each test first writes the rows it
 * needs into the backend store (a paid card order, a stored user). It then opens screens, either
 * directly through Robolectric.buildActivity or by tapping through the home screen with a
 * StartDriver. It checks the texts on screen and also the rows the store holds afterwards. Because
 * sBackend is static, rows written by one test stay in the store for any test that runs after it.
 */
package com.ralleno.squaredance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ralleno.squaredance.start.StartDriver.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.mine.ShareDialogActivity;
import com.ralleno.squaredance.ui.activity.mine.TiaoBaStoreAcitvity;
import com.ralleno.squaredance.ui.home_fragment.MyFragment;
import com.ralleno.squaredance.utils.TimeUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendStandIn;

/**
 * Job 47, member-card activation on the member and tapi hosts, and the goods share of job 46
 * (tapi's Goods/share). The backend decides which card was bought: the seed holds no paid order,
 * so the test pays one card by code, as the mall's payment would have.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class MemberCardJobTest {

    /**
     * The user whose card order is paid and to whom the activation must bind the card; the row
     * check after confirming compares the card's uid with this value.
     */
    private static final String UID = "10001";
    /**
     * Given a paid order in the first test, so its activation screen shows the price and purchase
     * date and enables the button.
     */
    private static final String BOUGHT_CARD = "TB8800012";
    /**
     * No order is paid for this number before it is opened in the first test, so the screen shows
     * the no-purchase text and a disabled button.
     */
    private static final String NOT_BOUGHT_CARD = "TB8800027";
    /**
     * Both hosts the activation flow must reach; checked with containsAll, so their order here
     * does not matter.
     */
    private static final List<String> HOSTS = Arrays.asList("member.dance-api.example", "tapi.dance-api.example");

    /**
     * One backend for all tests of the class: created before the first test and stopped after the
     * last, so its store and request logs build up across tests.
     */
    private static BackendStandIn sBackend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // As a proxy the backend sees the app's requests, which is what lets requestedHosts and
        // unknownActions be asserted later.
        sBackend = BackendStandIn.startAsProxy();
    }

    @AfterClass
    public static void stopBackend() {
        sBackend.stop();
    }

    /**
     * Pays one card and leaves another unpaid, then checks that only the paid one can be
     * activated, that confirming writes the binding into the store, and that reopening shows the
     * card as already bound.
     */
    @Test
    public void onlyABoughtCardActivatesAndStaysBound() {
        // Writes the paid order straight into the store; the amount and date given here come back
        // on screen as "￥199.00" and the purchase-date line.
        StartDriver.payCardOrder(sBackend.store(), UID, BOUGHT_CARD, "C2024051210001", "199.00", "2024-05-12");
        StartDriver.storeUser(sBackend.store(), UID);
        StartDriver driver = new StartDriver();

        // openCard settles the driver before returning, so the backend's answer for the card is
        // already on screen when the texts are read.
        Activity notBought = openCard(driver, NOT_BOUGHT_CARD);
        List<String> texts = StartDriver.screenTexts(notBought);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("无购卡信息", "请在跳吧小拼购买会员卡后进行激活")));
        // With no paid order for this number, the activate button stays disabled.
        assertFalse(notBought.findViewById(R.id.tv_active).isEnabled());

        Activity bought = openCard(driver, BOUGHT_CARD);
        texts = StartDriver.screenTexts(bought);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("￥199.00", "购买日期：2024-05-12")));
        View activate = bought.findViewById(R.id.tv_active);
        // For the paid card the button is enabled, which is what allows the tap below.
        assertTrue(activate.isEnabled());
        StartDriver.tap(activate);
        // Settling lets the activation request finish, so the dialog is already showing when
        // shownDialogs is read.
        driver.settle();
        List<Dialog> dialogs = StartDriver.shownDialogs(bought);
        // Exactly one dialog must be showing; its confirm button is tapped next, and that tap
        // finishes the activity.
        assertEquals(1, dialogs.size());
        StartDriver.tap(dialogs.get(0).findViewById(R.id.mTvConfirm));
        assertTrue(bought.isFinishing());
        // The binding is checked in the store row rather than on screen: a nonzero binding_time
        // and the uid of the user who activated it.
        JsonObject card = sBackend.store().findRow("memberCards", "card_number", BOUGHT_CARD);
        assertNotEquals(0, card.get("binding_time").getAsLong());
        assertEquals(UID, card.get("uid").getAsString());

        // A second look: the backend keeps the binding.
        Activity again = openCard(driver, BOUGHT_CARD);
        // A fresh activity for the same card reads the binding back from the backend: the
        // already-activated note, a visible bind time and a disabled button.
        assertTrue(StartDriver.screenTexts(again).contains("*您已激活该会员卡，无需再次激活"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_bind_time).getVisibility());
        assertFalse(again.findViewById(R.id.tv_active).isEnabled());
        // Both hosts must have been asked during this test or earlier ones in the class, since the
        // request log is shared.
        assertTrue(sBackend.requestedHosts().containsAll(HOSTS));
        // An empty list means every request the app sent matched an action the backend knows.
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /**
     * Walks from the home screen to the mall, acts as the mall page calling its group-buy bridge,
     * and checks the share sheet and the poster first for an activity page and then for a plain
     * goods page.
     */
    @Test
    public void mallGroupBuyOpensTheShareSheet() throws Exception {
        StartDriver.storeUser(sBackend.store(), UID);
        StartDriver driver = new StartDriver();
        driver.launch();
        // runToEnd plays the start screens through and gives the home activity; the cast is needed
        // to reach its fragment manager.
        FragmentActivity home = (FragmentActivity) driver.runToEnd();
        StartDriver.tap(home.findViewById(R.id.rb_me));
        // Settling after switching to the me tab lets MyFragment attach, so find can return it
        // with a view.
        driver.settle();
        StartDriver.tap(find(home.getSupportFragmentManager(), MyFragment.class).getView()
                .findViewById(R.id.mItemShoppingMall));
        // follow gives the activity that the tap started.
        Activity mall = driver.follow();
        assertTrue(mall instanceof TiaoBaStoreAcitvity);

        // The mall page opens a goods item of a group-buy activity, then its button calls spellGroup.
        WebView web = (WebView) mall.findViewById(R.id.mWebView);
        // The page address is the store's shopsUrl plus a goods route; the activeId parameter is
        // what makes this a group-buy page, unlike the plain page used later.
        String page = sBackend.store().boot().getAsJsonObject("apiInfo").get("shopsUrl").getAsString()
                + "/#/goods-detail/31?activeId=5";
        web.loadUrl(page);
        // Robolectric's WebView does not run pages, so the client's page-finished handling is
        // called by hand for this address.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        // The page's script would call this bridge; the test fetches the registered object from
        // the shadow and calls spellGroup by reflection, and setAccessible lets the call through
        // even if the bridge class is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("exec_spellGroup_Android");
        Method spellGroup = bridge.getClass().getMethod("spellGroup");
        spellGroup.setAccessible(true);
        spellGroup.invoke(bridge);
        driver.settle();

        List<String> texts = StartDriver.screenTexts(mall);
        // The sheet shows the reward text and three targets; 分享海报 is the one tapped next.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("分享成功下单可得 5~12 跳币", "微信好友", "朋友圈", "分享海报")));
        assertTrue(sBackend.requestedHosts().contains("tapi.dance-api.example"));

        // The poster: the group price, the groups one may join and the end of the activity.
        StartDriver.tap(posterTarget(mall));
        // The poster target starts ShareDialogActivity, whose texts come from its decor view.
        Activity card = driver.follow();
        assertTrue(card instanceof ShareDialogActivity);
        texts = StartDriver.viewTexts(card.getWindow().getDecorView());
        // The poster carries the group price, the "2" shown for the groups and the activity's end,
        // formatted with TimeUtils.formatDate from the fixed time the store holds.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("¥69.00", "2",
                "结束时间：" + TimeUtils.formatDate(1767196800))));

        // The same goods on a plain page (no activity): the share button's poster gives its own price.
        driver.backTo(mall);
        // Same goods without activeId; the same WebView is reused after backTo returns to the
        // mall.
        String plain = sBackend.store().boot().getAsJsonObject("apiInfo").get("shopsUrl").getAsString()
                + "/#/goods-detail/31";
        web.loadUrl(plain);
        shadowOf(web).getWebViewClient().onPageFinished(web, plain);
        // On the plain page the sheet comes from the top-right share button rather than the
        // bridge.
        StartDriver.tap(mall.findViewById(R.id.top_btn_right));
        driver.settle();
        StartDriver.tap(posterTarget(mall));
        card = driver.follow();
        assertTrue(card instanceof ShareDialogActivity);
        texts = StartDriver.viewTexts(card.getWindow().getDecorView());
        // The plain poster shows the sale and original prices, and the group price from the
        // activity page must not leak into it.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("售价", "¥89.00", "原价", "¥128.00")));
        assertFalse(texts.toString(), texts.contains("¥69.00"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /** The 分享海报 target of the share sheet that the mall shows. */
    private static View posterTarget(Activity mall) {
        // Looks for the label in the activity window first; if the sheet is a dialog, the label
        // sits in the last dialog shown instead. The label must exist in one of the two.
        View poster = StartDriver.findText(mall.getWindow().getDecorView(), "分享海报");
        if (poster == null) {
            List<Dialog> sheets = StartDriver.shownDialogs(mall);
            poster = StartDriver.findText(sheets.get(sheets.size() - 1).getWindow().getDecorView(), "分享海报");
        }
        // The label itself may not take taps, so this climbs to the nearest clickable ancestor;
        // one must exist, or the cast on the window root fails.
        while (!poster.isClickable()) {
            poster = (View) poster.getParent();
        }
        return poster;
    }

    /** Opens the activation screen as a scan result does: the card number in "TEAM_ID". */
    private static Activity openCard(StartDriver driver, String cardNumber) {
        // Builds the same intent a scan result gives: the activation activity with the card number
        // under the "TEAM_ID" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberActivateActivity.class)
                .putExtra("TEAM_ID", cardNumber);
        // setup runs the activity through create, start and resume, and settle then lets its card
        // request answer before the caller reads the screen.
        Activity activity = Robolectric.buildActivity(MemberActivateActivity.class, intent).setup().get();
        driver.settle();
        return activity;
    }

    /**
     * Pays and activates a card for a second user, then opens the member centre from the me tab
     * and checks that it shows a gold card with this number.
     */
    @Test
    public void anActivatedCardIsTheMembersLevelInTheMemberCentre() {
        String uid = "10002";
        String cardNumber = "TB8800027";
        // A different user and a 399.00 order; the member centre later shows the gold card view
        // for it, not the silver one.
        StartDriver.payCardOrder(sBackend.store(), uid, cardNumber, "C2024060110002", "399.00", "2024-06-01");
        StartDriver.storeUser(sBackend.store(), uid);
        StartDriver driver = new StartDriver();
        Activity activate = openCard(driver, cardNumber);
        // Only the activate button is tapped and settled; no dialog is confirmed in this test
        // before the member centre is opened.
        StartDriver.tap(activate.findViewById(R.id.tv_active));
        driver.settle();

        // The card (a gold one) is the member's: the member centre shows it with its number.
        driver.launch();
        // A new launch through the start screens gives a home activity, from which the member
        // centre is reached.
        FragmentActivity home = (FragmentActivity) driver.runToEnd();
        StartDriver.tap(home.findViewById(R.id.rb_me));
        driver.settle();
        // mItemMyTiaobi in MyFragment is the item that opens the member centre.
        StartDriver.tap(find(home.getSupportFragmentManager(), MyFragment.class).getView().findViewById(R.id.mItemMyTiaobi));
        Activity centre = driver.follow();
        // The gold view shows and the silver one is gone, so exactly one card level is displayed.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.card_vip_gold).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.card_vip_silver).getVisibility());
        // The card number appears after the "卡号：" prefix, proving the centre read the card bound
        // in this test.
        assertTrue(StartDriver.screenTexts(centre).contains("卡号：" + cardNumber));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }
}
