// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. Keeps the lengths of the
// parts the stand-in recorder has "recorded" (no media is kept) and the duration limits.
package com.aliyun.recorder;

import com.aliyun.recorder.supply.AliyunIClipManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Part lengths and limits, in milliseconds. Used from the main thread and from the thread that
 * calls finishRecording.
 */
class ClipManager implements AliyunIClipManager {

    private final List<Integer> mParts = new ArrayList<>();
    private int mMinDuration;
    private int mMaxDuration;

    @Override
    public synchronized void setMinDuration(int minDuration) {
        mMinDuration = minDuration;
    }

    @Override
    public synchronized void setMaxDuration(int maxDuration) {
        mMaxDuration = maxDuration;
    }

    synchronized int getMaxDuration() {
        return mMaxDuration;
    }

    @Override
    public synchronized int getDuration() {
        int total = 0;
        for (int part : mParts) {
            total += part;
        }
        return total;
    }

    synchronized int getPartCount() {
        return mParts.size();
    }

    synchronized void addPart(int duration) {
        mParts.add(duration);
    }

    @Override
    public synchronized void deleteAllPart() {
        mParts.clear();
    }
}
