/*
 * Uploads local files to an Alibaba Cloud OSS bucket and builds unique object names. The
 * constructor stores the client and bucket and builds a user-agent query suffix. Before
 * asyncPutImage, callers set the progress, completion and server-callback settings that it reads.
 * asyncPutImage attaches the server callback and blocks until the upload ends;
 * asyncPutImageWithOutCallback starts a plain upload and returns at once. The static helpers
 * derive names from an MD5 of a random UUID, the time and a counter.
 */
package com.solmevia.imdsk.control.module;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.entity.uploadModule.UploadOssBean;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import pers.genda.util.AppInfoUtil;
import pers.genda.util.CLog;
import pers.genda.util.MD5;

public class OssServiceModel{

    private static final String TAG = "OssServiceModel";

    private OSS mOSS;
    /**
     * oss administrative bucket
     */
    private String mBucket;
    /**
     * 传入的oss回调对象
     */
    private UploadOssBean.CallbackParamsBean mOssCallbackBean;

    /**
     * Query suffix appended to the server callback URL so the callback request carries device and
     * app details.
     */
    private String mHttpUA;

    private OSSProgressCallback<PutObjectRequest> mOSSProgressCallback;
    private OSSCompletedCallback<PutObjectRequest, PutObjectResult> mOSSCompletedCallback;

    public void setOSSCompletedCallback(OSSCompletedCallback<PutObjectRequest, PutObjectResult> OSSCompletedCallback) {
        this.mOSSCompletedCallback = OSSCompletedCallback;
    }

    public void setOSSProgressCallback(OSSProgressCallback<PutObjectRequest> OSSProgressCallback) {
        this.mOSSProgressCallback = OSSProgressCallback;
    }


    public OssServiceModel(OSS oss, String bucket) {
        this.mOSS = oss;
        this.mBucket = bucket;
        setHttpUA();
    }


    private void setHttpUA() {
        //ua格式为 ?_ua=android|系统版本号|软件版本号|渠道名称|设备号|app_language|1
        String str_androidBuildVersion = Build.VERSION.RELEASE;
        String str_appVersion = AppInfoUtil.getVersionName(MyApp.getContext());
        String str_customVersionForUncleKon = AppInfoUtil.getAppMetaData(MyApp.getContext(), "UMENG_CHANNEL");
        String str_appUUID = AppInfoUtil.getAndroidUUID(MyApp.getContext());


        // Fields are joined by '|' in the order noted above, with the language fixed to zh_CN and
        // a trailing 1.
        mHttpUA = "?_ua=android|" + str_androidBuildVersion + "|" + str_appVersion + "|" + str_customVersionForUncleKon + "|" + str_appUUID + "|" + "zh_CN" + "|" + "1";
    }

    /**
     * 初始化oss
     *
     * @param oss
     */
    public void initOss(OSS oss) {
        this.mOSS = oss;
    }

    public void setBucket(String mBucket) {
        this.mBucket = mBucket;
    }

    /**
     * 设置oss的回调对象
     *
     * @param OssCallbackBean
     */
    public void setOssCallbackBean(UploadOssBean.CallbackParamsBean OssCallbackBean) {
        this.mOssCallbackBean = OssCallbackBean;
    }


