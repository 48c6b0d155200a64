// Stand-in for ShareSDK, written for this app. It keeps the context it is initialised with and
// hands out Platform objects by name; those cannot reach WeChat, QQ or Weibo here (see Platform).
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Sharing entry point.
 */
public class ShareSDK {

    private static Context sContext;

    public static void initSDK(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Returns a platform with the given name (one of the NAME constants of the platform classes).
     */
    public static Platform getPlatform(String name) {
        return new Platform(sContext, name);
    }
}
