/*
 * Holds the getAppInfo reply: a status code and message, which have no getters, and a data object
 * whose getters hand out the contact fields and agreement texts.
 */
package com.ralleno.squaredance.model.bean;

/**
 * Reply of getAppInfo: the contact lines of the about page and the two agreement texts.
 */
public class AboutUs {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Has getters only, so its fields keep the values the object was built with, and any left out
     * stay null.
     */
    public static class DataBean {

        private String weixin;
        private String weibo;
        private String tel;
        private String useAgreement;
        private String regAgreement;

        public String getWeixin() {
            return weixin;
        }

        public String getWeibo() {
            return weibo;
        }

        public String getTel() {
            return tel;
        }

        public String getUseAgreement() {
            return useAgreement;
        }

        public String getRegAgreement() {
            return regAgreement;
        }
    }
}
