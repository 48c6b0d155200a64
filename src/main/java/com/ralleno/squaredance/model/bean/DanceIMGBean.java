/*
 * Holds one page of picture posts. Each DataBean carries the author, the text, the comma-joined
 * picture paths, the counts and the user's like and follow state. Only likeNum, likeState and
 * concern have setters, so these three fields can be changed in place after a like or follow
 * without reloading the page. Everything else stays as parsed.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply listing picture posts of a team or user.
 */
public class DanceIMGBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One picture post. sImages holds the picture paths joined with commas. concern and likeState
     * are "2" when the user follows the author or likes the post, "1" otherwise; likeNum is a count
     * kept as text.
     */
    public static class DataBean {

        private String id;
        private String uid;
        private String nickname;
        private String avatar;
        private String describe;
        private String sImages;
        private String createTime;
        private String commentNum;
        /**
         * The count is text, so a like is counted by parsing, adding and storing back: "12"
         * becomes "13" through setLikeNum.
         */
        private String likeNum;
        private String likeState;
        private String concern;
        private String master;
        private String daren;
        /**
         * This is the one numeric field of the row; every other value, counts included, is text.
         */
        private int level_id;

        public String getId() {
            return id;
        }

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

        public String getSImages() {
            return sImages;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getLikeState() {
            return likeState;
        }

        public void setLikeState(String likeState) {
            this.likeState = likeState;
        }

        public String getConcern() {
            return concern;
        }

        public void setConcern(String concern) {
            this.concern = concern;
        }

        public String getMaster() {
            return master;
        }

        public String getDaren() {
            return daren;
        }

        public int getLevel_id() {
            return level_id;
        }
    }
}
