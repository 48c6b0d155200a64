package com.ralleno.squaredance.model.bean;

import java.io.Serializable;

/**
 * WeChat user info reply, with WeChat's own key names. Serializable because it is handed to the
 * registration screen in an Intent.
 */
public class WXUserInfoBean implements Serializable {

    private String openid;
    private String nickname;
    /**
     * 1 male, 2 female, 0 unknown.
     */
    private int sex;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
