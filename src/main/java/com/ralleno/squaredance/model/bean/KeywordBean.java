package com.ralleno.squaredance.model.bean;

/**
 * Reply carrying the search keyword file; data is the whole text that is written to disk.
 */
public class KeywordBean {

    private int returnCode;
    private String returnMsg;
    private String data;

    public String getData() {
        return data;
    }
}
