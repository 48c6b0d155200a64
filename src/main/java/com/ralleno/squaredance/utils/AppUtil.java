package com.ralleno.squaredance.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralleno.squaredance.AppConfig;
import com.ralleno.squaredance.MyConstants;

import java.io.File;

/**
 * App-wide switches and small app actions: the login gate and the gallery notice of a new video.
 */
public class AppUtil {

    /**
     * Whether the "_d" layouts, which carry the advertisement slots, are used. This build shows no
     * advertisements, so the plain layouts are used everywhere.
     */
    private static final boolean SHOW_ADVERTISEMENT = false;

    private AppUtil() {
    }

    public static boolean isAdvertisement() {
        return SHOW_ADVERTISEMENT;
    }

    /**
     * Login gate. A user is logged in when the config file holds a UID (as MyApplication.isLogin
     * decides). When nobody is logged in, the login screen is started and true is returned, so the
     * caller stops; when someone is, nothing happens and false is returned.
     */
    public static boolean noLogin2Jump(Context context, Class<?> loginActivity) {
        String uid = AppConfig.getAppConfig(context.getApplicationContext()).get(MyConstants.UID);
        if (uid != null) {
            return false;
        }
        Intent intent = new Intent(context, loginActivity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Tells the media scanner about a recorded video, so it shows in the gallery.
     */
    public static void insertSystemMEDIO(Context context, String filePath) {
        if (filePath == null) {
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
    }
}
