// Stand-in for ShareSDK, written for this app: only the platform name that ShareSDK.getPlatform
// takes and Platform.getName returns.
package cn.sharesdk.wechat.moments;

/**
 * Name of the WechatMoments share platform.
 */
public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
