package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply listing coin or credit movements, one page at a time.
 */
public class CoinsDetail {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One movement. ftype marks the direction ("1" income in the detail tabs, "-" spending in the
     * coins list); tamount is the amount and createTime a timestamp in seconds.
     */
    public static class DataBean {

        private String ftype;
        private String tamount;
        private String remark;
        private String createTime;

        public String getFtype() {
            return ftype;
        }

        public String getTamount() {
            return tamount;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
