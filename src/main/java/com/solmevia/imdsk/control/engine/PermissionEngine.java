/*
 * Wraps Android runtime permission checks for four permission groups (storage, camera, video
 * recording and phone state) and reports grants through IOnRequestPermissionCallback with a
 * TYPE_PERMISSION_* code. The constructor registers the engine with its BaseActivity as the
 * permission-result and activity-result listener, so the activity must forward those events for a
 * request to complete. Each request method calls back at once if the whole group is already held;
 * otherwise it asks through EasyPermissionsEx under a PERMISSION_CODE_*.
 * onRequestPermissionsResult then calls back on a full grant or, when a permission in the group is
 * permanently denied, opens system settings under a REQUEST_CODE_*. On return from settings,
 * onActivityResult reruns the matching request method, which checks again.
 */
package com.solmevia.imdsk.control.engine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.intf.IOnActivityResult;
import com.solmevia.imdsk.intf.IOnRequestPermissionResult;
import com.solmevia.imdsk.util.EasyPermissionsEx;

public class PermissionEngine implements IOnRequestPermissionResult, IOnActivityResult {

    private static final String TAG = "PermissionEngine";

    /**
     * Passed to every EasyPermissionsEx call as the requesting context.
     */
    private Context mContext;

    /**
     * Called only on success; a denial produces no callback, so a caller cannot tell a refusal
     * from a request that is still pending.
     */
    public interface IOnRequestPermissionCallback {
        void onRequestPermissionSuccess(int permissionType);
    }

    private IOnRequestPermissionCallback mIOnRequestPermissionCallback;

    public void setIOnRequestPermissionCallback(IOnRequestPermissionCallback IOnRequestPermissionCallback) {
        mIOnRequestPermissionCallback = IOnRequestPermissionCallback;
    }


    /**
     * 各权限的提示语
     */
    private String sdMessage = "允许懂先生开启读取权限";
    /**
     * Each message is passed both to requestPermissions and to goSettings2Permissions for its
     * group.
     */
    private String cameraMessage = "允许懂先生开启 相机／读取 权限";
    private String videoMessage = "允许懂先生读取 SD卡／相机／录音 权限";
    private String phoneMessage = "懂先生需要手机/电话权限才可正常使用,用以校验IMEI&IMSI码，防止帐号被盗";
    /**
     * 所有权限请求码均不相同，在onRequestPermissionsResult 做出对应操作
     */
    private static final int PERMISSION_CODE_SD = 0x361;
    /**
     * onRequestPermissionsResult switches on these values to tell which group a result belongs to.
     */
    private static final int PERMISSION_CODE_CAMERA = 0x362;
    private static final int PERMISSION_CODE_VIDEO = 0x363;
    private static final int PERMISSION_CODE_PHONE = 0x364;

