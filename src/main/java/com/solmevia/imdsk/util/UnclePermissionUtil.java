/*
 * Requests runtime permissions and reports the outcome through OnPermissionHaveCallback. Each
 * request method stores a dialog, and for some overloads a type, in fields. It then hands the
 * permission list to PermissionUtils along with the one shared mPermissionGrant listener. That
 * listener reports a grant with its request code and the stored type, shows the stored dialog when
 * the user refuses, and reports denial with code 0. The fields persist between calls, so a method
 * that does not set mType or mBaseDialog reuses the values from the previous request.
 */
package com.solmevia.imdsk.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import pers.genda.util.BaseDialog;
import pers.genda.util.PermissionUtils;

/**
 * Description: 权限工具类
 **/

public class UnclePermissionUtil {


    /**
     * Dialog shown on refusal; while it is null, a refusal produces no callback at all.
     */
    private BaseDialog mBaseDialog;
    /**
     * Activity from the constructor; the refusal dialog's OK button passes this one to
     * openPermissionPage, not the activity given to a request method.
     */
    private Activity mActivity;
    private OnPermissionHaveCallback mOnPermissionHaveCallback;

    /**
     * 回调时传回的类型
     */
    private int mType;

    public UnclePermissionUtil(Activity activity, OnPermissionHaveCallback onPermissionHave) {

        mActivity = activity;
        mOnPermissionHaveCallback = onPermissionHave;
    }

    /**
     * 登录操作的权限
     */
    public void loginPermission(Activity activity, BaseCenterDialog dialog) {
        mBaseDialog = dialog;
        String[]permissions = new String[1];
        permissions[0] = Manifest.permission.READ_PHONE_STATE;
        PermissionUtils.requestMultiPermissions(activity, activity, permissions, mPermissionGrant);
    }

    /**
     * 获取读取存储权限
     */
    public void sdPermission(Context context,Object object,BaseCenterDialog baseDialog) {
        mBaseDialog = baseDialog;
        String[]permissions = new String[1];
        permissions[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
        PermissionUtils.requestMultiPermissions(context, object, permissions, mPermissionGrant);
    }


    /**
     * 获取读取存储权限
     */
    public void sdPermission(Activity activity, BaseCenterDialog baseDialog, int type) {
        mBaseDialog = baseDialog;
        mType = type;
        String[]permissions = new String[1];
        permissions[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
        PermissionUtils.requestMultiPermissions(activity,activity,permissions,mPermissionGrant);
    }



    public void locationPermission(Activity activity) {
        // Sets neither the dialog nor the type, so both keep the values from earlier calls.
        PermissionUtils.requestMultiPermissions(activity, activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},mPermissionGrant);

    }

    /**
     * 获取位置权限
     */
    public void locationPermission(Context context, Object object, BaseCenterDialog permissionDialog) {
        mBaseDialog = permissionDialog;
        PermissionUtils.requestMultiPermissions(context, object, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},mPermissionGrant);
    }




    public void videoPermission(Activity activity,BaseCenterDialog permissionDialog) {
        mBaseDialog = permissionDialog;
        // Unlike the three-argument overload, this leaves mType as the previous call set it.
        PermissionUtils.requestMultiPermissions(activity,activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_EXTERNAL_STORAGE}, mPermissionGrant);

    }

    public void videoPermission(Activity activity,BaseCenterDialog permissionDialog,int type) {
        mBaseDialog = permissionDialog;
        mType = type;
        PermissionUtils.requestMultiPermissions(activity,activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_EXTERNAL_STORAGE}, mPermissionGrant);
    }

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        //有权限就会执行到这个方法
        @Override
        public void onPermissionGranted(int requestCode) {
            // Passes on PermissionUtils' request code together with the type stored by the last
            // method that set one.
            mOnPermissionHaveCallback.onHavePermission(requestCode,true,mType);
        }

        @Override
        public void onPermissionRepulse() {
            if (mBaseDialog != null) {
                mBaseDialog.showDialog();
                // On each refusal the dialog is shown and its listeners attached: OK calls
                // openPermissionPage and closes the dialog, and Cancel reports denial with code 0.
                mBaseDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
                    @Override
                    public void onDialogOkClick(View view, Object data, int type) {
                        PermissionUtils.openPermissionPage(mActivity);
                        mBaseDialog.disDialog();
                    }
                });
                mBaseDialog.setOnDialogBtnCancelClickListener(new BaseDialog.OnDialogBtnCancelClickListener() {
                    @Override
                    public void onDialogCancel() {
                        mOnPermissionHaveCallback.onHavePermission(0,false,mType);
                        mBaseDialog.disDialog();
                    }
                });

            }
        }





        @Override
        public void onPermissionInquire(Object object, String[] permissionsList, int requestCode) {
            // Both branches issue the same request, so the dialog matters only on refusal; objects
            // other than an Activity or a support Fragment send no request.
            if (mBaseDialog != null) {
                if (object instanceof Activity){
                    Activity activity = (Activity) object;
                    ActivityCompat.requestPermissions(activity, permissionsList, requestCode);
                }else if (object instanceof Fragment) {
                    Fragment fragment = (Fragment) object;
                    fragment.requestPermissions(permissionsList, requestCode);
                }
            }else {
                if (object instanceof Activity){
                    Activity activity = (Activity) object;
                    ActivityCompat.requestPermissions(activity, permissionsList, requestCode);
                }else if (object instanceof Fragment) {
                    Fragment fragment = (Fragment) object;
                    fragment.requestPermissions(permissionsList, requestCode);
                }
            }
        }

        @Override
        public void onPermissionNull() {
            // Uses code 0, the same code as the dialog's cancel path, so callers cannot tell the
            // two apart by code.
            mOnPermissionHaveCallback.onHavePermission(0,false,mType);
        }


    };


    public PermissionUtils.PermissionGrant getPermissionGrant() {
        return mPermissionGrant;
    }

    public interface  OnPermissionHaveCallback{
        /**
         * requestCode is 0 whenever havePermission is false, and type is the stored mType.
         */
        void onHavePermission(int requestCode, boolean havePermission,int type);
    }


}
