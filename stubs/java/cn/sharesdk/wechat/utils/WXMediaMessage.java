// Stand-in for ShareSDK's WeChat utilities, written for this app: the message WeChat hands to
// WechatHandlerActivity. Nothing in this build fills one in; a run or test plays WeChat's part.
package cn.sharesdk.wechat.utils;

/**
 * A WeChat message and the media object it carries.
 */
public class WXMediaMessage {

    public IMediaObject mediaObject;

    /**
     * Marker for the media kinds a message can carry.
     */
    public interface IMediaObject {
    }
}
