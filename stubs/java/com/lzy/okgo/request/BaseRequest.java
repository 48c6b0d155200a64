/*
 * Stand-in for OkGo 2.x (com.lzy.okgo), written for this app: the common part of a request. It
 * collects the form fields, sends the request through the shared OkHttpClient (plain okhttp, so
 * the JVM's proxy settings apply), converts the reply on the worker thread and posts the
 * callback to the main thread. Requests that fail with an I/O error are sent again as often as
 * OkGo's retry count says.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected String mUrl;
    /** Form fields in the order they were added; a key may hold several values. */
    protected LinkedHashMap<String, List<String>> mParams = new LinkedHashMap<String, List<String>>();
    private long mConnectTimeout = -1;

    public BaseRequest(String url) {
        mUrl = url;
    }

    /**
     * Adds a form field. By default (or with isReplace true) it replaces an earlier value of the
     * same key; with false it adds another value. A null value is left out.
     */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
            List<String> values = mParams.get(key);
            if (values == null || replace) {
                values = new ArrayList<String>();
                mParams.put(key, values);
            }
            values.add(value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                params(entry.getKey(), entry.getValue(), isReplace);
            }
        }
        return (R) this;
    }

    /**
     * Connect timeout in milliseconds for this request only.
     */
    @SuppressWarnings("unchecked")
    public R connTimeOut(long connTimeOut) {
        mConnectTimeout = connTimeOut;
        return (R) this;
    }

    /**
     * Builds the okhttp request; the callback receives upload progress where there is a body.
     */
    protected abstract Request buildRequest(AbsCallback<?> callback);

    /**
     * Sends the request asynchronously; the callback runs on the main thread.
     */
    public <T> void execute(AbsCallback<T> callback) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (mConnectTimeout > 0) {
            client = client.newBuilder().connectTimeout(mConnectTimeout, TimeUnit.MILLISECONDS).build();
        }
        Request request;
        try {
            request = buildRequest(callback);
        } catch (RuntimeException e) {
            // A malformed URL, for example.
            deliverError(callback, null, null, e);
            return;
        }
        enqueue(client.newCall(request), callback, OkGo.getInstance().getRetryCount());
    }

    private <T> void enqueue(Call call, final AbsCallback<T> callback, final int retriesLeft) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (retriesLeft > 0 && !call.isCanceled()) {
                    enqueue(call.clone(), callback, retriesLeft - 1);
                } else {
                    deliverError(callback, call, null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    Response buffered = bufferBody(response);
                    deliverError(callback, call, buffered,
                            new IllegalStateException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                try {
                    T result = callback.convertSuccess(response);
                    deliverSuccess(callback, call, callback.replayResponse(response, result), result);
                } catch (Exception e) {
                    deliverError(callback, call, response, e);
                }
            }
        });
    }

    /**
     * Reads an error reply's body into memory, so that the main thread can still read it.
     */
    private static Response bufferBody(Response response) {
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        try {
            byte[] bytes = body.bytes();
            return response.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
        } catch (IOException e) {
            return response;
        } finally {
            body.close();
        }
    }

    private static <T> void deliverSuccess(final AbsCallback<T> callback, final Call call,
                                           final Response response, final T result) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result, call, response);
            }
        });
    }

    private static void deliverError(final AbsCallback<?> callback, final Call call,
                                     final Response response, final Exception e) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
            }
        });
    }
}
