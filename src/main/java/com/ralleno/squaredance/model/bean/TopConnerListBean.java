/*
 * Holds the square's expert users as a list of uid, nickname, avatar and follow flag; only the
 * flag can change after filling.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the expert user list of the square.
 */
public class TopConnerListBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String uid;
        private String nickname;
        private String avatar;
        /**
         * "2" when the user follows this expert, "1" when not.
         */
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

        public String getConcern() {
            return concern;
        }

        /**
         * Stores "2" or "1" without checking; compare with "2".equals so that null reads as not
         * followed.
         */
        public void setConcern(String concern) {
            this.concern = concern;
        }
    }
}
