// Stand-in for AMap's location SDK (com.amap.api.location, 4.7.2), written for this app: the
// listener that AMapLocationClient hands each fix to.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
