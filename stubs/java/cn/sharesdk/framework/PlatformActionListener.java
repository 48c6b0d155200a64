// Stand-in for ShareSDK, written for this app: the listener a Platform reports to.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Result of a platform action such as Platform.ACTION_SHARE.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
