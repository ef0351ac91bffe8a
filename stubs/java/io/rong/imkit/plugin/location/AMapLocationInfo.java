// Stand-in for RongCloud IMKit's AMapLocationInfo: one location fix with its address parts ("" when
// unknown).
package io.rong.imkit.plugin.location;

public class AMapLocationInfo {
    private final double mLat;
    private final double mLng;
    private final long mTime;
    private final float mAccuracy;
    private final String mStreet;
    private final String mPoiname;
    private final String mRoad;
    private final String mNumber;
    private final String mCity;

    public AMapLocationInfo(double lat, double lng, long time, float accuracy, String street, String poiname,
                            String road, String number, String city) {
        mLat = lat;
        mLng = lng;
        mTime = time;
        mAccuracy = accuracy;
        mStreet = street;
        mPoiname = poiname;
        mRoad = road;
        mNumber = number;
        mCity = city;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public long getTime() {
        return mTime;
    }

    public float getAccuracy() {
        return mAccuracy;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getPoiname() {
        return mPoiname;
    }

    public String getRoad() {
        return mRoad;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getCity() {
        return mCity;
    }
}
