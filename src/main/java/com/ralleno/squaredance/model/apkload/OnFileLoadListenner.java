package com.ralleno.squaredance.model.apkload;

import java.io.File;

/**
 * 下载回调接口
 */

public abstract class OnFileLoadListenner {
    /**
     * Only progress must be implemented. The completion and error hooks default to doing nothing.
     */
    public abstract void  OnFileLoadding(int progress);

    /**
     * 下载完成
     * @param message
     */
    public void  onFileComplete(int message){};

    /**
     * 下载完成
     * @param message
     */
    public void  onFileCompleteFile(File message){};

    /**
     * 下载出错
     * @param urls
     */
    public void  onFileEorre(String urls){};

}
