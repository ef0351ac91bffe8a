/*
 * Screen that shows a camera preview, takes one photo each time the shutter button is released,
 * and then either shows the photo with ok and cancel buttons or sends it to a crop activity,
 * depending on the caller's options. initParams reads the UploadModuleBean from the bundle.
 * doBusiness then configures the camera from it and builds the OSS upload engine and the blocking
 * upload dialog. Each shutter release calls takePicture, and onCameraStop receives the saved file
 * path in mImgPath, which ok, cancel and back all reuse. Pressing ok uploads that path. Success
 * strings gather in mUploadResultDataList, and the overall upload callback returns the path and
 * the data to the caller.
 */
package com.solmevia.imdsk.view.activity.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.UCrop;
import com.solmevia.imdsk.control.engine.OSSConnectEngine;
import com.solmevia.imdsk.control.helper.MyDialogKeyListener;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.uploadModule.UploadModuleBean;
import com.solmevia.imdsk.entity.uploadModule.UploadOssBean;
import com.solmevia.imdsk.view.activity.photo.CropActivity;
import com.solmevia.imdsk.view.custom.video.CameraPreview;
import com.solmevia.imdsk.view.custom.video.FocusView;
import com.solmevia.imdsk.view.dialog.UploadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pers.genda.util.DisplayUtil;
import pers.genda.util.TimeUtil;

/**
 * 描述:模板套餐-拍摄照片
 */
