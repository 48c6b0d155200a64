// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. How an imported clip is shown
// in the project; the stand-in only writes it into the project file.
package com.aliyun.struct.common;

public enum AliyunDisplayMode {
    DEFAULT
}
