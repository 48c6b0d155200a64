// Stand-in for ShareSDK's WeChat utilities, written for this app: the app-extend media object,
// with the extra info string the app shows.
package cn.sharesdk.wechat.utils;

/**
 * Media object that carries app-defined extra info.
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
