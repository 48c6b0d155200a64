// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. How a clip is fitted to the
// output frame: LB letterboxes, PS crops to fill. The stand-in only carries the value.
package com.aliyun.struct.common;

public enum ScaleMode {
    LB, PS
}
