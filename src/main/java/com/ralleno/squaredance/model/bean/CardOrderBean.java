package com.ralleno.squaredance.model.bean;

/**
 * Reply of order/card_order on the tapi host, so the status fields are code and msg.
 */
public class CardOrderBean {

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

    /**
     * The order of a bought member card; order_final_time is the date it was bought.
     */
    public static class DataBean {

        private String order_sn;
        private String order_total;
        private String order_final_time;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_total() {
            return order_total;
        }

        public void setOrder_total(String order_total) {
            this.order_total = order_total;
        }

        public String getOrder_final_time() {
            return order_final_time;
        }

        public void setOrder_final_time(String order_final_time) {
            this.order_final_time = order_final_time;
        }
    }
}
