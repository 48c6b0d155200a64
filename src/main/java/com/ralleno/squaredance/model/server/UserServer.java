/*
 * Wraps the app's server calls as one-shot form POSTs built with OkGo. Every method except the two
 * empty ones copies fields from a MyBaseRequst into form parameters, runs the request with
 * `execute`, and hands the response to the callback passed in; no method returns data. Most calls
 * go to the shared static `homeUrl`, which only `getInstance` assigns, so callers should obtain
 * the object through `getInstance` before making any call. The `action` parameter tells that
 * endpoint which operation to run. A few calls post to fixed hosts or to a URL supplied in the
 * request, and three of the file uploads first check that the file exists on the device.
 */
package com.ralleno.squaredance.model.server;

import android.content.Context;
import android.util.Log;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.service.callback.MyCallback;
import com.ralleno.squaredance.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

public class UserServer implements IUserServer {

    /**
     * Fallback endpoint, used only when `MyConstants.API_HOST` is null at the time `getInstance`
     * runs.
     */
    private static String defaultUrl = "http://app.dance-api.example/Apiand/Index/apppost";
    /**
     * Static, so one value is shared by every caller. It stays null until the first `getInstance`
     * call, and each later call reassigns it.
     */
    private static String homeUrl;
    /**
     * Created lazily by `getInstance`. Only that method assigns it.
     */
    public static UserServer instance;
    // Refreshes the API endpoint on every call, falling back to the default when none is configured.
    public static synchronized UserServer getInstance() {
        // Runs inside the synchronized method, so threads calling at the same time still end up
        // sharing a single instance.
        if (instance == null) {
            instance = new UserServer();
        }
        // Example: with `API_HOST` null the default URL is used; with `API_HOST` set, its value is
        // used as it is. A change to `API_HOST` takes effect for all callers at the next
        // `getInstance` call.
        homeUrl = MyConstants.API_HOST != null ? MyConstants.API_HOST : defaultUrl;
        return instance;
    }
    @Override
    public void updateUserPwd(MyBaseRequst requst, StringCallback callback) {
        // The server field names differ from the getter names: `oldPass` comes from `getOldpass`
        // and `userPass` from `getNewpass`. The action is taken from the request rather than fixed
        // here.
        OkGo.post(homeUrl)
                .params("action", requst.getAction())
                .params("uid", requst.getUid())
                .params("oldPass", requst.getOldpass())
                .params("userPass", requst.getNewpass())
                .execute(callback);
    }

    @Override
    public void addFeedback(MyBaseRequst requst, StringCallback callback) {
        // Sends the request's own action, the user id and the free-text feedback body.
        OkGo.post(homeUrl)
                .params("action", requst.getAction())
                .params("uid", requst.getUid())
                .params("content", requst.getContent())
                .execute(callback);
    }

    @Override
    public void getAppInfo(MyBaseRequst requst, StringCallback callback) {
        // Sends only the action taken from the request, with no user id.
        OkGo.post(homeUrl)
                .params("action", requst.getAction())
                .execute(callback);
    }

    @Override
    public void download(MyBaseRequst request, final StringCallback callback) {

    }

    // Replaces null with an empty string.
    public String isNull(String str) {
        // Used on optional fields in several requests so that the form carries an empty value
        // instead of null for them.
        if (str == null)
            return "";
        else
            return str;
    }

    @Override
    public void update(MyBaseRequst requst, StringCallback callback) {
        // Builds the File from `getPath`, not `getFile` as the other uploads do. No existence
        // check is made before the request is built.
        final File file = new File(requst.getPath());
        // The multipart part is named after the file alone: a path such as `/sdcard/pics/a.jpg` is
        // sent as file name `a.jpg`. The action is fixed to the image-upload operation.
        OkGo.post(homeUrl)
                .params("file", file, file.getName())
                .params("action", "imgUpload")
                .params("type", requst.getType())
                .params("uid", requst.getUid())
                .execute(callback);
    }

    @Override
    public void GoodsList(MyBaseRequst requst, StringCallback callback) {
        // Action and category type both come from the request.
        OkGo.post(homeUrl)
                .params("action", requst.getAction())
                .params("type", requst.getType())
                .execute(callback);
    }

