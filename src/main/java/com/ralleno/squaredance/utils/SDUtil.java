package com.ralleno.squaredance.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

/**
 * External storage: presence, total and free space, and the space a download folder takes.
 */
public class SDUtil {

    private SDUtil() {
    }

    /**
     * sd卡是否存在: external storage is mounted and writable.
     */
    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Total size of external storage, readable ("29.12 GB"); "0 B" when it is not mounted.
     */
    public static String getExternalMemorySize(Context context) {
        if (!hasSDCard()) {
            return Formatter.formatFileSize(context, 0);
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return Formatter.formatFileSize(context, stat.getBlockCountLong() * stat.getBlockSizeLong());
    }

    /**
     * Free space on external storage, readable; "0 B" when it is not mounted.
     */
    public static String getAvailableExternalMemorySize(Context context) {
        if (!hasSDCard()) {
            return Formatter.formatFileSize(context, 0);
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return Formatter.formatFileSize(context, stat.getAvailableBlocksLong() * stat.getBlockSizeLong());
    }

    /**
     * Size of a file or of a whole folder, in the best unit: "0B", "512B", "1.50KB", "3.00MB",
     * "1.00GB" (1024 per step, two decimals above bytes).
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        long size = filePath == null ? 0 : FileUtil.sizeOf(new File(filePath));
        if (size < 1024) {
            return size + "B";
        }
        return DataCleanManagerUtils.formatSize(size);
    }
}
