/*
 * Builds and launches the module album picker screen, carrying the preselected image paths and the
 * upload description in a Bundle. One lazily created instance is returned by create(), and the
 * chained setters write to it, so values from an earlier chain stay set until they are
 * overwritten. start opens the screen directly. startHasCamera first registers a permission-result
 * listener on the host, then either launches at once or requests camera and storage access; the
 * listener launches the screen later only if both are granted. Both paths pass createCameraBundle,
 * which adds the camera flag to createBundle.
 */
package com.solmevia.imdsk.control;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.entity.uploadModule.UploadModuleBean;
import com.solmevia.imdsk.intf.IOnRequestPermissionResult;
import com.solmevia.imdsk.util.EasyPermissionsEx;
import com.solmevia.imdsk.view.activity.module.ModuleChooseAlbumActivity;

import java.util.ArrayList;

public class ModuleChooseAlbum {

  private static final String TAG = "ModuleChooseAlbum";
  /**
   * Stays null until origin() is called. While it is null, no default selection is put in the
   * bundle.
   */
  private ArrayList<String>   mOriginData;
  private UploadModuleBean    mUploadModuleBean;
  /**
   * Shared by every create() caller for the life of the process.
   */
  private static ModuleChooseAlbum mMultiChooseImage;

  //图片选择的权限相关
  private static final int PERMISSION_CODE_SD = 8761;
  /**
   * Request code given to the settings screen when a permission was permanently denied.
   */
  private static final int    IMAGE_PLUGIN_PERMISSION = 3467;
  /**
   * Both permissions are checked together. Both must be granted for the camera picker to open
   * after a request.
   */
  String[] permission = new String[]{
    Manifest.permission.CAMERA,
    Manifest.permission.READ_EXTERNAL_STORAGE};


  /**
   * Private so that instances come only from create().
   */
  private ModuleChooseAlbum() { }

  public static ModuleChooseAlbum create() {
    if (mMultiChooseImage == null) {
      mMultiChooseImage = new ModuleChooseAlbum();
    }
    return mMultiChooseImage;
  }

  /**
   * 默认被选择的图片
   *
   * @param images
   * @return
   */
  public ModuleChooseAlbum origin(ArrayList<String> images) {
    mOriginData = images;
    // Returns the shared instance rather than this, which is the same object because only create()
    // constructs it.
    return mMultiChooseImage;
  }

  /**
   * 上传图片的接口信息
   *
   * @param uploadModuleBean
   * @return
   */
  public ModuleChooseAlbum uploadModuleBean(UploadModuleBean uploadModuleBean) {
    mUploadModuleBean = uploadModuleBean;
    return mMultiChooseImage;
  }

  /**
   * 启动Activity不带拍照
   *
   * @param activity
   * @param requestCode
   */
  public void start(BaseActivity activity, int requestCode) {
    // No permission check here; the screen opens without the camera flag.
    activity.startActivityForResult(ModuleChooseAlbumActivity.class, createBundle(), requestCode);
  }

  /**
   * 启动Activity并带相机功能
   *
   * @param activity
   * @param requestCode
   */
  public void startHasCamera(final BaseActivity activity, final int requestCode) {
    // The listener is registered before the check below, so it is in place when the system answers
    // a permission request.
    activity.setIOnRequestPermissionResult(new IOnRequestPermissionResult() {
      @Override
      public void onRequestPermissionsResult ( int permissionRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Ignores results for other request codes that reach the same host.
        if (permissionRequestCode == PERMISSION_CODE_SD) {
          // An empty grantResults array, as when the request is cancelled, does nothing. Otherwise
          // both permissions are checked again rather than read from grantResults.
          if (grantResults.length > 0 && EasyPermissionsEx.hasPermissions(activity, permission)) {
            activity.startActivityForResult(ModuleChooseAlbumActivity.class, createCameraBundle(), requestCode);
          } else if (EasyPermissionsEx.somePermissionPermanentlyDenied(activity, permission)) {
            // When a permission is permanently denied and cannot be asked again, the user is sent
            // to the app settings.
            EasyPermissionsEx.goSettings2Permissions(activity, "允许示例应用开启相机／读取权限", "", IMAGE_PLUGIN_PERMISSION);
          }
        }
      }
    });

    if (EasyPermissionsEx.hasPermissions(activity, permission)) {
      activity.startActivityForResult(ModuleChooseAlbumActivity.class, createCameraBundle(), requestCode);
    } else {
      EasyPermissionsEx.requestPermissions(activity, "允许示例应用开启相机／读取权限", PERMISSION_CODE_SD, permission);
    }
  }

  /**
   * 启动Activity并带相机功能
   *
   * @param fragment
   * @param requestCode
   */
  public void startHasCamera(final BaseFragment fragment, final int requestCode) {
    // Same flow as the activity overload, but permissions are checked against
    // fragment.getContext() and the result is delivered to the fragment.
    fragment.setIOnRequestPermissionResult(new IOnRequestPermissionResult() {
      @Override
      public void onRequestPermissionsResult ( int permissionRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionRequestCode == PERMISSION_CODE_SD) {
          if (grantResults.length > 0 && EasyPermissionsEx.hasPermissions(fragment.getContext(), permission)) {
            fragment.startActivityForResult(ModuleChooseAlbumActivity.class, createCameraBundle(), requestCode);
          } else if (EasyPermissionsEx.somePermissionPermanentlyDenied(fragment, permission)) {
            EasyPermissionsEx.goSettings2Permissions(fragment, "允许示例应用开启读取权限", "", IMAGE_PLUGIN_PERMISSION);
          }
        }
      }
    });

    if (EasyPermissionsEx.hasPermissions(fragment.getContext(), permission)) {
      fragment.startActivityForResult(ModuleChooseAlbumActivity.class, createCameraBundle(), requestCode);
    } else {
      EasyPermissionsEx.requestPermissions(fragment, "允许示例应用开启读取权限", PERMISSION_CODE_SD, permission);
    }
  }

  private Bundle createBundle() {
    Bundle bundle = new Bundle();
    //上传接口的实体类
    bundle.putParcelable("upload_module_bean", mUploadModuleBean);
    //若有图片数据，则赋予图片数据
    if (mOriginData != null) {
      // Stored under the key the picker screen reads as its default selection.
      bundle.putStringArrayList("multi_choose_image_default_selected_list", mOriginData);
    }
    return bundle;
  }

  /**
   * Passes the camera flag together with the origin data and the upload bean.
   */
  private Bundle createCameraBundle() {
    Bundle bundle = createBundle();
    bundle.putBoolean("multi_choose_image_show_camera", true);
    return bundle;
  }

}
