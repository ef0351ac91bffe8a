/*
 * Resumes the upload of a registration video left pending by an earlier run, whose local path and
 * type are kept in SpUtils preferences under register_video_path and register_video_type.
 * startUpload reads them and, if a path exists, has AsyncTaskManager fetch an upload config in
 * doInBackground. onSuccess hands that config to an OSSConnectEngine that uploads the file. Only a
 * successful upload removes both preferences and deletes the local file, so a failed attempt
 * leaves them for the next startUpload. The engine is a single shared instance that getInstance
 * rebinds to the latest context.
 */
package com.solmevia.imdsk.control.engine;

import android.content.Context;
import android.text.TextUtils;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.upload.UploadConfigResponse;

import pers.genda.util.CLog;
import pers.genda.util.FileUtil;
import pers.genda.util.SpUtils;

/**
 * @描述 用于 注册时，在某个环节可能因为 网络原因致使上传失败，所以再次打开本程序的时候检测本地是否有未上传成功的视频
 */

public class RegisterUploadEngine implements OnDataListener, OSSConnectEngine.IOnOSSConnectUploadCallback {
    private static final String TAG = "RegisterUploadEngine";
    private Context mContext;

    /**
     * 单例对象
     */
    private static RegisterUploadEngine sInstance;

    /**
     * Built once. Later getInstance calls return this instance bound to their context, and
     * onSuccess casts the latest context to BaseActivity.
     */
    private RegisterUploadEngine(Context context) {
        mContext = context;

        mUncleAction = new UncleAction(mContext);
        mAsyncTaskManager = AsyncTaskManager.getInstance(mContext);
    }

    /**
     * Creation uses double-checked locking; the second synchronized block installs a new
     * UncleAction and AsyncTaskManager whenever a different context is passed, so later work runs
     * against the most recent caller.
     */
    public static RegisterUploadEngine getInstance(Context context) {
        if (sInstance == null) {

            synchronized (RegisterUploadEngine.class) {

                if (sInstance == null) {
                    sInstance = new RegisterUploadEngine(context);
                }

            }

        }
        synchronized (RegisterUploadEngine.class) {
            if (sInstance.mContext != context) {
                sInstance.mContext = context;
                sInstance.mUncleAction = new UncleAction(context);
                sInstance.mAsyncTaskManager = AsyncTaskManager.getInstance(context);
            }
        }
        return sInstance;
    }

    /**
     * 请求 上传权限标识
     */
    private static final int REQUEST_UP_CONFIG = 0xB;

    /**
     * {@link UncleAction} 业务类
     */
    private UncleAction mUncleAction;

    /**
     * {@link com.solmevia.imdsk.net.async.AsyncTaskManager} 耗时操作管理类
     */
    private AsyncTaskManager mAsyncTaskManager;

    /**
     * 准备上传的 视频 path／类型
     */
    private String mVideoPath;
    private int mVideoType;

    public void startUpload()    {
        uploadVideoInfo();
    }

    /**
     * @description: 检查本地是否有上次未上传成功的视频，有则重新上传
     * @return: void
     */
    private void uploadVideoInfo() {
        mVideoPath = (String) SpUtils.get("register_video_path", "", mContext);
        // The type defaults to 2 when none was stored; the path defaults to empty, which means
        // there is nothing to upload.
        mVideoType = (int) SpUtils.get("register_video_type", 2, mContext);
        CLog.d(TAG, "...  开始判断 是否有为成功的上传视频  " + mVideoPath);
        if (!TextUtils.isEmpty(mVideoPath)) {

            CLog.d(TAG, "...  开始重新上传  未成功的视频路径 ＝  " + mVideoPath);
            // AsyncTaskManager runs doInBackground with this code and then delivers its result to
            // onSuccess or onFailure under the same code.
            mAsyncTaskManager.request(REQUEST_UP_CONFIG, this);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String url) throws HttpException {
        switch (requestCode) {
            case REQUEST_UP_CONFIG:

                // Fetches the config for the registration real-auth upload; onSuccess casts the
                // result to UploadConfigResponse.
                return mUncleAction.getUpConfig(UrlPools.VALUE_UP_CONFIG_REAL_AUTH_REGISTER);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case REQUEST_UP_CONFIG:
                // 返回用于连接 OSSAPI 的 上传配置
                UploadConfigResponse uploadConfigResponse = (UploadConfigResponse) result;

                OSSConnectEngine ossConnectEngine = new OSSConnectEngine((BaseActivity) mContext, uploadConfigResponse.getData().getUploadConfig(), null);
                ossConnectEngine.setIOnOSSConnectUploadCallback(this);
                ossConnectEngine.setExecuteNext(false);

                ossConnectEngine.startUploadRegisterVideo(mVideoPath, mVideoType);
                break;
        }
    }

    /**
     * Failures are ignored, which leaves the stored path and type in place for the next
     * startUpload.
     */
    @Override
    public void onFailure(int requestCode, int errCode, Object result) {

    }

    @Override
    public void onOssUploadCallback(boolean success) {
        // Cleanup runs only on success; after a failed upload the preferences and the file stay
        // for a later retry.
        if (success) {
            SpUtils.remove("register_video_path", mContext);
            SpUtils.remove("register_video_type", mContext);

            // mVideoPath holds the path loaded by the most recent uploadVideoInfo call.
            FileUtil.deleteFile(mVideoPath);
        }

        CLog.d(TAG, "...  向服务器上传   注册生成的视频 .... ");
    }
}
