/*
 * Models one exchange order in detail. DataBean holds the goods name and thumbnail, the order
 * number, creation time and credits paid, and the consignee, mobile, area and address used for
 * delivery. All of these are strings with getters only.
 */
package com.ralleno.squaredance.model.bean;

/**
 * Reply of getOrderInfo: one exchange order with its delivery address.
 */
public class HaveBuyInfoBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String goodsName;
        private String thumb;
        private String createTime;
        /**
         * Credits paid, as text; parse before any arithmetic.
         */
        private String orderpoint;
        private String ordernum;
        private String consignee;
        private String mobile;
        /**
         * Kept apart from address, so showing the full delivery place needs both values.
         */
        private String area;
        private String address;

        public String getGoodsName() {
            return goodsName;
        }

        public String getThumb() {
            return thumb;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderpoint() {
            return orderpoint;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }
}
