package com.ralleno.squaredance.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders: the internal cache folder and, when external
 * storage is mounted, the external cache folder of the app. The folders themselves are kept.
 */
public class DataCleanManagerUtils {

    private DataCleanManagerUtils() {
    }

    /**
     * Total size of both cache folders, formatted by formatSize ("0K" when nearly empty).
     */
    public static String getTotalCacheSize(Context context) {
        long size = FileUtil.sizeOf(context.getCacheDir());
        File external = externalCacheDir(context);
        if (external != null) {
            size += FileUtil.sizeOf(external);
        }
        return formatSize(size);
    }

    /**
     * Deletes everything inside both cache folders.
     */
    public static void clearAllCache(Context context) {
        clearContents(context.getCacheDir());
        File external = externalCacheDir(context);
        if (external != null) {
            clearContents(external);
        }
    }

    private static File externalCacheDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return context.getExternalCacheDir();
        }
        return null;
    }

    private static void clearContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtil.deleteRecursively(child);
            }
        }
    }

    /**
     * Under 1 KB gives "0K" (the settings screen blanks its label for exactly that); then two
     * decimals with KB, MB or GB (1024 per step): 1536 bytes gives "1.50KB", 3 MiB gives "3.00MB".
     */
    public static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }
}
