package com.ralleno.squaredance.model.eventbus;

/**
 * Carries the WeChat url that exchanges the login code for an access token.
 */
public class WXUserTokenEvent {

    private String info;

    public WXUserTokenEvent(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
