/*
 * Holds the parsed reply for one page of paid set courses: a list of DataBean rows, each a course
 * with its title, picture, description and several price pairs. Every course field is text, so
 * prices and counts must be parsed before any arithmetic or comparison. Apart from the picture
 * path, each row is read-only once parsed. CourseInfoBean.DataBean extends DataBean, so a field
 * added here also reaches the course detail reply.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getAllSetCourse: one page of paid courses.
 */
public class ClassListBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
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
        /**
         * The credit and coin prices, including the silver and gold pairs below, are all text, so
         * adding or comparing them needs parsing first.
         */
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

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getsImages() {
            return sImages;
        }

        /**
         * This is the only setter in the row, so sImages is the one course field a caller can
         * replace after parsing.
         */
        public void setsImages(String sImages) {
            this.sImages = sImages;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public String getIntegral() {
            return integral;
        }

        public String getCoin_amount() {
            return coin_amount;
        }

        public String getSilver_integral() {
            return silver_integral;
        }

        public String getSilver_coin_amount() {
            return silver_coin_amount;
        }

        public String getGold_integral() {
            return gold_integral;
        }

        public String getGold_coin_amount() {
            return gold_coin_amount;
        }

        public String getIsActive() {
            return isActive;
        }
    }
}
