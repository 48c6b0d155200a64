/*
 * Models the logged-in user's own profile reply in the returnCode/returnMsg/data shape, which
 * MyBaseRequst reads from the raw text, with data as one flat profile. Beside the public profile
 * it carries account values such as uid, invitation code, balances, identification and the push
 * registration id. Nearly every value arrives as text, numbers included, so numeric use needs
 * parsing.
 */
package com.ralleno.squaredance.model.bean;

/**
 * Reply of the profile of the logged in user.
 */
public class UserInfoDesBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The single profile object under data, with only getters.
     */
    public static class DataBean {

        private String uid;
        /**
         * The phone number the user registered with; empty for a WeChat-only account.
         */
        private String userName;
        /**
         * Real name.
         */
        private String name;
        private String nickname;
        private String avatar;
        /**
         * "1" male, "2" female.
         */
        private String sex;
        /**
         * Text, not a number; parse it before any arithmetic or comparison.
         */
        private String age;
        private String invitcode;
        private String integral;
        /**
         * coin_amount and get_coin_amount are two separate keys, and both arrive as text.
         */
        private String coin_amount;
        private String get_coin_amount;
        private String flower_amount;
        /**
         * The only int in this profile; ranklevel below is text, while the user-space profile
         * holds both as ints.
         */
        private int level_id;
        private String expper;
        private String ranklevel;
        private String shareLevel;
        private String loginLevel;
        private String uploadLevel;
        /**
         * "2" marks a certified teacher.
         */
        private String daren;
        private String identification;
        /**
         * Same key name as MyBaseRequst's registrationid field, so a value read here can be passed
         * back there unchanged.
         */
        private String registrationid;

        public String getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getInvitcode() {
            return invitcode;
        }

        public String getIntegral() {
            return integral;
        }

        public String getCoin_amount() {
            return coin_amount;
        }

        public String getGet_coin_amount() {
            return get_coin_amount;
        }

        public String getFlower_amount() {
            return flower_amount;
        }

        public int getLevel_id() {
            return level_id;
        }

        public String getExpper() {
            return expper;
        }

        public String getRanklevel() {
            return ranklevel;
        }

        public String getShareLevel() {
            return shareLevel;
        }

        public String getLoginLevel() {
            return loginLevel;
        }

        public String getUploadLevel() {
            return uploadLevel;
        }

        public String getDaren() {
            return daren;
        }

        public String getIdentification() {
            return identification;
        }

        public String getRegistrationid() {
            return registrationid;
        }
    }
}
