package com.ralleno.squaredance.model.bean;

/**
 * Reply of the single user request: the user's id, head image and nickname.
 */
public class SingleUserInfo {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String uid;
        private String avatar;
        private String nickname;

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
