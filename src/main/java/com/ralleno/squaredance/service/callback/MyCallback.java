package com.ralleno.squaredance.service.callback;

import com.lzy.okgo.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * StringCallback for the hosts that answer an error with an HTTP error status and a body
 * {"code":..,"msg":"..",...} (tapi and member). A failure is handed to MyOnError together with the
 * body text, which the callers read as ErrorBean; when there is no body (no connection, timeout) a
 * body {"msg":"<reason>"} is made up so that they can read it the same way.
 */
public abstract class MyCallback extends StringCallback {

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        MyOnError(call, response, e, readBody(response, e));
    }

    /**
     * A request failed.
     *
     * @param body the error body of the reply, or {"msg":"<reason>"} when there is none
     */
    public abstract void MyOnError(Call call, Response response, Exception e, String body);

    private static String readBody(Response response, Exception e) {
        String body = null;
        if (response != null && response.body() != null) {
            try {
                body = response.body().string();
            } catch (Exception readError) {
                // Already read or the connection broke: fall back to the reason below.
                body = null;
            }
        }
        if (body != null && body.trim().startsWith("{")) {
            return body;
        }
        String reason;
        if (response != null && response.code() >= 400) {
            reason = "服务器错误(" + response.code() + ")";
        } else if (e != null && e.getMessage() != null) {
            reason = e.getMessage();
        } else {
            reason = "网络好像出问题了";
        }
        try {
            return new JSONObject().put("msg", reason).toString();
        } catch (JSONException jsonError) {
            return "{}";
        }
    }
}
