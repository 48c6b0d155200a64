// Stand-in for the Aliyun/Qupai short-video SDK, written for this app: builds an editing project
// from clips (see AliyunImportCreator for what the stand-in writes).
package com.aliyun.qupai.import_core;

import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;

/**
 * Collects the output settings and clips, then writes the project file.
 */
public interface AliyunIImport {

    void setVideoParam(AliyunVideoParam param);

    /** Adds a clip; times are in milliseconds. */
    void addVideo(String filePath, long startTime, long endTime, long overlapDuration, long transitionDuration,
            int rotation, AliyunDisplayMode displayMode);

    /** Writes the project file and returns its path, or null when it cannot be written. */
    String generateProjectConfigure();
}
