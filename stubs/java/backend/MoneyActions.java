/*
 * Stands in for the app's backend, which can't be had: the actions of money: member centre, coins, recharge, cash-out and cards, credits, the credit shop and orders, member cards, gifts, the lucky draw and the red-bag shake.
 * Their data is in stubs/backend/seed.json or a seed-<area>.json beside it.
 *
 * The backend decides every payment and balance, and no payment can happen here: a recharge order
 * stays unpaid. The users' rows hold their balances: "coin_amount" the coins (跳币) they have to
 * spend, "get_coin_amount" the coins earned from gifts, which a cash-out takes, "integral" the
 * credits (积分), "flower_amount" the flowers, "level_id"/"level_number" the bound member card.
 * A transfer, a shop order, a gift, a paid draw or a cash-out takes the amount only when the user
 * has enough. The backend draws the lottery prize and gives the shake's red bag (an amount of
 * "redBagAmounts", added to the coins), once a day.
 *
 * Data (stubs/backend/seed-money.json):
 * - "payAccounts": the backend's WeChat Pay account (kind "wechat": appId, partnerId);
 * - "payOrders": recharge orders made by addPayOrder (uid, money, type, prepayid, status "unpaid");
 * - "dealPasswords": uids with a trade password (none in the seed);
 * - "banks": the banks a card may be of (id, bank_name, imgurl, backgroundurl);
 * - "bankCards": bound cards (id, uid, bank_id, bank_name, bank_number, imgurl, backgroundurl,
 *   defult "1" for the user's default card, idcard, cardholder);
 * - "withdrawals": cash-outs (id, uid, binding_id, coinsamount, createTime in seconds, status "0"
 *   while being paid out);
 * - "coinFlows": coin movements (id, uid, kind "1" coins / "2" earned coins, ftype "1" in / "2"
 *   out, amount, remark, createTime in seconds);
 * - "incomes": credit flows (uid, type "1" in / "2" out, integral, content, createTime in seconds);
 * - "shopBanners": the shop's banner pictures (imgUrl, full address);
 * - "goodsSorts": the shop's categories (id, title), six of them as the shop's tabs;
 * - "goods": credit goods (thumb and goodsImages are paths on the image host; sort: the category;
 *   listTypes: the lists of getGoodsList they are in, 2 near and cheap, 3 hot, 4 recommended);
 * - "shopOrders": exchanges (id, ordernum, uid, goods fields, orderpoint, type "1" in progress / "2" done,
 *   createTime "yyyy-MM-dd HH:mm:ss", the consignee's fields);
 * - "gifts": the gifts of the gift sheet (id, name, imgurl a path on the image host, coins_number
 *   the price of one in coins); the flower (giftid "0") is paid with the user's flower_amount;
 * - "giftSends": gifts sent (uid, reuid, sid, giftid, amount, createTime in seconds); a gift to a
 *   video also counts in the watching area's "videoGifts" (vid, uid, camount, famount), one to a
 *   square post in "squareGifts" (the same fields), which getGiftsRank lists;
 * - "lotteryPrizes": the eight cells of the lottery panel (id 1 to 8, remark, videoUrl a path on
 *   the video host); "lotteryDraws": draws made (uid, type "1" free / "2" paid, prize, day);
 * - "redBags": red bags of the shake (uid, amount, day), one a day for each user; "redBagAmounts":
 *   the coins a red bag may hold, one drawn at random.
 * The team of a credit transfer comes from the team area's "teams" (seed-teams.json: members).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

class MoneyActions implements Actions {

    /** Rows of a shop order list page (the app sends only the page). */
    private static final int ORDER_PAGE_SIZE = 10;
    /** The category list of the credit shop (cid of getGoodsList): type is then the category. */
    private static final String SORT_LIST = "6";
    /** A cash-out takes 500 coins or more, in hundreds. */
    private static final long MIN_WITHDRAW = 500;
    /** The gift id of the flower, which is paid with flowers instead of coins. */
    private static final String FLOWER_GIFT = "0";
    private static final int FREE_DRAWS_A_DAY = 1;
    /** Coins of a draw once the day's free draws are used (the button says "5跳币抽一次"). */
    private static final long DRAW_COINS = 5;

    private final Random mRandom = new Random();

    private final BackendStore mStore;

    MoneyActions(BackendStore store) {
        mStore = store;
    }

    @Override
    public JsonObject answer(String action, PostedForm form) {
        switch (action) {
            case "myMemberCenter":
                return myMemberCenter(form);
            case "addPayOrder":
                return addPayOrder(form);
            case "isDealPassword":
                return isDealPassword(form);
            case "setDealPassword":
                return setDealPassword(form);
            case "getUsersBank":
                return getUsersBank(form);
            case "getIncomeList":
                return getIncomeList(form);
            case "getMyDanceTeam":
                return getMyDanceTeam(form);
            case "getMemberList":
                return getMemberList(form);
            case "giveIntegral":
                return giveIntegral(form);
            case "getShopBannerList":
                return BackendStandIn.ok("", copy("shopBanners"));
            case "getGoodsList":
                return getGoodsList(form);
            case "getGoodsInfo":
                return getGoodsInfo(form);
            case "addOrder":
                return addOrder(form);
            case "getOrderList":
                return getOrderList(form);
            case "getAccount":
                return getAccount(form);
            case "sendGiftMethod":
                return sendGift(form);
            case "isFirstInout":
                return isFirstInout(form);
            case "giftsList":
                return giftsList(form);
            case "getFreeLottery":
                return getFreeLottery(form);
            case "getLotteryInfo":
                return getLotteryInfo(form);
            case "getCoupon":
                return getCoupon(form);
            case "withdraw":
                return withdraw(form);
            case "getAccountFlow":
                return getAccountFlow(form);
            case "getBankList":
                return BackendStandIn.ok("", copy("banks"));
            case "addUsersBank":
                return addUsersBank(form);
            case "setDefulBankCard":
                return setDefulBankCard(form);
            case "removeUserBank":
                return removeUserBank(form);
            case "getCoinsDetail":
                return getCoinsDetail(form);
            case "myIncomeList":
                return myIncomeList(form);
            case "getSortList":
                return BackendStandIn.ok("", copy("goodsSorts"));
            case "getOrderInfo":
                return getOrderInfo(form);
            case "giftsCourseList":
                return giftsList(form);
            default:
                return null;
        }
    }

    // ---- member centre, coins and recharge ----

    /** The user's coins, credits, earned coins (收益) and bound member card, as stored. */
    private JsonObject myMemberCenter(PostedForm form) {
        JsonObject user = mStore.findUser(form.get("uid"));
        if (user == null) {
            return BackendStandIn.fail("用户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("myAmount", String.valueOf(BackendStore.amount(user, "coin_amount")));
        data.addProperty("myIntegral", BackendStore.text(user, "integral"));
        data.addProperty("myProfit", String.valueOf(BackendStore.amount(user, "get_coin_amount")));
        data.addProperty("frozen_status", BackendStore.text(user, "frozen_status").isEmpty() ? "0" : BackendStore.text(user, "frozen_status"));
        data.addProperty("level_id", String.valueOf(BackendStore.levelId(user)));
        data.addProperty("level_number", BackendStore.levelId(user) == 0 ? "0" : BackendStore.text(user, "level_number"));
        return BackendStandIn.ok("", data);
    }

    /**
     * Makes an unpaid order for a WeChat Pay recharge and gives what WeChat's pay request needs.
     * Nothing marks it paid: only WeChat's payment notice to the backend would.
     */
    private JsonObject addPayOrder(PostedForm form) {
        String uid = form.get("uid");
        String money = form.get("money");
        if (mStore.findUser(uid) == null) {
            return BackendStandIn.fail("用户不存在");
        }
        if (!money.matches("[1-9]\\d{0,5}")) {
            return BackendStandIn.fail("充值金额有误");
        }
        JsonObject order = new JsonObject();
        synchronized (mStore) {
            JsonArray orders = mStore.rows("payOrders");
            String id = mStore.nextId("payOrders");
            order.addProperty("id", id);
            order.addProperty("uid", uid);
            order.addProperty("money", money);
            order.addProperty("type", form.get("type"));
            order.addProperty("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + id);
            order.addProperty("status", "unpaid");
            orders.add(order.deepCopy());
        }
        JsonObject account = mStore.findRow("payAccounts", "kind", "wechat");
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonceStr = md5(BackendStore.text(order, "prepayid") + timeStamp).substring(0, 16);
        JsonObject data = new JsonObject();
        data.addProperty("type", form.get("type"));
        data.addProperty("appId", BackendStore.text(account, "appId"));
        data.addProperty("partenar", BackendStore.text(account, "partnerId"));
        data.addProperty("prepayid", BackendStore.text(order, "prepayid"));
        data.addProperty("nonceStr", nonceStr);
        data.addProperty("timeStamp", timeStamp);
        // The real backend signs with the merchant key, which the stand-in has not.
        data.addProperty("paySign", md5(BackendStore.text(order, "prepayid") + nonceStr + timeStamp).toUpperCase(Locale.US));
        return BackendStandIn.ok("下单成功", data);
    }

    // ---- cash-out: trade password and bank cards ----

    /** returnCode 0 once the user has set a trade password, 1 before. */
    private JsonObject isDealPassword(PostedForm form) {
        if (mStore.findRow("dealPasswords", "uid", form.get("uid")) == null) {
            return BackendStandIn.fail("未设置交易密码");
        }
        return BackendStandIn.ok("已设置交易密码", new JsonArray());
    }

    /** Sets the trade password with the SMS code sent to the user's phone number. */
    private JsonObject setDealPassword(PostedForm form) {
        String uid = form.get("uid");
        JsonObject user = mStore.findUser(uid);
        if (user == null) {
            return BackendStandIn.fail("用户不存在");
        }
        if (!mStore.checkVercode(BackendStore.text(user, "userName"), form.get("vercode"))) {
            return BackendStandIn.fail("验证码错误");
        }
        String password = form.get("dealpassword");
        if (!password.matches("\\d{6}")) {
            return BackendStandIn.fail("交易密码为6位数字");
        }
        synchronized (mStore) {
            JsonArray rows = mStore.rows("dealPasswords");
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (uid.equals(BackendStore.text(rows.get(i).getAsJsonObject(), "uid"))) {
                    rows.remove(i);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("dealpassword", md5(password));
            rows.add(row);
        }
        return BackendStandIn.ok("设置成功", new JsonArray());
    }

    private JsonObject getUsersBank(PostedForm form) {
        JsonArray cards = new JsonArray();
        for (JsonObject card : rowsOf("bankCards", "uid", form.get("uid"))) {
            for (String field : new String[]{"uid", "idcard", "cardholder"}) {
                card.remove(field);
            }
            cards.add(card);
        }
        return BackendStandIn.ok("", cards);
    }

    /** Binds a card of a bank of "banks" to the user; the user's first card is the default one. */
    private JsonObject addUsersBank(PostedForm form) {
        String uid = form.get("uid");
        String number = form.get("bank_number").trim();
        if (mStore.findUser(uid) == null) {
            return BackendStandIn.fail("用户不存在");
        }
        JsonObject bank = mStore.findRow("banks", "id", form.get("bank_id"));
        if (bank == null) {
            return BackendStandIn.fail("请选择开户银行");
        }
        if (!number.matches("\\d{12,19}")) {
            return BackendStandIn.fail("请输入正确的银行卡号");
        }
        if (form.get("cardholder").trim().isEmpty() || form.get("idcard").trim().isEmpty()) {
            return BackendStandIn.fail("请填写持卡人信息");
        }
        synchronized (mStore) {
            if (mStore.findRow("bankCards", "bank_number", number) != null) {
                return BackendStandIn.fail("该银行卡已绑定");
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", mStore.nextId("bankCards"));
            card.addProperty("uid", uid);
            card.addProperty("bank_id", BackendStore.text(bank, "id"));
            card.addProperty("bank_name", BackendStore.text(bank, "bank_name"));
            card.addProperty("bank_number", number);
            card.addProperty("imgurl", BackendStore.text(bank, "imgurl"));
            card.addProperty("backgroundurl", BackendStore.text(bank, "backgroundurl"));
            card.addProperty("defult", rowsOf("bankCards", "uid", uid).isEmpty() ? "1" : "0");
            card.addProperty("idcard", form.get("idcard").trim());
            card.addProperty("cardholder", form.get("cardholder").trim());
            mStore.rows("bankCards").add(card);
        }
        return BackendStandIn.ok("添加成功", new JsonArray());
    }

    /** Makes the card (binding_id) its owner's default card. */
    private JsonObject setDefulBankCard(PostedForm form) {
        synchronized (mStore) {
            JsonObject card = mStore.liveRow("bankCards", "id", form.get("binding_id"));
            if (card == null) {
                return BackendStandIn.fail("银行卡不存在");
            }
            String owner = BackendStore.text(card, "uid");
            for (JsonElement element : mStore.rows("bankCards")) {
                JsonObject row = element.getAsJsonObject();
                if (owner.equals(BackendStore.text(row, "uid"))) {
                    row.addProperty("defult", row == card ? "1" : "0");
                }
            }
        }
        return BackendStandIn.ok("设置成功", new JsonArray());
    }

    /** Unbinds one of the user's cards. */
    private JsonObject removeUserBank(PostedForm form) {
        synchronized (mStore) {
            JsonObject card = mStore.liveRow("bankCards", "id", form.get("binding_id"));
            if (card == null || !form.get("uid").equals(BackendStore.text(card, "uid"))) {
                return BackendStandIn.fail("银行卡不存在");
            }
            mStore.rows("bankCards").remove(card);
        }
        return BackendStandIn.ok("解绑成功", new JsonArray());
    }

    /**
     * A cash-out of earned coins (coinsamount, 500 or more in hundreds) to one of the user's cards
     * (binding_id), with the trade password: the coins leave the balance and the request waits to
     * be paid out (status "0").
     */
    private JsonObject withdraw(PostedForm form) {
        String uid = form.get("uid");
        String amount = form.get("coinsamount");
        synchronized (mStore) {
            JsonObject user = mStore.findUser(uid);
            if (user == null) {
                return BackendStandIn.fail("用户不存在");
            }
            JsonObject password = mStore.findRow("dealPasswords", "uid", uid);
            if (password == null) {
                return BackendStandIn.fail("未设置交易密码");
            }
            if (!md5(form.get("dealpassword")).equals(BackendStore.text(password, "dealpassword"))) {
                return BackendStandIn.fail("交易密码错误");
            }
            JsonObject card = mStore.findRow("bankCards", "id", form.get("binding_id"));
            if (card == null || !uid.equals(BackendStore.text(card, "uid"))) {
                return BackendStandIn.fail("请先添加银行卡");
            }
            long coins = amount.matches("\\d{1,9}") ? Long.parseLong(amount) : 0;
            if (coins < MIN_WITHDRAW || coins % 100 != 0) {
                return BackendStandIn.fail("请输入一个大于500的百位数字，如：500,600,700...");
            }
            long earned = BackendStore.amount(user, "get_coin_amount");
            if (earned < coins) {
                return BackendStandIn.fail("可提现跳币不足");
            }
            mStore.setUserField(uid, "get_coin_amount", String.valueOf(earned - coins));
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("id", mStore.nextId("withdrawals"));
            withdrawal.addProperty("uid", uid);
            withdrawal.addProperty("binding_id", BackendStore.text(card, "id"));
            withdrawal.addProperty("coinsamount", String.valueOf(coins));
            withdrawal.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
            withdrawal.addProperty("status", "0");
            mStore.rows("withdrawals").add(withdrawal);
            addCoinFlow(uid, "2", "2", coins, "提现到" + BackendStore.text(card, "bank_name"));
        }
        return BackendStandIn.ok("提现申请已提交", new JsonArray());
    }

    /** The user's cash-outs, newest first, a page at a time (CashInfoBean). */
    private JsonObject getAccountFlow(PostedForm form) {
        JsonArray data = new JsonArray();
        for (JsonObject withdrawal : page(newestFirst(rowsOf("withdrawals", "uid", form.get("uid"))), form)) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"coinsamount", "createTime", "status"}) {
                row.addProperty(field, BackendStore.text(withdrawal, field));
            }
            data.add(row);
        }
        return BackendStandIn.ok("", data);
    }

    /**
     * The user's coin movements of a kind (type 1 coins, 2 earned coins), newest first, a page at
     * a time (CoinsDetail): an income as its amount, an expense with a minus.
     */
    private JsonObject getCoinsDetail(PostedForm form) {
        List<JsonObject> flows = new ArrayList<JsonObject>();
        for (JsonObject flow : rowsOf("coinFlows", "uid", form.get("uid"))) {
            if (form.get("type").equals(BackendStore.text(flow, "kind"))) {
                flows.add(flow);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject flow : page(newestFirst(flows), form)) {
            boolean in = "1".equals(BackendStore.text(flow, "ftype"));
            JsonObject row = new JsonObject();
            row.addProperty("ftype", BackendStore.text(flow, "ftype"));
            row.addProperty("tamount", (in ? "" : "-") + BackendStore.text(flow, "amount"));
            row.addProperty("remark", BackendStore.text(flow, "remark"));
            row.addProperty("createTime", BackendStore.text(flow, "createTime"));
            data.add(row);
        }
        return BackendStandIn.ok("", data);
    }

    /**
     * Type 1 the user's credit flow (IntergalBean: an expense with a minus), type 2 the coins the
     * user earned (ProfitBean), newest first, a page at a time.
     */
    private JsonObject myIncomeList(PostedForm form) {
        String uid = form.get("uid");
        JsonArray data = new JsonArray();
        if ("1".equals(form.get("type"))) {
            for (JsonObject income : page(newestFirst(rowsOf("incomes", "uid", uid)), form)) {
                JsonObject row = new JsonObject();
                row.addProperty("type", BackendStore.text(income, "type"));
                row.addProperty("integral", signedIntegral(income));
                row.addProperty("content", BackendStore.text(income, "content"));
                row.addProperty("createTime", BackendStore.text(income, "createTime"));
                data.add(row);
            }
        } else if ("2".equals(form.get("type"))) {
            List<JsonObject> earnings = new ArrayList<JsonObject>();
            for (JsonObject flow : rowsOf("coinFlows", "uid", uid)) {
                if ("2".equals(BackendStore.text(flow, "kind")) && "1".equals(BackendStore.text(flow, "ftype"))) {
                    earnings.add(flow);
                }
            }
            for (JsonObject flow : page(newestFirst(earnings), form)) {
                JsonObject row = new JsonObject();
                row.addProperty("type", "1");
                row.addProperty("coins_amount", BackendStore.text(flow, "amount"));
                row.addProperty("remark", BackendStore.text(flow, "remark"));
                row.addProperty("createTime", BackendStore.text(flow, "createTime"));
                data.add(row);
            }
        } else {
            return BackendStandIn.fail("明细类型有误");
        }
        return BackendStandIn.ok("", data);
    }

    /** A coin movement of the user; the caller holds the store's lock. */
    private void addCoinFlow(String uid, String kind, String ftype, long amount, String remark) {
        JsonObject row = new JsonObject();
        row.addProperty("id", mStore.nextId("coinFlows"));
        row.addProperty("uid", uid);
        row.addProperty("kind", kind);
        row.addProperty("ftype", ftype);
        row.addProperty("amount", String.valueOf(amount));
        row.addProperty("remark", remark);
        row.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        mStore.rows("coinFlows").add(row);
    }

    // ---- credits ----

    /** The user's credit flow (IntergalBean: an expense with a minus), newest first. */
    private JsonObject getIncomeList(PostedForm form) {
        JsonArray data = new JsonArray();
        for (JsonObject row : newestFirst(rowsOf("incomes", "uid", form.get("uid")))) {
            row.remove("uid");
            row.addProperty("integral", signedIntegral(row));
            data.add(row);
        }
        return BackendStandIn.ok("", data);
    }

    /** The team the user belongs to ({"id"}), or an empty array when none (teams of seed-teams.json). */
    private JsonObject getMyDanceTeam(PostedForm form) {
        JsonObject team = teamOf(form.get("uid"));
        if (team == null) {
            return BackendStandIn.ok("", new JsonArray());
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", BackendStore.text(team, "id"));
        return BackendStandIn.ok("", data);
    }

    /** The members of a team (type 1: the joined members), with avatar paths on the image host. */
    private JsonObject getMemberList(PostedForm form) {
        JsonObject team = mStore.findRow("teams", "id", form.get("id"));
        if (team == null) {
            return BackendStandIn.fail("舞队不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonElement member : members(team)) {
            JsonObject user = mStore.findUser(member.getAsString());
            if (user == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", BackendStore.text(user, "uid"));
            row.addProperty("nickname", BackendStore.text(user, "nickname"));
            row.addProperty("avatar", BackendStore.text(user, "avatar"));
            // The member's card name in the team (TeamActions' addUserCard), "" when none.
            row.addProperty("descCard", team.has("cards") ? BackendStore.text(team.getAsJsonObject("cards"), member.getAsString()) : "");
            data.add(row);
        }
        return BackendStandIn.ok("", data);
    }

    /** Moves credits to another user, when the giver has enough; both flows get a row. */
    private JsonObject giveIntegral(PostedForm form) {
        String uid = form.get("uid");
        String guid = form.get("guid");
        String amount = form.get("integral");
        if (!amount.matches("[1-9]\\d{0,8}")) {
            return BackendStandIn.fail("请输入正确的积分数");
        }
        if (uid.equals(guid)) {
            return BackendStandIn.fail("不能赠送给自己");
        }
        synchronized (mStore) {
            JsonObject giver = mStore.findUser(uid);
            JsonObject receiver = mStore.findUser(guid);
            if (giver == null || receiver == null) {
                return BackendStandIn.fail("用户不存在");
            }
            long have = credits(giver);
            long give = Long.parseLong(amount);
            if (have < give) {
                return BackendStandIn.fail("积分不足");
            }
            mStore.setUserField(uid, "integral", String.valueOf(have - give));
            mStore.setUserField(guid, "integral", String.valueOf(credits(receiver) + give));
            addIncome(uid, "2", amount, "赠送给" + BackendStore.text(receiver, "nickname"));
            addIncome(guid, "1", amount, BackendStore.text(giver, "nickname") + "赠送");
        }
        return BackendStandIn.ok("赠送成功", new JsonArray());
    }

    private void addIncome(String uid, String type, String integral, String content) {
        JsonObject row = new JsonObject();
        row.addProperty("id", mStore.nextId("incomes"));
        row.addProperty("uid", uid);
        row.addProperty("type", type);
        row.addProperty("integral", integral);
        row.addProperty("content", content);
        row.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        mStore.rows("incomes").add(row);
    }

    private JsonObject teamOf(String uid) {
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("teams")) {
                JsonObject team = element.getAsJsonObject();
                for (JsonElement member : members(team)) {
                    if (member.getAsString().equals(uid)) {
                        return team.deepCopy();
                    }
                }
            }
        }
        return null;
    }

    private static JsonArray members(JsonObject team) {
        return team.has("members") ? team.getAsJsonArray("members") : new JsonArray();
    }

    // ---- credit shop and orders ----

    /**
     * Goods of a list (type 2 near and cheap, 3 hot, 4 recommended), or with cid SORT_LIST those
     * of the category type (getSortList).
     */
    private JsonObject getGoodsList(PostedForm form) {
        String type = form.get("type");
        boolean bySort = SORT_LIST.equals(form.get("cid"));
        JsonArray data = new JsonArray();
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("goods")) {
                JsonObject goods = element.getAsJsonObject();
                if (bySort ? type.equals(BackendStore.text(goods, "sort"))
                        : goods.getAsJsonArray("listTypes").contains(new JsonPrimitive(type))) {
                    data.add(goodsRow(goods));
                }
            }
        }
        return BackendStandIn.ok("", data);
    }

    private JsonObject getGoodsInfo(PostedForm form) {
        JsonObject goods = mStore.findRow("goods", "id", form.get("id"));
        if (goods == null) {
            return BackendStandIn.fail("商品不存在");
        }
        JsonObject data = goodsRow(goods);
        data.addProperty("goodsImages", BackendStore.text(goods, "goodsImages"));
        data.addProperty("desc", BackendStore.text(goods, "desc"));
        data.addProperty("notes", BackendStore.text(goods, "notes"));
        return BackendStandIn.ok("", data);
    }

    private static JsonObject goodsRow(JsonObject goods) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "goodsName", "thumb", "inventory", "saleNum", "point"}) {
            row.addProperty(field, BackendStore.text(goods, field));
        }
        return row;
    }

    /**
     * Exchanges goods for credits: the user must have the goods' points and the goods must be in
     * stock. The order starts "in progress" (type 1).
     */
    private JsonObject addOrder(PostedForm form) {
        String uid = form.get("uid");
        for (String field : new String[]{"consignee", "mobile", "area", "address"}) {
            if (form.get(field).trim().isEmpty()) {
                return BackendStandIn.fail("请填写完整的收货信息");
            }
        }
        synchronized (mStore) {
            JsonObject user = mStore.findUser(uid);
            if (user == null) {
                return BackendStandIn.fail("用户不存在");
            }
            JsonObject goods = mStore.liveRow("goods", "id", form.get("id"));
            if (goods == null) {
                return BackendStandIn.fail("商品不存在");
            }
            long point = Long.parseLong(BackendStore.text(goods, "point"));
            long inventory = Long.parseLong(BackendStore.text(goods, "inventory"));
            if (inventory <= 0) {
                return BackendStandIn.fail("商品已兑完");
            }
            if (credits(user) < point) {
                return BackendStandIn.fail("积分不足");
            }
            mStore.setUserField(uid, "integral", String.valueOf(credits(user) - point));
            goods.addProperty("inventory", String.valueOf(inventory - 1));
            goods.addProperty("saleNum", String.valueOf(Long.parseLong(BackendStore.text(goods, "saleNum")) + 1));
            JsonObject order = new JsonObject();
            order.addProperty("id", mStore.nextId("shopOrders"));
            order.addProperty("ordernum", "TB" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                    + BackendStore.text(order, "id"));
            order.addProperty("uid", uid);
            order.addProperty("goodsId", BackendStore.text(goods, "id"));
            order.addProperty("goodsName", BackendStore.text(goods, "goodsName"));
            order.addProperty("thumb", BackendStore.text(goods, "thumb"));
            order.addProperty("orderpoint", BackendStore.text(goods, "point"));
            order.addProperty("type", "1");
            order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            for (String field : new String[]{"consignee", "mobile", "area", "address"}) {
                order.addProperty(field, form.get(field));
            }
            mStore.rows("shopOrders").add(order);
            addIncome(uid, "2", BackendStore.text(goods, "point"), "兑换" + BackendStore.text(goods, "goodsName"));
        }
        return BackendStandIn.ok("兑换成功", new JsonArray());
    }

    /** The user's orders of a kind (1 in progress, 2 done), newest first, a page at a time. */
    private JsonObject getOrderList(PostedForm form) {
        String type = form.get("type");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject order : rowsOf("shopOrders", "uid", form.get("uid"))) {
            if (type.equals(BackendStore.text(order, "type"))) {
                rows.add(order);
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return BackendStore.text(b, "createTime").compareTo(BackendStore.text(a, "createTime"));
            }
        });
        int page = form.get("page").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(form.get("page"))) : 1;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * ORDER_PAGE_SIZE; i < rows.size() && i < page * ORDER_PAGE_SIZE; i++) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "goodsName", "thumb", "orderpoint", "createTime"}) {
                row.addProperty(field, BackendStore.text(rows.get(i), field));
            }
            data.add(row);
        }
        return BackendStandIn.ok("", data);
    }

    /** One of the user's orders with its number and consignee (HaveBuyInfoBean). */
    private JsonObject getOrderInfo(PostedForm form) {
        JsonObject order = mStore.findRow("shopOrders", "id", form.get("id"));
        if (order == null || !form.get("uid").equals(BackendStore.text(order, "uid"))) {
            return BackendStandIn.fail("订单不存在");
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"goodsName", "thumb", "createTime", "orderpoint", "consignee", "mobile", "area", "address"}) {
            data.addProperty(field, BackendStore.text(order, field));
        }
        data.addProperty("ordernum", BackendStore.text(order, "ordernum"));
        return BackendStandIn.ok("", data);
    }

    // ---- gifts ----

    /** The user's coins and flowers, and the gifts of the gift sheet (GiftListBean). */
    private JsonObject getAccount(PostedForm form) {
        JsonObject user = mStore.findUser(form.get("uid"));
        if (user == null) {
            return BackendStandIn.fail("用户不存在");
        }
        JsonObject usersinfo = new JsonObject();
        usersinfo.addProperty("coin_amount", String.valueOf(BackendStore.amount(user, "coin_amount")));
        usersinfo.addProperty("flower_amount", String.valueOf(flowers(user)));
        JsonArray giftinfo = new JsonArray();
        for (JsonElement element : copy("gifts")) {
            JsonObject gift = element.getAsJsonObject();
            gift.addProperty("imgurl", mStore.imgHost() + BackendStore.text(gift, "imgurl"));
            giftinfo.add(gift);
        }
        JsonObject data = new JsonObject();
        data.add("usersinfo", usersinfo);
        data.add("giftinfo", giftinfo);
        return BackendStandIn.ok("", data);
    }

    /**
     * Sends amount of a gift to reuid for the work sid. Flowers come out of the sender's
     * flower_amount; other gifts cost coins_number coins each, which go from the sender's coins to
     * the receiver's earned coins.
     */
    private JsonObject sendGift(PostedForm form) {
        String uid = form.get("uid");
        String reuid = form.get("reuid");
        String giftid = form.get("giftid");
        String amount = form.get("amount");
        if (!amount.matches("[1-9]\\d{0,3}")) {
            return BackendStandIn.fail("请选择礼物数量");
        }
        if (uid.equals(reuid)) {
            return BackendStandIn.fail("不能给自己送礼物");
        }
        long count = Long.parseLong(amount);
        synchronized (mStore) {
            JsonObject user = mStore.findUser(uid);
            if (user == null || mStore.findUser(reuid) == null) {
                return BackendStandIn.fail("用户不存在");
            }
            long coins = 0;
            if (FLOWER_GIFT.equals(giftid)) {
                if (flowers(user) < count) {
                    return BackendStandIn.fail("鲜花不足");
                }
                mStore.setUserField(uid, "flower_amount", String.valueOf(flowers(user) - count));
            } else {
                JsonObject gift = mStore.findRow("gifts", "id", giftid);
                if (gift == null) {
                    return BackendStandIn.fail("礼物不存在");
                }
                coins = Long.parseLong(BackendStore.text(gift, "coins_number")) * count;
                long have = BackendStore.amount(user, "coin_amount");
                if (coins > have) {
                    return BackendStandIn.fail("跳币不足");
                }
                String name = BackendStore.text(gift, "name");
                mStore.setUserField(uid, "coin_amount", String.valueOf(have - coins));
                mStore.setUserField(reuid, "get_coin_amount",
                        String.valueOf(BackendStore.amount(mStore.findUser(reuid), "get_coin_amount") + coins));
                addCoinFlow(uid, "1", "2", coins, "送出" + name + "x" + count);
                addCoinFlow(reuid, "2", "1", coins, "收到" + name + "x" + count);
            }
            JsonObject send = new JsonObject();
            send.addProperty("id", mStore.nextId("giftSends"));
            send.addProperty("uid", uid);
            send.addProperty("reuid", reuid);
            send.addProperty("sid", form.get("sid"));
            send.addProperty("giftid", giftid);
            send.addProperty("amount", amount);
            send.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
            mStore.rows("giftSends").add(send);
            // A post keeps its gifts apart from a video of its id.
            String sid = form.get("sid");
            if (mStore.findRow("squares", "id", sid) != null || mStore.findRow("videos", "id", sid) != null) {
                addWorkGift(mStore.giftsKey(sid), sid, uid, coins, FLOWER_GIFT.equals(giftid) ? count : 0);
            }
        }
        return BackendStandIn.ok("赠送成功", new JsonArray());
    }

    /** Adds to the sender's totals on a work of key (one row a sender); the caller holds the lock. */
    private void addWorkGift(String key, String vid, String uid, long coins, long flowers) {
        JsonArray rows = mStore.rows(key);
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (vid.equals(BackendStore.text(row, "vid")) && uid.equals(BackendStore.text(row, "uid"))) {
                row.addProperty("camount", String.valueOf(Long.parseLong(BackendStore.text(row, "camount")) + coins));
                row.addProperty("famount", String.valueOf(Long.parseLong(BackendStore.text(row, "famount")) + flowers));
                row.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
                return;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("vid", vid);
        row.addProperty("uid", uid);
        row.addProperty("camount", String.valueOf(coins));
        row.addProperty("famount", String.valueOf(flowers));
        row.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        rows.add(row);
    }

    /** returnCode 0 while the user has never paid a recharge (the first-recharge offer), else 1. */
    private JsonObject isFirstInout(PostedForm form) {
        for (JsonObject order : rowsOf("payOrders", "uid", form.get("uid"))) {
            if ("paid".equals(BackendStore.text(order, "status"))) {
                return BackendStandIn.fail("已充值过");
            }
        }
        return BackendStandIn.ok("首次充值", new JsonArray());
    }

    /** What the user sent to the work sid, one row a gift with the count (GiftSendListBean). */
    private JsonObject giftsList(PostedForm form) {
        String sid = form.get("sid");
        List<String> giftIds = new ArrayList<String>();
        List<Long> counts = new ArrayList<Long>();
        for (JsonObject send : rowsOf("giftSends", "uid", form.get("uid"))) {
            if (!sid.equals(BackendStore.text(send, "sid"))) {
                continue;
            }
            String giftid = BackendStore.text(send, "giftid");
            int index = giftIds.indexOf(giftid);
            if (index < 0) {
                giftIds.add(giftid);
                counts.add(0L);
                index = giftIds.size() - 1;
            }
            counts.set(index, counts.get(index) + Long.parseLong(BackendStore.text(send, "amount")));
        }
        JsonArray data = new JsonArray();
        for (int i = 0; i < giftIds.size(); i++) {
            JsonObject gift = FLOWER_GIFT.equals(giftIds.get(i)) ? null : mStore.findRow("gifts", "id", giftIds.get(i));
            JsonObject row = new JsonObject();
            // The flower has no picture: the app shows its own rose.
            row.addProperty("giftsname", gift == null ? "鲜花" : BackendStore.text(gift, "name"));
            row.addProperty("giftamount", String.valueOf(counts.get(i)));
            row.addProperty("imgurl", gift == null ? "" : mStore.imgHost() + BackendStore.text(gift, "imgurl"));
            data.add(row);
        }
        return BackendStandIn.ok("", data);
    }

    // ---- lottery and red bags ----

    /** The free draws the user has left today. */
    private JsonObject getFreeLottery(PostedForm form) {
        JsonObject data = new JsonObject();
        data.addProperty("isfree", Math.max(0, FREE_DRAWS_A_DAY - freeDrawsToday(form.get("uid"))));
        return BackendStandIn.ok("", data);
    }

    /**
     * A draw, type 1 free or 2 paid (DRAW_COINS coins), signed with md5(uid|type|getLotteryInfo):
     * the backend picks one of the eight prizes at random and keeps the draw.
     */
    private JsonObject getLotteryInfo(PostedForm form) {
        String uid = form.get("uid");
        String type = form.get("type");
        if (mStore.findUser(uid) == null) {
            return BackendStandIn.fail("用户不存在");
        }
        if (!md5(uid + "|" + type + "|getLotteryInfo").equals(form.get("token"))) {
            return BackendStandIn.fail("签名错误");
        }
        JsonObject draw = new JsonObject();
        synchronized (mStore) {
            if ("1".equals(type)) {
                if (freeDrawsToday(uid) >= FREE_DRAWS_A_DAY) {
                    return BackendStandIn.fail("今日免费抽奖次数已用完");
                }
            } else if ("2".equals(type)) {
                long have = BackendStore.amount(mStore.findUser(uid), "coin_amount");
                if (have < DRAW_COINS) {
                    return BackendStandIn.fail("跳币不足");
                }
                mStore.setUserField(uid, "coin_amount", String.valueOf(have - DRAW_COINS));
                addCoinFlow(uid, "1", "2", DRAW_COINS, "幸运抽奖");
            } else {
                return BackendStandIn.fail("抽奖类型有误");
            }
            JsonArray prizes = mStore.rows("lotteryPrizes");
            JsonObject prize = prizes.get(mRandom.nextInt(prizes.size())).getAsJsonObject();
            draw.addProperty("id", mStore.nextId("lotteryDraws"));
            draw.addProperty("uid", uid);
            draw.addProperty("type", type);
            draw.addProperty("prize", BackendStore.text(prize, "id"));
            draw.addProperty("day", today());
            mStore.rows("lotteryDraws").add(draw.deepCopy());
        }
        JsonObject prize = mStore.findRow("lotteryPrizes", "id", BackendStore.text(draw, "prize"));
        JsonObject data = new JsonObject();
        data.addProperty("id", Integer.parseInt(BackendStore.text(prize, "id")));
        data.addProperty("videoUrl", BackendStore.text(prize, "videoUrl"));
        data.addProperty("remark", BackendStore.text(prize, "remark"));
        return BackendStandIn.ok("", data);
    }

    private int freeDrawsToday(String uid) {
        int draws = 0;
        for (JsonObject draw : rowsOf("lotteryDraws", "uid", uid)) {
            if ("1".equals(BackendStore.text(draw, "type")) && today().equals(BackendStore.text(draw, "day"))) {
                draws++;
            }
        }
        return draws;
    }

    /** The shake's red bag, signed with md5(uid|getCoupon): one a day for each user. */
    private JsonObject getCoupon(PostedForm form) {
        String uid = form.get("uid");
        if (mStore.findUser(uid) == null) {
            return BackendStandIn.fail("用户不存在");
        }
        if (!md5(uid + "|getCoupon").equals(form.get("token"))) {
            return BackendStandIn.fail("签名错误");
        }
        int amount;
        synchronized (mStore) {
            for (JsonObject bag : rowsOf("redBags", "uid", uid)) {
                if (today().equals(BackendStore.text(bag, "day"))) {
                    return BackendStandIn.fail("今天已经领过红包了，明天再来吧");
                }
            }
            JsonArray amounts = mStore.rows("redBagAmounts");
            amount = amounts.size() > 0 ? amounts.get(mRandom.nextInt(amounts.size())).getAsInt() : 0;
            JsonObject bag = new JsonObject();
            bag.addProperty("uid", uid);
            bag.addProperty("amount", String.valueOf(amount));
            bag.addProperty("day", today());
            mStore.rows("redBags").add(bag);
            mStore.setUserField(uid, "coin_amount",
                    String.valueOf(BackendStore.amount(mStore.findUser(uid), "coin_amount") + amount));
            addCoinFlow(uid, "1", "1", amount, "摇一摇红包");
        }
        JsonObject data = new JsonObject();
        data.addProperty("amount", amount);
        return BackendStandIn.ok("领取成功", data);
    }

    // ---- helpers ----

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** A user's flowers as a number; 0 when not a whole number. */
    private static long flowers(JsonObject user) {
        String flowers = BackendStore.text(user, "flower_amount");
        return flowers.matches("\\d{1,18}") ? Long.parseLong(flowers) : 0;
    }

    /** A user's credits as a number; 0 when not a whole number. */
    private static long credits(JsonObject user) {
        String integral = BackendStore.text(user, "integral");
        return integral.matches("\\d{1,18}") ? Long.parseLong(integral) : 0;
    }

    /** A credit row's amount as the flows show it: an expense (type other than 1) with a minus. */
    private static String signedIntegral(JsonObject income) {
        return ("1".equals(BackendStore.text(income, "type")) ? "" : "-") + BackendStore.text(income, "integral");
    }

    /** The rows sorted by createTime (Unix seconds), newest first; rows of one second by id, the later first. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byTime = Long.compare(BackendStore.amount(b, "createTime"), BackendStore.amount(a, "createTime"));
                return byTime != 0 ? byTime : Long.compare(BackendStore.amount(b, "id"), BackendStore.amount(a, "id"));
            }
        });
        return rows;
    }

    /** The posted page (from 1) of ORDER_PAGE_SIZE rows. */
    private static List<JsonObject> page(List<JsonObject> rows, PostedForm form) {
        int page = form.get("page").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(form.get("page"))) : 1;
        int from = Math.min((page - 1) * ORDER_PAGE_SIZE, rows.size());
        return rows.subList(from, Math.min(from + ORDER_PAGE_SIZE, rows.size()));
    }

    /** Copies of the rows under key whose field has this value. */
    private List<JsonObject> rowsOf(String key, String field, String value) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        synchronized (mStore) {
            for (JsonElement element : mStore.rows(key)) {
                JsonObject row = element.getAsJsonObject();
                if (value.equals(BackendStore.text(row, field))) {
                    rows.add(row.deepCopy());
                }
            }
        }
        return rows;
    }


    private JsonArray copy(String key) {
        synchronized (mStore) {
            return mStore.rows(key).deepCopy();
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
