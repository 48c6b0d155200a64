/*
 * Stand-in for OkGo 2.x (com.lzy.okgo), written for this app. It keeps the application context,
 * holds one shared OkHttpClient whose timeouts and retry count the app configures, and starts
 * POST and GET requests. Callbacks are delivered on the Android main thread.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkGo {

    /** Default connect, read and write timeout in milliseconds. */
    private static final long DEFAULT_TIMEOUT = 60 * 1000L;

    private static OkGo sInstance;
    private static Application sContext;

    private OkHttpClient.Builder mClientBuilder;
    private OkHttpClient mClient;
    private Handler mDelivery;
    private CacheMode mCacheMode = CacheMode.NO_CACHE;
    private long mCacheTime = -1;
    private int mRetryCount = 0;

    private OkGo() {
        mClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
    }

    /**
     * Keeps the application context (used for the default download folder).
     */
    public static void init(Application app) {
        sContext = app;
    }

    public static Context getContext() {
        return sContext;
    }

    public static synchronized OkGo getInstance() {
        if (sInstance == null) {
            sInstance = new OkGo();
        }
        return sInstance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public synchronized OkGo setConnectTimeout(long connectTimeout) {
        mClientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        mClient = null;
        return this;
    }

    public synchronized OkGo setReadTimeOut(long readTimeOut) {
        mClientBuilder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        mClient = null;
        return this;
    }

    public synchronized OkGo setWriteTimeOut(long writeTimeout) {
        mClientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        mClient = null;
        return this;
    }

    /**
     * Adds an application interceptor to the shared client; it sees every later request.
     */
    public synchronized OkGo addInterceptor(Interceptor interceptor) {
        mClientBuilder.addInterceptor(interceptor);
        mClient = null;
        return this;
    }

    /**
     * Only NO_CACHE exists: every request goes to the network.
     */
    public OkGo setCacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        mCacheTime = cacheTime;
        return this;
    }

    /**
     * How many times a request that failed with an I/O error is sent again.
     */
    public OkGo setRetryCount(int retryCount) {
        mRetryCount = Math.max(0, retryCount);
        return this;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            mClient = mClientBuilder.build();
        }
        return mClient;
    }

    /**
     * Handler on the main thread that callbacks are posted to.
     */
    public synchronized Handler getDelivery() {
        if (mDelivery == null) {
            mDelivery = new Handler(Looper.getMainLooper());
        }
        return mDelivery;
    }
}
