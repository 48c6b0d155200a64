/*
 * Holds the team page reply as one DataBean. It has the team's name, number, cover, slogan, notice
 * and member count, the user's relation to the team in gxStatus, and the pending join requests. It
 * also has a RankingBean with the team's place and medal counts, and a list of SourceListBean
 * posts. Each post is either a video or a picture post, chosen by stype, and carries its author's
 * details and levels. Counts throughout are text and must be parsed before use. concern on a post
 * is the only value with a setter, so it alone can change after parsing.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the team page: the team's details, the user's standing in it and one page of the
 * members' posts.
 */
public class DanceTeamInfoBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * gxStatus is the user's relation to the team ("1" not a member; "2" and "3" members, "2"
     * with the right to edit the team); applyNum is the count of open join requests, as text.
     */
    public static class DataBean {

        private String teamName;
        private String teamNo;
        private String teamCover;
        private String teamSlogan;
        private String teamNotice;
        private String nickname;
        private String memberNum;
        private String gxStatus;
        private String applyNum;
        /**
         * This is a single nested object rather than a list: the reply carries one ranking entry
         * for the team.
         */
        private RankingBean ranking;
        /**
         * One page of the members' posts; each row stands on its own and needs its stype to tell
         * how it is shown.
         */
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

        public String getTeamSlogan() {
            return teamSlogan;
        }

        public String getTeamNotice() {
            return teamNotice;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMemberNum() {
            return memberNum;
        }

        public String getGxStatus() {
            return gxStatus;
        }

        public String getApplyNum() {
            return applyNum;
        }

        public RankingBean getRanking() {
            return ranking;
        }

        public List<SourceListBean> getSourceList() {
            return sourceList;
        }

        /**
         * The team's place in the ranking and its medal and activity counts.
         */
        public static class RankingBean {

            /**
             * The team's place is held as text, so comparing two places needs parsing: as text,
             * "10" sorts before "9".
             */
            private String rownum;
            private String silver_number;
            private String gold_number;
            private String activity_number;

            public String getRownum() {
                return rownum;
            }

            public String getSilver_number() {
                return silver_number;
            }

            public String getGold_number() {
                return gold_number;
            }

            public String getActivity_number() {
                return activity_number;
            }
        }

        /**
         * One post of a member. stype "1" is a video, anything else a picture post whose paths are
         * in sImages, joined with commas. concern is "2" when the user follows the author.
         */
        public static class SourceListBean {

            private String id;
            private String uid;
            /**
             * Picks which fields matter. For "1", cover and videoUrl describe the video. For any
             * other value the pictures come from sImages: "a.jpg,b.jpg" split on commas gives two
             * paths.
             */
            private String stype;
            private String title;
            private String describe;
            private String cover;
            private String videoUrl;
            private String sImages;
            private String avatar;
            private String nickname;
            private String descCard;
            private String site;
            private String teamID;
            private String teamName;
            /**
             * The click and share counts are kept as text, like every count in this reply.
             */
            private String clickNum;
            private String shareNum;
            private String createTime;
            private String concern;
            private String master;
            private String daren;
            /**
             * Numeric, unlike loginLevel, shareLevel, uploadLevel and ranklevel below, which are
             * held as text.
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

            public String getSImages() {
                return sImages;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getDescCard() {
                return descCard;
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

            public String getCreateTime() {
                return createTime;
            }

            public String getConcern() {
                return concern;
            }

            /**
             * The only setter on a post, so after following or unfollowing its author the row can
             * be switched to or from "2" in place. Other posts by the same author keep their own
             * copy and need the same change to stay in step.
             */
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
