/*
 * Holds a member summary result: an int status code, a message and a DataBean with amount,
 * integral, profit, frozen status and level values. Every DataBean field is a String, so callers
 * parse numbers themselves; for example, "12.50" must be converted before it can be added to
 * another amount. getData() returns null until setData runs.
 */
package com.ralleno.squaredance.model.bean;

public class MemberCenterBean {

    /**
     * Reads 0 until set, like the other primitive status codes in these beans.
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

        private String myAmount;
        private String myIntegral;
        private String myProfit;
        private String frozen_status;
        /**
         * level_id is a String here but an int in GiftRankBean's rows, so passing it between them
         * needs conversion, and a non-numeric value would fail Integer.parseInt.
         */
        private String level_id;
        private String level_number;

        public String getMyAmount() {
            return myAmount;
        }

        public void setMyAmount(String myAmount) {
            this.myAmount = myAmount;
        }

        public String getMyIntegral() {
            return myIntegral;
        }

        public void setMyIntegral(String myIntegral) {
            this.myIntegral = myIntegral;
        }

        public String getMyProfit() {
            return myProfit;
        }

        public void setMyProfit(String myProfit) {
            this.myProfit = myProfit;
        }

        public String getFrozen_status() {
            return frozen_status;
        }

        public void setFrozen_status(String frozen_status) {
            this.frozen_status = frozen_status;
        }

        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public String getLevel_number() {
            return level_number;
        }

        public void setLevel_number(String level_number) {
            this.level_number = level_number;
        }
    }
}
