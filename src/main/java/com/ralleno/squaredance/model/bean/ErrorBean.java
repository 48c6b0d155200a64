package com.ralleno.squaredance.model.bean;

/**
 * Error body of the tapi and member hosts: {"code":..,"msg":".."}. msg is shown to the user.
 */
public class ErrorBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
