/*
 * Models a match ranking. Each DataBean row in data holds a player's nickname, avatar, entry
 * number and two counts, tbNum and flowerNum, all as strings with getters only.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the ranking of a match, best first.
 */
public class MatchRankList {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String nickname;
        private String avatar;
        /**
         * Entry number of the player in the match.
         */
        private String playerid;
        private String tbNum;
        /**
         * Both counts are text, so re-sorting or summing them needs parsing; as text, "9" would
         * sort above "10".
         */
        private String flowerNum;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPlayerid() {
            return playerid;
        }

        public String getTbNum() {
            return tbNum;
        }

        public String getFlowerNum() {
            return flowerNum;
        }
    }
}
