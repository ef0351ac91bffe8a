// Stand-in for Tencent UGC's TXRecordCommon: recorder constants (values as the app's parallel code uses:
// speed 2, quality 2, 9:16 = 0), listener, result and simple-config types.
package com.tencent.ugc;

import android.os.Bundle;

public class TXRecordCommon {
    public static final int RECORD_SPEED_NORMAL = 2;
    public static final int VIDEO_QUALITY_MEDIUM = 2;
    public static final int VIDEO_ASPECT_RATIO_9_16 = 0;

    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }

    public static class TXRecordResult {
        public int retCode;     // < 0 失败
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }

    public static class TXUGCSimpleConfig {
        public int videoQuality;
        public int minDuration;
        public int maxDuration;
        public boolean isFront;
    }
}
