// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. Hands out the one shared
// stand-in recorder (see Recorder: it times clips and writes a placeholder file instead of
// filming).
package com.aliyun.recorder;

import android.content.Context;

import com.aliyun.recorder.supply.AliyunIRecorder;

/**
 * Creates and releases the shared recorder.
 */
public class AliyunRecorderCreator {

    private static Recorder sRecorder;

    public static synchronized AliyunIRecorder getRecorderInstance(Context context) {
        if (sRecorder == null) {
            sRecorder = new Recorder();
        }
        return sRecorder;
    }

    public static synchronized void destroyRecorderInstance() {
        if (sRecorder != null) {
            sRecorder.destroy();
            sRecorder = null;
        }
    }
}
