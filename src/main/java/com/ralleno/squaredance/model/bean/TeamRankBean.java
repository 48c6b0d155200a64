/*
 * Holds the team ranking reply as a list of teams in reply order, each with its cover, leader and
 * team count, plus one flag kept only on the client.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the team ranking. showIcon is kept on the client only and marks the first three.
 */
public class TeamRankBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String teamName;
        private String teamNo;
        private String teamCover;
        /**
         * Leader's nickname.
         */
        private String nickname;
        private String teamNum;
        /**
         * False by default; set it per item, e.g. true for positions 0, 1 and 2 and false from 3
         * on, to mark the first three.
         */
        private boolean showIcon;

        public String getId() {
            return id;
        }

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

        public String getTeamNum() {
            return teamNum;
        }

        public boolean isShowIcon() {
            return showIcon;
        }

        public void setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
        }
    }
}