    @Override
    public void GetUser(MyBaseRequst requst, StringCallback callback) {
        // Fetches one user by id using the request's own action.
        OkGo.post(homeUrl)
                .params("action", requst.getAction())
                .params("uid", requst.getUid())
                .execute(callback);
    }

    @Override
    public void BeannerRequest(StringCallback callback) {
        // Takes no request object; the action is fixed, so nothing from the caller reaches the
        // server except through the callback.
        OkGo.post(homeUrl)
                .params("action", "getShopBannerList")
                .execute(callback);
    }

    @Override
    public void HotGoodsList(MyBaseRequst requst,StringCallback callback) {
        // The action is fixed here, so whatever action the request carries is not used. `cid` and
        // `page` select the category and page of the list.
        OkGo.post(homeUrl)
                .params("action", "getGoodsList")
                .params("cid",requst.getCid())
                .params("page", requst.getPage())
                .params("action", "getGoodsList")
                .execute(callback);
    }

    @Override
    public void Login(MyBaseRequst requst,StringCallback callback) {
        // Sends the third-party openid with a fixed `type` of "1".
        OkGo.post(homeUrl)
                .params("action", "login")
                .params("openid", requst.getOpenid())
                .params("type", "1")
                .execute(callback);
    }

    @Override
    public void UploadImg(MyBaseRequst requst, Context context, StringCallback callback) {
        final File file = new File(requst.getFile());
        // When the file is missing, the method shows a short toast and returns before any request
        // is made. The callback is then never invoked, so a caller waiting on it gets no response.
        if (!file.exists()) {
            ToastUtils.showShort("文件不存在，请修改文件路径");
            return;
        }
        OkGo.post(homeUrl)
                .params("action", "imgUpload")
                .params("file", file, file.getName())
                .params("type", requst.getType())
                .execute(callback);
        // `execute` queues the request asynchronously, so this log line runs before any response
        // arrives.
        Log.v("---------->", file.getName());
    }

    @Override
    public void CommitUserInfo(MyBaseRequst requst,StringCallback callback) {
        // Registration or login with many fields. Optional ones (avatar, openid, nickname,
        // password, invite code, channel) go through `isNull` and become empty strings. `vercode`,
        // `age`, `sex`, `name` and `userName` are passed as the getters return them, and
        // `phonetype` is fixed to "1".
        OkGo.post(homeUrl)
                .params("vercode", requst.getVerCode())
                .params("action", "weixLogin")
                .params("phonetype", "1")
                .params("avatar", isNull(requst.getAvatar()))
                .params("openid", isNull(requst.getOpenid()))
                .params("age", requst.getAge())
                .params("sex",requst.getSex())
                .params("name", requst.getName())
                .params("nickname", isNull(requst.getNickname()))
                .params("userName", requst.getUserName())
                .params("userPass", isNull(requst.getUserPass()))
                .params("invitcode", isNull(requst.getInvitcode()))
                .params("umengChannel",isNull(requst.getUmengChannel()))
                .execute(callback);
    }

    @Override
    public void GetUserInfo(MyBaseRequst requst,StringCallback callback) {
        // The action contains a path-like value rather than a single word. A null token is sent as
        // an empty string.
        OkGo.post(homeUrl)
                .params("action", "User/getUserInfo")
                .params("uid",requst.getUid())
                .params("token",isNull(requst.getToken()))
                .execute(callback);
    }

    @Override
    public void ComUpload(MyBaseRequst requst, Context context, StringCallback callback) {
        // Uses the same existence check as `UploadImg`, with a toast and an early return and no
        // callback. The `context` argument is not read.
        final File file = new File(requst.getFile());
        if (!file.exists()) {
            ToastUtils.showShort("文件不存在，请修改文件路径");
            return;
        }
        // Unlike `UploadImg`, this also sends the uid along with the file and type.
        OkGo.post(homeUrl)
                .params("action", "imgUpload")
                .params("file", file, file.getName())
                .params("uid",requst.getUid())
                .params("type",requst.getType())
                .execute(callback);
    }

