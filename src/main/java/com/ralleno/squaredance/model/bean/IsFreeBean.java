package com.ralleno.squaredance.model.bean;

/**
 * Reply of the free-draw query: how many free lottery draws the user has left.
 */
public class IsFreeBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Number of free draws left; 0 means the next draw costs coins.
         */
        private int isfree;

        public int getIsfree() {
            return isfree;
        }
    }
}
