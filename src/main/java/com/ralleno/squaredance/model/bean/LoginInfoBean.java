/*
 * Models the phone-login reply: DataBean carries the logged-in user's uid, sex, age, avatar and
 * nickname, all as strings exposed through getters only.
 */
package com.ralleno.squaredance.model.bean;

/**
 * Reply of a phone login: the profile of the logged in user.
 */
public class LoginInfoBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String uid;
        private String sex;
        /**
         * Age is text, so any numeric check or range test needs parsing first.
         */
        private String age;
        private String avatar;
        private String nickname;

        public String getUid() {
            return uid;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