    @Override
    public void GetHotMusic(MyBaseRequst requst, StringCallback callback) {
        // Ignores every field of the request and sends only the fixed action.
        OkGo.post(homeUrl)
                .params("action", "getHotVideoList")
                .execute(callback);
    }

    @Override
    public void GetSeachResult(MyBaseRequst requst, StringCallback callback) {
        // Passes the search key as given. An empty or null key is not filtered out here.
        OkGo.post(homeUrl)
                .params("action", "getVideoList")
                .params("searchkey", requst.getSearchkey())
                .execute(callback);
    }

    @Override
    public void CreatTeam(MyBaseRequst requst, StringCallback callback) {
        // Sends all ten team fields straight from the request without null handling. `cardImg` and
        // `teamCover` are passed as values, not as file parts.
        OkGo.post(homeUrl)
                .params("action", "addDanceTeam")
                .params("age", requst.getAge())
                .params("cardImg", requst.getCardImg())
                .params("city", requst.getCity())
                .params("danceage",requst.getDanceage())
                .params("teamCover",requst.getTeamCover())
                .params("teamDesc",requst.getTeamDesc())
                .params("teamName",requst.getTeamName())
                .params("specialty",requst.getSpecialty())
                .params("uid",requst.getUid())
                .execute(callback);
    }

    @Override
    public void GetUserIncome(MyBaseRequst requst, StringCallback callback) {
        // Lists income entries for the given uid.
        OkGo.post(homeUrl)
                .params("action","getIncomeList")
                .params("uid",requst.getUid())
                .execute(callback);
    }

    @Override
    public void MyDanceTeamList(MyBaseRequst requst, StringCallback callback) {
        // Both type and uid are needed to pick which of the user's teams to list.
        OkGo.post(homeUrl)
                .params("action","myDanceTeamList")
                .params("type",requst.getType())
                .params("uid",requst.getUid())
                .execute(callback);
    }

    @Override
    public void GetHotTeam(MyBaseRequst requst, StringCallback callback) {
        // Filters the team list by type, uid, city and region, all taken straight from the
        // request.
        OkGo.post(homeUrl)
                .params("action","getTeamList")
                .params("type",requst.getType())
                .params("uid",requst.getUid())
                .params("city",requst.getCity())
                .params("region",requst.getRegion())
                .execute(callback);
    }

    @Override
    public void GetGoodsInfo(MyBaseRequst requst, StringCallback callback) {
        // Looks up one product by `getId`.
        OkGo.post(homeUrl)
                .params("action", "getGoodsInfo")
                .params("id", requst.getId())
                .execute(callback);
    }

    @Override
    public void addUserAvatar(MyBaseRequst requst, StringCallback callback) {
        // Sends the avatar as a plain value, typically one that an earlier upload returned, not as
        // a file part.
        OkGo.post(homeUrl)
                .params("action", "addUserAvatar")
                .params("avatar", requst.getAvatar())
                .params("uid",requst.getUid())
                .execute(callback);
    }

    @Override
    public void updateUserInfo(MyBaseRequst requst, StringCallback callback) {
        // Every field passes through `isNull`, so the server always receives all seven keys, and
        // any field left unset arrives as an empty string.
        OkGo.post(homeUrl)
                .params("action", "updateUserInfo")
                .params("age", isNull(requst.getAge()))
                .params("uid", isNull(requst.getUid()))
                .params("nickname", isNull(requst.getNickname()))
                .params("name", isNull(requst.getName()))
                .params("address", isNull(requst.getAddress()))
                .params("sex", isNull(requst.getSex()))
                .params("desc", isNull(requst.getDesc()))
                .execute(callback);
    }

    @Override
    public void getSourceCategory(MyBaseRequst requst, StringCallback callback) {
        // The action sent is the topic list, whatever the method name suggests.
        OkGo.post(homeUrl)
                .params("action", "getTopicList")
                .execute(callback);
    }

    @Override
    public void getUsersMedal(MyBaseRequst requst, StringCallback callback) {
        // Sends the same action as `GetUserInfo`, but here the uid is also converted from null to
        // an empty string.
        OkGo.post(homeUrl)
                .params("action", "User/getUserInfo")
                .params("uid", isNull(requst.getUid()))
                .params("token", isNull(requst.getToken()))
                .execute(callback);
    }

