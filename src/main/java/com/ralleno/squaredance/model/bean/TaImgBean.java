/*
 * Holds one user's picture posts from a reply, each with its author's profile, counters and the
 * current user's follow and like state. Counters and times are text. The follow flag, like count
 * and like flag have setters so they can be changed in place; every other value keeps what was
 * read.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the picture posts of a user.
 */
public class TaImgBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String uid;
        private String title;
        private String describe;
        private String cover;
        /**
         * Picture paths, joined with commas.
         */
        private String sImages;
        private String avatar;
        private String nickname;
        private String teamID;
        private String teamName;
        /**
         * A text level, separate from the int level_id; nothing in this class ties the two
         * together.
         */
        private String userLevel;
        private int level_id;
        private String master;
        /**
         * "2" marks a certified teacher.
         */
        private String daren;
        /**
         * "2" when the user follows the author, "1" when not.
         */
        private String concern;
        /**
         * Like count as numeric text.
         */
        private String likeNum;
        /**
         * "2" when the user has liked the post, "1" when not.
         */
        private String likeState;
        private String commentNum;
        private String sharetimes;
        /**
         * Unix time in seconds, as text.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getCover() {
            return cover;
        }

        /**
         * Split on "," to get each path, e.g. "a.jpg,b.jpg" gives two; check for null first, since
         * splitting null throws.
         */
        public String getSImages() {
            return sImages;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTeamID() {
            return teamID;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public int getLevel_id() {
            return level_id;
        }

        public String getMaster() {
            return master;
        }

        public String getDaren() {
            return daren;
        }

        public String getConcern() {
            return concern;
        }

        public void setConcern(String concern) {
            this.concern = concern;
        }

        public String getLikeNum() {
            return likeNum;
        }

        /**
         * Neither like setter changes the other, so a like updates both, e.g. likeState "1" to "2"
         * and likeNum "4" to "5"; parse the old count before adding.
         */
        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        /**
         * Only "2" means liked; "2".equals(getLikeState()) treats null as not liked.
         */
        public String getLikeState() {
            return likeState;
        }

        public void setLikeState(String likeState) {
            this.likeState = likeState;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getSharetimes() {
            return sharetimes;
        }

        /**
         * Seconds as text; parse to long before multiplying by 1000, e.g. "60" becomes 60000, so
         * the product cannot overflow an int.
         */
        public String getCreateTime() {
            return createTime;
        }
    }
}
