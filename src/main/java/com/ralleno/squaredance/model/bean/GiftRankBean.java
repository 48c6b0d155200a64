/*
 * Holds a ranking result: an int status code, a message and a nested DataBean that carries two
 * totals and a list of ranked entries. Callers read getData() and then getRanklist(). Each level
 * is null until its setter runs, so both steps need a null check. Counts and amounts are kept as
 * text and must be parsed by the caller; on the entries, only level_id is numeric.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

public class GiftRankBean {

    /**
     * Primitive int, so it reads 0 until set; a zero code looks the same as a value that was never
     * supplied.
     */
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

    /**
     * The totals sit beside the list and are not computed from it; nothing here sums the entries'
     * amounts into flowerstotal or cointotal.
     */
    public static class DataBean {

        private String flowerstotal;
        private String cointotal;
        /**
         * Entries keep whatever order the setter received; this class does no sorting.
         */
        private List<RanklistBean> ranklist;

        public String getFlowerstotal() {
            return flowerstotal;
        }

        public void setFlowerstotal(String flowerstotal) {
            this.flowerstotal = flowerstotal;
        }

        public String getCointotal() {
            return cointotal;
        }

        public void setCointotal(String cointotal) {
            this.cointotal = cointotal;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through it changes
         * this bean.
         */
        public List<RanklistBean> getRanklist() {
            return ranklist;
        }

        public void setRanklist(List<RanklistBean> ranklist) {
            this.ranklist = ranklist;
        }

        /**
         * One row of the ranking. Every field except level_id is a String, so numeric-looking
         * values such as camount, famount or ranklevel compare as text unless parsed. For example,
         * "10" sorts before "9" as a string.
         */
        public static class RanklistBean {

            private String uid;
            private String sid;
            private String nickname;
            private String avatar;
            /**
             * The only int field of the row, and it reads 0 when never set. In
             * MemberCenterBean.DataBean the same name is a String, so values need conversion to
             * move between the two.
             */
            private int level_id;
            private String camount;
            private String famount;
            private String createTime;
            /**
             * A String here, while GiftsBean.GiftslistBean keeps ranklevel as an int, so code that
             * copies rank values between the two must convert them.
             */
            private String ranklevel;
            private String loginLevel;
            private String shareLevel;
            private String daren;
            private String uploadLevel;
            private String userLevel;


            public int getLevel_id() {
                return level_id;
            }

            public void setLevel_id(int level_id) {
                this.level_id = level_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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

            public String getRanklevel() {
                return ranklevel;
            }

            public void setRanklevel(String ranklevel) {
                this.ranklevel = ranklevel;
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

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getCamount() {
                return camount;
            }

            public void setCamount(String camount) {
                this.camount = camount;
            }

            public String getFamount() {
                return famount;
            }

            public void setFamount(String famount) {
                this.famount = famount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

        }
    }
}
