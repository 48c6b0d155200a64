/*
 * Delivers fetched data as text; the empty-data and error hooks are optional no-ops that
 * subclasses may override.
 */
package com.ralleno.squaredance.model.server;

import android.content.Context;

/**
 * 服务端数据返回成功的回调接口
 */
public abstract class OnFetchDoneDataCallback {
    public abstract void onFetchDoneData(String data);

    public void onFetchEmptyData(Context mContext) {

    }

    public void onError() {

    }
}
