// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. Camera preview callback;
// the stand-in recorder has no camera, so it only ever calls openFailed.
package com.qu.preview.callback;

import android.hardware.Camera;

import java.util.List;

/**
 * Camera frames, preview size choice and camera failure.
 */
public interface OnFrameCallBack {

    void onFrameBack(byte[] bytes, int width, int height, Camera.CameraInfo info);

    Camera.Size onChoosePreviewSize(List<Camera.Size> supportedPreviewSizes, Camera.Size preferredPreviewSizeForVideo);

    void openFailed();
}
