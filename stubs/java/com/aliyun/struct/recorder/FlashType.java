// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. Camera light modes; the
// stand-in recorder opens no camera and only keeps the value.
package com.aliyun.struct.recorder;

public enum FlashType {
    OFF, ON, TORCH
}
