/*
 * Stand-in for OkGo 2.x (com.lzy.okgo), written for this app: a callback that receives the
 * response body as a String.
 */
package com.lzy.okgo.callback;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class StringCallback extends AbsCallback<String> {

    public StringCallback() {
    }

    @Override
    public String convertSuccess(Response response) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            return "";
        }
        try {
            return body.string();
        } finally {
            body.close();
        }
    }

    @Override
    public Response replayResponse(Response response, String result) {
        ResponseBody body = response.body();
        MediaType type = body != null ? body.contentType() : null;
        return response.newBuilder()
                .body(ResponseBody.create(type, result == null ? "" : result))
                .build();
    }
}
