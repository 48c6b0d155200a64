// Stand-in for the Aliyun/Qupai short-video SDK, written for this app: the editor of an imported
// project (see AliyunEditorFactory for what the stand-in does).
package com.aliyun.qupai.editor;

import android.content.Context;
import android.view.SurfaceView;

import com.aliyun.struct.common.AliyunVideoParam;

/**
 * Loads a project, takes a watermark and composes the output file.
 */
public interface AliyunIEditor {

    /** Loads the project; 0 on success, a negative code otherwise. The view may be null. */
    int init(SurfaceView surfaceView, Context context);

    /** Watermark image and its centre and size as fractions of the frame. */
    void applyWaterMark(String imagePath, float sizeX, float sizeY, float posX, float posY);

    /** Writes the output file in the background and reports through the callback. */
    void compose(AliyunVideoParam param, String outputPath, AliyunIComposeCallBack callBack);

    /** Releases what the editor holds. */
    void onDestroy();
}