    /**
     * oss 上传图片文件
     *
     * @param fileKey  图片相对路径
     * @param filePath 文件绝对路径
     */
    public void asyncPutImage(String fileKey, String filePath, String fileType, String uploadType,String file_serial) {


        // An empty key returns without uploading and without calling the completion callback, so
        // callers waiting on it get no signal.
        if (TextUtils.isEmpty(fileKey)) {
            CLog.e(TAG, "...   oss upload image object is null");
            return;
        }

        CLog.e(TAG, "...   oss upload image file not exist path = " + filePath);
        try {
            File file = new File(filePath);
            // A missing file, or a null path that makes File throw, also returns silently.
            if (!file.exists()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The object key is fileKey followed by file_serial, with no extension taken from
        // filePath; for example fileKey "img/2/" and file_serial "abc.jpg" give the key
        // "img/2/abc.jpg".
        CLog.d(TAG, "... 本地文件  path =  " + filePath);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(mBucket, fileKey + file_serial, filePath);

        //设置需要CRC校验
        put.setCRC64(OSSRequest.CRC64Config.YES);

        //设置回调参数
        if (mOssCallbackBean == null) {
            CLog.d(TAG, "...   oss upload image request callback bean is null");
        } else {
            put.setCallbackParam(getCallbackMapParam());
        }

        // fileType and uploadType are written into the bean's own variable map, so they stay there
        // for later uploads until overwritten; the vars are attached only when that map already
        // has entries.
        if (mOssCallbackBean != null && mOssCallbackBean.getCallbackVar() != null && mOssCallbackBean.getCallbackVar().size() > 0) {
            mOssCallbackBean.getCallbackVar().put("x:fileType", fileType);
            mOssCallbackBean.getCallbackVar().put("x:uploadType", uploadType);
            put.setCallbackVars(mOssCallbackBean.getCallbackVar());
        }


        //设置进度回调
        put.setProgressCallback(mOSSProgressCallback);

        //异步上传
        OSSAsyncTask<PutObjectResult> task = mOSS.asyncPutObject(put, mOSSCompletedCallback);

        // Blocks the calling thread until the upload task ends.
        task.waitUntilFinished();
    }


    /**
     * oss 上传图片文件 不需要回调
     *
     * @param fileKey  图片相对路径
     * @param filePath 文件绝对路径
     */
    public void asyncPutImageWithOutCallback(String fileKey, String filePath, String file_serial) {


        if (TextUtils.isEmpty(fileKey)) {
            CLog.e(TAG, "...   oss upload image object is null");
            return;
        }

        CLog.e(TAG, "...   oss upload image file not exist path = " + filePath);
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        // The extension is computed only for the log line; it does not change the key. No
        // completion callback is passed and the task is not awaited, so the caller learns nothing
        // of the result.
        String srt_extent = filePath.lastIndexOf(".") < 0 ? "" : filePath.substring(filePath.lastIndexOf("."), filePath.length());

        CLog.d(TAG, "... 上传的路径 ＝   " + fileKey + srt_extent);
        CLog.d(TAG, "... 本地文件  path =  " + filePath);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(mBucket, fileKey + file_serial, filePath);

        //设置需要CRC校验
        put.setCRC64(OSSRequest.CRC64Config.YES);

        //异步上传
        mOSS.asyncPutObject(put, null);
    }


    /**
     * oss 回调参数集合
     *
     * @return
     */
    private HashMap<String, String> getCallbackMapParam() {
        CLog.d(TAG, "...  oss callback  " + mOssCallbackBean.toString());
        // Builds the map in an anonymous HashMap subclass initializer; each of the four fields is
        // added only when it is non-empty.
        return new HashMap<String, String>() {
            {
                if (!TextUtils.isEmpty(mOssCallbackBean.getCallbackUrl())) {
                    // The stored suffix starts with '?', so the callback URL must not already
                    // carry a query string.
                    put("callbackUrl", mOssCallbackBean.getCallbackUrl() + mHttpUA);
                }
                if (!TextUtils.isEmpty(mOssCallbackBean.getCallbackHost())) {
                    put("callbackHost", mOssCallbackBean.getCallbackHost());
                }
                if (!TextUtils.isEmpty(mOssCallbackBean.getCallbackBody())) {
                    put("callbackBody", mOssCallbackBean.getCallbackBody());
                }
                if (!TextUtils.isEmpty(mOssCallbackBean.getCallbackBodyType())) {
                    put("callbackBodyType", mOssCallbackBean.getCallbackBodyType());
                }
            }
        };
    }


    /**
     * 生成唯一的文件名，并加上后缀
     */
    public static String getFileName(String format, int fileCount) {

        String fileName;
        // A fresh UUID, the current millisecond and fileCount feed the digest; fileCount further
        // separates names made in one batch.
        UUID uuid = UUID.randomUUID();

        String str = uuid.toString();
        //当前的时间
        long timeStampSec = System.currentTimeMillis();
        //然后通过uuid+时间戳来得到唯一的file_name
        String md5 = MD5.getMD5(str + timeStampSec + fileCount);

        // format is appended as given, so it should include its dot; ".jpg" gives the digest
        // followed by ".jpg".
        fileName = md5 + format;
        return fileName;
    }

    /**
     * 生成唯一的文件名（不带后缀）
     */
    public static String getFileNameMD5( int fileCount) {

        // Same digest as getFileName, but without a suffix.
        UUID uuid = UUID.randomUUID();

        String str = uuid.toString();
        //当前的时间
        long timeStampSec = System.currentTimeMillis();
        //然后通过uuid+时间戳来得到唯一的file_name
        String md5 = MD5.getMD5(str + timeStampSec + fileCount);

        return md5;
    }


    /**
     * 通过路径 获取文件后缀
     *
     * @param path
     * @return
     */
    public static String getFileFormat(String path) {
        String srt_extent = "";
        // The result keeps the dot: "dir/a.png" gives ".png", and empty or null gives "". A
        // non-empty path needs a dot, since lastIndexOf returns -1 otherwise and substring throws.
        if (!TextUtils.isEmpty(path)) {
            srt_extent = path.substring(path.lastIndexOf("."), path.length());
        }
        return srt_extent;
    }


}
