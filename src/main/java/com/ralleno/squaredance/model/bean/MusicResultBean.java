/*
 * Holds the rows of a music search reply, one DataBean per found video with its id, type, title,
 * cover, uploader's avatar and nickname and click count, all read through getters only.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of a music search, one row per found video.
 */
public class MusicResultBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String type;
        private String title;
        private String cover;
        private String avatar;
        private String nickname;
        /**
         * Click count as text, e.g. "120"; parse it before doing math, and expect null when the
         * reply omits it.
         */
        private String clickNum;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getClickNum() {
            return clickNum;
        }
    }
}
