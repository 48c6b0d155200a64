/*
 * Holds a hot user recommendation reply: a return code, a message and a list of users, each with a
 * uid, nickname and avatar string. Getters and setters copy values as they are, with no checks or
 * defaults.
 */
package com.ralleno.squaredance.ui.activity.dance;

import java.util.List;

/**
 * Reply of the hot users recommended at the top of the square.
 */
public class TopHotUserRecommedBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null until setData is called, so a reply without a list leaves it null rather than empty.
     */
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

    /**
     * Static, so a user entry can be created without a surrounding reply instance.
     */
    public static class DataBean {

        private String uid;
        private String nickname;
        private String avatar;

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
    }
}
