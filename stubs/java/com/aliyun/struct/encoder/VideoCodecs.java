// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. Encoder choice; the stand-in
// encodes nothing and only carries the value.
package com.aliyun.struct.encoder;

public enum VideoCodecs {
    H264_HARDWARE
}
