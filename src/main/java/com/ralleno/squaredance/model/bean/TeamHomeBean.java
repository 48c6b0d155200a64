/*
 * Holds a team home page reply: one object with the team's details and the user's join and like
 * state, plus the list of posts by its members. Unlike the list replies, data here is a single
 * object. Values are text apart from level_id, and only each post's follow flag can change after
 * filling, so a follow change touches one post at a time even when several posts share an author.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of a team home page: the team and its members' posts.
 */
public class TeamHomeBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    /**
     * A single object, not a list; the field starts as null, so check it before reading team
     * values.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String teamName;
        private String teamNo;
        private String teamCover;
        /**
         * Leader's nickname.
         */
        private String nickname;
        private String leadID;
        private String teamNum;
        private String leaveMessNum;
        private String danceTypes;
        /**
         * Visit count.
         */
        private String pv;
        private String area;
        private String joinState;
        /**
         * "2" when the user has liked the team.
         */
        private String likeStatus;
        private List<SourceListBean> sourceList;

        public String getTeamName() {
            return teamName;
        }

        public String getTeamNo() {
            return teamNo;
        }

        public String getTeamCover() {
            return teamCover;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLeadID() {
            return leadID;
        }

        public String getTeamNum() {
            return teamNum;
        }

        public String getLeaveMessNum() {
            return leaveMessNum;
        }

        public String getDanceTypes() {
            return danceTypes;
        }

        /**
         * Visit count as text; parse before arithmetic or formatting, e.g. "1200" to 1200.
         */
        public String getPv() {
            return pv;
        }

        public String getArea() {
            return area;
        }

        public String getJoinState() {
            return joinState;
        }

        /**
         * Only "2" means liked; "2".equals(getLikeStatus()) treats null as not liked.
         */
        public String getLikeStatus() {
            return likeStatus;
        }

        /**
         * Returns the held list itself, not a copy; check for null before iterating.
         */
        public List<SourceListBean> getSourceList() {
            return sourceList;
        }

        /**
         * One post. stype "1" is a video, anything else a picture post.
         */
        public static class SourceListBean {

            private String id;
            private String uid;
            /**
             * Test with "1".equals(stype) so a null value falls into the picture branch instead of
             * throwing.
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
            private String clickNum;
            /**
             * Named shareNum here but sharetimes in the square post beans, so code copying between
             * them must map the names by hand.
             */
            private String shareNum;
            /**
             * Unix time in seconds, as text.
             */
            private String createTime;
            /**
             * "2" when the user follows the author.
             */
            private String concern;
            private String master;
            /**
             * "2" marks a certified teacher.
             */
            private String daren;
            /**
             * An int, so a missing value reads as 0 while the text fields stay null.
             */
            private int level_id;
            private String loginLevel;
            private String shareLevel;
            private String uploadLevel;
            private String ranklevel;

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
             * Split on "," to get each path, e.g. "a.jpg,b.jpg" gives two; check for null before
             * splitting.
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

            public String getClickNum() {
                return clickNum;
            }

            public String getShareNum() {
                return shareNum;
            }

            /**
             * Seconds as text; parse to long before multiplying by 1000 for millisecond APIs, e.g.
             * "60" becomes 60000.
             */
            public String getCreateTime() {
                return createTime;
            }

            public String getConcern() {
                return concern;
            }

            /**
             * Changes only this post; other posts by the same author in sourceList keep their own
             * concern value, so each must be updated to keep them in step.
             */
            public void setConcern(String concern) {
                this.concern = concern;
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
}
