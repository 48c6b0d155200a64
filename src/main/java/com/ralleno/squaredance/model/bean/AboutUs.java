package com.ralleno.squaredance.model.bean;

/**
 * Reply of getAppInfo: the contact lines of the about page and the two agreement texts.
 */
public class AboutUs {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String weixin;
        private String weibo;
        private String tel;
        private String useAgreement;
        private String regAgreement;

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getWeibo() {
            return weibo;
        }

        public void setWeibo(String weibo) {
            this.weibo = weibo;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getUseAgreement() {
            return useAgreement;
        }

        public void setUseAgreement(String useAgreement) {
            this.useAgreement = useAgreement;
        }

        public String getRegAgreement() {
            return regAgreement;
        }

        public void setRegAgreement(String regAgreement) {
            this.regAgreement = regAgreement;
        }
    }
}
