package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the member list of a team as used for chat and friend picking.
 */
public class MenbersListBean {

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

        public void setUid(String uid) {
            this.uid = uid;
        }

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

        public String getDescCard() {
            return descCard;
        }

        public void setDescCard(String descCard) {
            this.descCard = descCard;
        }
    }
}
