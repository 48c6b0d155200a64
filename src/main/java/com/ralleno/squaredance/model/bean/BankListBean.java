/*
 * Holds the bank list reply: a status code and message without getters, and the rows exposed
 * through getData, each giving a bank's id, name and image address.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply listing the banks a card can be bound to.
 */
public class BankListBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String bank_name;
        private String imgurl;

        public String getId() {
            return id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
