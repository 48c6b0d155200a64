package com.ralleno.squaredance.model.bean;

/**
 * WeChat OAuth access token reply, with WeChat's own key names.
 */
public class WXUserTokenBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
