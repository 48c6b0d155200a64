/*
 * Models the reply of a user's space as nested holders that are only read: the outer object keeps
 * returnCode and returnMsg beside data, and data pairs the viewed user's profile with his posts.
 * The posts reuse TeamHomeBean's row type, so a change to that class changes how these rows read
 * too. Only data has a getter; the code and message are read from the raw text by MyBaseRequst's
 * static readers.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of a user's space: his profile and his posts, whose rows share the team home row type.
 */
public class UserCenterNewBean {

    /**
     * Same key that MyBaseRequst.getReturnCode reads, where 0 is success.
     */
    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * An object under data, which MyBaseRequst.getHomeReturnTypeData reports as 1, apart from an
     * empty array (0) or no data (-1).
     */
    public static class DataBean {

        private UsersinfoBean usersinfo;
        /**
         * Can be empty or absent while the profile is present, and getHomeReturnTypeData still
         * gives 1 then, so readers must allow null or an empty list here.
         */
        private List<TeamHomeBean.DataBean.SourceListBean> sourceList;

        public UsersinfoBean getUsersinfo() {
            return usersinfo;
        }

        public List<TeamHomeBean.DataBean.SourceListBean> getSourceList() {
            return sourceList;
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
            /**
             * An int here but text in UserInfoDesBean, so the two profile replies are not
             * interchangeable for this value.
             */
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

            public String getAvatar() {
                return avatar;
            }

            public String getSex() {
                return sex;
            }

            public String getConcernNum() {
                return concernNum;
            }

            public String getBconcernNum() {
                return bconcernNum;
            }

            public String getLeaveMessNum() {
                return leaveMessNum;
            }

            public String getGet_coin_amount() {
                return get_coin_amount;
            }

            public String getFlower_amount() {
                return flower_amount;
            }

            public int getRanklevel() {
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

            public String getMaster() {
                return master;
            }

            public String getDaren() {
                return daren;
            }

            public String getUserLevel() {
                return userLevel;
            }

            public int getLevel_id() {
                return level_id;
            }

            public String getConcern() {
                return concern;
            }
        }
    }
}
