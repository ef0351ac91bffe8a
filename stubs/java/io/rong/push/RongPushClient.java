// Stand-in for RongCloud's RongPushClient: vendor push (Huawei, Xiaomi) needs the vendors' services,
// so registering only logs.
package io.rong.push;

import android.content.Context;
import android.util.Log;

public class RongPushClient {
    private static final String TAG = "RongPushClient";

    public static void registerHWPush(Context context) {
        Log.d(TAG, "HW push: no vendor service here");
    }

    public static void registerMiPush(Context context, String appId, String appKey) {
        Log.d(TAG, "Mi push: no vendor service here (" + appId + ")");
    }

    public enum ConversationType {
        PRIVATE, SYSTEM
    }
}
