// Stand-in for the Aliyun/Qupai short-video SDK, written for this app: the recorder's list of
// recorded parts.
package com.aliyun.recorder.supply;

/**
 * Recorded parts and the duration limits, in milliseconds.
 */
public interface AliyunIClipManager {

    void setMinDuration(int minDuration);

    void setMaxDuration(int maxDuration);

    /** Total length of the kept parts. */
    int getDuration();

    void deleteAllPart();
}