    @Override
    public void getVerCode(MyBaseRequst requst, StringCallback callback) {
        // Requests an SMS code. The phone, type and mac values are passed as given, and a null
        // identification becomes an empty string.
        OkGo.post(homeUrl)
                .params("action", "getVercode")
                .params("tel", requst.getTel())
                .params("type", requst.getType())
                .params("mac", requst.getMac())
                .params("identification",isNull(requst.getIdentification()))
                .execute(callback);
    }

    @Override
    public void checkNext(MyBaseRequst requst, StringCallback callback) {
        // Checks a phone and code pair. `type` lets the server tell which flow is verifying.
        OkGo.post(homeUrl)
                .params("action","verifyPhone")
                .params("userName",requst.getUserName())
                .params("vercode",requst.getVerCode())
                .params("type",requst.getType())
                .execute(callback);
    }

    @Override
    public void findUserPwd(MyBaseRequst requst, StringCallback callback) {
        // The first step of password recovery, keyed by user name and verification code.
        OkGo.post(homeUrl)
                .params("action", "findUserPwd")
                .params("userName", requst.getUserName())
                .params("vercode", requst.getVerCode())
                .execute(callback);
    }

    @Override
    public void resetUserPwd(MyBaseRequst requst, StringCallback callback) {
        // Sets a new password by uid. No old password or code is sent in this call.
        OkGo.post(homeUrl)
                .params("action","resetUserPwd")
                .params("uid",requst.getUid())
                .params("userPass",requst.getUserPass())
                .execute(callback);
    }

    @Override
    public void delMessageInfo(MyBaseRequst requst, StringCallback callback) {
        // Deletes one message, identified by message id together with the owning uid.
        OkGo.post(homeUrl)
                .params("action","delMessage")
                .params("id",requst.getId())
                .params("uid",requst.getUid())
                .execute(callback);
    }

    @Override
    public void myAmountList(MyBaseRequst requst, StringCallback callback) {

    }

    @Override
    public void getMessageInfo(MyBaseRequst requst, StringCallback callback) {
        // Uses the same id and uid pair as `delMessageInfo`, but the action only reads the
        // message.
        OkGo.post(homeUrl)
                .params("action","getMessageInfo")
                .params("id",requst.getId())
                .params("uid",requst.getUid())
                .execute(callback);
    }

    @Override
    public void fileUpload(MyBaseRequst requst, Context context, StringCallback callback) {
        // A generic upload that sends only the action and the file, with no uid or type. A missing
        // file is handled as in `UploadImg`: a toast, then a return without any callback.
        final File file = new File(requst.getFile());
        if (!file.exists()) {
            ToastUtils.showShort("文件不存在，请修改文件路径");
            return;
        }
        OkGo.post(homeUrl)
                .params("action", "fileUpload")
                .params("file", file, file.getName())
                .execute(callback);
        Log.v("---------->", file.getName());
    }

    @Override
    public void updateRegistrationid(MyBaseRequst requst, StringCallback callback) {
        // Stores the device's push registration id against the uid.
        OkGo.post(homeUrl)
                .params("action","updateRegistrationid")
                .params("uid",requst.getUid())
                .params("registrationid",requst.getRegistrationid())
                .execute(callback);
    }

    @Override
    public void getUsercf(MyBaseRequst requst, StringCallback callback) {
        // Fetches a per-user record by uid.
        OkGo.post(homeUrl)
                .params("action","getUsercf")
                .params("uid",requst.getUid())
                .execute(callback);
    }

    @Override
    public void getBankList(MyBaseRequst requst, StringCallback callback) {
        // Lists the available banks and takes no user fields.
        OkGo.post(homeUrl)
                .params("action","getBankList")
                .execute(callback);
    }

    @Override
    public void addUsersBank(MyBaseRequst requst, StringCallback callback) {
        // The form keys use underscores while the getters do not: `bank_id` comes from
        // `getBankid`. The card number, id card and holder name are sent unmodified.
        OkGo.post(homeUrl)
                .params("action","addUsersBank")
                .params("uid",requst.getUid())
                .params("bank_id",requst.getBankid())
                .params("bank_number",requst.getBank_number())
                .params("idcard",requst.getIdcard())
                .params("cardholder",requst.getCardholder())
                .execute(callback);
    }

