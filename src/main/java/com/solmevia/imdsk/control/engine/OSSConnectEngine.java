/*
 * Uploads local files to an OSS bucket and tracks when a batch of one, two or three files has been
 * confirmed by the server. The constructors build one OSS client from the endpoint, STS URL and
 * token in UploadOssBean. Each public start method sets the shared batch state (mUploadType,
 * mUploadNumber, isSingleUpload) and then starts asynchronous puts through a fresh OssServiceModel
 * with this engine as listener. onSuccess counts confirmed uploads against mUploadType; when the
 * count is reached it tells the UI displayer and the upload callback, or, with no upload callback
 * set, runs the server's "next" URL. onProgress uses the same counter to map each file's progress
 * onto one third of the bar when several files are sent.
 */
package com.solmevia.imdsk.control.engine;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.module.OssServiceModel;
import com.solmevia.imdsk.control.provider.MyOssAuthCredentialsProvider;
import com.solmevia.imdsk.control.provider.UploadUIDisplayer;
import com.solmevia.imdsk.entity.uploadModule.UploadOssBean;
import com.solmevia.imdsk.util.VideoUtils;
import com.solmevia.imdsk.util.gif.GifMakePresenter;
import com.solmevia.imdsk.util.gif.IGifMakeView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;
import pers.genda.util.FileUtil;
import pers.genda.util.SpUtils;
import pers.genda.util.ToastUtils;

/**
 * OSS连接类
 */
