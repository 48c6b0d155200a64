package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the ranking of a match, best first.
 */
public class MatchRankList {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String nickname;
        private String avatar;
        /**
         * Entry number of the player in the match.
         */
        private String playerid;
        private String tbNum;
        private String flowerNum;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPlayerid() {
            return playerid;
        }

        public void setPlayerid(String playerid) {
            this.playerid = playerid;
        }

        public String getTbNum() {
            return tbNum;
        }

        public void setTbNum(String tbNum) {
            this.tbNum = tbNum;
        }

        public String getFlowerNum() {
            return flowerNum;
        }

        public void setFlowerNum(String flowerNum) {
            this.flowerNum = flowerNum;
        }
    }
}
