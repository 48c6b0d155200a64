/*
 * Models one page of a home section. Each DataBean row in data is shared by videos and courses, so
 * course-only fields such as sImages, describe, totalNum and isActive stay null unless the reply
 * sets them. HomePagerBean reuses this row type for its section lists.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getIndexVideoList: one page of a home section (latest, best, courses, shows).
 */
public class HotRecommendBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One video or course. type picks the player; cid "1" shows the mark. Course rows also carry
     * sImages, describe, totalNum, the prices and isActive ("1" shows the activity label).
     * level_id is 0 for no member badge.
     */
    public static class DataBean {

        private String id;
        private String type;
        private String cid;
        private String title;
        private String cover;
        private String avatar;
        private String nickname;
        private String userLevel;
        private String daren;
        /**
         * A primitive int, unlike userLevel: if nothing sets it, it keeps Java's default 0, which
         * reads as no member badge.
         */
        private int level_id;
        private String shareNum;
        private String clickNum;
        /**
         * The lower-case s in front gives the accessors the odd names getsImages and setsImages;
         * callers must use those exact names.
         */
        private String sImages;
        private String describe;
        private String totalNum;
        private String isActive;
        /**
         * Integral and coin prices as text; a course may carry either, so parse each one
         * separately before comparing with a balance.
         */
        private String integral;
        private String coin_amount;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getCid() {
            return cid;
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

        public int getLevel_id() {
            return level_id;
        }

        public String getShareNum() {
            return shareNum;
        }

        public String getClickNum() {
            return clickNum;
        }

        public String getsImages() {
            return sImages;
        }

        /**
         * The only setter on the row, so sImages is the one value code may replace after the reply
         * is read.
         */
        public void setsImages(String sImages) {
            this.sImages = sImages;
        }

        public String getDescribe() {
            return describe;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public String getIsActive() {
            return isActive;
        }

        public String getIntegral() {
            return integral;
        }

        public String getCoin_amount() {
            return coin_amount;
        }
    }
}
