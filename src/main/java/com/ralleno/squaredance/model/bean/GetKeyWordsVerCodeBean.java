package com.ralleno.squaredance.model.bean;

/**
 * Reply of getWordsVersion: the version of the search keyword list.
 */
public class GetKeyWordsVerCodeBean {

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

        private String wordsVersion;

        public String getWordsVersion() {
            return wordsVersion;
        }

        public void setWordsVersion(String wordsVersion) {
            this.wordsVersion = wordsVersion;
        }
    }
}
