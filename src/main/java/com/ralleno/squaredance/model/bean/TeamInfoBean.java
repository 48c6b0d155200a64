/*
 * Holds a team's info page reply: one object with the team's name, number, cover, slogan, leader,
 * counts and the avatars of its members. All values are text and, with no setters, keep what was
 * read.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the info page of a team.
 */
public class TeamInfoBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String teamName;
        private String teamNo;
        private String teamCover;
        private String teamSlogan;
        /**
         * Leader's nickname.
         */
        private String nickname;
        private String createTime;
        /**
         * Counts as text, like the two below; parse before arithmetic, which throws on null or
         * non-numeric text.
         */
        private String danceNum;
        private String memberNum;
        private String likeNum;
        /**
         * Each entry carries only an avatar, so the list can fill a row of faces but gives no ids
         * or names; check it for null first.
         */
        private List<MemberListBean> memberList;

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

        public String getNickname() {
            return nickname;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDanceNum() {
            return danceNum;
        }

        public String getMemberNum() {
            return memberNum;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public List<MemberListBean> getMemberList() {
            return memberList;
        }

        public static class MemberListBean {

            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
