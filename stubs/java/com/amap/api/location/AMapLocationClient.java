// Stand-in for AMap's location SDK (com.amap.api.location, 4.7.2), written for this app. AMap's
// client needs the device's position fix and AMap's servers, which can't be had here: the device's
// location is the one that a run or a test puts in with putLocation (province, city, district). A
// started client answers on the main looper, as AMap's does: once at once, then every interval
// until it is stopped. With no location put in, each answer is a failed fix (empty address
// fields, error code 13).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** The device's location that a run or test has put in; null while there is none. */
    private static AMapLocation sDeviceLocation;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;

    private final Runnable mAnswer = new Runnable() {
        @Override
        public void run() {
            AMapLocationListener listener = mListener;
            if (!mStarted || listener == null) {
                return;
            }
            AMapLocation fix = sDeviceLocation;
            listener.onLocationChanged(fix != null ? fix : new AMapLocation("", "", "", 13));
            if (mStarted) {
                mHandler.postDelayed(this, mOption.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    /**
     * Puts in the device's location, which every later fix gives; a null city takes it out again,
     * so that fixes fail.
     */
    public static void putLocation(String province, String city, String district) {
        sDeviceLocation = city == null ? null
                : new AMapLocation(province != null ? province : "", city, district != null ? district : "", 0);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mAnswer);
        mStarted = true;
        mHandler.post(mAnswer);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mAnswer);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }
}