public class OSSConnectEngine implements OSSCompletedCallback<PutObjectRequest, PutObjectResult>,
        OSSProgressCallback<PutObjectRequest> {
    private static final String TAG = "OSSConnectEngine";

    /**
     * Number of confirmed uploads that completes a batch; onSuccess compares mUploadNumber against
     * the value stored in mUploadType.
     */
    private static final int UPLOAD_NUMBER_ONE = 1;
    private static final int UPLOAD_NUMBER_TWO = 2;
    private static final int UPLOAD_NUMBER_THREE = 3;

    private BaseActivity mActivity;
    private UploadOssBean mUploadOssBean;
    /**
     * Built once in init and shared by every put; it stays null when no UploadOssBean was given.
     */
    private OSS mOSSClient;
    private GifMakePresenter mGifMakePresenter;
    private ClientConfiguration mClientConfiguration;
    private UploadUIDisplayer mUIDisplayer;
    private IOnOSSConnectUploadCallback mIOnOSSConnectUploadCallback;
    private IOnOssConnectProgressCallback mIOnOssConnectProgressCallback;
    private IOnOssConnectResultDataCallback mIOnOssConnectResultDataCallback;
    /**
     * Bucket key (object path plus file name) of the most recently started put; in a batch it is
     * overwritten by each put, so it names the last one started.
     */
    private String mUploadFilePath;
    /**
     * Server-confirmed successes in the current batch; reset to 0 by most start methods and when a
     * batch completes, and used by onProgress to pick the progress slice.
     */
    private int mUploadNumber = 0;
    /**
     * When false, a completed batch with no upload callback set does not run the server's "next"
     * URL.
     */
    private boolean isExecuteNext = true;


    /**
     * One of the UPLOAD_NUMBER_* values, set by each start method before its puts so onSuccess
     * knows how many confirmations end the batch.
     */
    private int mUploadType;

    /**
     * True means onProgress reports the raw percentage; false means each file fills one third of
     * the bar.
     */
    private boolean isSingleUpload;

    /**
     * Same as the four-argument constructor with an empty user token.
     */
    public OSSConnectEngine(BaseActivity activity, UploadOssBean uploadOssBean, UploadUIDisplayer UIDisplayer) {
        this.mActivity = activity;
        this.mUploadOssBean = uploadOssBean;
        this.mUIDisplayer = UIDisplayer;
        init("");
    }

    /**
     * The token goes only to the credentials provider built in initOSS.
     */
    public OSSConnectEngine(BaseActivity activity, String userToken, UploadOssBean uploadOssBean, UploadUIDisplayer UIDisplayer) {
        this.mActivity = activity;
        this.mUploadOssBean = uploadOssBean;
        this.mUIDisplayer = UIDisplayer;
        init(userToken);
    }

    /**
     * 批量传输回掉接口监听
     *
     * @param IOnOSSConnectUploadCallback
     */
    public void setIOnOSSConnectUploadCallback(IOnOSSConnectUploadCallback IOnOSSConnectUploadCallback) {
        this.mIOnOSSConnectUploadCallback = IOnOSSConnectUploadCallback;
    }

    /**
     * 批量传输中进度接口监听
     *
     * @param IOnOssConnectProgressCallback
     */
    public void setIOnOssConnectProgressCallback(IOnOssConnectProgressCallback IOnOssConnectProgressCallback) {
        this.mIOnOssConnectProgressCallback = IOnOssConnectProgressCallback;
    }

    /**
     * 初始化 oss 需要的数据
     *
     * @param userToken
     */
    private void init(String userToken) {
        // The configuration must be filled before initOSS, because the client takes it when it is
        // constructed.
        this.mClientConfiguration = new ClientConfiguration();
        this.mClientConfiguration.setConnectionTimeout(15 * 1000); // 连接超时 15秒
        this.mClientConfiguration.setSocketTimeout(15 * 1000); // socket超时 15秒
        this.mClientConfiguration.setMaxConcurrentRequest(5); // 最大并发请求数 5个
        this.mClientConfiguration.setMaxErrorRetry(2); // 失败后最大重试次数 2次
        CLog.d(TAG, "...   ap[apd[sp[da[d[as[dpas[pd[aspd[as[pd   token empty = " + TextUtils.isEmpty(userToken));
        // Without a bean no client is built; the start methods then check the bean and report
        // failure instead of uploading.
        if (mUploadOssBean != null) {
            this.mOSSClient = this.initOSS(mUploadOssBean.getStsUrl(), mUploadOssBean.getEndPoint(), userToken);
        }
    }

    /**
     * Both branches build the same provider; a null or empty STS URL is passed on as "", so null
     * never reaches the provider.
     */
    private OSS initOSS(String stsUrl, String endPoint, String userToken) {
        OSSCredentialProvider credentialProvider = null;
        if (TextUtils.isEmpty(stsUrl)) {
            credentialProvider = new MyOssAuthCredentialsProvider(mActivity, "", userToken);
        } else {
            credentialProvider = new MyOssAuthCredentialsProvider(mActivity, stsUrl, userToken);
        }
        // The application context is used so the client does not hold the activity itself.
        return new OSSClient(mActivity.getApplicationContext(), endPoint, credentialProvider, this.mClientConfiguration);
    }

    /**
     * Starts one put that reports both completion and progress to this engine; without a bean it
     * reports failure at once and leaves the UI displayer untouched.
     */
    private void startUploadBatch(String path, String file, String module, String fileName) {
        if (mUploadOssBean != null) {
            mUploadFilePath = mUploadOssBean.getObjectPath() + fileName;
            OssServiceModel serviceModel = new OssServiceModel(this.mOSSClient, mUploadOssBean.getBucketName());
            serviceModel.setOssCallbackBean(mUploadOssBean.getCallbackParam());
            serviceModel.setOSSCompletedCallback(OSSConnectEngine.this);
            serviceModel.setOSSProgressCallback(OSSConnectEngine.this);
            serviceModel.asyncPutImage(mUploadOssBean.getObjectPath(), path, file, module, fileName);
        } else {
            if (mIOnOSSConnectUploadCallback != null) {
                mIOnOSSConnectUploadCallback.onOssUploadCallback(false);
            }
        }
    }

    /**
     * Starts a put through asyncPutImageWithOutCallback; the batch fields are not reset, so its
     * onSuccess is counted against whatever mUploadType and mUploadNumber the last start method
     * left.
     */
    public void uploadWithOutCallback(String path, String fileName) {
        if (mUploadOssBean != null) {
            OssServiceModel serviceModel = new OssServiceModel(this.mOSSClient, mUploadOssBean.getBucketName());
            serviceModel.setOssCallbackBean(mUploadOssBean.getCallbackParam());
            serviceModel.setOSSCompletedCallback(OSSConnectEngine.this);
            serviceModel.setOSSProgressCallback(OSSConnectEngine.this);
            serviceModel.asyncPutImageWithOutCallback(mUploadOssBean.getObjectPath(), path, fileName);
        }
    }

    /**
     * Like startUploadBatch, but first merges each map into the callback variables of the bean so
     * the server receives them; no progress listener is registered for this put.
     */
    private void startUploadBatchWithParams(String path, String file, String module, String fileName, List<Map<String, String>> list) {
        if (mUploadOssBean != null) {
            mUploadFilePath = mUploadOssBean.getObjectPath() + fileName;
            OssServiceModel serviceModel = new OssServiceModel(this.mOSSClient, mUploadOssBean.getBucketName());
            for (int i = 0; i < list.size(); i++) {
                mUploadOssBean.getCallbackParam().getCallbackVar().putAll(list.get(i));
            }
            serviceModel.setOssCallbackBean(mUploadOssBean.getCallbackParam());
            serviceModel.setOSSCompletedCallback(OSSConnectEngine.this);
            serviceModel.asyncPutImage(mUploadOssBean.getObjectPath(), path, file, module, fileName);
        } else {
            if (mIOnOSSConnectUploadCallback != null) {
                mIOnOSSConnectUploadCallback.onOssUploadCallback(false);
            }
        }

    }

    /**
     * No progress listener is registered, so onProgress never fires for this put and the UI only
     * sees the final ok or fail.
     */
    private void startUploadBatchWithNoProgress(String path, String file, String module, String fileName) {
        if (mUploadOssBean != null) {
            mUploadFilePath = mUploadOssBean.getObjectPath() + fileName;
            OssServiceModel serviceModel = new OssServiceModel(this.mOSSClient, mUploadOssBean.getBucketName());
            serviceModel.setOssCallbackBean(mUploadOssBean.getCallbackParam());
            serviceModel.setOSSCompletedCallback(OSSConnectEngine.this);
            serviceModel.asyncPutImage(mUploadOssBean.getObjectPath(), path, file, module, fileName);
        } else {
            if (mIOnOSSConnectUploadCallback != null) {
                mIOnOSSConnectUploadCallback.onOssUploadCallback(false);
            }
        }
    }

    /**
     * 上传图片
     *
     * @param path
     * @param source
     */
    public void startUploadImage(String path, int source) {
        // Single-file batch: one confirmation finishes it and progress is shown as a raw
        // percentage; source is passed to getName as the index.
        if (mUIDisplayer != null) {
            mUIDisplayer.setUploadStart();
        }
        this.mUploadType = UPLOAD_NUMBER_ONE;
        this.mUploadNumber = 0;
        this.isSingleUpload = true;
        startUploadBatch(path, "image", "photo", getName(path, source));
    }

    /**
     * 上传图片截图  会上传两张  原图/截图
     *
     * @param path
     * @param cropPath
     */
    public void startUploadImageCrop(String path, String cropPath, String sourceName, String cropName) {
        // Two-file batch without progress; since onSuccess only counts confirmations, the batch
        // completes on the second success whichever file finishes first.
        this.mUploadType = UPLOAD_NUMBER_TWO;
        this.mUploadNumber = 0;
        this.isSingleUpload = false;
        startUploadBatchWithNoProgress(path, "image", "photo", sourceName);
        startUploadBatchWithNoProgress(cropPath, "cropImage", "photo", cropName);
    }

    /**
     * 上传图片截图  会上传两张  原图/截图  并带有x：youtuRes的参数
     *
     * @param path
     * @param cropPath
     */
    public void startUploadImageCropWithFace(String path, String cropPath, String sourceName, String cropName, String youtuRes) {
        // As startUploadImageCrop, except that only the cropped image carries the x:youtuRes
        // callback variable.
        this.mUploadType = UPLOAD_NUMBER_TWO;
        this.mUploadNumber = 0;
        this.isSingleUpload = false;
        startUploadBatchWithNoProgress(path, "image", "photo", sourceName);
        List<Map<String, String>> list = new LinkedList<>();
        // Anonymous HashMap subclass filled in its instance initializer; it captures youtuRes.
        list.add(new HashMap<String, String>() {{
            put("x:youtuRes", youtuRes);
        }});
        startUploadBatchWithParams(cropPath, "cropImage", "photo", cropName, list);
    }

    /**
     * Uploads a saved registration video with its own completion listener, so this engine's
     * onSuccess never counts it and neither the UI displayer nor the upload callback hears of
     * success or failure. The x:recordType variable carries callbackVideoType as a string, e.g. 2
     * becomes "2".
     */
    public void startUploadRegisterVideo(final String videoPath, final int callbackVideoType) {
        this.isSingleUpload = true;
        this.mUploadType = UPLOAD_NUMBER_ONE;
        List<Map<String, String>> list = new LinkedList<>();
        list.add(new HashMap<String, String>() {{
            put("x:recordType", "" + callbackVideoType);
        }});
        if (mUploadOssBean != null) {
            OssServiceModel serviceModel = new OssServiceModel(this.mOSSClient, mUploadOssBean.getBucketName());
            for (int i = 0; i < list.size(); i++) {
                mUploadOssBean.getCallbackParam().getCallbackVar().putAll(list.get(i));
            }
            serviceModel.setOssCallbackBean(mUploadOssBean.getCallbackParam());
            serviceModel.setOSSCompletedCallback(new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    try {
                        // Only a server status of "ok" clears the two saved preference keys and
                        // deletes the local file; any other status is just logged, so the file and
                        // keys stay for a later retry.
                        JSONObject object = new JSONObject(result.getServerCallbackReturnBody());
                        String resultStatus = object.optString("status");
                        if (TextUtils.equals(resultStatus, "ok")) {
                            CLog.d(TAG, "...   上传注册视频  成功");
                            SpUtils.remove("register_video_path", MyApp.getContext());
                            SpUtils.remove("register_video_type", MyApp.getContext());
                            // 删除本地视频文件
                            FileUtil.deleteFile(videoPath);
                        } else {
                            CLog.d(TAG, "...   上传注册视频  失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    CLog.d(TAG, "...   上传注册视频  失败");
                }
            });
            // No progress listener is set for this put, so isSingleUpload has no visible effect
            // here.
            serviceModel.asyncPutImage(mUploadOssBean.getObjectPath(), videoPath, "video", "video", getName(videoPath, 0));
        } else {
            if (mIOnOSSConnectUploadCallback != null) {
                mIOnOSSConnectUploadCallback.onOssUploadCallback(false);
            }
        }
    }

    /**
     * 上传视频
     *
     * @param path
     */
    public void startUploadVideo(String path) {
        // Single-file batch; the put registers no progress listener, so only ok or fail reaches
        // the UI.
        this.isSingleUpload = true;
        this.mUploadType = UPLOAD_NUMBER_ONE;
        this.mUploadNumber = 0;
        startUploadBatchWithNoProgress(path, "video", "video", getName(path, 0));
    }

    /**
     * 上传视频及封面
     *
     * @param imagePath
     * @param coverImagePath
     * @param index
     */
    public void startUploadVideoWithCover(String imagePath, String coverImagePath, int index) {
        // Video and cover share one base name from getFileNameMD5(index) and keep their own
        // extensions, e.g. base + ".mp4" and base + ".jpg"; isSingleUpload is left as before.
        this.mUploadType = UPLOAD_NUMBER_TWO;
        this.mUploadNumber = 0;
        String fileNameMD5 = OssServiceModel.getFileNameMD5(index);
        startUploadBatchWithNoProgress(imagePath, "video", "video", fileNameMD5 + getFileFormat(imagePath));
        startUploadBatchWithNoProgress(coverImagePath, "image", "video", fileNameMD5 + getFileFormat(coverImagePath));
    }

    /**
     * 上传视频  生成  GIF
     *
     * @param path
     */
    public void startUploadVideo(final String path, final String coverImage, final int w, final int h, int index) {
        // One base name is shared by the cover, GIF and compressed video so the server can match
        // the three files.
        final String fileNameMD5 = OssServiceModel.getFileNameMD5(index);
        this.mUploadType = UPLOAD_NUMBER_THREE;
        this.mUploadNumber = 0;
        this.isSingleUpload = false;

        mGifMakePresenter = new GifMakePresenter();
        // The cover upload starts right away. The GIF and the compressed video follow only once
        // the GIF is made, giving the three uploads that UPLOAD_NUMBER_THREE waits for. If
        // creation fails, the upload is reported as failed.
        startUploadBatch(coverImage, "image", "video", fileNameMD5 + getFileFormat(coverImage));
        CLog.d(TAG, "...  video width =   " + w + "    video height = " + h);

        // The GIF size is derived from half the screen width minus a margin. Example: screen 1080,
        // margin 64 gives maxSize (1016)/2 = 508 and a base edge of 254.
        int screenWidth = DisplayUtil.getScreenWidth(mActivity);
        float dimension = mActivity.getResources().getDimension(R.dimen.margins_base_32);
        final int maxSize = (int) (screenWidth - dimension) / 2;

        int tempW = maxSize / 2;
        int tempH = maxSize / 2;

        // Square video: 254 by 254 in the example.
        if (w == h) {
            tempW = maxSize / 2;
            tempH = maxSize / 2;
        } else if (w > h) {
            // Landscape at least as tall as the base edge is scaled so its short side is the base
            // edge. Example: 1920 by 1080 gives v of about 1.778, height 254 and width (int)(254 *
            // 1.778) = 451. Smaller videos keep their own size.
            if (h >= maxSize / 2) {
                double v = (double) w / h;
                CLog.d(TAG, "...  scale =  " + v);
                tempH = maxSize / 2;
                tempW = (int) (maxSize / 2 * v);
            } else {
                tempH = h;
                tempW = w;
            }

        } else if (w < h) {
            // Portrait mirrors the landscape case: width becomes the base edge and height grows by
            // h/w, e.g. 1080 by 1920 gives 254 by 451.
            if (w >= maxSize / 2) {
                double v = (double) h / w;
                CLog.d(TAG, "...  scale =  " + v);
                tempW = maxSize / 2;
                tempH = (int) (maxSize / 2 * v);
            } else {
                tempW = w;
                tempH = h;
            }
        }
        final int finalH = tempH;
        final int finalW = tempW;
        CLog.e(TAG, "...   制作gif图   : =-=-===[][][][][][][ w = " + finalW + " height = " + finalH);
        // The GIF is made from the video at finalW by finalH; uploads for the GIF and the video
        // happen inside the completion callback.
        mGifMakePresenter.createGifForSize(path, 120, finalW, finalH, new IGifMakeView() {
            @Override
            public void finishCreate(boolean b) {
                if (b) {
                    // The presenter keeps the path of the GIF it just made, read only after a
                    // successful creation.
                    String preViewFile = mGifMakePresenter.getPreViewFile();
                    // 制作完成    上传  gif   以及  video
                    CLog.e(TAG, "... upload module upload gif  ...");
                    startUploadBatch(preViewFile, "gif", "video", fileNameMD5 + getFileFormat(preViewFile));

                    // Compression runs inside the callback before the video put starts, so that
                    // put waits for it.
                    String compressVideo = VideoUtils.compressVideo(path);
                    CLog.e(TAG, "... upload module upload video  ...");
                    startUploadBatch(compressVideo, "video", "video", fileNameMD5 + getFileFormat(compressVideo));
                } else {
                    if (mUIDisplayer != null) {
                        mUIDisplayer.setUploadFail();
                    }
                    if (mIOnOSSConnectUploadCallback != null) {
                        mIOnOSSConnectUploadCallback.onOssUploadCallback(false);
                    }
                }
            }

            @Override
            public void finishPaths() {

            }
        });
    }

    /**
     * A new UploadModuleNextEngine handles each "next" URL; nothing runs when
     * setExecuteNext(false) was called.
     */
    private void executeNext(String nextUrl) {
        if (isExecuteNext) {
            UploadModuleNextEngine manager = new UploadModuleNextEngine(mActivity);
            manager.executeNext(nextUrl);
        }
    }

    @Override
    public synchronized void onSuccess(PutObjectRequest request, PutObjectResult result) {
        try {
            CLog.d(TAG, "...   " + result.getServerCallbackReturnBody());
            // The server callback body is JSON; "ok" counts as a success, "err" as a failure, and
            // any other status is neither counted nor reported.
            JSONObject object = new JSONObject(result.getServerCallbackReturnBody());
            String resultStatus = object.optString("status");
            if (TextUtils.equals(resultStatus, "ok")) {
                String nextUrl = object.optString("next");
                // optString returns "" for a missing key, so a missing "data" is not forwarded and
                // a missing "next" gives an empty URL.
                String dataResult = object.optString("data");
                mUploadNumber++;
                CLog.d(TAG, "...   oss upload file success " + mUploadNumber + "   " + mUploadType);
                switch (mUploadType) {
                    // Data is forwarded for every success, not only the last. Example with type
                    // TWO: first success sets the count to 1 and forwards data only; second sets
                    // it to 2, resets it to 0 and reports ok. The "next" URL runs only when no
                    // upload callback is set.
                    case UPLOAD_NUMBER_ONE:
                        // 当前上传完成后执行回调
                        this.setUploadSuccessDataCallback(dataResult);
                        if (mUploadNumber == UPLOAD_NUMBER_ONE) {
                            mUploadNumber = 0;
                            if (mUIDisplayer != null) {
                                mUIDisplayer.setUploadOk();
                            }
                            if (mIOnOSSConnectUploadCallback != null) {
                                mIOnOSSConnectUploadCallback.onOssUploadCallback(true);
                            } else {
                                executeNext(nextUrl);
                            }
                        }
                        break;
                    case UPLOAD_NUMBER_TWO:
                        this.setUploadSuccessDataCallback(dataResult);
                        if (mUploadNumber == UPLOAD_NUMBER_TWO) {
                            mUploadNumber = 0;
                            if (mUIDisplayer != null) {
                                mUIDisplayer.setUploadOk();
                            }
                            if (mIOnOSSConnectUploadCallback != null) {
                                mIOnOSSConnectUploadCallback.onOssUploadCallback(true);
                            } else {
                                executeNext(nextUrl);
                            }
                        }
                        break;
                    case UPLOAD_NUMBER_THREE:
                        this.setUploadSuccessDataCallback(dataResult);
                        if (mUploadNumber == UPLOAD_NUMBER_THREE) {
                            mUploadNumber = 0;
                            if (mUIDisplayer != null) {
                                mUIDisplayer.setUploadOk();
                            }
                            if (mIOnOSSConnectUploadCallback != null) {
                                mIOnOSSConnectUploadCallback.onOssUploadCallback(true);
                            } else {
                                executeNext(nextUrl);
                            }
                        }
                        break;
                }
            } else if (TextUtils.equals(resultStatus, "err")) {
                CLog.d(TAG, "...   上传失败  。。。。 " + request);
                ToastUtils.showSystemToast(mActivity, "上传失败，重新上传");
                if (mUIDisplayer != null) {
                    mUIDisplayer.setUploadFail();
                }
                if (mIOnOSSConnectUploadCallback != null) {
                    mIOnOSSConnectUploadCallback.onOssUploadCallback(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (mUIDisplayer != null) {
                mUIDisplayer.setUploadFail();
            }
            if (mIOnOSSConnectUploadCallback != null) {
                mIOnOSSConnectUploadCallback.onOssUploadCallback(false);
            }
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // 客户端异常时 serviceException 为 null
        CLog.d(TAG, "...   上传失败  。。。。 " + (serviceException != null
                ? serviceException.getErrorCode() + "  " + serviceException.getStatusCode()
                : String.valueOf(clientException)));
        if (mUIDisplayer != null) {
            mUIDisplayer.setUploadFail();
        }
        if (mIOnOSSConnectUploadCallback != null) {
            mIOnOSSConnectUploadCallback.onOssUploadCallback(false);
        }
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // The product is computed in long before the int cast, so large files do not overflow.
        // Example: 512 of 2048 bytes gives 25.
        if (isSingleUpload) {
            int progress = (int) (100 * currentSize / totalSize);
            if (mUIDisplayer != null) {
                mUIDisplayer.updateProgress(progress);
            }
            if (mIOnOssConnectProgressCallback != null) {
                mIOnOssConnectProgressCallback.onOssUploadProgress(progress);
            }
        } else {
            // 有多张图片上传的时候的处理
            switch (mUploadNumber) {
                case 0:  // 上传第一张
                    int progress_1 = (int) (100 * currentSize / totalSize);
                    if (mUIDisplayer != null) {
                        mUIDisplayer.updateProgress(progress_1 / 3);
                    }
                    if (mIOnOssConnectProgressCallback != null) {
                        mIOnOssConnectProgressCallback.onOssUploadProgress(progress_1 / 3);
                    }
                    break;
                case 1:  // 上传第二张
                    int progress_2 = (int) (100 * currentSize / totalSize);
                    if (mUIDisplayer != null) {
                        mUIDisplayer.updateProgress(progress_2 / 3 + 33);
                    }
                    if (mIOnOssConnectProgressCallback != null) {
                        mIOnOssConnectProgressCallback.onOssUploadProgress(progress_2 / 3 + 33);
                    }
                    break;
                case 2:
                    int progress_3 = (int) (100 * currentSize / totalSize);
                    if (mUIDisplayer != null) {
                        mUIDisplayer.updateProgress(progress_3 / 3 + 66);
                    }
                    if (mIOnOssConnectProgressCallback != null) {
                        mIOnOssConnectProgressCallback.onOssUploadProgress(progress_3 / 3 + 66);
                    }
                    break;
            }

        }
    }

    @SuppressWarnings("unused")
    public interface IOnOSSConnectUploadCallback {
        /**
         * True once the whole batch is confirmed; false on any failed put, "err" status or
         * unparsable body.
         */
        void onOssUploadCallback(boolean ossUploadBack);
    }

    @SuppressWarnings("unused")
    public interface IOnOssConnectProgressCallback {
        /**
         * Overall percentage from 0 to 100, already scaled to thirds for multi-file batches.
         */
        void onOssUploadProgress(int progress);
    }

    @SuppressWarnings("unused")
    public interface IOnOssConnectResultDataCallback {
        /**
         * Receives the "data" string of each successful upload in the batch.
         */
        void onOssUploadSuccessData(String data);
    }

    /**
     * Empty data, including a missing "data" key, is not forwarded.
     */
    private void setUploadSuccessDataCallback(String data) {
        if (!(TextUtils.isEmpty(data))) {
            if (mIOnOssConnectResultDataCallback != null) {
                mIOnOssConnectResultDataCallback.onOssUploadSuccessData(data);
            }
        }
    }


    /**
     * The extension comes from the path and the name is built from it and index by
     * OssServiceModel.
     */
    private String getName(String path, int index) {
        String fileFormat = OssServiceModel.getFileFormat(path);
        return OssServiceModel.getFileName(fileFormat, index);
    }

    /**
     * Returns everything from the last dot on, e.g. "/a/b.mp4" gives ".mp4"; a path with no dot
     * makes substring throw StringIndexOutOfBoundsException.
     */
    public static String getFileFormat(String path) {
        return path.substring(path.lastIndexOf("."), path.length());
    }

    /**
     * 获取上传到服务器文件的路径  使用该路径可获取文件
     */
    public String getUploadFilePath() {
        // Null until a start method sets it; for the GIF flow it ends up as the compressed video's
        // key, since that put starts last.
        return this.mUploadFilePath;
    }

    /**
     * 默认上传完毕后会执行 next  传入false后  不会执行next
     *
     * @param exec
     */
    @SuppressWarnings("unused")
    public void setExecuteNext(boolean exec) {
        // Only matters when no upload callback is set, because the upload callback replaces the
        // "next" step.
        this.isExecuteNext = exec;
    }

    public IOnOssConnectResultDataCallback getIOnOssConnectResultDataCallback() {
        return mIOnOssConnectResultDataCallback;
    }

    /**
     * Set before starting uploads so the data of each success can be received.
     */
    public void setIOnOssConnectResultDataCallback(IOnOssConnectResultDataCallback IOnOssConnectResultDataCallback) {
        this.mIOnOssConnectResultDataCallback = IOnOssConnectResultDataCallback;
    }

}