    @Override
    public void getUsersBank(MyBaseRequst requst, StringCallback callback) {
        OkGo.post(homeUrl)
                .params("action","getUsersBank")
                .params("uid",requst.getUid())
                .execute(callback);
    }

    @Override
    public void setDefulBankCard(MyBaseRequst requst, StringCallback callback) {
        // Identifies the card only by its binding id; no uid is sent.
        OkGo.post(homeUrl)
                .params("action","setDefulBankCard")
                .params("binding_id",requst.getBindingid())
                .execute(callback);
    }

    @Override
    public void withdraw(MyBaseRequst requst, StringCallback callback) {
        // The withdrawal names the bound card, the amount and the transaction password, all taken
        // straight from the request.
        OkGo.post(homeUrl)
                .params("action","withdraw")
                .params("uid",requst.getUid())
                .params("binding_id",requst.getBindingid())
                .params("coinsamount",requst.getCoinsamount())
                .params("dealpassword",requst.getDealpassword())
                .execute(callback);
    }

    @Override
    public void getCoinsDetail(MyBaseRequst requst, StringCallback callback) {
        OkGo.post(homeUrl)
                .params("action","getCoinsDetail")
                .params("uid",requst.getUid())
                .execute(callback);
    }

    @Override
    public void isDealPassword(MyBaseRequst requst, StringCallback callback) {
        // Asks whether the uid already has a transaction password set.
        OkGo.post(homeUrl)
                .params("action","isDealPassword")
                .params("uid",requst.getUid())
                .execute(callback);
    }

    @Override
    public void setDealPassword(MyBaseRequst requst, StringCallback callback) {
        // Setting the transaction password needs a verification code in the same request.
        OkGo.post(homeUrl)
                .params("action","setDealPassword")
                .params("uid",requst.getUid())
                .params("vercode",requst.getVerCode())
                .params("dealpassword",requst.getDealpassword())
                .execute(callback);
    }

    @Override
    public void getDissertation(MyBaseRequst requst, StringCallback callback) {
        // Takes no fields from the request.
        OkGo.post(homeUrl)
                .params("action","getDissertation")
                .execute(callback);
    }

    @Override
    public void getDisssourceList(MyBaseRequst requst, StringCallback callback) {
        // `dissertation` selects the topic whose sources are listed for the uid.
        OkGo.post(homeUrl)
                .params("action","getDisssourceList")
                .params("uid",requst.getUid())
                .params("dissertation",requst.getDissertation())
                .execute(callback);
    }

    @Override
    public void getOffsourceList(MyBaseRequst requst, StringCallback callback) {
        OkGo.post(homeUrl)
                .params("action","getOffsourceList")
                .params("uid",requst.getUid())
                .execute(callback);
    }

    @Override
    public void make_order(MyBaseRequst requst, StringCallback callback) {
        // The amount comes from `getData_total`. The payment `type` is fixed and the token is sent
        // without null handling.
        OkGo.post(homeUrl)
                .params("type","new_wechat")
                .params("uid",requst.getUid())
                .params("money",requst.getData_total())
                .params("action","addPayOrder")
                .params("token",requst.getToken())
                .execute(callback);
    }

    @Override
    public void isFirstInout(MyBaseRequst requst, StringCallback callback) {
        // Queries a per-user flag by uid.
        OkGo.post(homeUrl)
                .params("action","isFirstInout")
                .params("uid",requst.getUid())
                .execute(callback);
    }

    @Override
    public void removeUserBank(MyBaseRequst requst, StringCallback callback) {
        // Removes a bound card identified by uid plus binding id.
        OkGo.post(homeUrl)
                .params("action","removeUserBank")
                .params("uid",requst.getUid())
                .params("binding_id",requst.getBindingid())
                .execute(callback);
    }

    @Override
    public void getUidToken(MyBaseRequst requst, StringCallback callback) {
        // Posts to whatever URL the request holds in `getFileUrl`, not to `homeUrl`, and sends no
        // `action`, so the target endpoint alone decides the operation.
        OkGo.post(requst.getFileUrl())
                .params("uid",requst.getUid())
                .params("accesstoken",requst.getAccesstoken())
                .params("token",requst.getToken())
                .execute(callback);
    }

