package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of a user's space: his profile and his posts, whose rows share the team home row type.
 */
public class UserCenterNewBean {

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

        private UsersinfoBean usersinfo;
        private List<TeamHomeBean.DataBean.SourceListBean> sourceList;

        public UsersinfoBean getUsersinfo() {
            return usersinfo;
        }

        public void setUsersinfo(UsersinfoBean usersinfo) {
            this.usersinfo = usersinfo;
        }

        public List<TeamHomeBean.DataBean.SourceListBean> getSourceList() {
            return sourceList;
        }

        public void setSourceList(List<TeamHomeBean.DataBean.SourceListBean> sourceList) {
            this.sourceList = sourceList;
        }

        public static class UsersinfoBean {

            private String nickname;
            private String avatar;
            private String sex;
            private String concernNum;
            private String bconcernNum;
            private String leaveMessNum;
            private String get_coin_amount;
            private String flower_amount;
            private int ranklevel;
            private String shareLevel;
            private String loginLevel;
            private String uploadLevel;
            private String master;
            /**
             * "2" marks a certified teacher.
             */
            private String daren;
            private String userLevel;
            private int level_id;
            /**
             * "2" when the viewer follows this user.
             */
            private String concern;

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

            public String getConcernNum() {
                return concernNum;
            }

            public void setConcernNum(String concernNum) {
                this.concernNum = concernNum;
            }

            public String getBconcernNum() {
                return bconcernNum;
            }

            public void setBconcernNum(String bconcernNum) {
                this.bconcernNum = bconcernNum;
            }

            public String getLeaveMessNum() {
                return leaveMessNum;
            }

            public void setLeaveMessNum(String leaveMessNum) {
                this.leaveMessNum = leaveMessNum;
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

            public int getRanklevel() {
                return ranklevel;
            }

            public void setRanklevel(int ranklevel) {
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

            public String getUserLevel() {
                return userLevel;
            }

            public void setUserLevel(String userLevel) {
                this.userLevel = userLevel;
            }

            public int getLevel_id() {
                return level_id;
            }

            public void setLevel_id(int level_id) {
                this.level_id = level_id;
            }

            public String getConcern() {
                return concern;
            }

            public void setConcern(String concern) {
                this.concern = concern;
            }
        }
    }
}
