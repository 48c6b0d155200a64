/*
 * Shared WeChat settings: APP_ID serves login, APP_PAY_ID serves payment, and API_KEY goes into
 * the login access-token request.
 */
package com.ralleno.squaredance.wxapi;

public class Constants {
    public static final String API_KEY = "YOUR_WECHAT_APP_SECRET";
    public static final String MCH_ID = "";
    public static final String APP_ID = "YOUR_WECHAT_LOGIN_APP_ID";//登录用
    public static final String APP_PAY_ID = "YOUR_WECHAT_PAY_APP_ID";//支付用

}
