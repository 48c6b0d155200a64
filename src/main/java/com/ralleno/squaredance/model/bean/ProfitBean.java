/*
 * Holds the coin earnings rows; each DataBean gives the entry type, coin amount, remark and
 * creation time, all as text.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the coin earnings list.
 */
public class ProfitBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        /**
         * The amount is text; parse it before summing, e.g. "5" and "3" give 8, not "53".
         */
        private String coins_amount;
        private String remark;
        /**
         * Unix time in seconds, as text.
         */
        private String createTime;

        public String getType() {
            return type;
        }

        public String getCoins_amount() {
            return coins_amount;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
