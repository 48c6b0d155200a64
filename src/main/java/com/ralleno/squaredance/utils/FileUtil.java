package com.ralleno.squaredance.utils;

import java.io.File;

/**
 * File removal and size.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * Deletes a file, or a folder with everything in it. True when nothing is left at the path
     * (also when there was nothing to delete); a null path gives false.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }

    /**
     * Size in bytes of a file, or of everything in a folder; 0 for a missing path.
     */
    public static long getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        return sizeOf(new File(path));
    }

    static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
