// Stand-in for ShareSDK, written for this app: only the platform name that ShareSDK.getPlatform
// takes and Platform.getName returns.
package cn.sharesdk.tencent.qq;

/**
 * Name of the QQ share platform.
 */
public class QQ {

    public static final String NAME = "QQ";
}
