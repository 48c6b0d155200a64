// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. The import writes a plain
// JSON project file (output settings and clip list) in the app's cache directory; the stand-in
// editor (AliyunEditorFactory) reads it back.
package com.aliyun.qupai.import_core;

import android.content.Context;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Makes a new import for each call.
 */
public class AliyunImportCreator {

    public static AliyunIImport getImportInstance(Context context) {
        return new ProjectImport(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    private static class ProjectImport implements AliyunIImport {
        private final Context mContext;
        private AliyunVideoParam mParam;
        private final JSONArray mClips = new JSONArray();

        ProjectImport(Context context) {
            mContext = context;
        }

        @Override
        public void setVideoParam(AliyunVideoParam param) {
            mParam = param;
        }

        @Override
        public void addVideo(String filePath, long startTime, long endTime, long overlapDuration,
                long transitionDuration, int rotation, AliyunDisplayMode displayMode) {
            try {
                JSONObject clip = new JSONObject();
                clip.put("path", filePath);
                clip.put("startTime", startTime);
                clip.put("endTime", endTime);
                clip.put("overlapDuration", overlapDuration);
                clip.put("transitionDuration", transitionDuration);
                clip.put("rotation", rotation);
                clip.put("displayMode", displayMode == null ? null : displayMode.name());
                mClips.put(clip);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public String generateProjectConfigure() {
            File dir = new File(StorageUtils.getCacheDirectory(mContext), "AliyunProject");
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            File file = new File(dir, "project_" + System.currentTimeMillis() + ".json");
            OutputStream out = null;
            try {
                JSONObject project = new JSONObject();
                if (mParam != null) {
                    project.put("outputWidth", mParam.getOutputWidth());
                    project.put("outputHeight", mParam.getOutputHeight());
                    project.put("frameRate", mParam.getFrameRate());
                    project.put("gop", mParam.getGop());
                    project.put("bitrate", mParam.getBitrate());
                    project.put("videoQuality", mParam.getVideoQuality() == null ? null : mParam.getVideoQuality().name());
                    project.put("videoCodec", mParam.getVideoCodec() == null ? null : mParam.getVideoCodec().name());
                    project.put("scaleMode", mParam.getScaleMode() == null ? null : mParam.getScaleMode().name());
                }
                project.put("clips", mClips);
                out = new FileOutputStream(file);
                out.write(project.toString().getBytes("UTF-8"));
                return file.getAbsolutePath();
            } catch (JSONException e) {
                return null;
            } catch (IOException e) {
                return null;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
