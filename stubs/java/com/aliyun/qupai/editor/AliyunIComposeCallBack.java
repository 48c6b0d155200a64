// Stand-in for the Aliyun/Qupai short-video SDK, written for this app: result of
// AliyunIEditor.compose.
package com.aliyun.qupai.editor;

/**
 * Compose progress in percent, then either completion or an error.
 */
public interface AliyunIComposeCallBack {

    void onComposeError(int errorCode);

    void onComposeProgress(int progress);

    void onComposeCompleted();
}
