package com.ralleno.squaredance.model.bean;

/**
 * Reply of the home search hint: the keyword shown in the search box.
 */
public class KeyWords {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String keywords;

        public String getKeywords() {
            return keywords;
        }
    }
}
