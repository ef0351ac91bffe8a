/*
 * Lets the user crop an image passed in by URI, then either returns the cropped file to the caller
 * or uploads it to OSS. Setup runs through initParams (extras and the saved crop shape),
 * doBusiness (upload engine and dialogs) and initView (crop view, overlay and input image). The
 * confirm click writes the crop to the output URI. After a short delay, setResultUri either
 * finishes with that URI or, when upload config exists, optionally runs face detection, compresses
 * the original picture and uploads both files. onOssUploadCallback ends that flow, and
 * mUploadFilePathList, mCompressPath and mOutputUri carry state across these asynchronous steps.
 */
package com.solmevia.imdsk.view.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.engine.OSSConnectEngine;
import com.solmevia.imdsk.control.module.OssServiceModel;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.uploadModule.UploadModuleBean;
import com.solmevia.imdsk.entity.uploadModule.UploadModuleResultBean;
import com.solmevia.imdsk.entity.uploadModule.UploadOssBean;
import com.solmevia.imdsk.net.async.CheckFaceAction;
import com.solmevia.imdsk.net.uncle_response.register.RegisterHeadpicResponse;
import com.solmevia.imdsk.net.youtu_response.CheckFaceResponse;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.util.ResouseUtils;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;
import com.solmevia.imdsk.view.dialog.LoadingCenterDialog;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import pers.genda.util.Base64Utils;
import pers.genda.util.BaseDialog;
import pers.genda.util.FileUtil;

import priv.kerrui.mycrop.util.BitmapLoadUtils;
import priv.kerrui.mycrop.view.GestureCropImageView;
import priv.kerrui.mycrop.view.OverlayView;
import priv.kerrui.mycrop.view.UCropView;

/**
 * @description：裁剪页面
 */
public class CropActivity extends BaseActivity implements OSSConnectEngine.IOnOSSConnectUploadCallback {
    private static final String TAG = "CropActivity";
    @BindView(R.id.view_crop)
    UCropView view_crop;
    /**
     * Both are taken from view_crop in initView and stay null until then, so nothing may use them
     * earlier.
     */
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    //裁剪框形状
    private int mType;
    /**
     * Passed unchanged to the OSS engine; it comes from the perfect_step_token extra.
     */
    private String mToken;
    //压缩存放路径
    private String mCompressPath;
    //原图片地址
    private String mOriginalPath;
    //裁剪后的图片
    private Uri mOutputUri;

    //oss文件地址数组
    private List<String> mUploadFilePathList = new ArrayList<>();
    //OSS连接引擎基类
    private OSSConnectEngine mOSSConnectEngine;
    //oss服务器配置类
    private UploadOssBean mUploadOssBean;
    //上传配置类
    private UploadModuleBean.OptionsBean mOptionsBean;
    //检测是否有脸
    private CheckFaceAction mCheckFaceAction;

    @Override
    public int getContentViewId() {
        return R.layout.activity_crop;
    }

    @Override
    public void initParams(Bundle savedInstanceState, Intent intent) {
        // The crop shape is restored only from saved state; on a first launch there is none, so
        // mType stays 0.
        if (null != savedInstanceState) {
            mType = savedInstanceState.getInt("priv.kerrui.mycrop.type");
        }

        if (null != intent) {
            Bundle bundle = intent.getExtras();
            // Each extra may be absent. A null mUploadOssBean later selects the plain return-URI
            // path, and a null mOptionsBean means no loading dialog is created.
            mUploadOssBean = bundle.getParcelable("upload_module_oss");
            mOriginalPath = bundle.getString("upload_module_original_img_path");
            mToken = bundle.getString("perfect_step_token");
            mOptionsBean = bundle.getParcelable("upload_module_options");
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setAllowFullScreen();

        if (null != mUploadOssBean) {
            // The engine exists only when OSS config was passed; setResultUri uses it only under
            // the same null check, and this activity receives its result in onOssUploadCallback.
            mOSSConnectEngine = new OSSConnectEngine(this, mToken, mUploadOssBean, null);
            //关闭
            mOSSConnectEngine.setExecuteNext(false);
            mOSSConnectEngine.setIOnOSSConnectUploadCallback(this);
        }

        if (null != mOptionsBean) {
            // A faceDetect of 1 also turns on face detection in setResultUri, so the loading text
            // names the first step the user waits on.
            if (mOptionsBean.getFaceDetect() == 1) {
                mLoadingCenterDialog = new LoadingCenterDialog(mContext, "正在检测人脸...");
            } else {
                mLoadingCenterDialog = new LoadingCenterDialog(mContext, "正在上传...");
            }
        }

        // Shown when detection finds no face; its confirm button closes both the dialog and the
        // activity, so the user has to pick a new picture.
        mCenterDialog = new BaseCenterDialog(mContext, "未检测到人脸", "重新选择", true);
        mCenterDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
            @Override
            public void onDialogOkClick(View v, Object obj, int type) {
                mCenterDialog.disDialog();
                finish();
            }
        });

