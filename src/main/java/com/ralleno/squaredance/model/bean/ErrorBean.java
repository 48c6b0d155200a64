package com.ralleno.squaredance.model.bean;

/**
 * Error body of the tapi and member hosts: {"code":..,"msg":".."}. msg is shown to the user.
 */
public class ErrorBean {

    private int code;
    private String msg;

    public String getMsg() {
        return msg;
    }
}