    /**
     * 多权限请求，数组便于动态摘选
     */
    private String[] sdPermission = {Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Order matters: onRequestPermissionsResult reads grantResults by position (indices 0 and 1
     * for camera, 0 to 2 for video), so these arrays fix which result is which.
     */
    private String[] cameraPermission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    private String[] videoPermission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private String[] phonePermission = {Manifest.permission.READ_PHONE_STATE};

    /**
     * 权限请求类的 callback标识
     */
    public static final int TYPE_PERMISSION_SD = 0x291;
    /**
     * Passed to onRequestPermissionSuccess so a single callback can tell which group was granted.
     */
    public static final int TYPE_PERMISSION_CAMERA = 0x292;
    public static final int TYPE_PERMISSION_VIDEO = 0x293;
    public static final int TYPE_PERMISSION_PHONE = 0x294;

    /**
     * 请求 去设置 的 requestCode
     */
    private static final int REQUEST_CODE_SD = 443;
    /**
     * onActivityResult maps each of these back to the request method for its group.
     */
    private static final int REQUEST_CODE_CAMERA = 444;
    private static final int REQUEST_CODE_VIDEO = 445;
    private static final int REQUEST_CODE_PHONE = 446;

    public PermissionEngine(Context context) {
        mContext = context;
        // If the context is not a BaseActivity, the cast exception is caught and printed, and the
        // engine is not registered, so its result methods are not called from the activity.
        try {
            ((BaseActivity)mContext).setIOnRequestPermissionResult(this);
            ((BaseActivity)mContext).setIOnActivityResult(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 已有权限则直接回调，否则先 requestPermissions
     */
    public void requestSDPermission() {
        // Every permission in the array must be held; if any is missing, the whole array is
        // requested again.
        if (EasyPermissionsEx.hasPermissions(mContext, sdPermission)) {
            if (mIOnRequestPermissionCallback != null) {
                mIOnRequestPermissionCallback.onRequestPermissionSuccess(TYPE_PERMISSION_SD);
            }
        } else {
            // The answer arrives later in onRequestPermissionsResult under PERMISSION_CODE_SD, not
            // as a return from this call.
            EasyPermissionsEx.requestPermissions(mContext, sdMessage, PERMISSION_CODE_SD, sdPermission);
        }
    }

    /**
     * 已有权限则直接回调，否则先 requestPermissions
     */
    public void requestCameraPermission() {
        if (EasyPermissionsEx.hasPermissions(mContext, cameraPermission)) {
            if (mIOnRequestPermissionCallback != null) {

                mIOnRequestPermissionCallback.onRequestPermissionSuccess(TYPE_PERMISSION_CAMERA);
            }
        } else {
            EasyPermissionsEx.requestPermissions(mContext, cameraMessage, PERMISSION_CODE_CAMERA, cameraPermission);
        }
    }

    /**
     * 已有权限则直接回调，否则先 requestPermissions
     */
    public void requestVideoPermission() {
        if (EasyPermissionsEx.hasPermissions(mContext, videoPermission)) {
            if (mIOnRequestPermissionCallback != null) {
                mIOnRequestPermissionCallback.onRequestPermissionSuccess(TYPE_PERMISSION_VIDEO);
            }
        } else {
            EasyPermissionsEx.requestPermissions(mContext, videoMessage, PERMISSION_CODE_VIDEO, videoPermission);
        }
    }

    /**
     * 已有权限则直接回调，否则先 requestPermissions
     */
    public void requestPhonePermission() {
        if (EasyPermissionsEx.hasPermissions(mContext, phonePermission)) {
            if (mIOnRequestPermissionCallback != null) {
                mIOnRequestPermissionCallback.onRequestPermissionSuccess(TYPE_PERMISSION_PHONE);
            }
        } else {
            EasyPermissionsEx.requestPermissions(mContext, phoneMessage, PERMISSION_CODE_PHONE, phonePermission);
        }
    }

    /**
     * @param requestCode
     * @param permissions
     * @param grantResults
     * @description: 权限申请结果，授权则回调，被永久拒绝则跳转设置界面
     * @return: void
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // This empty title is passed to the settings prompt for the storage, camera and phone
        // cases; the video case uses the overload without a title.
        String tittle = "";
        switch (requestCode) {
            case PERMISSION_CODE_SD:
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, counts as not granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mIOnRequestPermissionCallback != null) {
                        mIOnRequestPermissionCallback.onRequestPermissionSuccess(TYPE_PERMISSION_SD);
                    }
                    // This break leaves the switch, so a grant skips the permanent-denial check
                    // below.
                    break;

                }
                // 两次 阻挡权限后，不再提示并禁止权限请求，这个方法的结果就是 true
                if (EasyPermissionsEx.somePermissionPermanentlyDenied(mContext, sdPermission)) {

                    // 去设置界面 打开权限
                    EasyPermissionsEx.goSettings2Permissions(mContext, sdMessage, tittle, REQUEST_CODE_SD);

                }
                break;
            case PERMISSION_CODE_CAMERA:
                // Both entries must be granted, following the two-element order of
                // cameraPermission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (mIOnRequestPermissionCallback != null) {
                        mIOnRequestPermissionCallback.onRequestPermissionSuccess(TYPE_PERMISSION_CAMERA);
                    }
                    break;
                }

                // A denial that is not permanent does nothing, so the next call to the request
                // method simply asks again.
                if (EasyPermissionsEx.somePermissionPermanentlyDenied(mContext, cameraPermission)) {

                    // 去设置界面 打开权限
                    EasyPermissionsEx.goSettings2Permissions(mContext, cameraMessage, tittle, REQUEST_CODE_CAMERA);

                }
                break;
            case PERMISSION_CODE_VIDEO:
                // All three grants are required, in the order of videoPermission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    if (mIOnRequestPermissionCallback != null) {
                        mIOnRequestPermissionCallback.onRequestPermissionSuccess(TYPE_PERMISSION_VIDEO);
                    }
                    break;
                }
                if (EasyPermissionsEx.somePermissionPermanentlyDenied(mContext, videoPermission)) {

                    // 去设置界面 打开权限
                    EasyPermissionsEx.goSettings2Permissions(mContext, videoMessage, REQUEST_CODE_VIDEO);

                }
                break;
            case PERMISSION_CODE_PHONE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mIOnRequestPermissionCallback != null) {
                        mIOnRequestPermissionCallback.onRequestPermissionSuccess(TYPE_PERMISSION_PHONE);
                    }
                    break;
                }
                if (EasyPermissionsEx.somePermissionPermanentlyDenied(mContext, phonePermission)) {

                    // 去设置界面 打开权限
                    EasyPermissionsEx.goSettings2Permissions(mContext, phoneMessage, tittle, REQUEST_CODE_PHONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param requestCode
     * @param resultCode
     * @param data
     * @description: 从设置界面返回后，重新检查对应权限
     * @return: void
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Rerunning the request method either reports success, if the user enabled the group in
        // settings, or asks again; other request codes are ignored.
        if (requestCode == REQUEST_CODE_SD) {
            requestSDPermission();
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            requestCameraPermission();
        } else if (requestCode == REQUEST_CODE_VIDEO) {
            requestVideoPermission();
        } else if (requestCode == REQUEST_CODE_PHONE) {
            requestPhonePermission();
        }

    }

}
