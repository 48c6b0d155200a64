package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getWeeksign: this week's sign-ins and today's gift.
 */
public class GetWeekBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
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

        public String getTotalNum() {
            return totalNum;
        }

        public GiftBean getGift() {
            return gift;
        }

        public List<WeeksignBean> getWeeksign() {
            return weeksign;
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

            public String getFlower() {
                return flower;
            }

            public String getIntegral() {
                return integral;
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
        }
    }
}
