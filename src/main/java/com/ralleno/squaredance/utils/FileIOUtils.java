/*
 * Both public methods turn a path into a File, stream the whole content through a FileOutputStream
 * or FileInputStream, and convert between text and UTF-8 bytes. Failures print a stack trace and
 * become a false or null result instead of an exception. Each stream opened is closed in a finally
 * block through closeQuietly.
 */
package com.ralleno.squaredance.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Whole-file text reads and writes in UTF-8.
 */
public class FileIOUtils {

    private FileIOUtils() {
    }

    /**
     * Replaces the file's content with the text, creating missing parent folders. False when the
     * file could not be written.
     */
    public static boolean writeFileFromString(String filePath, String content) {
        // A null path or text writes nothing; an empty string is allowed and leaves a zero-byte
        // file.
        if (filePath == null || content == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // parent is null for a bare name such as "a.txt", which is then written relative to the
        // working directory.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, false);
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * The file's text, or null when it is missing or cannot be read.
     */
    public static String readFile2String(String filePath) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        // isFile is false for a folder as well as for a missing path, so a folder also gives null.
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Reads until read returns -1 at end of file; a 20,000-byte file can arrive as 8192,
            // 8192 and 3616 bytes.
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            // Decoding only after every byte is collected keeps a multi-byte UTF-8 character that
            // is split across two chunks intact.
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * The close error is swallowed so it cannot replace the caller's return value or its
     * exception.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
