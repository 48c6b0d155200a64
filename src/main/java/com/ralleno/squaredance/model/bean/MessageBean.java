package com.ralleno.squaredance.model.bean;

/**
 * Reply of the unread message counts; every count is numeric text.
 */
public class MessageBean {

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

        private String sNum;
        private String tNum;
        private String uNum;
        private String lNum;
        private String userNum;

        public String getSNum() {
            return sNum;
        }

        public void setSNum(String sNum) {
            this.sNum = sNum;
        }

        public String getTNum() {
            return tNum;
        }

        public void setTNum(String tNum) {
            this.tNum = tNum;
        }

        public String getUNum() {
            return uNum;
        }

        public void setUNum(String uNum) {
            this.uNum = uNum;
        }

        public String getLNum() {
            return lNum;
        }

        public void setLNum(String lNum) {
            this.lNum = lNum;
        }

        public String getUserNum() {
            return userNum;
        }

        public void setUserNum(String userNum) {
            this.userNum = userNum;
        }
    }
}
