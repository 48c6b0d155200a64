/*
 * Holds the chat token reply; only data.token is exposed, while returnCode and returnMsg are left
 * to MyBaseRequst's readers on the raw text.
 */
package com.ralleno.squaredance.model.bean;

/**
 * Reply of the chat token request.
 */
public class UserTokenBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
