/*
 * Holds the teacher list reply: a list of teacher profiles with counts, rank levels and a
 * certification flag. No setters exist, so every value keeps what was read, and counts such as
 * courses and fans are text that must be parsed before use.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the teacher list.
 */
public class StarTeacherBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String uid;
        private String nickname;
        private String avatar;
        private String describe;
        /**
         * Course count as text; Integer.parseInt("7") gives 7 but throws NumberFormatException on
         * null or non-numeric text.
         */
        private String courseNum;
        private String fansNum;
        private String master;
        /**
         * "2" marks a certified teacher.
         */
        private String daren;
        /**
         * An int, so a missing value reads as 0, unlike the text fields, which stay null.
         */
        private int level_id;
        private String loginLevel;
        private String shareLevel;
        private String uploadLevel;
        private String ranklevel;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDescribe() {
            return describe;
        }

        public String getCourseNum() {
            return courseNum;
        }

        public String getFansNum() {
            return fansNum;
        }

        public String getMaster() {
            return master;
        }

        /**
         * Test with "2".equals(getDaren()) so a null value reads as not certified.
         */
        public String getDaren() {
            return daren;
        }

        public int getLevel_id() {
            return level_id;
        }

        public String getLoginLevel() {
            return loginLevel;
        }

        public String getShareLevel() {
            return shareLevel;
        }

        public String getUploadLevel() {
            return uploadLevel;
        }

        public String getRanklevel() {
            return ranklevel;
        }
    }
}
