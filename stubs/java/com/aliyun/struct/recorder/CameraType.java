// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. Which camera the recorder uses;
// getType is the android.hardware.Camera facing id the recorder reports from switchCamera.
package com.aliyun.struct.recorder;

public enum CameraType {
    BACK(0), FRONT(1);

    private final int mType;

    CameraType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
