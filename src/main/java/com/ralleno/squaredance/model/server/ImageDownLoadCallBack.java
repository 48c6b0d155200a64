/*
 * Reports a downloaded Bitmap on success, or a failure that carries no detail.
 */
package com.ralleno.squaredance.model.server;

import android.graphics.Bitmap;

/**
 * 从服务器端下载显示的图片的回调接口
 */
public interface ImageDownLoadCallBack {
    public void onDownLoadSuccess(Bitmap bitmap);

    public void onDownLoadFailed();
}
