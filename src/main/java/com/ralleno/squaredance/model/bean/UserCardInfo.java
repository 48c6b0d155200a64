package com.ralleno.squaredance.model.bean;

/**
 * Reply of the member host for a member card, in its code/msg/data shape.
 */
public class UserCardInfo {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

        public void setBinding_time(int binding_time) {
            this.binding_time = binding_time;
        }

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }
    }
}