    @Override
    public void getCoupon(MyBaseRequst requst, StringCallback callback) {
        // A null token is sent as an empty string.
        OkGo.post(homeUrl)
                .params("action","getCoupon")
                .params("uid",requst.getUid())
                .params("token",isNull(requst.getToken()))
                .execute(callback);
    }

    @Override
    public void getLotteryInfo(MyBaseRequst requst, StringCallback callback) {
        // Type chooses which lottery to query. Parameter order does not matter to the form.
        OkGo.post(homeUrl)
                .params("uid",requst.getUid())
                .params("type",requst.getType())
                .params("action","getLotteryInfo")
                .params("token",isNull(requst.getToken()))
                .execute(callback);
    }

    @Override
    public void getFreeLottery(MyBaseRequst requst, StringCallback callback) {
        // Claims the free draw for the uid.
        OkGo.post(homeUrl)
                .params("action","getFreeLottery")
                .params("uid",requst.getUid())
                .execute(callback);
    }

    @Override
    public void getHshowList(MyBaseRequst requst, StringCallback callback) {
        // Takes no request fields.
        OkGo.post(homeUrl)
                .params("action","getHshowList")
                .execute(callback);
    }

    @Override
    public void getGoodsBean(MyBaseRequst requst, StringCallback callback) {
        // Uses a fixed host instead of `homeUrl`, so `API_HOST` has no effect here. `active_id`
        // comes from `getVid`, and null becomes empty.
        OkGo.post("http://tapi.dance-api.example/v1/Goods/share")
                .params("goods_id",requst.getId())
                .params("active_id",isNull(requst.getVid()))
                .params("uid",requst.getUid())
                .execute(callback);
    }

    @Override
    public void myIncomeList(MyBaseRequst requst, StringCallback callback) {
        // Lists income of the given type for the uid.
        OkGo.post(homeUrl)
                .params("action","myIncomeList")
                .params("uid",requst.getUid())
                .params("type",requst.getType())
                .execute(callback);
    }

    @Override
    public void myMemberCenter(MyBaseRequst requst, StringCallback callback) {
        // Fetches member-center data by uid.
        OkGo.post(homeUrl)
                .params("action","myMemberCenter")
                .params("uid",requst.getUid())
                .execute(callback);
    }

    @Override
    public void card_order(MyBaseRequst requst, MyCallback callback) {
        // Posts to a fixed order host and reports through MyCallback rather than StringCallback.
        OkGo.post("http://tapi.dance-api.example/v1/order/card_order")
                .params("cardID",requst.getCardId())
                .params("member_id",requst.getMemberId())
                .execute(callback);
    }

    @Override
    public void userCardInfo(MyBaseRequst requst, MyCallback callback) {
        // Posts to a fixed member host. It needs both the uid and the card number.
        OkGo.post("http://member.dance-api.example/api/member/userCardInfo")
                .params("uid",requst.getUid())
                .params("card_number",requst.getCard_number())
                .execute(callback);
    }

    @Override
    public void cardActivation(MyBaseRequst requst, MyCallback callback) {
        // Activation ties the card number to an order number for the uid.
        OkGo.post("http://member.dance-api.example/api/member/cardActivation")
                .params("uid",requst.getUid())
                .params("card_number",requst.getCard_number())
                .params("order_sn",requst.getOrder_sn())
                .execute(callback);
    }

    @Override
    public void Appindex(MyBaseRequst requst, MyCallback callback) {
        // Sends the same action and parameters as `updateIdentification`; the only difference is
        // that the result goes to a MyCallback.
        OkGo.post(homeUrl)
                .params("action","updateIdentification")
                .params("uid",requst.getUid())
                .params("identification",requst.getIdentification())
                .execute(callback);

    }

    @Override
    public void updateIdentification(MyBaseRequst requst, StringCallback callback) {
        // Sends the identification value for the uid without null handling.
        OkGo.post(homeUrl)
                .params("action","updateIdentification")
                .params("uid",requst.getUid())
                .params("identification",requst.getIdentification())
                .execute(callback);
    }

}
