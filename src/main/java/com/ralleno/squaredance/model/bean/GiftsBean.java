/*
 * Holds a gift list result: a status code, a message and a DataBean with two totals and a list of
 * gift records. The outer shape matches GiftRankBean, but the inner list holds GiftslistBean rows,
 * and two row fields, giftamount and ranklevel, are ints rather than text. Each nested level stays
 * null until set, so getData() and getGiftslist() both need checks.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

public class GiftsBean {

    /**
     * Reads 0 until set, since it is a primitive int.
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

    public static class DataBean {

        private String flowerstotal;
        private String cointotal;
        /**
         * The getter hands back this same list reference, so edits made through it show up here.
         * It is null until setGiftslist runs.
         */
        private List<GiftslistBean> giftslist;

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

        public List<GiftslistBean> getGiftslist() {
            return giftslist;
        }

        public void setGiftslist(List<GiftslistBean> giftslist) {
            this.giftslist = giftslist;
        }

        /**
         * One gift record. Some fields are declared after their accessors; Java allows this, and
         * the order has no effect on behavior.
         */
        public static class GiftslistBean {
            /**
             * amount and coins_amount are text, while giftamount below is an int. They are
             * separate fields, and nothing here keeps them consistent.
             */
            private String amount;
            private String createTime;
            private String loginLevel;
            private String shareLevel;
            private String uploadLevel;
            private String daren;
            private String userLevel;
            /**
             * gifts_id is a String, so ids are compared with equals, not ==.
             */
            private String gifts_id;
            private String donor;
            private String uid;
            private String coins_amount;
            private String nickname;

            /**
             * Returns the int giftamount, not the String amount field.
             */
            public int getGiftamount() {
                return giftamount;
            }

            public void setGiftamount(int giftamount) {
                this.giftamount = giftamount;
            }

            /**
             * Primitive, so it is 0 when never set; a real zero and an absent value look the same.
             */
            private int giftamount;
            private String giftsname;
            private String giftsimgurl;

            public int getRanklevel() {
                return ranklevel;
            }

            public void setRanklevel(int ranklevel) {
                this.ranklevel = ranklevel;
            }

            /**
             * An int here but a String in GiftRankBean's rows, so copying between them needs
             * Integer.parseInt or String.valueOf. It defaults to 0.
             */
            private int ranklevel;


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


            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getGifts_id() {
                return gifts_id;
            }

            public void setGifts_id(String gifts_id) {
                this.gifts_id = gifts_id;
            }

            public String getDonor() {
                return donor;
            }

            public void setDonor(String donor) {
                this.donor = donor;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getCoins_amount() {
                return coins_amount;
            }

            public void setCoins_amount(String coins_amount) {
                this.coins_amount = coins_amount;
            }

            public String getGiftsname() {
                return giftsname;
            }

            public void setGiftsname(String giftsname) {
                this.giftsname = giftsname;
            }

            /**
             * Returns the stored text as given; no URL check or encoding happens here.
             */
            public String getGiftsimgurl() {
                return giftsimgurl;
            }

            public void setGiftsimgurl(String giftsimgurl) {
                this.giftsimgurl = giftsimgurl;
            }
        }
    }
}
