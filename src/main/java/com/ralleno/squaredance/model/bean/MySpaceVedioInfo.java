/*
 * Holds the list of videos a user posted in his space; each DataBean carries the video's id, type,
 * title and cover with the poster's uid, nickname, avatar, level and teacher mark, plus comment
 * and click counts.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the videos a user has posted in his space.
 */
public class MySpaceVedioInfo {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String uid;
        private String type;
        private String title;
        private String cover;
        private String avatar;
        private String nickname;
        /**
         * Level stays text here, unlike the int level_id of PvBean, so it is compared as a string
         * and is null when absent.
         */
        private String userLevel;
        /**
         * "2" marks a certified teacher.
         */
        private String daren;
        /**
         * Both counts are numeric text and null when missing; parse them before comparing, since
         * "9" sorts after "10" as text.
         */
        private String commentNum;
        private String clickNum;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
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

        public String getUserLevel() {
            return userLevel;
        }

        public String getDaren() {
            return daren;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getClickNum() {
            return clickNum;
        }
    }
}
