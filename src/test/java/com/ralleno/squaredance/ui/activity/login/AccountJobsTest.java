package com.ralleno.squaredance.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.start.StartDriver;
import com.ralleno.squaredance.ui.activity.mine.MyProfitActivity;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.ui.home_fragment.MyFragment;
import com.ralleno.squaredance.wxapi.Constants;
import com.ralleno.squaredance.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendStandIn;

/**
 * Jobs 3, 4 and 5: logging in with an SMS code, registering a phone number and logging in with
 * WeChat, from the login screen of a fresh install to the home screen, against the backend
 * stand-in. The test plays the WeChat app on the phone; the backend stand-in answers WeChat's web
 * API (a login code "X" belongs to the account "o-X", named 微信 and the code's last part).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartDriver.SCREEN)
public class AccountJobsTest {

    private static final int NEW_TASK_CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
    private static final String WECHAT = "com.tencent.mm";
    /** WeChat's signing certificate, which the WeChat SDK checks before it sends a request. */
    private static final String WECHAT_CERTIFICATE = ""
            + "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
            + "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f"
            + "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f"
            + "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f"
            + "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504"
            + "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355"
            + "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad"
            + "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private static BackendStandIn sBackend;

    private StartDriver mDriver;

    @BeforeClass
    public static void startBackend() throws IOException {
        sBackend = BackendStandIn.startAsProxy();
    }

    @AfterClass
    public static void stopBackend() {
        sBackend.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Each test is a new process: the login screens that earlier tests left open (never
        // destroyed, so still subscribed) must not hear WeChat's reply too.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void phoneLoginWithTheSmsCodeOpensHome() {
        String tel = "13800000002";
        Activity login = openLogin();
        StartDriver.tap(login.findViewById(R.id.mTvWeChatLogin));
        Activity phoneLogin = mDriver.follow();
        assertTrue(phoneLogin instanceof PhoneLoginActivity);

        Activity verification = submitPhone(phoneLogin, tel);
        assertTrue(verification instanceof PhoneVerificationActivity);
        assertTrue(StartDriver.screenTexts(verification).contains(tel));
        String code = sBackend.store().vercode(tel);
        assertNotNull("getVercode sent no code", code);

        // A wrong code is refused: the screen stays with the backend's message.
        submitCode(verification, "1111".equals(code) ? "2222" : "1111");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(verification.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        int posted = sBackend.postedActions().size();
        submitCode(verification, code);
        List<String> actions = sBackend.postedActions();
        assertTrue(actions.toString(), actions.subList(posted, actions.size())
                .containsAll(Arrays.asList("login", "updateRegistrationid", "updateIdentification")));
        assertHomeWithClearedTask("10002");
        // The stored user reads back with the avatar that the login reply gave.
        String avatar = sBackend.store().findUser("10002").get("avatar").getAsString();
        assertEquals(sBackend.store().imgUrl(avatar), MyApplication.getInstance().getLoginUser().avatar);
    }

    @Test
    public void registrationOfANewNumberOpensHome() {
        String tel = "13912345678";
        Activity login = openLogin();
        StartDriver.tap(login.findViewById(R.id.mPhoneLogin));
        Activity register = mDriver.follow();
        assertTrue(register instanceof PhoneRigesterActivity);

        // A registered number is refused before any code is sent.
        assertEquals(register, submitPhone(register, "13800000003"));
        assertEquals("该手机号已注册,请直接登录", ShadowToast.getTextOfLatestToast());
        assertNull(sBackend.store().vercode("13800000003"));

        Activity verification = submitPhone(register, tel);
        assertTrue(verification instanceof PhoneVerificationActivity);
        submitCode(verification, sBackend.store().vercode(tel));
        JsonObject user = sBackend.store().findUserByPhone(tel);
        assertNotNull("reg stored no user", user);
        assertHomeWithClearedTask(user.get("uid").getAsString());

        // The new user is not frozen: 我的 → 会员中心 → 我的收益 shows no 冻结中.
        FragmentActivity home = (FragmentActivity) mDriver.current();
        StartDriver.tap(home.findViewById(R.id.rb_me));
        mDriver.settle();
        StartDriver.tap(StartDriver.find(home.getSupportFragmentManager(), MyFragment.class).getView()
                .findViewById(R.id.mItemMyTiaobi));
        StartDriver.tap(mDriver.follow().findViewById(R.id.card_get));
        Activity profit = mDriver.follow();
        assertTrue(profit instanceof MyProfitActivity);
        assertFalse(StartDriver.screenTexts(profit).contains("冻结中"));
    }

    @Test
    public void newWeChatUserCompletesTheProfileAndBindsAPhone() {
        String tel = "13912340005";
        Activity login = openLogin();
        Activity profile = weChatLogin(login, "wx-new");
        assertTrue(profile instanceof WeChatLoginUserInfoActivity);
        List<String> texts = StartDriver.screenTexts(profile);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("微信new", "男")));
        // WeChat's avatar came down and went up: the spinner is gone.
        assertEquals(Collections.emptyList(), StartDriver.shownDialogs(profile));
        assertTrue(sBackend.postedActions().contains("imgUpload"));

        StartDriver.tap(profile.findViewById(R.id.mBtnCompelete));
        Activity binding = mDriver.follow();
        assertTrue(binding instanceof PhoneLoginActivity);
        assertTrue(StartDriver.screenTexts(binding).contains("手机绑定"));
        Activity verification = submitPhone(binding, tel);
        submitCode(verification, sBackend.store().vercode(tel));

        JsonObject user = sBackend.store().findUserByPhone(tel);
        assertNotNull("weixLogin stored no user", user);
        assertEquals("o-wx-new", user.get("openid").getAsString());
        assertEquals("微信new", user.get("nickname").getAsString());
        assertHomeWithClearedTask(user.get("uid").getAsString());
    }

    @Test
    public void boundWeChatAccountGoesStraightHome() {
        // User 10004 bound this WeChat account earlier.
        sBackend.store().setUserField("10004", "openid", "o-wx-bound");
        Activity login = openLogin();
        Activity home = weChatLogin(login, "wx-bound");
        assertTrue(home instanceof HomeActivity);
        assertEquals("10004", MyApplication.getInstance().getProperty("UID"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    @Test
    public void aShareReplyThatWeChatHandsBackIsNoLogin() {
        installWeChat();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatReply(resp)).setup().get();
        assertEquals(entry.getString(R.string.errcode_success), ShadowToast.getTextOfLatestToast());
        assertFalse(entry.isFinishing());
    }

    /** A fresh install up to the login screen, with the terms agreed. */
    private Activity openLogin() {
        StartDriver.clearUser();
        mDriver = new StartDriver();
        mDriver.launch();
        Activity login = mDriver.runToEnd();
        assertTrue(login instanceof LoginActivity);
        StartDriver.tap(StartDriver.shownDialogs(login).get(0).findViewById(R.id.mBtnUpload));
        return login;
    }

    /** Types the number and taps Next; gives the screen that is then in front. */
    private Activity submitPhone(Activity screen, String tel) {
        ((EditText) screen.findViewById(R.id.mInputPhoneNUM)).setText(tel);
        StartDriver.tap(screen.findViewById(R.id.mBtnNext));
        mDriver.settle();
        return mDriver.follow();
    }

    /** Types the code digit by digit into its boxes and taps Next. */
    private void submitCode(Activity verification, String code) {
        ViewGroup boxes = (ViewGroup) verification.findViewById(R.id.verificationCodeInput);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(String.valueOf(code.charAt(i)));
        }
        StartDriver.tap(verification.findViewById(R.id.mBtnNext));
        mDriver.settle();
    }

    /** Home opens in a task of its own, for the user with this uid. */
    private void assertHomeWithClearedTask(String uid) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NEW_TASK_CLEAR_TASK, next.getFlags() & NEW_TASK_CLEAR_TASK);
        assertTrue(mDriver.follow() instanceof HomeActivity);
        assertEquals(uid, MyApplication.getInstance().getProperty("UID"));
        assertEquals(Collections.emptyList(), sBackend.unknownActions());
    }

    /**
     * Taps the WeChat button with WeChat installed, checks the auth request that reaches WeChat,
     * then plays WeChat: the user agrees and WeChat starts WXEntryActivity with a login code for
     * its account. Gives the screen in front once the replies are in.
     */
    private Activity weChatLogin(Activity login, String code) {
        installWeChat();
        StartDriver.tap(login.findViewById(R.id.mIvWXin));
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no request reached WeChat", request);
        assertEquals(WECHAT, request.getComponent().getPackageName());
        SendAuth.Req auth = new SendAuth.Req(request.getExtras());
        assertEquals("snsapi_userinfo", auth.scope);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = auth.state;
        RuntimeEnvironment.getApplication().startActivity(weChatReply(resp));
        return mDriver.follow();
    }

    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WECHAT;
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = WECHAT;
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERTIFICATE)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The intent by which WeChat hands a reply to the app, as the WeChat SDK bundles it. */
    private static Intent weChatReply(BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + Constants.APP_ID;
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", sdkVersion);
        extras.putString("_mmessage_appPackage", WECHAT);
        // The SDK's checksum of the message (its obfuscated MMessageUtil.genCheckSum).
        extras.putByteArray("_mmessage_checksum",
                com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, WECHAT));
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        return new Intent().setClassName(packageName, WXEntryActivity.class.getName())
                .putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
