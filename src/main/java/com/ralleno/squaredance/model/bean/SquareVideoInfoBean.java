/*
 * Holds one page of square posts from a reply: the outer object wraps a list of posts, and each
 * post carries its author's profile, counters, the user's follow and like flags, and an optional
 * list of users suggested for following. Almost every value is text, even counts and times, so
 * callers parse them before doing arithmetic. Only the post's follow flag, like count and like
 * flag, and each suggested user's follow flag, have setters; every other value keeps what was
 * read.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of a square post list. stype "1" is a video post, anything else a picture post.
 */
public class SquareVideoInfoBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    /**
     * Returns the held list itself, not a copy, so changes to its items show wherever that list is
     * used; the field starts as null, so check it before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String uid;
        /**
         * Test with "1".equals(stype) so that a null value falls into the picture branch instead
         * of throwing.
         */
        private String stype;
        private String title;
        private String describe;
        private String cover;
        private String videoUrl;
        /**
         * Picture paths of a picture post, joined with commas.
         */
        private String sImages;
        private String avatar;
        private String nickname;
        private String site;
        private String teamID;
        private String teamName;
        /**
         * An int, unlike the text fields around it, so a reply without it leaves 0 while missing
         * text fields stay null.
         */
        private int level_id;
        private String master;
        /**
         * "2" marks a certified teacher.
         */
        private String daren;
        private String loginLevel;
        private String shareLevel;
        private String uploadLevel;
        private String ranklevel;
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
        private String clickNum;
        private String sharetimes;
        /**
         * Unix time in seconds, as text.
         */
        private String createTime;
        /**
         * Users recommended to follow, shown inside the list; may be null.
         */
        private List<ConcernListBean> concernList;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getStype() {
            return stype;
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

        public String getVideoUrl() {
            return videoUrl;
        }

        /**
         * Split on "," to get each path, e.g. "a.jpg,b.jpg" gives two paths; a null value must be
         * checked before splitting or it throws NullPointerException.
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

        public String getSite() {
            return site;
        }

        public String getTeamID() {
            return teamID;
        }

        public String getTeamName() {
            return teamName;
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

        public String getConcern() {
            return concern;
        }

        /**
         * Takes "2" for following and "1" for not; nothing checks the value, so any other text is
         * stored as is.
         */
        public void setConcern(String concern) {
            this.concern = concern;
        }

        public String getLikeNum() {
            return likeNum;
        }

        /**
         * Stored as text, so a like is counted by parsing, adding one and storing back, e.g. "12"
         * becomes "13"; Integer.parseInt throws on null or non-numeric text.
         */
        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        /**
         * Stores "2" for liked and "1" for not liked without checking; it does not touch likeNum,
         * so update both to keep them in step.
         */
        public void setLikeState(String likeState) {
            this.likeState = likeState;
        }

        public String getClickNum() {
            return clickNum;
        }

        public String getSharetimes() {
            return sharetimes;
        }

        /**
         * Seconds as text; parse to long before multiplying by 1000 for millisecond APIs, e.g.
         * "60" becomes 60000, since an int can overflow after the multiply.
         */
        public String getCreateTime() {
            return createTime;
        }

        /**
         * May be null, so check it before iterating.
         */
        public List<ConcernListBean> getConcernList() {
            return concernList;
        }

        /**
         * A user recommended to follow. concern is "2" once followed, "1" when not.
         */
        public static class ConcernListBean {

            private String uid;
            private String nickname;
            private String avatar;
            private String describe;
            private String concern;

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

            public String getConcern() {
                return concern;
            }

            /**
             * Changes only this suggested user's flag; the post's own concern field for the same
             * author is a separate value and stays as it was.
             */
            public void setConcern(String concern) {
                this.concern = concern;
            }
        }
    }
}
