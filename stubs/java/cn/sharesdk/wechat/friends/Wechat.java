// Stand-in for ShareSDK, written for this app: only the platform name that ShareSDK.getPlatform
// takes and Platform.getName returns.
package cn.sharesdk.wechat.friends;

/**
 * Name of the Wechat share platform.
 */
public class Wechat {

    public static final String NAME = "Wechat";
}
