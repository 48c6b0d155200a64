/*
 * Holds a list of message rows, each with its ids, type codes, title, text, sender's nickname and
 * avatar, read state and creation time. Rows are read through getters, and the read state is the
 * only field that can be changed, so a screen can update one row in place.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of a message list (likes, replies); isread is "1" while unread and "2" once read.
 */
public class MessageInfoBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String type;
        private String stype;
        private String resid;
        private String title;
        private String content;
        private String nickname;
        private String avatar;
        private String isread;
        /**
         * Unix time in seconds, as text.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getStype() {
            return stype;
        }

        public String getResid() {
            return resid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIsread() {
            return isread;
        }

        /**
         * Changes only this object: setting "2" after a row is opened updates what the list shows,
         * but nothing in this class sends the new value anywhere.
         */
        public void setIsread(String isread) {
            this.isread = isread;
        }

        /**
         * Multiply the parsed seconds by 1000 for Java's millisecond time APIs, e.g. "60" gives
         * 60000.
         */
        public String getCreateTime() {
            return createTime;
        }
    }
}
