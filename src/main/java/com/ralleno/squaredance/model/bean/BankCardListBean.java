package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getUsersBank: the bank cards the user has bound.
 */
public class BankCardListBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One bound card. id is the binding id; defult is "1" for the card used by default.
     */
    public static class DataBean {

        private String id;
        private String bank_id;
        private String bank_name;
        private String bank_number;
        private String imgurl;
        private String backgroundurl;
        private String defult;

        public String getId() {
            return id;
        }

        public String getBank_id() {
            return bank_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_number() {
            return bank_number;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getBackgroundurl() {
            return backgroundurl;
        }

        public String getDefult() {
            return defult;
        }
    }
}
