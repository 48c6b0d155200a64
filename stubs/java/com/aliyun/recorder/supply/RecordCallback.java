// Stand-in for the Aliyun/Qupai short-video SDK, written for this app: the recorder's callback.
package com.aliyun.recorder.supply;

import android.graphics.Bitmap;

/**
 * Recorder events. Durations are in milliseconds.
 */
public interface RecordCallback {

    /** A clip has stopped; clipDuration is its length. */
    void onComplete(boolean validClip, long clipDuration);

    /** finishRecording has written the output file. */
    void onFinish(String outputPath);

    /** Length of the clip being recorded. */
    void onProgress(long duration);

    /** The clip manager's maximum duration was reached; the clip is then stopped. */
    void onMaxDuration();

    void onError(int errorCode);

    /** The recorder is ready after startPreview. */
    void onInitReady();

    void onDrawReady();

    void onPictureBack(Bitmap bitmap);

    void onPictureDataBack(byte[] data);
}
