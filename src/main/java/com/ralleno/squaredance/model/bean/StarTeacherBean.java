package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the teacher list.
 */
public class StarTeacherBean {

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
        private String describe;
        private String courseNum;
        private String fansNum;
        private String master;
        /**
         * "2" marks a certified teacher.
         */
        private String daren;
        private int level_id;
        private String loginLevel;
        private String shareLevel;
        private String uploadLevel;
        private String ranklevel;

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

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getCourseNum() {
            return courseNum;
        }

        public void setCourseNum(String courseNum) {
            this.courseNum = courseNum;
        }

        public String getFansNum() {
            return fansNum;
        }

        public void setFansNum(String fansNum) {
            this.fansNum = fansNum;
        }

        public String getMaster() {
            return master;
        }

        public void setMaster(String master) {
            this.master = master;
        }

        public String getDaren() {
            return daren;
        }

        public void setDaren(String daren) {
            this.daren = daren;
        }

        public int getLevel_id() {
            return level_id;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public String getLoginLevel() {
            return loginLevel;
        }

        public void setLoginLevel(String loginLevel) {
            this.loginLevel = loginLevel;
        }

        public String getShareLevel() {
            return shareLevel;
        }

        public void setShareLevel(String shareLevel) {
            this.shareLevel = shareLevel;
        }

        public String getUploadLevel() {
            return uploadLevel;
        }

        public void setUploadLevel(String uploadLevel) {
            this.uploadLevel = uploadLevel;
        }

        public String getRanklevel() {
            return ranklevel;
        }

        public void setRanklevel(String ranklevel) {
            this.ranklevel = ranklevel;
        }
    }
}
