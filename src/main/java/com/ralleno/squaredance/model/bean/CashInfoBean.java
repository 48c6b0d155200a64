package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply listing the user's withdrawals, one page at a time.
 */
public class CashInfoBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One withdrawal. createTime is a timestamp in seconds; status "0" means still being paid out.
     */
    public static class DataBean {

        private String coinsamount;
        private String createTime;
        private String status;

        public String getCoinsamount() {
            return coinsamount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
