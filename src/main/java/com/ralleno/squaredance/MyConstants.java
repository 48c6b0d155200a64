/*
 * Holds app-wide constants and mutable globals: key strings for stored settings, server and CDN
 * base addresses, type codes, and static state that other classes read and write at runtime.
 * Fields without final can be reassigned from anywhere in the process, and arrays left unset stay
 * null. The user key strings match the literals MyApplication uses to read the saved login user.
 * The values live only in memory and reset when the process restarts.
 */
package com.ralleno.squaredance;

/**
 * 常量
 *
 */
public class MyConstants {
    /**
     * Process-wide counter that starts at 0 and is lost when the process ends.
     */
    public static int TOTAL_MESSAGE_COUNT;
    public static final String HOSTORYMUSICSEARCH = "HOSTORYMUSICSEARCH";
    public static final String HOSTORYRECORD = "HOSTORYRECORD";
    public static String TO_HOME_ACTIVITY = "TO_HOME_ACTIVITY";
    public static String HELPURL = "http://help.dancehost.example";
    public static final String YWYW_HOST_URL = "YWYW_HOST_URL";
    public static String IMGHOST = "http://cdn.dancehost.example";
    public static final String APK_DOWNED_URL = "http://cdn.dancehost.example/download/app.apk";
    public static final String AUDIOURL = "http://cdn.dancehost.example";
    /**
     * These codes are strings, not ints, so they must be compared with equals rather than ==.
     */
    public static final String TYPE_PHONE = "1";
    public static final String TYPE_REGISTER = "2";
    public static final String GOODSDESINFO = "GOODSDESINFO";
    public static final String TYPE_WECHAT = "3";
    public static final String NET_ERO = "网络好像出问题了，试试刷新页面或者重新联网~";
    /**
     * The UID, NICKNAME, AGE, SEX and AVATAR values name entries in the config file written by
     * saveUserInfo. MyApplication.getLoginUser reads the same names as literals, so changing one
     * of these values would stop earlier saved users from being read back.
     */
    public static final String UID = "UID";
    public static final String BUID = "";
    public static final String NICKNAME = "NICKNAME";
    public static final String AGE = "AGE";
    public static final String SEX = "SEX";
    public static final String HEADICON = "HEADICON";
    public static final String AVATAR = "AVATAR";
    public static final String TOKENID = "tokenid";
    public static final String VID = "VID";
    public static final String VERCODE = "VERCODE";
    public static final String LOCATION = "LOCATION";
    public static final String IS_AUDIO_COMPLETE = "IS_AUDIO_COMPLETE";
    /**
     * These arrays stay null until assigned at runtime, so readers must check them before
     * indexing.
     */
    public static int[] DANCE_TITLE_ID;
    public static String[] SQUARE_TITLE;
    public static String[] SQUARE_ID;
    public static final String REQURST_FOR_CODE = "REQURST_FOR_CODE";
    public static final String LOCAL_CITY = "LOCAL_CITY";
    public static final String USER_NAME = "USER_NAME";
    /**
     * Static booleans like this one start as false until some code sets them.
     */
    public static boolean WUPAI;
    public static String WEB_PATH = "WEB_PATH";
    public static boolean USER_CLICK_FALSE;
    public static final String LOCAL_DISTRICT = "LOCAL_DISTRICT";
    public static final String SERIAL_NUMBER = "YOUR_SERIAL_NUMBER";

    public static String SHOPSUSSESS = "";
    public static String SHOPURL = "";
    /**
     * The six labels here and the six ids below are listed in matching order, so change both
     * together.
     */
    public static String[] COMMODITY = {"服饰", "美食", "住宿", "出行", "娱乐", "其他"};
    public static int[] SHOP_LOAD_ID = {1, 2, 3, 4, 5, 6};
    public static String USER_PHONE_NUM = "USER_PHONE_NUM";
    public static String MASTERURL = "http://app.dancehost.example/Home/Master/index";
    public static String CURRENCITY;
    public static String FIRSTVIDEO = "";
    //手机型号
    public static String MODEL = "";
    //手机IMEI号
    public static String IMEI = "1";
    public static String[] DANCE_TITLE;
    /**
     * HOST and API_HOST hold the same endpoint. Both are non-final, so code may repoint either one
     * independently of the other.
     */
    public static String HOST = "http://and.api.dancehost.example/Apiand/Index/apppost";//发布路径

    public static String MODEL_HOST = "http://172.16.14.200:8601/apimon/Index/apppost";
    public static String API_HOST = "http://and.api.dancehost.example/Apiand/Index/apppost";
    public static String RecordingMusicPath;

    public static int LIMIT_VIDEO_SIZE = 1024;

    public static String SHARE_HOST = "http://app.dancehost.example/Home/Video/index/id/";

    /**
     * The stored key string is MUSICIDMUSICID, not the field name.
     */
    public static final String MUSICID = "MUSICIDMUSICID";
    public static final String PHONE_NUM = "PHONE_NUM";
    public static final String RECERIVE = "RECERIVE";

    public static final String TEACHER = "TEACHER";

    public static final String REGISTER_TYPE = "REGISTER_TYPE";
    public static final String MASTER = "MASTER";
    public static final String VIDEO_LOCAL = "6";
    public static final String MUSIC_TYPE = "5";
    public static String VIDEONAME = "VIDEONAME";
    public static String VIDEOCOVER = "VIDEOCOVER";
    public static final String KEY_WORD_VERSION = "KEY_WORD_VERSION";//关键词版本
    public static String VieDioHOST = "http://cdn.dancehost.example";
    public static String VERSIONCODE = "3.0.4";
    public static String VIDEOCANEDIT = "VIDEOCANEDIT";
    public static final String TEAM_ID = "TEAM_ID";
    public static final String TEAM_NAME = "TEAM_NAME";
    public static final String DEVICE_ID = "YOUR_DEVICE_ID";
    public static final String ACTION = "action";
    public static final String TYPE = "type";
    public static String DANCE_TEAM_STATE;
    public static boolean HOME_ACTIVITY_ISVISILITY;
    /**
     * 判断视频是否合成完成
     */
    public static boolean isCompelte;

    public static final String JUMP_HOME = "JUMP_HOME";
    public static String JPUSH_REGISTRATIONID = "";//激光推送ID
    public static String VIDEO_START_MP4 = "VIDEO_START_MP4";
}
