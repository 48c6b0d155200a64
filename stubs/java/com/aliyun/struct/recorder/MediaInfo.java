// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. Output format of the recorder;
// the stand-in recorder only keeps it.
package com.aliyun.struct.recorder;

import com.aliyun.struct.encoder.VideoCodecs;

/**
 * Width, height, codec and constant rate factor of the recorded video.
 */
public class MediaInfo {

    private int mVideoWidth;
    private int mVideoHeight;
    private VideoCodecs mVideoCodec;
    private int mCrf;

    public void setVideoWidth(int videoWidth) {
        mVideoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        mVideoHeight = videoHeight;
    }

    public void setVideoCodec(VideoCodecs videoCodec) {
        mVideoCodec = videoCodec;
    }

    public void setCrf(int crf) {
        mCrf = crf;
    }
}
