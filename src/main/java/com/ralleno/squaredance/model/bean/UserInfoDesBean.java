package com.ralleno.squaredance.model.bean;

/**
 * Reply of the profile of the logged in user.
 */
public class UserInfoDesBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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
        private String age;
        private String invitcode;
        private String integral;
        private String coin_amount;
        private String get_coin_amount;
        private String flower_amount;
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
        private String registrationid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getInvitcode() {
            return invitcode;
        }

        public void setInvitcode(String invitcode) {
            this.invitcode = invitcode;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getCoin_amount() {
            return coin_amount;
        }

        public void setCoin_amount(String coin_amount) {
            this.coin_amount = coin_amount;
        }

        public String getGet_coin_amount() {
            return get_coin_amount;
        }

        public void setGet_coin_amount(String get_coin_amount) {
            this.get_coin_amount = get_coin_amount;
        }

        public String getFlower_amount() {
            return flower_amount;
        }

        public void setFlower_amount(String flower_amount) {
            this.flower_amount = flower_amount;
        }

        public int getLevel_id() {
            return level_id;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public String getExpper() {
            return expper;
        }

        public void setExpper(String expper) {
            this.expper = expper;
        }

        public String getRanklevel() {
            return ranklevel;
        }

        public void setRanklevel(String ranklevel) {
            this.ranklevel = ranklevel;
        }

        public String getShareLevel() {
            return shareLevel;
        }

        public void setShareLevel(String shareLevel) {
            this.shareLevel = shareLevel;
        }

        public String getLoginLevel() {
            return loginLevel;
        }

        public void setLoginLevel(String loginLevel) {
            this.loginLevel = loginLevel;
        }

        public String getUploadLevel() {
            return uploadLevel;
        }

        public void setUploadLevel(String uploadLevel) {
            this.uploadLevel = uploadLevel;
        }

        public String getDaren() {
            return daren;
        }

        public void setDaren(String daren) {
            this.daren = daren;
        }

        public String getIdentification() {
            return identification;
        }

        public void setIdentification(String identification) {
            this.identification = identification;
        }

        public String getRegistrationid() {
            return registrationid;
        }

        public void setRegistrationid(String registrationid) {
            this.registrationid = registrationid;
        }
    }
}
