/*
 * Holds the profile returned for a phone registration: uid, sex, age, avatar and nickname.
 */
package com.ralleno.squaredance.model.bean;

/**
 * Reply of a phone registration: the new user's profile.
 */
public class RegisterBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String uid;
        /**
         * sex and age are int here, unlike the text fields of RegisterReturnBean, so a missing
         * value reads 0 rather than null.
         */
        private int sex;
        private int age;
        private String avatar;
        private String nickname;

        public String getUid() {
            return uid;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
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
