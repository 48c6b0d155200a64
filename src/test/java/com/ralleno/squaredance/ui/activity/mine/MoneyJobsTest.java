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
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.home.RechargeActivity;
import com.ralleno.squaredance.ui.activity.mine.setting.ChangePwActivity;
import com.ralleno.squaredance.ui.fragment.usercenter_fragment.JbInfoFragment;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;

/**
 * Jobs 42, 43 and 46: the member centre and coin wallet, recharge with WeChat Pay, cash-out with
 * its bank cards and trade password, and the web mall with Alipay. The backend decides every
 * payment and balance; its stand-in keeps the seed's balances (no coins that only a payment gives),
 * the cards, trade passwords and cash-outs, and answers unpaid orders, and the payment SDKs answer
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
        // 10000000000 is past what an int holds.
        for (String refused : new String[]{"450", "550", "10000000000"}) {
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


    @Test
    public void cashOutToANewCardWithTheTradePasswordTakesTheEarnedCoins() {
        // 强哥健身 has no card and no trade password yet. The coins he earned from gifts, which only
        // paid coins buy, are the backend's: set by code.
        String uid = "10004";
        sBackend.store().setUserField(uid, "get_coin_amount", "800");
        StartDriver driver = new StartDriver();
        Activity coins = openWallet(driver, uid);
        assertEquals("800", text(coins, R.id.tv_re_coins));

        // The trade password, with the code of the SMS sent to the user's number.
        StartDriver.tap(coins.findViewById(R.id.mItemPassword));
        Activity password = driver.follow();
        assertTrue(password instanceof ChangePwActivity);
        StartDriver.tap(password.findViewById(R.id.tv_send_code));
        driver.settle();
        String phone = sBackend.store().findUser(uid).get("userName").getAsString();
        ((EditText) password.findViewById(R.id.mPassWord)).setText("135790");
        ((EditText) password.findViewById(R.id.mAffirmPassWord)).setText("135790");
        ((EditText) password.findViewById(R.id.mVerCode)).setText(sBackend.store().vercode(phone));
        StartDriver.tap(password.findViewById(R.id.mTvConfirm));
        driver.settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(password.isFinishing());

        StartDriver.tap(coins.findViewById(R.id.mItemCash));
        driver.settle();
        FragmentActivity cash = (FragmentActivity) driver.follow();
        assertTrue(cash instanceof CashActivity);
        assertTrue(StartDriver.screenTexts(cash).contains("800"));

        // No card yet: the add-card row, the bank list, the card's owner and number.
        StartDriver.tap(cash.findViewById(R.id.mItemAddCard));
        Activity add = driver.follow();
        assertTrue(add instanceof AddCardActivity);
        StartDriver.tap(add.findViewById(R.id.btn_choose_bank));
        Activity banks = driver.follow();
        assertTrue(banks instanceof ChooseBankActivity);
        ListView bankList = (ListView) banks.findViewById(R.id.listview);
        List<String> names = StartDriver.viewTexts(bankList);
        assertTrue(names.toString(), names.containsAll(Arrays.asList("中国工商银行", "招商银行")));
        clickRow(bankList, names.indexOf("招商银行"));
        returnResult(add, banks);
        driver.backTo(add);
        assertEquals("招商银行", text(add, R.id.tv_bank));
        type(add, R.id.mIuputUserName, "刘强");
        type(add, R.id.mIuputIdCard, "110105197403150025");
        type(add, R.id.mIuputCardNum, "6225880137000015");
        StartDriver.tap(add.findViewById(R.id.mTvConfirm));
        driver.settle();
        returnResult(cash, add);
        driver.backTo(cash);
        assertTrue(StartDriver.screenTexts(cash).contains("招商银行(0015)"));
        assertEquals("1", sBackend.store().findRow("bankCards", "bank_number", "6225880137000015").get("defult").getAsString());

        // A wrong password, then more than the earned coins: the keypad shows the refusal.
        EditText amount = (EditText) cash.findViewById(R.id.mIuputCashNum).findViewById(R.id.et_base_des);
        amount.setText("500");
        StartDriver.tap(cash.findViewById(R.id.mTvConfirm));
        driver.settle();
        assertEquals("交易密码错误", enterPassword(driver, cash, "111111"));
        amount.setText("900");
        assertEquals("可提现跳币不足", enterPassword(driver, cash, "135790"));
        assertEquals("800", sBackend.store().findUser(uid).get("get_coin_amount").getAsString());

        amount.setText("500");
        assertEquals("", enterPassword(driver, cash, "135790"));
        // The result page opens (the home's sign-in page may follow it: the keypad waited a second).
        driver.follow();
        assertTrue(driver.trail().contains(CashStateActivity.class.getSimpleName()));
        assertEquals("300", sBackend.store().findUser(uid).get("get_coin_amount").getAsString());

        // The cash record lists the request while it is paid out; the earned-coin detail the expense.
        StartDriver.tap(cash.findViewById(R.id.mRightTextButton));
        Activity record = driver.follow();
        assertTrue(record instanceof CashInfoActivity);
        assertTrue(StartDriver.viewTexts(record.findViewById(R.id.mListView)).containsAll(Arrays.asList("500", "提现中")));
        StartDriver.tap(coins.findViewById(R.id.mItemDetaile));
        FragmentActivity details = (FragmentActivity) driver.follow();
        assertTrue(details instanceof CoinsInfo1Activity);
        ((TabLayout) details.findViewById(R.id.tab_coins_list)).getTabAt(1).select();
        driver.settle();
        List<String> earned = StartDriver.viewTexts(find(details.getSupportFragmentManager(), JbInfoFragment.class).getView());
        assertTrue(earned.toString(), earned.containsAll(Arrays.asList("-500", "提现到招商银行")));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void anotherCardIsMadeTheDefaultAndTheOldOneRemoved() {
        // 丽姐广场舞 has two cards, the ICBC one the default.
        String uid = "10002";
        StartDriver driver = new StartDriver();
        Activity coins = openWallet(driver, uid);
        StartDriver.tap(coins.findViewById(R.id.mItemCard));
        Activity cards = driver.follow();
        assertTrue(cards instanceof ChooseCardActivity);
        ListView list = (ListView) cards.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        clickRow(list, 1);
        driver.settle();
        assertTrue(cards.isFinishing());
        assertEquals("1", sBackend.store().findRow("bankCards", "id", "3").get("defult").getAsString());
        assertEquals("0", sBackend.store().findRow("bankCards", "id", "2").get("defult").getAsString());

        StartDriver.tap(coins.findViewById(R.id.mItemCard));
        Activity again = driver.follow();
        ListView rows = (ListView) again.findViewById(R.id.listview);
        StartDriver.tap(rows.getChildAt(0).findViewById(R.id.tv_delete));
        driver.settle();
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getCount());
        assertNull(sBackend.store().findRow("bankCards", "id", "2"));

        // The cash-out shows the card that is the default now.
        StartDriver.tap(coins.findViewById(R.id.mItemCash));
        driver.settle();
        assertEquals("请先设置您的交易密码", ShadowToast.getTextOfLatestToast());
        Activity cash = Robolectric.buildActivity(CashActivity.class).setup().get();
        driver.settle();
        assertTrue(StartDriver.screenTexts(cash).contains("中国农业银行(7665)"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /** The user opens the Me tab → 会员中心 → 跳币: the wallet. */
    private static Activity openWallet(StartDriver driver, String uid) {
        StartDriver.storeUser(sBackend.store(), uid);
        driver.launch();
        FragmentActivity home = (FragmentActivity) driver.runToEnd();
        StartDriver.tap(home.findViewById(R.id.rb_me));
        driver.settle();
        MyFragment me = find(home.getSupportFragmentManager(), MyFragment.class);
        StartDriver.tap(me.getView().findViewById(R.id.mItemMyTiaobi));
        StartDriver.tap(driver.follow().findViewById(R.id.card_tb));
        Activity coins = driver.follow();
        assertTrue(coins instanceof MyCoinsActivity);
        return coins;
    }

    /**
     * Taps the digits on the keypad that the cash-out shows, waits the second it waits and the
     * backend's answer; gives what the keypad then says ("" when it closed).
     */
    private static String enterPassword(StartDriver driver, FragmentActivity cash, String digits) {
        DialogFragment keypad = (DialogFragment) cash.getSupportFragmentManager().findFragmentByTag("PasswordKeypad");
        View pad = keypad.getDialog().getWindow().getDecorView();
        for (char digit : digits.toCharArray()) {
            StartDriver.tap(StartDriver.findText(pad, String.valueOf(digit)));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        driver.settle();
        if (!keypad.isAdded()) {
            return "";
        }
        List<String> shown = new ArrayList<String>();
        visibleTexts(pad, shown);
        return shown.get(shown.indexOf("忘记密码?") - 1);
    }

    /** The texts of the visible TextViews under the view, the empty ones too. */
    private static void visibleTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A screen started for a result finished: its result goes back to the screen that started it. */
    private static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    private static void type(Activity activity, int itemId, String text) {
        ((EditText) activity.findViewById(itemId).findViewById(R.id.et_base_des)).setText(text);
    }
}
