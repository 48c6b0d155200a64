// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. Encoder quality levels; the
// stand-in only carries the value.
package com.aliyun.struct.common;

public enum VideoQuality {
    SD, HD, SSD
}
