// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. Output settings of an
// import or compose; the stand-in import writes them into its project file.
package com.aliyun.struct.common;

import com.aliyun.struct.encoder.VideoCodecs;

/**
 * Frame rate, GOP, bitrate, quality, codec, output size and scale mode.
 */
public class AliyunVideoParam {

    private int mFrameRate;
    private int mGop;
    private int mBitrate;
    private VideoQuality mVideoQuality;
    private VideoCodecs mVideoCodec;
    private int mOutputWidth;
    private int mOutputHeight;
    private ScaleMode mScaleMode;

    public int getFrameRate() {
        return mFrameRate;
    }

    public int getGop() {
        return mGop;
    }

    public int getBitrate() {
        return mBitrate;
    }

    public VideoQuality getVideoQuality() {
        return mVideoQuality;
    }

    public VideoCodecs getVideoCodec() {
        return mVideoCodec;
    }

    public int getOutputWidth() {
        return mOutputWidth;
    }

    public void setOutputWidth(int outputWidth) {
        mOutputWidth = outputWidth;
    }

    public int getOutputHeight() {
        return mOutputHeight;
    }

    public void setOutputHeight(int outputHeight) {
        mOutputHeight = outputHeight;
    }

    public ScaleMode getScaleMode() {
        return mScaleMode;
    }

    public void setScaleMode(ScaleMode scaleMode) {
        mScaleMode = scaleMode;
    }

    /**
     * Builds a parameter set; output size and scale mode are set on the result.
     */
    public static class Builder {
        private AliyunVideoParam mParam = new AliyunVideoParam();

        public Builder frameRate(int frameRate) {
            mParam.mFrameRate = frameRate;
            return this;
        }

        public Builder gop(int gop) {
            mParam.mGop = gop;
            return this;
        }

        public Builder bitrate(int bitrate) {
            mParam.mBitrate = bitrate;
            return this;
        }

        public Builder videoQuality(VideoQuality videoQuality) {
            mParam.mVideoQuality = videoQuality;
            return this;
        }

        public Builder videoCodec(VideoCodecs videoCodec) {
            mParam.mVideoCodec = videoCodec;
            return this;
        }

        public AliyunVideoParam build() {
            AliyunVideoParam param = mParam;
            mParam = new AliyunVideoParam();
            return param;
        }
    }
}
