/*
 * Starts a module upload by making sure the needed runtime permissions are granted and then
 * opening the album picker or camera screen the module asks for. start registers the engine as the
 * activity's permission and result listener. It then checks the permission set for the upload type
 * and either calls startModule or asks for permissions. The permission result, or a return from
 * the settings screen, leads back to startModule. startModule opens the screen directly when there
 * is one upload way, or shows a bottom dialog to choose between two. The chosen screen is started
 * for result with one of the public REQUEST_CODE_START codes.
 */
package com.solmevia.imdsk.control.engine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.ModuleChooseAlbum;
import com.solmevia.imdsk.entity.uploadModule.UploadModuleBean;
import com.solmevia.imdsk.intf.IOnActivityResult;
import com.solmevia.imdsk.intf.IOnRequestPermissionResult;
import com.solmevia.imdsk.util.EasyPermissionsEx;
import com.solmevia.imdsk.view.activity.module.ModuleChooseAllAlbumActivity;
import com.solmevia.imdsk.view.activity.module.ModuleShootActivity;
import com.solmevia.imdsk.view.activity.module.ModuleTakePhotoActivity;
import com.solmevia.imdsk.view.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;

public class UploadModuleEngine implements IOnActivityResult, IOnRequestPermissionResult {

    private static final String TAG = "UploadModuleEngine";

    private UploadModuleBean mUploadModuleBean;
    private BaseActivity mActivity;
    /**
     * Order matters here: onRequestPermissionsResult reads grantResults by position, checking
     * indexes 0 to 2 for this list.
     */
    private String[] mVideoPermissionsList = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * This list is also checked by position, at indexes 0 and 1 of the photo result.
     */
    private String[] mPhotoPermissionsList = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final int REQUEST_CODE_START_ALBUM = 1123;
    public static final int REQUEST_CODE_START_CAMERA_VIDEO = 1124;
    public static final int REQUEST_CODE_START_CAMERA_PHOTO = 1125;

    private static final int REQUEST_CODE_PERMISSION_PHOTO = 1234;
    private static final int REQUEST_CODE_PERMISSION_VIDEO = 1235;

    /**
     * Request codes used when opening the settings screen. onActivityResult matches them to
     * recheck permissions on return.
     */
    private static final int REQUEST_CODE_PERMISSION_RETURN_VIDEO = 4320;
    private static final int REQUEST_CODE_PERMISSION_RETURN_PHOTO = 4321;

