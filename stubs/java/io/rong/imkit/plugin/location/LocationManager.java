// Stand-in for RongCloud IMKit's location LocationManager: the newest last-known fix of the device's
// location providers, with its address from the platform Geocoder, delivered on the main thread.
package io.rong.imkit.plugin.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;

import java.util.List;
import java.util.Locale;

public class LocationManager {
    private static LocationManager sInstance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IMyLocationChangedListener mListener;

    public static LocationManager getInstance() {
        if (sInstance == null) sInstance = new LocationManager();
        return sInstance;
    }

    /** A listener gets the current fix at once. */
    public void setMyLocationChangedListener(IMyLocationChangedListener listener) {
        mListener = listener;
        if (listener != null) updateMyLocation();
    }

    public void updateMyLocation() {
        final Context context = RongContext.getInstance();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            AMapLocationInfo info = null;
            try {
                android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                Location best = null;
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
                }
                if (best != null) info = withAddress(context, best);
            } catch (SecurityException e) {
                RLog.e("LocationManager", "no location permission", e);
            }
            final AMapLocationInfo result = info;
            mMainHandler.post(() -> {
                if (mListener != null) mListener.onMyLocationChanged(result);
            });
        });
    }

    private static AMapLocationInfo withAddress(Context context, Location l) {
        Address a = null;
        try {
            List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
            if (list != null && !list.isEmpty()) a = list.get(0);
        } catch (Exception e) {
            RLog.e("LocationManager", "no address", e);
        }
        return new AMapLocationInfo(l.getLatitude(), l.getLongitude(), l.getTime(), l.getAccuracy(),
                a == null ? "" : text(a.getSubLocality()), a == null ? "" : text(a.getFeatureName()),
                a == null ? "" : text(a.getThoroughfare()), a == null ? "" : text(a.getSubThoroughfare()),
                a == null ? "" : text(a.getLocality()));
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
