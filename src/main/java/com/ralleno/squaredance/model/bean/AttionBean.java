package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getConcernList: the users that the signed-in user follows.
 */
public class AttionBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One followed user. avatar is a path under MyConstants.IMGHOST.
     */
    public static class DataBean {

        private String uid;
        private String nickname;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
