// Stand-in for ShareSDK's WeChat utilities, written for this app. The base of the app's
// wxapi.WXEntryActivity; the two hooks WeChat would reach are no-ops here, for the app to override.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

/**
 * Activity that WeChat calls back into.
 */
public class WechatHandlerActivity extends Activity {

    /**
     * WeChat asks this app for a message. No-op by default.
     */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /**
     * WeChat asks this app to show a message. No-op by default.
     */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
