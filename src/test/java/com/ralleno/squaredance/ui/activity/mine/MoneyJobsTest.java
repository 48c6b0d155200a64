package com.ralleno.squaredance.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ralleno.squaredance.start.StartDriver.find;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.home.RechargeActivity;
import com.ralleno.squaredance.ui.activity.mine.setting.ChangePwActivity;
import com.ralleno.squaredance.ui.home_fragment.MyFragment;
import com.ralleno.squaredance.ui.home_fragment.UserVipCenterActivity;
import com.ralleno.squaredance.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendStandIn;

/**
 * Jobs 42, 43 and 46: the member centre and coin wallet, recharge with WeChat Pay, cash-out and
 * the web mall with Alipay. The backend decides every payment and balance; its stand-in answers
 * zero balances, no member card, no trade password and unpaid orders, and the payment SDKs answer
 * unpaid (Alipay 6001; WeChat's result is delivered here as the host would). The app must show
 * what the backend says and unlock nothing on its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class MoneyJobsTest {

    private static final String UID = "10001";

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
    public void memberCentreShowsZeroCoinsAndNoCardAndARechargeStaysUnpaid() {
        StartDriver driver = new StartDriver();
        MyFragment me = openMe(driver);

        StartDriver.tap(me.getView().findViewById(R.id.mItemMyTiaobi));
        Activity centre = driver.follow();
        assertTrue(centre instanceof UserVipCenterActivity);
        String credits = sBackend.store().findUser(UID).get("integral").getAsString();
        assertEquals("0个", text(centre, R.id.tv_tb));
        assertEquals(credits + "个", text(centre, R.id.tv_jf));
        assertEquals("0个", text(centre, R.id.tv_sy));
        assertEquals(View.GONE, centre.findViewById(R.id.card_vip_silver).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.card_vip_gold).getVisibility());

        StartDriver.tap(centre.findViewById(R.id.card_tb));
        Activity coins = driver.follow();
        assertTrue(coins instanceof MyCoinsActivity);
        assertEquals("0", text(coins, R.id.tv_last_coins));
        assertEquals("0", text(coins, R.id.tv_re_coins));

        // Recharge 10 coins: the backend makes an unpaid order, which goes to WeChat Pay.
        StartDriver.tap(coins.findViewById(R.id.mItemRecharge));
        Activity recharge = driver.follow();
        assertTrue(recharge instanceof RechargeActivity);
        clickRow((ListView) recharge.findViewById(R.id.lv_main), 2);
        StartDriver.tap(recharge.findViewById(R.id.mTvConfirm));
        driver.settle();
        JsonObject order = sBackend.store().findRow("payOrders", "uid", UID);
        assertEquals("10", order.get("money").getAsString());
        assertEquals("new_wechat", order.get("type").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        // There is no WeChat app here, and the app says so.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // WeChat (played here) answers that the user cancelled: no success, no wallet reopened.
        deliverWeChatPayResult(BaseResp.ErrCode.ERR_USER_CANCEL, order.get("prepayid").getAsString());
        Activity result = driver.follow();
        assertTrue(result instanceof WXPayEntryActivity);
        assertTrue(result.isFinishing());
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals("unpaid", sBackend.store().findRow("payOrders", "uid", UID).get("status").getAsString());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void cashOutFromTheWalletWithoutTradePasswordGoesToSettingOne() {
        StartDriver driver = new StartDriver();
        MyFragment me = openMe(driver);
        StartDriver.tap(me.getView().findViewById(R.id.mItemMyTiaobi));
        StartDriver.tap(driver.follow().findViewById(R.id.card_tb));
        Activity coins = driver.follow();

        StartDriver.tap(coins.findViewById(R.id.mItemCash));
        driver.settle();
        assertEquals("请先设置您的交易密码", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.follow() instanceof ChangePwActivity);
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void cashOutTakesFiveHundredOrMoreInHundreds() {
        StartDriver.storeUser(sBackend.store(), UID);
        StartDriver driver = new StartDriver();
        Activity cash = Robolectric.buildActivity(CashActivity.class).setup().get();
        driver.settle();
        // Zero balance; the seed's default card.
        assertTrue(StartDriver.screenTexts(cash).containsAll(Arrays.asList("0", "中国建设银行(4567)")));

        EditText amount = (EditText) cash.findViewById(R.id.mIuputCashNum).findViewById(R.id.et_base_des);
        for (String refused : new String[]{"450", "550"}) {
            int posted = sBackend.postedActions().size();
            amount.setText(refused);
            StartDriver.tap(cash.findViewById(R.id.mTvConfirm));
            driver.settle();
            assertEquals(refused, "请输入一个大于500的百位数字，如：500,600,700...", ShadowToast.getTextOfLatestToast());
            assertEquals(refused, posted, sBackend.postedActions().size());
        }

        // 500 passes the rule; the backend says no trade password is set, and the app offers to set one.
        amount.setText("500");
        StartDriver.tap(cash.findViewById(R.id.mTvConfirm));
        driver.settle();
        List<Dialog> dialogs = StartDriver.shownDialogs(cash);
        assertTrue(StartDriver.screenTexts(cash).contains("您还没有设置交易密码，是否前往设置"));
        StartDriver.tap(((AlertDialog) dialogs.get(dialogs.size() - 1)).getButton(AlertDialog.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(cash).getNextStartedActivity();
        assertEquals(ChangePwActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(sBackend.postedActions().contains("withdraw"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void webMallLoadsTheShopAndAnUnpaidAlipayOrderShowsTheFailurePage() throws Exception {
        StartDriver driver = new StartDriver();
        MyFragment me = openMe(driver);
        StartDriver.tap(me.getView().findViewById(R.id.mItemShoppingMall));
        Activity mall = driver.follow();
        assertTrue(mall instanceof TiaoBaStoreAcitvity);
        JsonObject apiInfo = sBackend.store().boot().getAsJsonObject("apiInfo");
        WebView web = (WebView) mall.findViewById(R.id.mWebView);
        assertEquals(apiInfo.get("shopsUrl").getAsString() + "?uid=" + UID, shadowOf(web).getLastLoadedUrl());

        // The mall page asks for an Alipay payment; Alipay answers unpaid.
        Object payBridge = shadowOf(web).getJavascriptInterface("exec_pay_Android");
        Method pay = payBridge.getClass().getMethod("pay", String.class);
        pay.setAccessible(true);
        pay.invoke(payBridge, "app_id=2016000000000000&biz_content=%7B%22out_trade_no%22%3A%22T1001%22%7D");
        String paidPage = apiInfo.get("shopsPaySuccessUrl").getAsString() + "?status=";
        long deadline = System.currentTimeMillis() + 5000;
        while (!shadowOf(web).getLastLoadedUrl().startsWith(paidPage) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(paidPage + "N", shadowOf(web).getLastLoadedUrl());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    // ---- helpers ----

    /** A stored user starts the app and opens the Me tab. */
    private static MyFragment openMe(StartDriver driver) {
        StartDriver.storeUser(sBackend.store(), UID);
        driver.launch();
        FragmentActivity home = (FragmentActivity) driver.runToEnd();
        StartDriver.tap(home.findViewById(R.id.rb_me));
        driver.settle();
        return find(home.getSupportFragmentManager(), MyFragment.class);
    }

    /**
     * Plays WeChat: sends the pay result to the app's WXPayEntryActivity as WeChat's app does,
     * through the SDK's message channel (checksummed, with WeChat's token).
     */
    private static void deliverWeChatPayResult(int errCode, String prepayId) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://pay";
        assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, resp.getType());
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
    }

    private static void clickRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
