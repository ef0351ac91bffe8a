// Stand-in for Tencent UGC's TXUGCRecord (camera + encoder): no camera is opened. startRecord remembers the output
// paths; stopRecord writes a solid dark JPEG as the cover and an empty video file there, then reports the result
// through onRecordComplete on the main thread. pauseRecord drops the take without a result.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TXUGCRecord {
    private static TXUGCRecord sInstance;
    private final Context mContext;
    private final PartsManager mPartsManager = new PartsManager();
    private TXRecordCommon.ITXVideoRecordListener mListener;
    private boolean mRecording;
    private String mVideoPath;
    private String mCoverPath;

    private TXUGCRecord(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (sInstance == null) sInstance = new TXUGCRecord(context);
        return sInstance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        mListener = listener;
    }

    public void startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
    }

    public void stopCameraPreview() {
    }

    public void setHomeOrientation(int orientation) {
    }

    public void setRecordSpeed(int speed) {
    }

    public void setAspectRatio(int ratio) {
    }

    /**
     * The levels are ignored here, while the SDK applies beauty, whitening and ruddy filtering to
     * the camera image.
     */
    public void setBeautyDepth(int style, int beautyLevel, int whiteLevel, int ruddyLevel) {
    }

    public void setMicVolume(float volume) {
    }

    /**
     * Ignored here, while the SDK switches between the front and back cameras.
     */
    public void switchCamera(boolean isFront) {
    }

    public int startRecord() {
        long now = System.currentTimeMillis();
        return startRecord(new File(mContext.getCacheDir(), "record_" + now + ".mp4").getPath(),
                new File(mContext.getCacheDir(), "record_" + now + ".jpg").getPath());
    }

    public int startRecord(String videoPath, String coverPath) {
        if (mRecording) return -1;
        mRecording = true;
        mVideoPath = videoPath;
        mCoverPath = coverPath;
        return 0;
    }

    public int pauseRecord() {
        mRecording = false;
        return 0;
    }

    public int stopRecord() {
        if (!mRecording) return -1;
        mRecording = false;
        final TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        result.videoPath = mVideoPath;
        result.coverPath = mCoverPath;
        try {
            writeCover(mCoverPath);
            File video = new File(mVideoPath);
            if (video.getParentFile() != null) video.getParentFile().mkdirs();
            video.createNewFile();
            result.descMsg = "ok";
        } catch (IOException e) {
            result.retCode = -1;
            result.descMsg = e.toString();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onRecordComplete(result);
            }
        });
        return 0;
    }

    private static void writeCover(String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
    }

    public void pauseBGM() {
    }

    public void stopBGM() {
    }

    public void release() {
        mRecording = false;
    }

    public PartsManager getPartsManager() {
        return mPartsManager;
    }

    /** 录制分段：替身不保存分段 */
    public static class PartsManager {
        public void deleteAllParts() {
        }

        public void deleteLastPart() {
        }
    }
}
