/*
 * Keeps at most one in-app receiver per action string on top of LocalBroadcastManager, and sends a
 * string or an int under fixed extra keys. One process-wide instance holds the action-to-receiver
 * map. addAction replaces an entry and destory removes one, and both unregister the dropped
 * receiver, so no receiver stays registered once it leaves the map.
 */
package com.solmevia.imdsk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.solmevia.imdsk.conts.ConstantPools;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用内广播：每个 action 一个接收者，值放在 ConstantPools.BR_STRING / BR_INTEGER 中
 */
public class BroadcastManager {

    private static BroadcastManager sInstance;
    private final LocalBroadcastManager mLocalManager;
    private final Map<String, BroadcastReceiver> mReceivers = new HashMap<>();

    private BroadcastManager(Context context) {
        // The application context is kept so the singleton does not hold on to the first caller's
        // activity.
        mLocalManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    /**
     * The context is used only on the first call; later calls return the same instance whatever
     * they pass.
     */
    public static synchronized BroadcastManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BroadcastManager(context);
        }
        return sInstance;
    }

    /**
     * 注册 action 的接收者；同一 action 已有接收者时先注销旧的
     */
    public synchronized void addAction(String action, BroadcastReceiver receiver) {
        // Runs first, so a second receiver for the same action replaces the old one instead of
        // both getting the broadcast.
        destory(action);
        mReceivers.put(action, receiver);
        mLocalManager.registerReceiver(receiver, new IntentFilter(action));
    }

    public void sendBroadcast(String action, String value) {
        mLocalManager.sendBroadcast(new Intent(action).putExtra(ConstantPools.BR_STRING, value));
    }

    public void sendBroadcast(String action, int value) {
        mLocalManager.sendBroadcast(new Intent(action).putExtra(ConstantPools.BR_INTEGER, value));
    }

    /**
     * 注销 action 的接收者
     */
    public synchronized void destory(String action) {
        // Does nothing for an action that has no receiver.
        BroadcastReceiver old = mReceivers.remove(action);
        if (old != null) {
            mLocalManager.unregisterReceiver(old);
        }
    }
}
