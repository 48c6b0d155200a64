/*
 * Wraps one shared AMap location client for one-shot position lookups and caches the last
 * successful fix. init must run first to create the client and its options; without it
 * getCurrentLocation returns without calling the listener. getLocation answers from sLocation when
 * it is set. Otherwise it starts a lookup, and the client is stopped at the first non-null fix.
 */
package com.ralleno.squaredance.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位工具类
 */
public class GDLocationUtil {
    /**
     * sLocation caches the last good fix. Once it is set, getLocation returns it without asking
     * for a new fix; only getCurrentLocation replaces it.
     */
    public static AMapLocation sLocation;
    public static AMapLocationClientOption mLocationOption = null;

    private static AMapLocationClient mlocationClient;

    public interface MyLocationListener {
        void result(AMapLocation location);
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        //初始化client
        mlocationClient = new AMapLocationClient(context);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        // Interval in milliseconds between fixes while the client runs; the listener stops the
        // client after the first one.
        mLocationOption.setInterval(2000);
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 获取定位，已有缓存位置时直接返回
     */
    public static void getLocation(MyLocationListener listener) {
        if (sLocation == null)
            getCurrentLocation(listener);
        else listener.result(sLocation);
    }

    /**
     * 获得当前位置
     */
    public static void getCurrentLocation(final MyLocationListener listener) {
        if (mlocationClient == null) return;
        // 设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    mlocationClient.stopLocation();
                    // Only a fix with error code 0 is cached, but failed fixes still reach the
                    // listener, which has to check getErrorCode itself.
                    if (amapLocation.getErrorCode() == 0) sLocation = amapLocation;
                    listener.result(amapLocation);
                }
            }
        });
        // 启动定位
        mlocationClient.startLocation();
    }

    public static void destroy() {
        mlocationClient.onDestroy();
    }

    public static void stopLocation() {
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
        }
    }
}