public class ModuleTakePhotoActivity extends BaseActivity implements CameraPreview.OnCameraTakeListener, View.OnTouchListener
        , OSSConnectEngine.IOnOSSConnectUploadCallback, OSSConnectEngine.IOnOssConnectResultDataCallback {
    /**
     * The only request code handled in onActivityResult; it marks results coming back from
     * CropActivity.
     */
    private static final int REQUEST_CODE_START_CROP = 0x507;

    @BindView(R.id.iv_module_take_photo_back)
    ImageView iv_back;
    @BindView(R.id.view_module_take_photo_camera_view)
    CameraPreview view_camera;
    @BindView(R.id.view_module_take_photo_camera_focus)
    FocusView view_focus;
    @BindView(R.id.iv_module_take_photo_switch_camera)
    ImageView iv_switch_camera;
    @BindView(R.id.iv_module_take_photo_camera)
    ImageView iv_take_photo;
    @BindView(R.id.rl_module_take_photo_show_result)
    RelativeLayout rl_show_result;
    @BindView(R.id.iv_module_take_photo_cancel)
    ImageView iv_cancel;
    @BindView(R.id.iv_module_take_photo_ok)
    ImageView iv_ok;
    @BindView(R.id.iv_module_take_photo_show)
    ImageView iv_show;

    /**
     * Caller-supplied configuration, read for the camera choice, switch-button visibility, the
     * edit option and the token; initView and doBusiness dereference it without checks.
     */
    private UploadModuleBean mUploadModuleBean;
    private OSSConnectEngine mOSSConnectEngine;
    private UploadingDialog mUploadDialog;
    /**
     * Gathers each string the OSS engine reports for a successful upload; it is returned to the
     * caller as upload_module_result_data.
     */
    private List<String> mUploadResultDataList = new ArrayList<>();
    /**
     * Destination for the cropped image in the cache directory; the TimeUtil.getTime() prefix
     * keeps names apart across captures.
     */
    private Uri mCropUri;
    /**
     * Path of the most recent capture, set only in onCameraStop; ok, cancel and back all act on
     * this file.
     */
    private String mImgPath;


    /**
     * The large animation is played on press and the small one on release or cancel of the shutter
     * button.
     */
    private Animation mButtonScaleLargeAnimation, mButtonScaleSmallAnimation;


    private static final String TAG = "ModuleTakePhotoActivity";
    /**
     * Set when a capture is requested and cleared in onCameraStop, so further releases are ignored
     * while a picture is still being taken.
     */
    private boolean isTakePhoto = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_module_take_photo;
    }

    @Override
    public void initActivityView() {
        // A touch listener is used instead of a click listener so the button can animate on both
        // press and release, with the capture on release.
        iv_take_photo.setOnTouchListener(this);
    }

    @Override
    public void initParams(Bundle parms, Intent intent) {
        // With a null bundle mUploadModuleBean stays null, and the later reads of it in initView
        // and doBusiness would then throw.
        if (null != parms) {
            mUploadModuleBean = parms.getParcelable("upload_module_bean");
        }

    }

    @Override
    public void doBusiness(Context mContext) {
        setAllowFullScreen();
        // initView runs after setAllowFullScreen and before the engine is built; it only needs the
        // bound views and mUploadModuleBean.
        initView();

        mButtonScaleLargeAnimation = AnimationUtils.loadAnimation(this, R.anim.button_scale_to_large);
        mButtonScaleSmallAnimation = AnimationUtils.loadAnimation(this, R.anim.button_scale_to_small);

        mCropUri = Uri.fromFile(new File(mContext.getCacheDir(), TimeUtil.getTime() + "perfect_face_crop.jpg"));
        // The engine uploads with settings taken from mUploadModuleBean; this activity registers
        // itself for both the per-item data callback and the overall result callback.
        mOSSConnectEngine = new OSSConnectEngine(this, new UploadOssBean(mUploadModuleBean), null);
        mOSSConnectEngine.setIOnOssConnectResultDataCallback(this);
        mOSSConnectEngine.setExecuteNext(false);
        mOSSConnectEngine.setIOnOSSConnectUploadCallback(this);
        mUploadDialog = new UploadingDialog(mContext);
        // The dialog cannot be cancelled, and MyDialogKeyListener handles its keys, so it stays
        // until onOssUploadCallback dismisses it.
        mUploadDialog.setOnKeyListener(new MyDialogKeyListener());
        mUploadDialog.setCancelable(false);
    }

    private void initView() {
        view_camera.setFocusView(view_focus);

        // useCamera 1 selects the front camera and 2 the back camera; any other value leaves
        // CameraPreview with its own default.
        switch(mUploadModuleBean.getCamera().getUseCamera())
        {
            case 1:
                view_camera.setCameraType(Camera.CameraInfo.CAMERA_FACING_FRONT);
                break;
            case 2:
                view_camera.setCameraType(Camera.CameraInfo.CAMERA_FACING_BACK);
                break;
            default:
                break;
        }

        // isSwitchCamera 0 hides the switch button and 1 shows it; any other value keeps the
        // visibility set in the layout.
        switch(mUploadModuleBean.getCamera().getIsSwitchCamera())
        {
            case 0:
                iv_switch_camera.setVisibility(View.GONE);
                break;
            case 1:
                iv_switch_camera.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        view_camera.setOnCameraTakeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled crop returns to the camera screen and the user
        // can take another photo.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_START_CROP:
                    Intent intent = new Intent();
                    // Forwards to the caller both the crop output path and the
                    // upload_module_result parcelable that CropActivity put in its own result,
                    // then closes this screen.
                    intent.putExtra("crop_result", UCrop.getOutput(data).getPath());
                    intent.putExtra("upload_module_result", (Parcelable) data.getParcelableExtra("upload_module_result"));
                    setResult(resultCode, intent);
                    finish();
                    break;
            }
        }
    }

    /**
     * Entry point for callers; the bean goes in under the same key that initParams reads, and the
     * result comes back to requestCode.
     */
    public static void startModuleTakePhotoAty(BaseActivity mContext, UploadModuleBean uploadModuleBean
            , int requestCode) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("upload_module_bean", uploadModuleBean);
        mContext.startActivityForResult(ModuleTakePhotoActivity.class, mBundle, requestCode);
    }


    @OnClick(R.id.iv_module_take_photo_ok)
    public void takePhotoOk(View v) {
        // Uploads only the current capture at index 0; the dialog blocks input until
        // onOssUploadCallback reports the outcome.
        mUploadDialog.showDialog();
        mOSSConnectEngine.startUploadImage(mImgPath, 0);
    }

    @OnClick(R.id.iv_module_take_photo_switch_camera)
    public void onClick_iv_switch_camera(View view) {
        // Toggles between the front and back cameras; any other camera type is left unchanged.
        if (view_camera.getCameraType() == Camera.CameraInfo.CAMERA_FACING_BACK) {
            view_camera.setCameraType(Camera.CameraInfo.CAMERA_FACING_FRONT);
        } else if (view_camera.getCameraType() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            view_camera.setCameraType(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
    }


    @OnClick(R.id.iv_module_take_photo_back)
    public void onClick_iv_album(View view) {
        // Despite the handler's name, this only closes the screen; the captured file is not
        // deleted on this path.
        finish();
    }


    @OnClick(R.id.iv_module_take_photo_cancel)
    public void onClick_iv_cancel(View view) {
        // Hides the result panel and deletes the captured file so the user can retake; mImgPath
        // keeps the deleted path until the next capture.
        rl_show_result.setVisibility(View.GONE);
        File cameraImgFile = new File(mImgPath);
        if (cameraImgFile.exists() && cameraImgFile.isFile()) {
            cameraImgFile.delete();
        }
    }


    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        int action = (event.getAction());
        switch (action) {
            // ACTION_UP falls through to ACTION_CANCEL, so a cancelled gesture also plays the
            // shrink animation and takes a picture.
            case MotionEvent.ACTION_DOWN:
                v.startAnimation(mButtonScaleLargeAnimation);
                break;
            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_CANCEL:
                v.startAnimation(mButtonScaleSmallAnimation);
                // The animation is cleared 150 ms later so the button returns to its normal state
                // after the shrink animation.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.clearAnimation();
                    }
                }, 150);
                // A capture starts only if none is pending; isTakePhoto is cleared again in
                // onCameraStop.
                if (!isTakePhoto) {
                    isTakePhoto = true;
                    view_camera.takePicture();
                }
                break;
            default:
                break;
        }
        // Returning true consumes ACTION_DOWN, which the view needs in order to receive the later
        // UP or CANCEL event of the same gesture.
        return true;
    }


    @Override
    public void onCameraStop(Bitmap bitmap, String imgPath) {
        this.mImgPath = imgPath;
        // When userEdit is not 1, the photo is shown for confirmation; when it is 1, it goes
        // straight to CropActivity.
        if (mUploadModuleBean.getOptions().getUserEdit() != 1) {
            GlideImageLoader.load(mContext, imgPath, iv_show);
            rl_show_result.setVisibility(View.VISIBLE);
        } else {
            File file = new File(imgPath); //原图
            // The crop options carry the upload settings, the original path and the token so the
            // crop screen can upload. The crop is square, at most screen width by 400 pixels, and
            // the output goes to mCropUri.
            UCrop.Options options = new UCrop.Options();
            options.setUploadOssBean(new UploadOssBean(mUploadModuleBean));
            options.setOriginalImgPath(mImgPath);
            options.setToken(mUploadModuleBean.getToken());
            options.setUploadOptions(mUploadModuleBean.getOptions());
            UCrop.of(Uri.fromFile(file), mCropUri, ConstantPools.CROP_TYPE_RECTANGLE)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(DisplayUtil.getScreenWidth(mContext), 400)
                    .withTargetActivity(CropActivity.class)
                    .withOptions(options)
                    .start(this, REQUEST_CODE_START_CROP);
        }
        // Cleared on both branches so the shutter works again after the preview or crop is
        // dismissed.
        isTakePhoto = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, a captured file is deleted; without a capture nothing
        // is cleaned up.
        if (!TextUtils.isEmpty(mImgPath)) {
            File cameraImgFile = new File(mImgPath);
            if (cameraImgFile.exists() && cameraImgFile.isFile()) {
                cameraImgFile.delete();
            }
            finish();
        }
    }

    @Override
    public void onOssUploadSuccessData(String s) {
        // Appends each reported string in arrival order; the list is never cleared, so a retried
        // upload after a failure adds to earlier entries.
        mUploadResultDataList.add(s);
    }


    /**
     * ============================== 复杂上传数据上传回调 ==============================
     */

    @Override
    public void onOssUploadCallback(boolean isSuc) {
        // The dialog is dismissed on both outcomes so a failure does not leave the screen blocked.
        mUploadDialog.disDialog();
        if (isSuc) {
            Intent mIntent = new Intent();
            // The result list holds just the one captured path, cast to ArrayList as putExtra
            // needs a Serializable value.
            List<String> list = new ArrayList<>();
            list.add(mImgPath);
            mIntent.putExtra("upload_module_result_list", (ArrayList<String>) list);
            mIntent.putStringArrayListExtra("upload_module_result_data", (ArrayList<String>) mUploadResultDataList);
            setResult(RESULT_OK, mIntent);
            finish();
        } else {
            // On failure the screen stays open with the capture intact, so pressing ok again
            // retries the upload.
            showToast("上传失败，重试");
        }
    }

}
