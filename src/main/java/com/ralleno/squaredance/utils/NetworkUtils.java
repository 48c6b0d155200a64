package com.ralleno.squaredance.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralleno.squaredance.MyConstants;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network state, from the application context.
 */
public class NetworkUtils {

    /** Time allowed for the reachability request. */
    private static final int PING_TIMEOUT_MS = 3000;

    private NetworkUtils() {
    }

    /**
     * A network is connected (Wi-Fi, mobile, ...).
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the app's server answers. Instead of an ICMP ping (which would ignore the proxy
     * settings) one HEAD request goes to MyConstants.HOST; any HTTP answer counts. It runs on its
     * own thread, so it may be called from the main thread, and waits at most about 3 s.
     */
    public static boolean isAvailableByPing() {
        final boolean[] reachable = new boolean[1];
        Thread probe = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(MyConstants.HOST).openConnection();
                    conn.setRequestMethod("HEAD");
                    conn.setConnectTimeout(PING_TIMEOUT_MS);
                    conn.setReadTimeout(PING_TIMEOUT_MS);
                    reachable[0] = conn.getResponseCode() > 0;
                } catch (Exception e) {
                    reachable[0] = false;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }, "NetworkUtils-ping");
        probe.start();
        try {
            probe.join(2L * PING_TIMEOUT_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return reachable[0];
    }
}
