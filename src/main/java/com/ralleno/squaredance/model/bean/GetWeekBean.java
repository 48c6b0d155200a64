package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getWeeksign: this week's sign-ins and today's gift.
 */
public class GetWeekBean {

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

    /**
     * sign is 0 when today is not signed yet, 1 when it is. totalNum counts all signed days.
     */
    public static class DataBean {

        private int sign;
        private String totalNum;
        private GiftBean gift;
        private List<WeeksignBean> weeksign;

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public GiftBean getGift() {
            return gift;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        public List<WeeksignBean> getWeeksign() {
            return weeksign;
        }

        public void setWeeksign(List<WeeksignBean> weeksign) {
            this.weeksign = weeksign;
        }

        /**
         * Today's gift; id is sent back with addSignin.
         */
        public static class GiftBean {

            private String id;
            private String flower;
            private String integral;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFlower() {
                return flower;
            }

            public void setFlower(String flower) {
                this.flower = flower;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }
        }

        /**
         * One signed day; week is "1" (Monday) to "7" (Sunday).
         */
        public static class WeeksignBean {

            private String week;

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }
        }
    }
}
