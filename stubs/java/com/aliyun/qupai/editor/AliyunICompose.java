// Stand-in for the Aliyun/Qupai short-video SDK, written for this app: the composer, of which the
// app only ever releases its instance (the compose it runs goes through AliyunIEditor).
package com.aliyun.qupai.editor;

/**
 * Composer handle.
 */
public interface AliyunICompose {

    void release();
}
