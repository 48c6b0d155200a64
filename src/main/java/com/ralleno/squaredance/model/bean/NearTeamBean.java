/*
 * Holds the teams near the user as a list; each DataBean gives a team's id, name, cover, teamNo,
 * teamNum and leader nickname, plus the user's relation to that team.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the teams near the user.
 */
public class NearTeamBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String teamName;
        private String teamCover;
        /**
         * All row fields are text and stay null when the reply omits them, so check gxStatus for
         * null before comparing it with a status value.
         */
        private String teamNo;
        /**
         * Leader's nickname.
         */
        private String nickname;
        private String teamNum;
        /**
         * The user's relation to the team, e.g. whether he has applied to join.
         */
        private String gxStatus;

        public String getId() {
            return id;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamCover() {
            return teamCover;
        }

        public String getTeamNo() {
            return teamNo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTeamNum() {
            return teamNum;
        }

        public String getGxStatus() {
            return gxStatus;
        }
    }
}
