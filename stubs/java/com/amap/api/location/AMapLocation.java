// Stand-in for AMap's location SDK (com.amap.api.location, 4.7.2), written for this app: the fix
// that AMapLocationClient hands to its listener. A failed fix has empty address fields and a
// non-zero error code, as AMap's has.
package com.amap.api.location;

/**
 * A position fix: the province, city and district it lies in.
 */
public class AMapLocation {

    private final String mProvince;
    private final String mCity;
    private final String mDistrict;
    private final int mErrorCode;

    AMapLocation(String province, String city, String district, int errorCode) {
        mProvince = province;
        mCity = city;
        mDistrict = district;
        mErrorCode = errorCode;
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

    /** 0 for a good fix. */
    public int getErrorCode() {
        return mErrorCode;
    }
}