        initView();
    }

    @Override
    public void initActivityView() {
    }

    private void initView() {
        // Both children come from the bound UCropView, so view binding must have run before this.
        mGestureCropImageView = view_crop.getCropImageView();
        mOverlayView = view_crop.getOverlayView();

        mGestureCropImageView.setScaleEnabled(true);
        // Pinch zoom is on and gesture rotation is off, which leaves the rotate button's 90-degree
        // steps as the only way to turn the image.
        mGestureCropImageView.setRotateEnabled(false);

        mOverlayView.setDimmedColor(Color.parseColor("#AA000000"));
        // 1002: 圆形裁剪框, 1001: 方形裁剪框
        if (mType == ConstantPools.CROP_TYPE_ROUND) {
            // Oval dimming is used for the round shape; if mType matches neither constant, the
            // overlay keeps its own default.
            mOverlayView.setOvalDimmedLayer(true);
        } else if (mType == ConstantPools.CROP_TYPE_RECTANGLE) {
            mOverlayView.setOvalDimmedLayer(false);
        }
        mOverlayView.setShowCropFrame(true);
        mOverlayView.setShowCropGrid(true);

        // Loads the input image and applies the aspect-ratio and size limits before the view is
        // made visible.
        setImageData(getIntent());
        view_crop.setVisibility(View.VISIBLE);

        // Target file for the Tiny compression of the original picture; onOssUploadCallback
        // deletes it after each upload attempt.
        mCompressPath = ResouseUtils.getCustomVideoOutputHintPath("crop_origin", 1);
    }

    private BaseCenterDialog mCenterDialog;

    /**
     * This method extracts all data from the incoming intent and setups views properly.
     */
    private void setImageData(Intent intent) {
        // Both URIs are required; a missing one or a load failure records an error result and
        // finishes.
        Uri inputUri = intent.getParcelableExtra("priv.kerrui.mycrop.InputUri");
        mOutputUri = intent.getParcelableExtra("priv.kerrui.mycrop.OutputUri");

        if (inputUri != null && mOutputUri != null) {
            try {
                mGestureCropImageView.setImageUri(inputUri);
            } catch (Exception e) {
                setResultException(e);
                finish();
            }
        } else {
            setResultException(new NullPointerException("Both input and output Uri must be specified"));
            finish();
        }

        // Crop value
        if (intent.getBooleanExtra("priv.kerrui.mycrop.AspectRatioSet", false)) {
            // The ratio is applied only when the flag extra is true. For example, X=16 and Y=9
            // give 16/9 ≈ 1.78, while a zero or negative side passes 0.0.
            float x = intent.getFloatExtra("priv.kerrui.mycrop.AspectRatioX", 0);
            float y = intent.getFloatExtra("priv.kerrui.mycrop.AspectRatioY", 0);

            if (x > 0 && y > 0) {
                mGestureCropImageView.setTargetAspectRatio(x / y);
            } else {
                mGestureCropImageView.setTargetAspectRatio(0.0F);
            }
        }

        // Result bitmap max size options
        if (intent.getBooleanExtra("priv.kerrui.mycrop.MaxSizeSet", false)) {
            // Both limits must be positive; otherwise only a warning is logged. For example, 1080
            // and 0 set neither limit.
            int maxX = intent.getIntExtra("priv.kerrui.mycrop.MaxSizeX", 0);
            int maxY = intent.getIntExtra("priv.kerrui.mycrop.MaxSizeY", 0);

            if (maxX > 0 && maxY > 0) {
                mGestureCropImageView.setMaxResultImageSizeX(maxX);
                mGestureCropImageView.setMaxResultImageSizeY(maxY);
            } else {
                Log.w(TAG, "EXTRA_MAX_SIZE_X and EXTRA_MAX_SIZE_Y must be greater than 0");
            }
        }
    }

    /**
     * Crops and saves an image.
     */
    private void cropAndSaveImage() {
        // Declared outside the try so that finally can close it whatever happened.
        OutputStream outputStream = null;

        try {
            Bitmap bitmap = mGestureCropImageView.cropImage();
            if (null != bitmap) {
                outputStream = getContentResolver().openOutputStream(mOutputUri);
                // Written as JPEG at quality 100 to the caller-given output URI. The bitmap is
                // recycled right after, so it must not be used again.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                bitmap.recycle();

                // setResultUri runs 300 ms later on a Handler tied to this thread's looper, which
                // is after finally has closed the stream.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResultUri(mOutputUri, mGestureCropImageView.getTargetAspectRatio());
                    }
                }, 300);
            } else {
                // A null crop only records an error result.
                setResultException(new NullPointerException("CropImageView.cropImage() returned null."));
            }

        } catch (Exception e) {
            setResultException(e);
            finish();
        } finally {
            // Placed in finally so the output stream is closed on success and on exceptions alike.
            BitmapLoadUtils.close(outputStream);
        }
    }

    /**
     * Created in doBusiness only when mOptionsBean exists, which is why each dismiss site checks
     * it for null.
     */
    private LoadingCenterDialog mLoadingCenterDialog;

    /**
     * OnClick Event
     */
    @OnClick(R.id.iv_crop_ok)
    public void onClick_iv_crop_true(View view) {
        //获取是否检测到人脸
        if (!isHasFace) {
            // isHasFace turns false only after a detection found no face, so a later confirm is
            // refused.
            showToast("未检测到人脸，重新选择");
        } else {
            if (null != mOptionsBean) {
                // The dialog exists only when mOptionsBean is set, matching the check in
                // doBusiness.
                mLoadingCenterDialog.showDialog();
            }
            cropAndSaveImage();
        }
    }

    @OnClick(R.id.iv_crop_rotate)
    public void onClick_iv_crop_rotate(View view) {
        // Turns the image by 90 degrees per tap; four taps bring it back to its starting angle.
        mGestureCropImageView.postRotate(90);
    }

    @OnClick(R.id.iv_crop_back)
    public void onClick_iv_crop_back(View view) {
        onBackPressed();
    }

    /**
     * 是否检测到人脸
     */
    private boolean isHasFace = true;

    /**
     * 上传图片并输出成功回掉
     */
    private void setResultUri(Uri uri, float resultAspectRatio) {
        // Without OSS config nothing is uploaded: the cropped URI and aspect ratio are returned
        // and the activity finishes.
        if (null != mUploadOssBean) {
            if (mOptionsBean.getFaceDetect() == 1) {
                // Detection runs on the cropped file, not the original, and its parameters come
                // from the upload options.
                mCheckFaceAction = new CheckFaceAction(mContext, mOptionsBean.getFaceDetectParam());
                mCheckFaceAction.setIOnCheckFaceCallback(new CheckFaceAction.IOnCheckFaceCallback() {
                    @Override
                    public void onCheckFaceResult(String imgBase64, RegisterHeadpicResponse response) {
                        try {
                            // An empty result string means detection failed; the loading dialog is
                            // dropped and the user is asked to choose again.
                            if (TextUtils.isEmpty(imgBase64)) {
                                if (null != mLoadingCenterDialog) {
                                    mLoadingCenterDialog.disDialog();
                                }
                                showToast("检测失败，重新选择");
                            } else {
                                //检测是否检测到人脸
                                CheckFaceResponse checkFaceResponse = JsonManager.jsonToBean(imgBase64, CheckFaceResponse.class);
                                // The string is parsed as JSON. A missing object and an empty face
                                // list both count as no face and set isHasFace to false.
                                if (null != checkFaceResponse) {
                                    if (checkFaceResponse.getFace().size() > 0) {
                                        //获取压缩比
                                        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                                        // The original picture, not the crop, is compressed into
                                        // mCompressPath at the configured quality.
                                        options.outfile = mCompressPath;
                                        options.quality = mOptionsBean.getQuality();
                                        Tiny.getInstance().source(mOriginalPath).asFile().withOptions(options).compress(new FileCallback() {
                                            @Override
                                            public void callback(boolean isSuccess, String filePath, Throwable t) {
                                                //return the compressed file path
                                                if (isSuccess) {
                                                    // One generated name N is shared by both uploads.
                                                    // The original becomes N + "_origin" + its format
                                                    // and the crop becomes N + its format, and
                                                    // initUploadFilePathList prefixes the object path to
                                                    // both.
                                                    String MD5Name = OssServiceModel.getFileNameMD5(0);
                                                    String uploadFileOrigin = MD5Name + "_origin" + OssServiceModel.getFileFormat(filePath);
                                                    String uploadFile2 = MD5Name + OssServiceModel.getFileFormat(uri.getPath());
                                                    initUploadFilePathList(uploadFileOrigin, uploadFile2);
                                                    // The detection string is Base64-encoded and sent
                                                    // along with both files; completion arrives in
                                                    // onOssUploadCallback.
                                                    mOSSConnectEngine.startUploadImageCropWithFace(filePath, uri.getPath(), uploadFileOrigin, uploadFile2, Base64Utils.setStringBase64(imgBase64));
                                                } else {
                                                    if (null != mLoadingCenterDialog) {
                                                        mLoadingCenterDialog.disDialog();
                                                    }
                                                    showToast("裁剪失败，请重试");
                                                }
                                            }
                                        });
                                    } else {
                                        if (null != mLoadingCenterDialog) {
                                            mLoadingCenterDialog.disDialog();
                                        }
                                        isHasFace = false;
                                        mCenterDialog.showDialog();
                                    }
                                } else {
                                    if (null != mLoadingCenterDialog) {
                                        mLoadingCenterDialog.disDialog();
                                    }
                                    isHasFace = false;
                                    mCenterDialog.showDialog();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or starting compression ends the wait
                            // with a retry hint.
                            e.printStackTrace();
                            if (null != mLoadingCenterDialog) {
                                mLoadingCenterDialog.disDialog();
                            }
                            showToast("检测失败，重新选择");
                        }
                    }
                });

                // Starts detection on the cropped file's path; the callback above handles every
                // outcome.
                mCheckFaceAction.startCheckFace(uri.getPath());
            } else {
                //获取压缩比
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                // Same compress and naming steps as the face branch, but without the detection
                // result.
                options.quality = mOptionsBean.getQuality();
                options.outfile = mCompressPath;
                Tiny.getInstance().source(mOriginalPath).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String filePath, Throwable t) {
                        //return the compressed file path
                        if (isSuccess) {
                            String MD5Name = OssServiceModel.getFileNameMD5(0);
                            String uploadFileOrigin = MD5Name + "_origin" + OssServiceModel.getFileFormat(filePath);
                            String uploadFile2 = MD5Name + OssServiceModel.getFileFormat(uri.getPath());
                            initUploadFilePathList(uploadFileOrigin, uploadFile2);
                            mOSSConnectEngine.startUploadImageCrop(filePath, uri.getPath(), uploadFileOrigin, uploadFile2);
                        } else {
                            if (null != mLoadingCenterDialog) {
                                mLoadingCenterDialog.disDialog();
                            }
                            showToast("裁剪失败，请重试");
                        }
                    }
                });
            }
        } else {
            // Plain return for callers that passed no upload config.
            setResult(RESULT_OK, new Intent()
                    .putExtra("priv.kerrui.mycrop.OutputUri", uri)
                    .putExtra("priv.kerrui.mycrop.CropAspectRatio", resultAspectRatio));
            finish();
        }
    }

    private void setResultException(Throwable throwable) {
        // Failure results use result code 96 and carry the throwable under the Error key.
        setResult(96, new Intent().putExtra("priv.kerrui.mycrop.Error", throwable));
    }

    private void initUploadFilePathList(String uploadFileOrigin, String uploadFile2) {
        // Cleared first so that a retry after a failed upload does not keep the old pair;
        // afterwards the list holds the original's object path, then the crop's.
        mUploadFilePathList.clear();
        mUploadFilePathList.add(mUploadOssBean.getObjectPath() + uploadFileOrigin);
        mUploadFilePathList.add(mUploadOssBean.getObjectPath() + uploadFile2);
    }

    @Override
    public void onOssUploadCallback(boolean isSuccess) {
        // Dismissed whether or not the upload worked.
        if (null != mLoadingCenterDialog) {
            mLoadingCenterDialog.disDialog();
        }
        if (isSuccess) {
            Intent intent = new Intent();
            // The result pairs the local crop path with both object paths built in
            // initUploadFilePathList.
            UploadModuleResultBean uploadModuleResultBean = new UploadModuleResultBean(mOutputUri.getPath(), mUploadFilePathList);
            intent.putExtra("priv.kerrui.mycrop.OutputUri", mOutputUri);
            intent.putExtra("upload_module_result", uploadModuleResultBean);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // On failure the activity stays open, so the user can confirm again.
            showToast("裁剪失败，请重试");
        }
        // The compressed copy is removed after each callback; the next attempt compresses into the
        // same path again.
        FileUtil.deleteFile(mCompressPath);
    }
}
