/*
 * Turns each received broadcast into a network status callback: onReceive asks NetWorkUtils
 * whether the device is connected and which network type is active, then hands both values to
 * changeNetStatus, which each subclass implements.
 */
package com.solmevia.imdsk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solmevia.imdsk.util.NetWorkUtils;

/**
 * 网络变化的接收器
 */
public abstract class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isAvailable = NetWorkUtils.isConnected(context);
        int type = NetWorkUtils.getNetworkType(context);
        changeNetStatus(isAvailable, type);
    }

    /**
     * 改变网络状态
     * @param isAvailable 网络是否可用
     * @param newNetType 新的网络类型
     */
    public abstract void changeNetStatus(boolean isAvailable, int newNetType);
}
