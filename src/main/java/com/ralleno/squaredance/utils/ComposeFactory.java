/*
 * Enum singleton that creates one AliyunICompose when first loaded and hands that instance to
 * every caller.
 */
package com.ralleno.squaredance.utils;

import com.aliyun.qupai.editor.AliyunICompose;
import com.aliyun.qupai.editor.impl.AliyunComposeFactory;

public enum ComposeFactory{

    INSTANCE;

    private AliyunICompose mInstance = AliyunComposeFactory.createAliyunCompose();

    public AliyunICompose getInstance(){
        return mInstance;
    }
}
