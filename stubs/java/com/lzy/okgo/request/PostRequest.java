/*
 * Stand-in for OkGo 2.x (com.lzy.okgo), written for this app: a POST request with a form or
 * multipart body.
 */
package com.lzy.okgo.request;

public class PostRequest extends BaseBodyRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }
}
