/*
 * Stand-in for OkGo 2.x (com.lzy.okgo), written for this app: the base of the request
 * callbacks. The request turns the response into T on a worker thread (convertSuccess), then
 * calls onSuccess, onError and the progress methods on the main thread.
 */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /**
     * Called on the main thread with the converted body of a 2xx response.
     */
    public abstract void onSuccess(T t, Call call, Response response);

    /**
     * Called on the main thread when no reply arrived (response is null), the reply was not 2xx,
     * or the body could not be converted.
     */
    public void onError(Call call, Response response, Exception e) {
    }

    /**
     * Upload progress of a request body; progress is a 0..1 fraction, networkSpeed bytes/s.
     */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    /**
     * Download progress of a response body; progress is a 0..1 fraction, networkSpeed bytes/s.
     */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    /**
     * Reads the response body into T. Runs on the worker thread.
     */
    public abstract T convertSuccess(Response response) throws Exception;

    /**
     * Gives the response handed to onSuccess a body that can still be read, since convertSuccess
     * consumed the original one.
     */
    public abstract Response replayResponse(Response response, T result);
}