    /**
     * Message 0 shows the two-way chooser dialog on the main thread, after the code that sent it
     * returns.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    showUploadDialog();
                    break;

                default:
                    break;
            }
        }
    };

    public UploadModuleEngine(BaseActivity mActivity, UploadModuleBean mUploadModuleBean) {
        this.mActivity = mActivity;
        this.mUploadModuleBean = mUploadModuleBean;
    }

    public void start() {

        // Must run before any permission request, so that the activity forwards results to this
        // engine.
        mActivity.setIOnActivityResult(UploadModuleEngine.this);
        mActivity.setIOnRequestPermissionResult(UploadModuleEngine.this);

        // photo needs camera and storage, while video and all also need audio. Any other type does
        // nothing at all.
        switch (mUploadModuleBean.getOptions().getUploadType()) {
            case "photo":
                if (EasyPermissionsEx.hasPermissions(mActivity, mPhotoPermissionsList)) {

                    startModule();
                } else {
                    EasyPermissionsEx.requestPermissions(mActivity, mActivity.getString(R.string.permission_photo),
                            REQUEST_CODE_PERMISSION_PHOTO, mPhotoPermissionsList);
                }
                break;

            case "video":
            case "all":

                if (EasyPermissionsEx.hasPermissions(mActivity, mVideoPermissionsList)) {

                    startModule();
                } else {
                    EasyPermissionsEx.requestPermissions(mActivity, mActivity.getString(R.string.permission_video),
                            REQUEST_CODE_PERMISSION_VIDEO, mVideoPermissionsList);
                }

                break;

            default:
                break;
        }
    }

    private void startModule() {

        // Chooses by how many upload ways are given: one opens that way directly, two shows a
        // chooser, and any other count does nothing.
        switch (mUploadModuleBean.getUploadWay().size()) {

            case 1:

                // With one way, choose opens the album: photo or video use ModuleChooseAlbum, and
                // all uses the all-album screen. camera opens the photo screen for photo and the
                // shoot screen for video or all. An unknown way or type opens nothing.
                if (TextUtils.equals(mUploadModuleBean.getUploadWay().get(0), "choose")) {

                    switch (mUploadModuleBean.getOptions().getUploadType()) {

                        case "photo":
                        case "video":
                            ModuleChooseAlbum.create().uploadModuleBean(mUploadModuleBean).start(mActivity, REQUEST_CODE_START_ALBUM);
                            break;

                        case "all":
                            ModuleChooseAllAlbumActivity.startModuleAllAlbumAty(mActivity, mUploadModuleBean, REQUEST_CODE_START_ALBUM);
                            break;

                        default:
                            break;
                    }
                } else if (TextUtils.equals(mUploadModuleBean.getUploadWay().get(0), "camera")) {

                    switch (mUploadModuleBean.getOptions().getUploadType()) {
                        case "photo":
                            ModuleTakePhotoActivity.startModuleTakePhotoAty(mActivity, mUploadModuleBean, REQUEST_CODE_START_CAMERA_PHOTO);
                            break;

                        case "video":
                        case "all":
                            ModuleShootActivity.startModuleShootAtyForResult(mActivity, mUploadModuleBean, REQUEST_CODE_START_CAMERA_VIDEO);
                            break;

                        default:
                            break;
                    }
                }

                break;

            case 2:

                // The dialog is shown through the main-looper handler rather than directly from
                // here.
                Message message = new Message();
                message.what = 0;
                mHandler.sendMessage(message);

                break;

            default:
                break;

        }
    }


    private void showUploadDialog() {

        // Row labels come from getMessageList, while row tags come from the upload way list
        // itself.
        BaseBottomDialog baseBottomDialog = new BaseBottomDialog(mActivity, getMessageList(), mUploadModuleBean.getUploadWay());
        baseBottomDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {

            @Override
            public void onDialogOkClick(View view, Object object, int type) {

                // The dialog reports the tapped row index as an Integer. getTag maps it to its
                // upload way string, which picks the same screens as the single-way branch of
                // startModule.
                int position = (int) object;

                if (TextUtils.equals(baseBottomDialog.getTag(position), "camera")) {

                    switch (mUploadModuleBean.getOptions().getUploadType()) {
                        case "photo":
                            ModuleTakePhotoActivity.startModuleTakePhotoAty(mActivity, mUploadModuleBean, REQUEST_CODE_START_CAMERA_PHOTO);
                            break;

                        case "video":
                        case "all":
                            ModuleShootActivity.startModuleShootAtyForResult(mActivity, mUploadModuleBean, REQUEST_CODE_START_CAMERA_VIDEO);
                            break;

                        default:
                            break;

                    }

                } else if (TextUtils.equals(baseBottomDialog.getTag(position), "choose")) {

                    switch (mUploadModuleBean.getOptions().getUploadType()) {

                        case "photo":
                        case "video":
                            ModuleChooseAlbum.create().uploadModuleBean(mUploadModuleBean).start(mActivity,
                                    REQUEST_CODE_START_ALBUM);
                            break;

                        case "all":
                            ModuleChooseAllAlbumActivity.startModuleAllAlbumAty(mActivity, mUploadModuleBean, REQUEST_CODE_START_ALBUM);
                            break;

                        default:
                            break;
                    }

                }
                // Closes the dialog after any tap, even when the type matches no case.
                baseBottomDialog.disDialog();
            }
        });
        baseBottomDialog.showDialog();
    }

    private List<String> getMessageList() {

        List<String> messageList = new ArrayList<>();

        // Labels follow the upload way order; for example, camera then choose gives the camera
        // label, then the choose label. Entries other than camera or choose get no label, so rows
        // match ways by index only when every entry is one of those two.
        for (int i = 0; i < mUploadModuleBean.getUploadWay().size(); i++) {

            if (TextUtils.equals("camera", mUploadModuleBean.getUploadWay().get(i))) {

                messageList.add(mActivity.getString(R.string.upload_module_camera));
            } else if (TextUtils.equals("choose", mUploadModuleBean.getUploadWay().get(i))) {

                messageList.add(mActivity.getString(R.string.upload_module_choose));
            }
        }

        return messageList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        CLog.d(TAG, "...   ][][][][][][][][][][][][][][][][][][] upload module engine permission result");

        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO) {

            // Both photo permissions must be granted. A plain denial does nothing further. Only
            // when some permission is permanently denied is the user sent to the settings screen,
            // returning with REQUEST_CODE_PERMISSION_RETURN_PHOTO.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] ==
                    PackageManager.PERMISSION_GRANTED) {

                startModule();
            } else {

                if (EasyPermissionsEx.somePermissionPermanentlyDenied(mActivity, mPhotoPermissionsList)) {

                    EasyPermissionsEx.goSettings2Permissions(mActivity, mActivity.getString(R.string.permission_photo),
                            REQUEST_CODE_PERMISSION_RETURN_PHOTO);
                }
            }

        } else if (requestCode == REQUEST_CODE_PERMISSION_VIDEO) {

            // Same flow as for photo, with all three video permissions required and
            // REQUEST_CODE_PERMISSION_RETURN_VIDEO as the return code.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] ==
                    PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {

                CLog.d(TAG, "...    upload module request permission on permission result ");

                startModule();

            } else {

                if (EasyPermissionsEx.somePermissionPermanentlyDenied(mActivity, mVideoPermissionsList)) {
                    EasyPermissionsEx.goSettings2Permissions(mActivity, mActivity.getString(R.string.permission_video),
                            REQUEST_CODE_PERMISSION_RETURN_VIDEO);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only returns from the settings screen are handled here; results for the
        // REQUEST_CODE_START codes fall through. Permissions are rechecked, and if some are still
        // missing they are requested again, which can lead back to the settings screen.
        if (requestCode == REQUEST_CODE_PERMISSION_RETURN_PHOTO) {

            if (EasyPermissionsEx.hasPermissions(mActivity, mPhotoPermissionsList)) {

                startModule();
            } else {
                EasyPermissionsEx.requestPermissions(mActivity, mActivity.getString(R.string.permission_photo),
                        REQUEST_CODE_PERMISSION_PHOTO, mPhotoPermissionsList);
            }

        } else if (requestCode == REQUEST_CODE_PERMISSION_RETURN_VIDEO) {

            if (EasyPermissionsEx.hasPermissions(mActivity, mVideoPermissionsList)) {

                startModule();
            } else {
                EasyPermissionsEx.requestPermissions(
                        mActivity, mActivity.getString(R.string.permission_video),
                        REQUEST_CODE_PERMISSION_VIDEO, mVideoPermissionsList);
            }
        }

    }
}
