package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the member list of a team as used for chat and friend picking.
 */
public class MenbersListBean {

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
         * The member's card name in the team.
         */
        private String descCard;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDescCard() {
            return descCard;
        }
    }
}
