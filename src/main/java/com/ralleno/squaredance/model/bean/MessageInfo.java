/*
 * Holds one message's title and content, reached through getData; either field is null when the
 * reply leaves it out.
 */
package com.ralleno.squaredance.model.bean;

/**
 * Reply of the message detail request.
 */
public class MessageInfo {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
