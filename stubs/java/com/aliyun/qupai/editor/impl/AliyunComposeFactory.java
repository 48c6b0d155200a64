// Stand-in for the Aliyun/Qupai short-video SDK, written for this app. The composer it makes holds
// no native resources, so release only marks it released.
package com.aliyun.qupai.editor.impl;

import com.aliyun.qupai.editor.AliyunICompose;

/**
 * Makes composers.
 */
public class AliyunComposeFactory {

    public static AliyunICompose createAliyunCompose() {
        return new AliyunICompose() {
            private boolean mReleased;

            @Override
            public void release() {
                mReleased = true;
            }
        };
    }
}
