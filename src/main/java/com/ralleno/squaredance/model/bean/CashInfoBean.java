package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply listing the user's withdrawals, one page at a time.
 */
public class CashInfoBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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

        public void setCoinsamount(String coinsamount) {
            this.coinsamount = coinsamount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
