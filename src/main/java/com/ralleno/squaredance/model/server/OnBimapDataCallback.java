/*
 * Subclasses receive a fetched Bitmap through the one method they must implement.
 */
package com.ralleno.squaredance.model.server;

import android.graphics.Bitmap;

/**
 * 图片数据返回成功的回调
 */
public abstract class OnBimapDataCallback {
    public abstract void onFetchDoneData(Bitmap bitmap);
}
