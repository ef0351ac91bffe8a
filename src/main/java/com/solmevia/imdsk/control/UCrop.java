/*
 * Collects the crop screen's input and settings in one Bundle through chained with... calls. start
 * then copies that bundle into the intent and launches the target activity for a result. The
 * static getOutput and getError read the returned intent under the same extra names. Options
 * carries the upload settings and is merged into the same bundle.
 */
package com.solmevia.imdsk.control;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.solmevia.imdsk.entity.uploadModule.UploadModuleBean;
import com.solmevia.imdsk.entity.uploadModule.UploadOssBean;

/**
 * Builds the intent of the crop screen (view/activity/photo/CropActivity) and reads its result.
 * The extra names are the ones CropActivity reads.
 */
public class UCrop {

    /**
     * Every extra name is built on this prefix, and the crop screen reads them by the same
     * strings, so changing it breaks the handoff.
     */
    private static final String EXTRA_PREFIX = "priv.kerrui.mycrop";
    private static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    private static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    private static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";

    /**
     * Filled only in start, so nothing changed after start reaches the screen.
     */
    private final Intent mCropIntent = new Intent();
    private final Bundle mCropOptionsBundle = new Bundle();
    /**
     * Must be set through withTargetActivity before start, which passes it to setClass.
     */
    private Class<? extends Activity> mTargetActivity;

    /**
     * @param type 1001 方形裁剪框, 1002 圆形裁剪框
     */
    public static UCrop of(Uri source, Uri destination, int type) {
        return new UCrop(source, destination, type);
    }

    private UCrop(Uri source, Uri destination, int type) {
        mCropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        mCropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
        mCropOptionsBundle.putInt(EXTRA_PREFIX + ".type", type);
    }

    public UCrop withAspectRatio(float x, float y) {
        // The AspectRatioSet flag tells the screen that X and Y were given; withAspectRatio(1, 1)
        // asks for a square crop.
        mCropOptionsBundle.putBoolean(EXTRA_PREFIX + ".AspectRatioSet", true);
        mCropOptionsBundle.putFloat(EXTRA_PREFIX + ".AspectRatioX", x);
        mCropOptionsBundle.putFloat(EXTRA_PREFIX + ".AspectRatioY", y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        // For example, withMaxResultSize(800, 800) stores both limits with MaxSizeSet set to true.
        mCropOptionsBundle.putBoolean(EXTRA_PREFIX + ".MaxSizeSet", true);
        mCropOptionsBundle.putInt(EXTRA_PREFIX + ".MaxSizeX", width);
        mCropOptionsBundle.putInt(EXTRA_PREFIX + ".MaxSizeY", height);
        return this;
    }

    public UCrop withTargetActivity(Class<? extends Activity> clazz) {
        mTargetActivity = clazz;
        return this;
    }

    public UCrop withOptions(Options options) {
        // putAll overwrites keys already in the bundle, so values merged later win.
        mCropOptionsBundle.putAll(options.mOptionBundle);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        mCropIntent.setClass(activity, mTargetActivity);
        // putExtras copies the bundle's entries into the intent at this point.
        mCropIntent.putExtras(mCropOptionsBundle);
        activity.startActivityForResult(mCropIntent, requestCode);
    }

    /** 裁剪结果的Uri, 没有时为null */
    public static Uri getOutput(Intent result) {
        // Read under the same output key that the constructor filled.
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** 裁剪失败(结果码96)时的异常 */
    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    /**
     * Upload settings handed to the crop screen, which uploads the cropped image itself.
     */
    public static class Options {

        /**
         * Keys here are plain names, not built on EXTRA_PREFIX.
         */
        private final Bundle mOptionBundle = new Bundle();

        public void setUploadOssBean(UploadOssBean bean) {
            mOptionBundle.putParcelable("upload_module_oss", bean);
        }

        public void setOriginalImgPath(String path) {
            mOptionBundle.putString("upload_module_original_img_path", path);
        }

        public void setToken(String token) {
            mOptionBundle.putString("perfect_step_token", token);
        }

        public void setUploadOptions(UploadModuleBean.OptionsBean options) {
            mOptionBundle.putParcelable("upload_module_options", options);
        }
    }
}
