package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getUsersBank: the bank cards the user has bound.
 */
public class BankCardListBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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

        public void setId(String id) {
            this.id = id;
        }

        public String getBank_id() {
            return bank_id;
        }

        public void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_number() {
            return bank_number;
        }

        public void setBank_number(String bank_number) {
            this.bank_number = bank_number;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getBackgroundurl() {
            return backgroundurl;
        }

        public void setBackgroundurl(String backgroundurl) {
            this.backgroundurl = backgroundurl;
        }

        public String getDefult() {
            return defult;
        }

        public void setDefult(String defult) {
            this.defult = defult;
        }
    }
}
