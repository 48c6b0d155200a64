/*
 * Logs debug and error messages under one fixed tag; DEBUG is true, so every call reaches the log.
 */
package com.gh.ghdownload.utils;

import android.util.Log;

public class Trace {
    private static final boolean DEBUG = true;
    public static final String TAG = "gh_debug";

    public static void d(String message){
        if(DEBUG){
            Log.d(TAG,message);
        }
    }
    public static void e(String message){
        if(DEBUG){
            Log.e(TAG,message);
        }
    }
}
