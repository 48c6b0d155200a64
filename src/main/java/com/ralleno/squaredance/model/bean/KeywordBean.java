package com.ralleno.squaredance.model.bean;

/**
 * Reply carrying the search keyword file; data is the whole text that is written to disk.
 */
public class KeywordBean {

    private int returnCode;
    private String returnMsg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
