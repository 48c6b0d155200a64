/*
 * Models the gift list reply. DataBean pairs the user's coin and flower balances (UsersinfoBean)
 * with the sendable gifts (GiftinfoBean). Balances and prices are both strings, so checking
 * whether a gift is affordable means parsing both coin_amount and coins_number.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getGiftList: the gifts that can be sent and the user's balances.
 */
public class GiftListBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UsersinfoBean usersinfo;
        private List<GiftinfoBean> giftinfo;

        public UsersinfoBean getUsersinfo() {
            return usersinfo;
        }

        public List<GiftinfoBean> getGiftinfo() {
            return giftinfo;
        }

        public static class UsersinfoBean {

            /**
             * Balances as text, for example "120"; a gift costing "30" is affordable only after
             * both are parsed to numbers, since text comparison would put "120" before "30".
             */
            private String coin_amount;
            private String flower_amount;

            public String getCoin_amount() {
                return coin_amount;
            }

            public String getFlower_amount() {
                return flower_amount;
            }
        }

        /**
         * One gift. coins_number is its price in coins, as text. isSelected is only the choice in
         * the gift window and is never sent by the server.
         */
        public static class GiftinfoBean {

            private String id;
            private String name;
            private String imgurl;
            private String coins_number;
            /**
             * Starts false on every new instance, and setSelected is the only writer here, so
             * keeping just one gift chosen across the list is up to the caller clearing the
             * others.
             */
            private boolean isSelected;

            public String getId() {
                return id;
            }

            /**
             * Unlike the balances, each gift field has a setter, so rows can be built or changed
             * locally as well as read from the reply.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getCoins_number() {
                return coins_number;
            }

            public void setCoins_number(String coins_number) {
                this.coins_number = coins_number;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                this.isSelected = selected;
            }
        }
    }
}
