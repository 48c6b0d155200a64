/*
 * Implements the music requests as OkGo POSTs to the single API_HOST address, with endpoints told
 * apart only by the action parameter copied from the request. Each call hands the callback to
 * OkGo's execute, which delivers the response later. Callers get the shared instance through
 * getInstance.
 */
package com.ralleno.squaredance.model.server;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

public class MusicServer implements IMusicServer {
    /**
     * Public and filled lazily, so code that reads the field before getInstance has run sees null.
     */
    public static MusicServer instance;
    private final String homeUrl = MyConstants.API_HOST;

    /**
     * synchronized makes concurrent first calls create exactly one instance.
     */
    public static synchronized MusicServer getInstance() {
        if (instance == null) {
            instance = new MusicServer();
        }
        return instance;
    }

    @Override
    public void MusicType(MyBaseRequst baseRequst, StringCallback callback) {
        OkGo.post(homeUrl)                                      // 请求方式和请求url
                .params("action", baseRequst.getAction(), new boolean[0])     // 请求参数
                .execute(callback); // 发送请求
    }

    /**
     * Sends the same single parameter as MusicType; only the action value in the request tells the
     * two apart.
     */
    @Override
    public void Type(MyBaseRequst baseRequst, StringCallback callback) {
        OkGo.post(homeUrl)                                      // 请求方式和请求url
                .params("action", baseRequst.getAction(), new boolean[0])     // 请求参数
                .execute(callback); // 发送请求
    }

    @Override
    public void VideoList(MyBaseRequst baseRequst, StringCallback callback) {
        // Adds type, searchkey, sid and cid to the action, all read from the same request object,
        // so the caller must fill them first.
        OkGo.post(homeUrl)                                      // 请求方式和请求url
                .params("action", baseRequst.getAction(), new boolean[0])     // 请求参数
                .params("type", baseRequst.getType(), new boolean[0])     // 请求参数
                .params("searchkey", baseRequst.getSearchkey(), new boolean[0])     // 请求参数
                .params("sid", baseRequst.getSid(), new boolean[0])     // 请求参数
                .params("cid", baseRequst.getCid(), new boolean[0])     // 请求参数
                .execute(callback); // 发送请求
    }
}
