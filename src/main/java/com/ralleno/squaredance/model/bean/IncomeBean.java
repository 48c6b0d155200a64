package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the credit income list, one row per change of the user's points.
 */
public class IncomeBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * "1" is an income, anything else a spending.
         */
        private String type;
        private String integral;
        private String content;
        /**
         * Unix time in seconds, as text.
         */
        private String createTime;

        public String getType() {
            return type;
        }

        public String getIntegral() {
            return integral;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
