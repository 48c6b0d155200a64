package com.ralleno.squaredance.model.bean;

/**
 * Reply of the shake red bag request: the amount that was won.
 */
public class RedBagDean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int amount;

        public int getAmount() {
            return amount;
        }
    }
}
