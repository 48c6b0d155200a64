package com.ralleno.squaredance.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ralleno.squaredance.start.StartDriver.find;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.mine.jifen.ChooseTeamFriendActivity;
import com.ralleno.squaredance.ui.activity.mine.jifen.CreditDetailsActivity;
import com.ralleno.squaredance.ui.activity.mine.jifen.MyCreditActivity;
import com.ralleno.squaredance.ui.activity.mine.jifen.PreIntegralActivity;
import com.ralleno.squaredance.ui.activity.mine.shop.AllGoodsActivity;
import com.ralleno.squaredance.ui.activity.mine.shop.GoodsInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.shop.ReceiveInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.shop.ShopActivity;
import com.ralleno.squaredance.ui.fragment.buy.DealingFragment;
import com.ralleno.squaredance.ui.fragment.buy.HaveBuyFragment;
import com.ralleno.squaredance.ui.home_fragment.BaseShopFragmentInner;
import com.ralleno.squaredance.ui.home_fragment.MyFragment;
import com.ralleno.squaredance.ui.home_fragment.ShopFragmentHome;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendStandIn;

/**
 * Jobs 44 and 45: credits (balance, flow, transfer to a team friend) and the credit shop with its
 * orders. The backend keeps the credits: a transfer or an exchange for more than the user has is
 * refused, and the app shows the refusal and takes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class CreditJobsTest {

    /** The user of the shop and its orders (seed-money.json). */
    private static final String UID = "10001";
    /** A member of team 301 (seed-teams.json), led by FRIEND; its credit flow is in seed-money.json. */
    private static final String MEMBER = "10003";
    private static final String FRIEND = "10002";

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
    public void creditsShowTheirFlowAndATransferBeyondThemIsRefused() {
        StartDriver driver = new StartDriver();
        Activity credit = openMyCredits(driver, MEMBER);
        // Read from the store, not the screen, so the assertion below checks that the screen shows
        // the backend's balance string exactly as stored.
        String credits = integral(MEMBER);
        assertEquals(credits, ((TextView) credit.findViewById(R.id.mCredit)).getText().toString());

        // The flow, newest first.
        StartDriver.tap(credit.findViewById(R.id.mRightTextButton));
        Activity details = driver.follow();
        assertTrue(details instanceof CreditDetailsActivity);
        List<String> flow = StartDriver.viewTexts(details.findViewById(R.id.mListView));
        // withoutDates leaves each flow row as its amount followed by its title, so the seeded
        // rows appear as three amount/title pairs, newest first.
        assertEquals(Arrays.asList("-50", "兑换舞蹈扇", "+20", "上传视频", "+100", "每日签到"), withoutDates(flow));
        // The left button closes the flow screen, so the credit screen is in front again for the
        // next tap.
        StartDriver.tap(details.findViewById(R.id.mLeftTextButton));

        // Give the team leader more credits than the user has.
        StartDriver.tap(credit.findViewById(R.id.gitCredit));
        Activity friends = driver.follow();
        assertTrue(friends instanceof ChooseTeamFriendActivity);
        ListView members = (ListView) friends.findViewById(R.id.mListView);
        List<String> names = StartDriver.viewTexts(members);
        // The friend's row is found by the nickname the store holds, not by position in the list.
        String friendName = nickname(FRIEND);
        assertTrue(names.toString(), names.containsAll(Arrays.asList(friendName, nickname(MEMBER))));
        clickRowShowing(members, friendName);
        Activity give = driver.follow();
        assertTrue(give instanceof PreIntegralActivity);
        String friendCredits = integral(FRIEND);
        // Always over the balance: with a balance of "70" the field gets "450", since 70 + 380 =
        // 450.
        type(give.findViewById(R.id.mInputNum), String.valueOf(Long.parseLong(credits) + 380));
        StartDriver.tap(give.findViewById(R.id.mRightTextButton));
        // Lets the request and its reply run before the toast and balances are checked.
        driver.settle();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertFalse(give.isFinishing());
        // Both balances are unchanged, so the refused transfer took nothing from either side.
        assertEquals(credits, integral(MEMBER));
        assertEquals(friendCredits, integral(FRIEND));

        // Within the credits the transfer goes through; the flow shows it spent.
        type(give.findViewById(R.id.mInputNum), "30");
        StartDriver.tap(give.findViewById(R.id.mRightTextButton));
        driver.settle();
        // A transfer that goes through closes the give screen, unlike the refused one above.
        assertTrue(give.isFinishing());
        // backTo brings the credit screen back in front; its right button opens a fresh flow
        // screen that reloads the rows.
        StartDriver.tap(driver.backTo(credit).findViewById(R.id.mRightTextButton));
        Activity spent = driver.follow();
        flow = StartDriver.viewTexts(spent.findViewById(R.id.mListView));
        assertEquals(Arrays.asList("-30", "赠送给" + friendName), withoutDates(flow).subList(0, 2));

        // A second transfer in the same second as the first (the backend keeps whole seconds; the
        // first's time set by code to the second's): the flow lists the later one first.
        StartDriver.tap(spent.findViewById(R.id.mLeftTextButton));
        StartDriver.tap(driver.backTo(credit).findViewById(R.id.gitCredit));
        clickRowShowing((ListView) driver.follow().findViewById(R.id.mListView), friendName);
        give = driver.follow();
        type(give.findViewById(R.id.mInputNum), "8");
        StartDriver.tap(give.findViewById(R.id.mRightTextButton));
        driver.settle();
        assertTrue(give.isFinishing());
        // Holds the store's monitor while editing its rows, so the edit does not interleave with
        // other code that locks the same store object.
        synchronized (sBackend.store()) {
            // Each transfer adds the giver's row, then the receiver's.
            JsonArray incomes = sBackend.store().rows("incomes");
            // After the two transfers the last four rows are first giver, first receiver, second
            // giver and second receiver. With 12 rows, row 8 (the first giver) takes the time of
            // row 10 (the second giver), so both giver rows share the same second.
            incomes.get(incomes.size() - 4).getAsJsonObject().add("createTime",
                    incomes.get(incomes.size() - 2).getAsJsonObject().get("createTime"));
        }
        StartDriver.tap(driver.backTo(credit).findViewById(R.id.mRightTextButton));
        flow = StartDriver.viewTexts(driver.follow().findViewById(R.id.mListView));
        // Even with equal times, the 8-credit transfer must stand above the 30-credit one.
        assertEquals(Arrays.asList("-8", "赠送给" + friendName, "-30", "赠送给" + friendName), withoutDates(flow).subList(0, 4));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void shopExchangeBeyondTheCreditsIsRefused() {
        StartDriver driver = new StartDriver();
        Activity credit = openMyCredits(driver, UID);
        // This button opens the credit shop from the credit screen.
        StartDriver.tap(credit.findViewById(R.id.mBTNRecharge));
        Activity shop = driver.follow();
        assertTrue(shop instanceof ShopActivity);
        String credits = integral(UID);
        // The label and balance are joined with no space, so the balance must match the stored
        // string exactly.
        assertTrue(StartDriver.viewTexts(shop.getWindow().getDecorView()).contains("当前积分:" + credits));

        // The hot goods; the first costs more than the user has.
        JsonObject goods = sBackend.store().findRow("goods", "id", "801");
        ListView hot = (ListView) shop.findViewById(R.id.mPullToListView);
        List<String> shown = StartDriver.viewTexts(hot);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(goods.get("goodsName").getAsString(),
                goods.get("point").getAsString())));
        clickRowShowing(hot, goods.get("goodsName").getAsString());
        Activity info = driver.follow();
        assertTrue(info instanceof GoodsInfoActivity);
        assertEquals(goods.get("goodsName").getAsString(), text(info, R.id.goods_name));
        assertEquals(goods.get("point").getAsString(), text(info, R.id.item_base_money));

        StartDriver.tap(info.findViewById(R.id.btnregist));
        Activity receive = driver.follow();
        assertTrue(receive instanceof ReceiveInfoActivity);
        // Taken before submitting, so the count after the refusal shows that no order row was
        // added.
        int orders = sBackend.store().rows("shopOrders").size();
        ((EditText) receive.findViewById(R.id.receiveName)).setText("测试");
        ((EditText) receive.findViewById(R.id.receivePhone)).setText("13000000000");
        ((EditText) receive.findViewById(R.id.receiveAddress)).setText("北京市朝阳区");
        ((EditText) receive.findViewById(R.id.addressInfo)).setText("幸福小区1号楼");
        StartDriver.tap(receive.findViewById(R.id.btnregist));
        driver.settle();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertFalse(receive.isFinishing());
        assertEquals(orders, sBackend.store().rows("shopOrders").size());
        // The balance is unchanged as well, so the refused exchange took no credits.
        assertEquals(credits, integral(UID));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void boughtGoodsListTheSeedsOrdersByState() {
        StartDriver driver = new StartDriver();
        MyFragment me = openMe(driver, UID);
        StartDriver.tap(me.getView().findViewById(R.id.mItemOrder));
        FragmentActivity bought = (FragmentActivity) driver.follow();
        assertTrue(bought instanceof HaveBuyActivity);
        // Seed order 9001 is the one still in progress and 9002 the finished one; each should
        // appear only under its own tab.
        JsonObject dealing = sBackend.store().findRow("shopOrders", "id", "9001");
        JsonObject done = sBackend.store().findRow("shopOrders", "id", "9002");

        List<String> inProgress = StartDriver.viewTexts(find(bought.getSupportFragmentManager(), DealingFragment.class).getView());
        assertTrue(inProgress.toString(), inProgress.containsAll(Arrays.asList(
                dealing.get("goodsName").getAsString(), dealing.get("orderpoint").getAsString())));
        // The in-progress tab must not list the finished order.
        assertFalse(inProgress.contains(done.get("goodsName").getAsString()));

        ((TabLayout) bought.findViewById(R.id.tab_goods_list)).getTabAt(1).select();
        driver.settle();
        List<String> finished = StartDriver.viewTexts(find(bought.getSupportFragmentManager(), HaveBuyFragment.class).getView());
        assertTrue(finished.toString(), finished.containsAll(Arrays.asList(
                done.get("goodsName").getAsString(), done.get("orderpoint").getAsString())));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    // ---- helpers ----

    /** A stored user starts the app and opens the Me tab. */
    private static MyFragment openMe(StartDriver driver, String uid) {
        // Puts the seeded user in place so that the launch below ends on home; the cast to
        // FragmentActivity depends on it.
        StartDriver.storeUser(sBackend.store(), uid);
        driver.launch();
        FragmentActivity home = (FragmentActivity) driver.runToEnd();
        StartDriver.tap(home.findViewById(R.id.rb_me));
        // The tab switch must settle before MyFragment can be found in the fragment manager.
        driver.settle();
        return find(home.getSupportFragmentManager(), MyFragment.class);
    }

    /** Me tab → 积分. */
    private static Activity openMyCredits(StartDriver driver, String uid) {
        // Builds on openMe: the Me tab's integral row opens the credit screen.
        StartDriver.tap(openMe(driver, uid).getView().findViewById(R.id.mItemIntegral));
        Activity credit = driver.follow();
        assertTrue(credit instanceof MyCreditActivity);
        return credit;
    }

    private static String integral(String uid) {
        // Returned as the stored string, so callers compare it textually with what the screens
        // show.
        return sBackend.store().findUser(uid).get("integral").getAsString();
    }

    private static String nickname(String uid) {
        return sBackend.store().findUser(uid).get("nickname").getAsString();
    }

    /** The texts without the "yyyy-MM-dd HH:mm" times (they depend on the time zone). */
    private static List<String> withoutDates(List<String> texts) {
        // Only a text that is wholly a "yyyy-MM-dd HH:mm" time is dropped; a time with seconds, or
        // one inside a longer text, fails the full-string match and is kept.
        List<String> kept = new ArrayList<String>();
        for (String text : texts) {
            if (!text.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
                kept.add(text);
            }
        }
        return kept;
    }

    /** Types into the edit field of a SettingItemEditTextView. */
    private static void type(View item, String text) {
        ((EditText) item.findViewById(R.id.et_base_des)).setText(text);
    }

    /** Clicks the list row that shows this text. */
    private static void clickRowShowing(ListView list, String text) {
        // Only looks at rows laid out as children right now; a row scrolled out of view is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (StartDriver.viewTexts(row).contains(text)) {
                // Turns a child index into an adapter position: with the first visible position 3
                // and child 2, the click goes to position 5.
                int position = list.getFirstVisiblePosition() + i;
                // Calls the list's item-click listener the way a tap on that row would, with the
                // adapter position and id.
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Fails the test with the missing text in the message, rather than carrying on with no
        // screen opened.
        throw new AssertionError("no row shows " + text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    @Test
    public void allCategoriesOfTheShopAreItsTabsAndEachListsItsGoods() {
        StartDriver driver = new StartDriver();
        StartDriver.tap(openMyCredits(driver, UID).findViewById(R.id.mBTNRecharge));
        Activity shop = driver.follow();
        StartDriver.tap(shop.findViewById(R.id.rl_alltype));
        FragmentActivity all = (FragmentActivity) driver.follow();
        assertTrue(all instanceof AllGoodsActivity);
        List<String> tabs = StartDriver.viewTexts(all.findViewById(R.id.mTabLayout));
        // The tabs are compared as a whole list, so an extra, missing or reordered category fails
        // the test.
        assertEquals(Arrays.asList("舞蹈服饰", "舞蹈道具", "音响设备", "健身器材", "生活用品", "其他"), tabs);

        // 音响设备 (3) holds the speaker, 舞蹈道具 (2) the fans.
        ((ViewPager) all.findViewById(R.id.mViewPager)).setCurrentItem(2);
        driver.settle();
        // The page is looked up by category id rather than pager index, so it is the fragment
        // holding that category's goods.
        List<String> speakers = StartDriver.viewTexts(categoryPage(all, 3).getView());
        assertTrue(speakers.toString(), speakers.contains("广场舞专用音箱"));
        assertFalse(speakers.contains("舞蹈扇一对"));
        ((ViewPager) all.findViewById(R.id.mViewPager)).setCurrentItem(1);
        driver.settle();
        List<String> props = StartDriver.viewTexts(categoryPage(all, 2).getView());
        assertTrue(props.toString(), props.contains("舞蹈扇一对"));
        // Each category page lists only its own goods, so the speaker must not show among the
        // props.
        assertFalse(props.contains("广场舞专用音箱"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void anOrderOpensItsDetailWithTheOrderNumberAndTheConsignee() {
        StartDriver driver = new StartDriver();
        StartDriver.tap(openMe(driver, UID).getView().findViewById(R.id.mItemOrder));
        FragmentActivity bought = (FragmentActivity) driver.follow();
        JsonObject order = sBackend.store().findRow("shopOrders", "id", "9001");
        ListView orders = (ListView) find(bought.getSupportFragmentManager(), DealingFragment.class).getView()
                .findViewById(R.id.mListView);
        // The list shows when the order was made, as the backend keeps it.
        assertTrue(StartDriver.viewTexts(orders).contains(order.get("createTime").getAsString()));

        clickRowShowing(orders, order.get("goodsName").getAsString());
        Activity detail = driver.follow();
        assertTrue(detail instanceof HaveBuyInFoActivity);
        // Every detail field is checked against the same stored order row that the list showed.
        assertEquals(order.get("ordernum").getAsString(), text(detail, R.id.orderNumber));
        assertEquals(order.get("consignee").getAsString(), text(detail, R.id.orderName));
        assertEquals(order.get("mobile").getAsString(), text(detail, R.id.orderPhone));
        assertEquals(order.get("address").getAsString(), text(detail, R.id.mTvDesAddress));
        assertEquals(order.get("orderpoint").getAsString(), text(detail, R.id.goods_credit));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void creditCardOfTheMemberCentreListsTheCreditFlow() {
        StartDriver driver = new StartDriver();
        // Reaches the credit flow a second way, through the member centre's credit card instead of
        // the credit screen.
        StartDriver.tap(openMe(driver, MEMBER).getView().findViewById(R.id.mItemMyTiaobi));
        Activity centre = driver.follow();
        StartDriver.tap(centre.findViewById(R.id.card_jf));
        Activity credits = driver.follow();
        assertTrue(credits instanceof MyIntegalActivity);
        assertEquals(integral(MEMBER), text(credits, R.id.tv_jf));
        // Newest first, the seeded rows last (a transfer of the other test may stand above them);
        // an exchange shows what it took.
        List<String> flow = withoutDates(StartDriver.viewTexts(credits.findViewById(R.id.mListView)));
        // Only the last six rows are checked, because a transfer made by the other test may
        // already stand above the seeded rows.
        assertEquals(Arrays.asList("-50", "兑换舞蹈扇", "+20", "上传视频", "+100", "每日签到"), flow.subList(flow.size() - 6, flow.size()));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /** The page of the shop's category with this id. */
    private static BaseShopFragmentInner categoryPage(FragmentActivity all, int category) {
        // Searches only the child fragments ShopFragmentHome currently holds, so the wanted page
        // must have been selected and settled first.
        for (Fragment fragment : find(all.getSupportFragmentManager(), ShopFragmentHome.class).getChildFragmentManager().getFragments()) {
            if (fragment instanceof BaseShopFragmentInner
                    && fragment.getArguments().getInt(BaseShopFragmentInner.VALUES_ID) == category) {
                return (BaseShopFragmentInner) fragment;
            }
        }
        // Fails the test when no held page carries that category id.
        throw new AssertionError("no page of category " + category);
    }
}
