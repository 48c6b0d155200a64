package com.ralleno.squaredance.model.bean;

/**
 * Reply of an action that may earn experience: the points and flowers it gave.
 */
public class LoginExpBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public String getReturnMsg() {
        return returnMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Points earned, as numeric text; empty when nothing was earned.
         */
        private String integral;
        private int flowers;

        public String getIntegral() {
            return integral;
        }

        public int getFlowers() {
            return flowers;
        }
    }
}
