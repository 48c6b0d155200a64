/*
 * Declares three music requests, each taking a MyBaseRequst and handing the server's response text
 * to an OkGo StringCallback.
 */
package com.ralleno.squaredance.model.server;

import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.lzy.okgo.callback.StringCallback;

public interface IMusicServer {

    void MusicType(MyBaseRequst baseRequst, StringCallback callback);

    void Type(MyBaseRequst baseRequst, StringCallback callback);

    void VideoList(MyBaseRequst baseRequst, StringCallback callback);
}
