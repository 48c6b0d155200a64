package com.ralleno.squaredance.model.bean;

/**
 * Reply of order/card_order on the tapi host, so the status fields are code and msg.
 */
public class CardOrderBean {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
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

        public String getOrder_total() {
            return order_total;
        }

        public String getOrder_final_time() {
            return order_final_time;
        }
    }
}
