package com.ralleno.squaredance.model.bean;

/**
 * Reply of the member host for a member card, in its code/msg/data shape.
 */
public class UserCardInfo {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Unix time in seconds of the activation; 0 while the card is not activated.
         */
        private int binding_time;
        private String card_number;

        public int getBinding_time() {
            return binding_time;
        }

        public String getCard_number() {
            return card_number;
        }
    }
}
