// Stand-in for Umeng common SDK's UMConfigure: analytics is not sent anywhere, init does nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
