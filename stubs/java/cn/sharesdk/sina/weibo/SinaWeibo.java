// Stand-in for ShareSDK, written for this app: only the platform name that ShareSDK.getPlatform
// takes and Platform.getName returns.
package cn.sharesdk.sina.weibo;

/**
 * Name of the SinaWeibo share platform.
 */
public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
