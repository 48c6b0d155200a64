// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. There is no renderer or
// encoder here: the editor reads the project file the stand-in import wrote, and compose writes
// the output on a background thread. A project of one clip is copied unchanged, with progress
// by bytes copied; several clips can't be decoded and joined, so their output is the placeholder
// video (PlaceholderVideo) as long as the clips together. The watermark is kept but not burned in.
package com.aliyun.qupai.editor.impl;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;

import com.aliyun.common.utils.PlaceholderVideo;
import com.aliyun.editor.EditorCallBack;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.struct.common.AliyunVideoParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes an editor for a project file Uri.
 */
public class AliyunEditorFactory {

    /** The project file is missing or unreadable. */
    static final int ERROR_PROJECT = -1;
    /** compose before a successful init, or the project has no clip. */
    static final int ERROR_NOT_READY = -2;
    /** The clip file to compose from is missing. */
    static final int ERROR_SOURCE = -3;
    /** The output file could not be written. */
    static final int ERROR_WRITE_OUTPUT = -4;

    public static AliyunIEditor creatAliyunEditor(Uri projectUri, EditorCallBack callBack) {
        return new ProjectEditor(projectUri, callBack);
    }

    private static class ProjectEditor implements AliyunIEditor {
        private final Uri mProjectUri;
        private final EditorCallBack mEditorCallBack;
        private String mFirstClipPath;
        private int mClipCount;
        /** The clips' lengths together (endTime - startTime of each), in milliseconds. */
        private long mClipsDuration;
        private String mWaterMarkPath;

        ProjectEditor(Uri projectUri, EditorCallBack callBack) {
            mProjectUri = projectUri;
            mEditorCallBack = callBack;
        }

        /**
         * The view and the context are never used and nothing is previewed, unlike the SDK, whose
         * editor plays the project into the given view.
         */
        @Override
        public int init(SurfaceView surfaceView, Context context) {
            if (mProjectUri == null || mProjectUri.getPath() == null) {
                return ERROR_PROJECT;
            }
            try {
                JSONObject project = new JSONObject(readText(new File(mProjectUri.getPath())));
                JSONArray clips = project.optJSONArray("clips");
                mFirstClipPath = clips != null && clips.length() > 0
                        ? clips.getJSONObject(0).optString("path", null) : null;
                mClipCount = clips != null ? clips.length() : 0;
                mClipsDuration = 0;
                for (int i = 0; i < mClipCount; i++) {
                    JSONObject clip = clips.getJSONObject(i);
                    mClipsDuration += Math.max(0, clip.optLong("endTime") - clip.optLong("startTime"));
                }
                return 0;
            } catch (IOException e) {
                return ERROR_PROJECT;
            } catch (JSONException e) {
                return ERROR_PROJECT;
            }
        }

        /**
         * The body is empty here, so nothing is freed or stopped, unlike the SDK, where this
         * releases the editor's playback and composing resources.
         */
        @Override
        public void onDestroy() {
        }

        @Override
        public void applyWaterMark(String imagePath, float sizeX, float sizeY, float posX, float posY) {
            mWaterMarkPath = imagePath;
        }

        /**
         * The param is never read, so the output keeps the single clip's own size and encoding, or
         * the placeholder's 64x64, where the SDK encodes to the size, bitrate and other settings
         * it carries.
         */
        @Override
        public void compose(AliyunVideoParam param, final String outputPath, final AliyunIComposeCallBack callBack) {
            final String source = mFirstClipPath;
            final boolean join = mClipCount > 1;
            final long duration = mClipsDuration;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int result = join ? placeholder(outputPath, duration, callBack) : copy(source, outputPath, callBack);
                    if (callBack == null) {
                        return;
                    }
                    if (result == 0) {
                        callBack.onComposeCompleted();
                    } else {
                        callBack.onComposeError(result);
                    }
                }
            }, "AliyunEditorCompose").start();
        }

        private static int placeholder(String outputPath, long duration, AliyunIComposeCallBack callBack) {
            if (outputPath == null) {
                return ERROR_NOT_READY;
            }
            try {
                PlaceholderVideo.write(new File(outputPath), duration);
            } catch (IOException e) {
                return ERROR_WRITE_OUTPUT;
            }
            if (callBack != null) {
                callBack.onComposeProgress(100);
            }
            return 0;
        }

        private static int copy(String source, String outputPath, AliyunIComposeCallBack callBack) {
            if (source == null || outputPath == null) {
                return ERROR_NOT_READY;
            }
            File in = new File(source);
            if (!in.isFile()) {
                return ERROR_SOURCE;
            }
            File out = new File(outputPath);
            File parent = out.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long total = in.length();
            InputStream is = null;
            OutputStream os = null;
            try {
                is = new FileInputStream(in);
                os = new FileOutputStream(out);
                byte[] buffer = new byte[64 * 1024];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = is.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 100;
                    if (percent != lastPercent && callBack != null) {
                        callBack.onComposeProgress(percent);
                    }
                    lastPercent = percent;
                }
                if (lastPercent != 100 && callBack != null) {
                    callBack.onComposeProgress(100);
                }
                return 0;
            } catch (IOException e) {
                return ERROR_WRITE_OUTPUT;
            } finally {
                closeQuietly(is);
                closeQuietly(os);
            }
        }

        private static String readText(File file) throws IOException {
            InputStream is = new FileInputStream(file);
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, n);
                }
                return bos.toString("UTF-8");
            } finally {
                is.close();
            }
        }

        private static void closeQuietly(java.io.Closeable c) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
