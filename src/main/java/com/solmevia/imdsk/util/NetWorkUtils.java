/*
 * Tells whether the device is online, through AppInfoUtil, and which kind of network is active,
 * read from ConnectivityManager.
 */
package com.solmevia.imdsk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import pers.genda.util.AppInfoUtil;

public class NetWorkUtils {

    public static boolean isConnected(Context context) {
        return AppInfoUtil.isNetworkConnected(context);
    }

    /**
     * ConnectivityManager.TYPE_*（如 TYPE_WIFI、TYPE_MOBILE）；无网络时为 -1
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is present but not connected also gives -1, as does a missing
        // ConnectivityManager.
        return ni != null && ni.isConnected() ? ni.getType() : -1;
    }
}
