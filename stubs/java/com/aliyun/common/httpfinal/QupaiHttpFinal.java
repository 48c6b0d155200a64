// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. The SDK's own HTTP setup
// (used by the real SDK for its resource downloads) has nothing to set up here: it only records
// that the app initialised it.
package com.aliyun.common.httpfinal;

/**
 * The SDK's HTTP client holder.
 */
public class QupaiHttpFinal {

    private static QupaiHttpFinal sInstance;

    private boolean mInitialized;

    public static synchronized QupaiHttpFinal getInstance() {
        if (sInstance == null) {
            sInstance = new QupaiHttpFinal();
        }
        return sInstance;
    }

    public void initOkHttpFinal() {
        mInitialized = true;
    }
}
