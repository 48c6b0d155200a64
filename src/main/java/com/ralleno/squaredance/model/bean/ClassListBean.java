package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getAllSetCourse: one page of paid courses.
 */
public class ClassListBean {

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
     * One course. Prices come in credits (integral) and coins, with separate silver and gold
     * member prices. isActive "1" shows the activity label.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String describe;
        private String sImages;
        private String totalNum;
        private String integral;
        private String coin_amount;
        private String silver_integral;
        private String silver_coin_amount;
        private String gold_integral;
        private String gold_coin_amount;
        private String isActive;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getsImages() {
            return sImages;
        }

        public void setsImages(String sImages) {
            this.sImages = sImages;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getCoin_amount() {
            return coin_amount;
        }

        public void setCoin_amount(String coin_amount) {
            this.coin_amount = coin_amount;
        }

        public String getSilver_integral() {
            return silver_integral;
        }

        public void setSilver_integral(String silver_integral) {
            this.silver_integral = silver_integral;
        }

        public String getSilver_coin_amount() {
            return silver_coin_amount;
        }

        public void setSilver_coin_amount(String silver_coin_amount) {
            this.silver_coin_amount = silver_coin_amount;
        }

        public String getGold_integral() {
            return gold_integral;
        }

        public void setGold_integral(String gold_integral) {
            this.gold_integral = gold_integral;
        }

        public String getGold_coin_amount() {
            return gold_coin_amount;
        }

        public void setGold_coin_amount(String gold_coin_amount) {
            this.gold_coin_amount = gold_coin_amount;
        }

        public String getIsActive() {
            return isActive;
        }

        public void setIsActive(String isActive) {
            this.isActive = isActive;
        }
    }
}
