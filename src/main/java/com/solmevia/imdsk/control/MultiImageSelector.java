/*
 * Configures and opens the multi-image picker screen with an Intent whose extras come from the
 * chained setters. The single instance from create() keeps its settings between uses. For example,
 * after single() every later chain stays in single mode until multi() is called. Both start
 * overloads register a permission-result listener on the host, then launch at once if read-storage
 * access is held, or request it and launch from the listener once it is granted.
 */
package com.solmevia.imdsk.control;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.intf.IOnRequestPermissionResult;
import com.solmevia.imdsk.util.EasyPermissionsEx;
import com.solmevia.imdsk.view.activity.photo.MultiImageSelectorActivity;

import java.util.ArrayList;

/**
 * 多图选择器
 */
public class MultiImageSelector {

    /**
     * Public key for the picker's result extra.
     */
    public static final String EXTRA_RESULT = "select_result";
    /**
     * Request code matched by the listener to recognise its own permission answer.
     */
    public static final int PERMISSION_CODE_SD = 8761;
    private static final int IMAGE_PLUGIN_PERMISSION = 3467;
    //图片选择的权限相关
    String[] permission = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Defaults: the camera is shown, at most 9 images can be picked, multi mode is used, and mType
     * is 0 until type() is called.
     */
    private boolean mShowCamera = true;

    private int     mMaxCount  = 9;
    private int     mMode      = MultiImageSelectorActivity.MODE_MULTI;
    private int mType;
    private ArrayList<String>                     mOriginData;
    /**
     * Created on the first create() call and reused after that.
     */
    private static MultiImageSelector             sSelector;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create() {
        if (sSelector == null) {
            sSelector = new MultiImageSelector();
        }
        return sSelector;
    }

    public MultiImageSelector showCamera(boolean show) {
        mShowCamera = show;
        return sSelector;
    }

    public MultiImageSelector count(int count) {
        mMaxCount = count;
        return sSelector;
    }

    public MultiImageSelector single() {
        mMode = MultiImageSelectorActivity.MODE_SINGLE;
        return sSelector;
    }

    public MultiImageSelector multi() {
        mMode = MultiImageSelectorActivity.MODE_MULTI;
        return sSelector;
    }

    public MultiImageSelector type(int type) {
        this.mType = type;
        return sSelector;
    }

    public MultiImageSelector origin(ArrayList<String> images) {
        mOriginData = images;
        return sSelector;
    }

    /**
     * The activity must be a BaseActivity, otherwise the cast throws ClassCastException.
     */
    public void start(final Activity activity, final int requestCode) {

        ((BaseActivity)activity).setIOnRequestPermissionResult(new IOnRequestPermissionResult() {
            @Override
            public void onRequestPermissionsResult(int permissionRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                if (permissionRequestCode == PERMISSION_CODE_SD) {
                    // Only index 0 is read, which covers the single permission in the array.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        activity.startActivityForResult(createIntent(activity), requestCode);
                    } else if (EasyPermissionsEx.somePermissionPermanentlyDenied(activity, permission)) {
                        // Opens the settings screen only after a denial that cannot be asked
                        // again. A plain denial does nothing.
                        EasyPermissionsEx.goSettings2Permissions(activity, "允许示例应用开启读取权限", "", IMAGE_PLUGIN_PERMISSION);
                    }
                }
            }
        });

        if (EasyPermissionsEx.hasPermissions(activity,permission)){
            activity.startActivityForResult(createIntent(activity), requestCode);
        }else {
            EasyPermissionsEx.requestPermissions(activity,"允许示例应用开启读取权限",PERMISSION_CODE_SD,permission);
        }

    }

    /**
     * The fragment must be a BaseFragment for the cast to succeed.
     */
    public void start(final Fragment fragment, final int requestCode) {
        ((BaseFragment)fragment).setIOnRequestPermissionResult(new IOnRequestPermissionResult() {
            @Override
            public void onRequestPermissionsResult(int permissionRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                if (permissionRequestCode == PERMISSION_CODE_SD) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // The result goes to the fragment, so its own onActivityResult receives
                        // requestCode.
                        fragment.startActivityForResult(createIntent(fragment.getContext()), requestCode);
                    } else if (EasyPermissionsEx.somePermissionPermanentlyDenied(fragment, permission)) {
                        EasyPermissionsEx.goSettings2Permissions(fragment, "允许示例应用开启读取权限", "", IMAGE_PLUGIN_PERMISSION);
                    }
                }
            }
        });
        if (EasyPermissionsEx.hasPermissions(fragment.getContext(),permission)){
            fragment.startActivityForResult(createIntent(fragment.getContext()), requestCode);
        }else {
            EasyPermissionsEx.requestPermissions(fragment,"允许示例应用开启读取权限",PERMISSION_CODE_SD,permission);
        }

    }

    /**
     * Reads the fields at call time, so settings changed after start but before the permission
     * answer arrives are the ones sent.
     */
    private Intent createIntent(Context context) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", mShowCamera);
        intent.putExtra("max_select_count", mMaxCount);
        // Without prior selections, the default_list extra is omitted.
        if(mOriginData != null) {
            intent.putStringArrayListExtra("default_list", mOriginData);
        }
        intent.putExtra("select_count_mode", mMode);
        intent.putExtra("start_type", mType);
        return intent;
    }
}
