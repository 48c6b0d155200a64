/*
 * Stand-in for OkGo 2.x (com.lzy.okgo), written for this app: a GET request; the form fields
 * go into the URL's query.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest(AbsCallback<?> callback) {
        HttpUrl url = HttpUrl.parse(mUrl);
        if (url == null) {
            throw new IllegalArgumentException("unexpected url: " + mUrl);
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, List<String>> entry : mParams.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return new Request.Builder().url(builder.build()).get().build();
    }
}
