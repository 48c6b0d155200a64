// Stand-in for the Aliyun/Qupai short-video SDK's storage helper, written for this app: picks the
// app's cache directory.
package com.aliyun.common.utils;

import android.content.Context;

import java.io.File;

/**
 * Storage locations.
 */
public class StorageUtils {

    /**
     * The app's external cache directory when there is one, else its internal cache directory.
     */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
