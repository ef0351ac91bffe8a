/*
 * Wraps an AMap location client and its option object so callers can choose an accuracy mode and
 * then run one-shot or continuous positioning with a listener. setLocationType stores the mode,
 * and startLocation applies it to the options, gives the options to the client, starts the client
 * and then attaches the listener. stopLocation and destroyLocation pass straight through to the
 * client. Each instance owns a client built from the context given to the constructor.
 */
package com.solmevia.imdsk.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class AMapLocationUtil {
    private static final String TAG = "AMapLocationUtil";

    /**
     * 声明AMapLocationClient类对象
     *
     */
    private AMapLocationClient mLocationClient = null;
    /**
     * 声明AMapLocationClientOption对象
     *
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Selector values for mLocationType. startLocation maps them in order to high accuracy,
     * battery saving and device sensors modes; any other value leaves the mode the option object
     * already had.
     */
    public static final int TYPE_LOCATION_HEIGHT = 6677;
    public static final int TYPE_LOCATION_LOW = 6678;
    public static final int TYPE_LOCATION_ONLY_DEVICE = 6679;

    private int mLocationType = TYPE_LOCATION_HEIGHT;

    private static AMapLocationUtil sInstance;

    public AMapLocationUtil(Context context) {
        mLocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
    }

    /**
     * 开始定位
     *
     * @param isOneTime
     * @param aMapLocationListener
     */
    public void startLocation(boolean isOneTime, AMapLocationListener aMapLocationListener) {
        switch (mLocationType) {
            case TYPE_LOCATION_HEIGHT:
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                break;
            case TYPE_LOCATION_LOW:
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                break;
            case TYPE_LOCATION_ONLY_DEVICE:
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                break;
        }

        // One-shot mode asks for a single fix and for the most recent one. The continuous branch
        // only sets a 20000 ms HTTP timeout.
        if (isOneTime) {
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
        } else {
            //使用连续定位
            mLocationOption.setHttpTimeOut(20000);

        }

        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        // 启动定位
        mLocationClient.startLocation();

        // 设置定位监听
        if (isOneTime) {
            // The listener is attached after startLocation has been called. In one-shot mode the
            // caller's listener is set directly.
            mLocationClient.setLocationListener(aMapLocationListener);
        } else {
            // In continuous mode a wrapper passes each AMapLocation unchanged to the caller's
            // listener.
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    aMapLocationListener.onLocationChanged(aMapLocation);
                }
            });
        }

    }

    /**
     * 停止定位
     *
     */
    public void stopLocation() {
        mLocationClient.stopLocation();
    }

    public void destroyLocation() {
        mLocationClient.onDestroy();
    }

    public int getLocationType() {
        return mLocationType;
    }

    /**
     * Takes effect only on the next startLocation call, because that is the only place the mode is
     * applied.
     */
    public void setLocationType(int mLocationType) {
        this.mLocationType = mLocationType;
    }
}
