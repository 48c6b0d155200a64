/*
 * Reports user actions to Umeng analytics. Every public method builds a fresh map from
 * getInstallMap holding the phone model and IMSI, adds its own keys where it has any, and sends
 * the map with MobclickAgent.onEvent under a fixed event ID. The reports group by the event ID
 * string, not by the method name. Renaming a method is harmless, but changing an ID starts a new
 * event.
 */
package com.ralleno.squaredance.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UmengEventUtils {
    /**
     * Parameter keys sent inside the event maps. Their text is what appears in the reports, so
     * editing a value splits old and new data.
     */
    private static final String PHONEMODEL = "phone_model";
    private static final String IMSI = "imsi";
    private static final String REGESITER_TYPE = "regesiter_type";
    private static final String USERID = "userid";
    private static final String PHONE = "phone";
    private static final String PAYWAY = "payway";
    private static final String GOODSNAME = "goodsname";
    private static final String PRICE = "price";
    private static final String GOODSID = "goodsid";
    private static final String SHOPNAME = "shopname";
    private static final String SHOPID = "shopid";
    private static final String DEVICEID = "deviceid";
    private static final String MAC = "mac";

    /**
     * 安装app时
     */
    public static void toInstallClick(Context context, String type) {
        HashMap<String, String> map = getInstallMap(context);
        // Adds the caller's type under the key regesiter_type, next to the device fields, before
        // the install event is sent.
        map.put(REGESITER_TYPE, type);
        MobclickAgent.onEvent(context, "install", map);
    }

    /**
     * 登录方法
     */
    public static void toLoginClick(Context context, String id) {
        HashMap<String, String> map = getInstallMap(context);
        // The user id goes under userid. The logout event uses the same key, so both events can be
        // matched per user.
        map.put(USERID, id);
        MobclickAgent.onEvent(context, "login", map);
    }

    /**
     * 退出登录
     */
    public static void toLogoutClick(Context context, String id) {
        HashMap<String, String> map = getInstallMap(context);
        map.put(USERID, id);
        MobclickAgent.onEvent(context, "logout", map);
    }

    /**
     * 广场
     */
    public static void guangChang(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "guangchang", map);
    }

    /**
     * 首页-进入
     */
    public static void shouYe(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "sy", map);
    }

    /**
     * 首页-练习室
     */
    public static void shouYeLianXiShi(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "sy_lxs", map);
    }

    /**
     * Sends event sy_dr with only the device fields, like the other home-page events with the sy_
     * prefix.
     */
    public static void shouYeDR(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "sy_dr", map);
    }

    /**
     * 首页-签到
     */
    public static void shouYeSign(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "sign", map);
    }

    /**
     * 首页-会员
     */
    public static void member(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "member", map);
    }

    /**
     * 首页-下载
     */
    public static void shouYeXZ(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "sy_xiazai", map);
    }

    /**
     * 首页-历史记录
     */
    public static void shouYeLSJL(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "sy_lsjl", map);
    }

    /**
     * 首页-分类
     */
    public static void shouYeFL(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "sy_fenlei", map);
    }

    public static void shouYeXMB(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "sy_xmb", map);
    }


    public static void shouYeCKGD(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "sy_ckgd", map);
    }

    /**
     * Reported as wudui, outside the sy_ group used by most shouYe methods.
     */
    public static void shouYeWD(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "wudui", map);
    }

    /**
     * 我的
     */
    public static void shouYeWODE(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "wode", map);
    }

    public static void shouYeZSC(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "zsc", map);
    }

    /**
     * Reported under zsc_ps, next to zsc from shouYeZSC rather than with the sy_ events.
     */
    public static void shouYePS(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "zsc_ps", map);
    }

    /**
     * Reported as gc_tp, and shouYeGZ below as guanchang_gz; neither uses the sy_ prefix.
     */
    public static void shouYeTP(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "gc_tp", map);
    }

    public static void shouYeGZ(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "guanchang_gz", map);
    }

    /**
     * Reported as home_class, the only event here with that prefix.
     */
    public static void shouYeClass(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "home_class", map);
    }

    /**
     * 广场-分类
     */
    public static void shouYeFeiLei(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "guangchang_fenlei", map);
    }

    /**
     * The four xq_ events that follow carry only the device fields. No id of the item acted on is
     * sent.
     */
    public static void shouYeXQFX(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "xq_fx", map);
    }

    public static void shouYeXQGZ(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "xq_gz", map);
    }

    public static void shouYeXQXZ(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "xq_xz", map);
    }

    public static void shouYeXQSC(Context context) {
        HashMap<String, String> map = getInstallMap(context);
        MobclickAgent.onEvent(context, "xq_sc", map);
    }


    /**
     * 购买
     */
    public static void buyShopping(Context context, String userid, String shopid) {
        // Both ids go in next to the device fields, so one shopping event records which user
        // bought from which shop.
        HashMap<String, String> map = getInstallMap(context);
        map.put(USERID, userid);
        map.put(SHOPID, shopid);
        MobclickAgent.onEvent(context, "shopping", map);
    }

    /**
     * 公用的install信息
     */
    private static HashMap<String, String> getInstallMap(Context context) {
        // A new map on each call keeps keys added for one event, such as userid, out of later
        // events.
        HashMap<String, String> map = new HashMap<>();
        map.put(PHONEMODEL, PhoneInfoUtils.getPhoneModel());
        // These two device fields are the base of every event. The keys that callers add never
        // match them, so nothing set here is overwritten.
        map.put(IMSI, PhoneInfoUtils.getIMSI(context));
        return map;
    }
}
