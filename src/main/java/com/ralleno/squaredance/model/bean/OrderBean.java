package com.ralleno.squaredance.model.bean;

/**
 * Reply of an order placed for WeChat pay: the values WeChat's pay request needs.
 */
public class OrderBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * What is paid for; empty for a shop order.
         */
        private String type;
        private String appId;
        /**
         * Merchant id.
         */
        private String partenar;
        private String prepayid;
        private String nonceStr;
        private String timeStamp;
        private String paySign;

        public String getType() {
            return type;
        }

        public String getAppId() {
            return appId;
        }

        public String getPartenar() {
            return partenar;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
