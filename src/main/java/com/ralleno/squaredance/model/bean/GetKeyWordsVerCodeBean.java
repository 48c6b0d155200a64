package com.ralleno.squaredance.model.bean;

/**
 * Reply of getWordsVersion: the version of the search keyword list.
 */
public class GetKeyWordsVerCodeBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String wordsVersion;

        public String getWordsVersion() {
            return wordsVersion;
        }
    }
}
