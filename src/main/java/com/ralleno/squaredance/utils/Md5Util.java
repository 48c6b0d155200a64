package com.ralleno.squaredance.utils;

import android.content.Context;

import com.ralleno.squaredance.AppConfig;
import com.ralleno.squaredance.MyConstants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * MD5 and the request signatures sent with some actions.
 * <p>
 * The server's own signing rule is not known. Every signature here is the lowercase hex MD5 of its
 * arguments in the order given, joined with "|", with null taken as "". For example
 * apiToken("45911", "User/getUserInfo") is md5("45911|User/getUserInfo"). No secret key is mixed
 * in.
 */
public class Md5Util {

    private static final String SEPARATOR = "|";

    private Md5Util() {
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes; null is taken as "". md5("") is
     * "d41d8cd98f00b204e9800998ecf8427e".
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                int v = b & 0xff;
                if (v < 0x10) {
                    hex.append('0');
                }
                hex.append(Integer.toHexString(v));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * MD5 of the parts joined with "|".
     */
    private static String sign(String... parts) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                joined.append(SEPARATOR);
            }
            joined.append(parts[i] == null ? "" : parts[i]);
        }
        return md5(joined.toString());
    }

    /**
     * Token of a user's request for one action, e.g. (uid, "User/getUserInfo").
     */
    public static String apiToken(String uid, String action) {
        return sign(uid, action);
    }

    /**
     * Token of an activity request (the lottery): uid, the activity type and the action.
     */
    public static String apiTokenActive(String uid, String type, String action) {
        return sign(uid, type, action);
    }

    /**
     * Token of a payment order: uid, the amount and the action ("Gift/addPayOrder").
     */
    public static String apiTokenOrder(String uid, String amount, String action) {
        return sign(uid, amount, action);
    }

    /**
     * Token of a post update ("Square/addSquareUpdate"): the action, then the request's field
     * values in the order the caller gives them.
     */
    public static String apiTokenUpdate(String action, String... values) {
        String[] parts = new String[values.length + 1];
        parts[0] = action;
        System.arraycopy(values, 0, parts, 1, values.length);
        return sign(parts);
    }

    /**
     * The "mac" check field of an SMS code request: the phone number and the request type.
     */
    public static String encrypt(String tel, String type) {
        return sign(tel, type);
    }

    /**
     * Token of the scan-to-login confirmation: uid and the scanned access token.
     */
    public static String loginToken(String uid, String acctoken) {
        return sign(uid, acctoken);
    }

    /**
     * Page-visit report, e.g. ("&model=sy_jr") when the home page shows and ("&model=sy_tl",
     * "&stime=3500") when it is left after 3500 ms. Each "&key=value" piece becomes a form field,
     * and uid and a token over uid and the pieces are added. It is posted to MODEL_HOST; the reply
     * is not used and a failure is only logged.
     */
    public static void apiModel(Context context, String... query) {
        String uid = AppConfig.getAppConfig(context.getApplicationContext()).get(MyConstants.UID);
        if (uid == null) {
            uid = "";
        }
        PostRequest request = OkGo.post(MyConstants.MODEL_HOST);
        StringBuilder joined = new StringBuilder();
        for (String piece : query) {
            if (piece == null) {
                continue;
            }
            joined.append(piece);
            for (String pair : piece.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.params(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        request.params("uid", uid);
        request.params("token", sign(uid, joined.toString()));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.v(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtil.v("apiModel failed: " + e);
            }
        });
    }
}
