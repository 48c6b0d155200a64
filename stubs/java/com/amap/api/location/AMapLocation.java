// Stand-in for AMap's location SDK (com.amap.api.location, 4.7.2), written for this app: the fix
// that AMapLocationClient hands to its listener. A failed fix has empty address fields, as AMap's
// has (it also carries an error code, which the app does not read).
package com.amap.api.location;

/**
 * A position fix: the province, city and district it lies in.
 */
public class AMapLocation {

    private final String mProvince;
    private final String mCity;
    private final String mDistrict;

    AMapLocation(String province, String city, String district) {
        mProvince = province;
        mCity = city;
        mDistrict = district;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }
}
