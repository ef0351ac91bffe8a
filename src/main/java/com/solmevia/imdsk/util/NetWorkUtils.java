package com.solmevia.imdsk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

    public static boolean isConnected(Context context) {
        NetworkInfo ni = getActiveNetwork(context);
        return ni != null && ni.isConnected();
    }

    /**
     * ConnectivityManager.TYPE_*（如 TYPE_WIFI、TYPE_MOBILE）；无网络时为 -1
     */
    public static int getNetworkType(Context context) {
        NetworkInfo ni = getActiveNetwork(context);
        return ni != null && ni.isConnected() ? ni.getType() : -1;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
