/*
 * Runs the registration video step. Once the video permission is granted it starts a face-scan
 * recording in RegisterVideoView, then responds to that view's callbacks. It uploads the recorded
 * video through OSSConnectEngine and sends the server either a face-check result or a skip.
 * onTakeVideoSuccess stores the cover and video paths, caches the video path and type in SpUtils,
 * starts the upload on a new thread and calls checkFace. checkFace uses the page data's api
 * settings to choose between a local CheckFaceAction, a Base64 cover upload and a direct submit.
 * Requests go through request, doInBackground and onSuccess or onFailure, keyed by the constants
 * below.
 */
package com.solmevia.imdsk.view.activity.perfect;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.engine.OSSConnectEngine;
import com.solmevia.imdsk.control.engine.PermissionEngine;
import com.solmevia.imdsk.entity.callback.pageData.PageDataRegisterVideoBean;
import com.solmevia.imdsk.net.async.CheckFaceAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.register.RegisterHeadpicResponse;
import com.solmevia.imdsk.util.MyUiUtils;
import com.solmevia.imdsk.view.custom.perfect.RegisterVideoView;
import com.solmevia.imdsk.view.dialog.LoadingCenterDialog;

import java.io.File;

import pers.genda.util.Base64Utils;
import pers.genda.util.CLog;
import pers.genda.util.SpUtils;

public class RegisterVideoActivity extends BaseActivity implements RegisterVideoView.IOnCheckFaceCallBack, OSSConnectEngine.IOnOSSConnectUploadCallback {
    private static final String TAG = "RegisterVideoActivity";
    // 提交扫脸接口返回结果
    private static final int REGISTER_VIDEO_FROM_OTHER = 11;
    // 提交封面图片Base64
    private static final int REGISTER_VIDEO_FROM_SERVICE = 12;
    // 视频跳过
    private static final int REGISTER_VIDEO_SKIP = 13;
    // 打开权限
    private static final int REGISTER_VIDEO_OPEN_PERMISSION = 21;

    /**
     * Request code used when onVideoOpenPermission opens the app's system settings page.
     */
    private static final int REQUEST_CODE_PERMISSION_RETURN = 89;

    @BindView(R.id.view_register_video_check_face)
    RegisterVideoView view_check_face;

    // title
    @BindView(R.id.tv_register_video_title)
    TextView tv_title;
    // 留言
    @BindView(R.id.tv_register_video_message)
    TextView tv_message;
    // 提示
    @BindView(R.id.tv_register_video_tips)
    TextView tv_tips;
    // 按钮根布局
    @BindView(R.id.ll_register_video_btn)
    LinearLayout ll_btn;
    // 按钮标题
    @BindView(R.id.tv_register_video_btn_action)
    TextView tv_btn_action;
    // 跳过按钮根布局
    @BindView(R.id.ll_register_video_skip)
    LinearLayout ll_skip;

    // loading
    private LoadingCenterDialog mLoadingCenterDialog;
    // 权限引擎
    private PermissionEngine mPermissionEngine;
    // oss传输引擎
    private OSSConnectEngine mOssConnectEngine;
    // token
    private String mToken;
    // bean
    private PageDataRegisterVideoBean mPageDataBean;
    // 扫脸接口返回结果
    private String mFaceResponse;
    // 封面图片地址
    private String mCoverPath;
    // 视频地址
    private String mVideoPath;
    // 视频类型
    private int mVideoType;

    @Override
    public int getContentViewId() {
        return R.layout.activity_register_video;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle savedInstanceState, Intent intent) {
        if (savedInstanceState != null) {
            // The token read from the bundle is replaced two lines later by the bean's token, so
            // the bean's value is the one every request sends; getPageData must return a bean
            // here.
            mToken = savedInstanceState.getString("perfect_step_token");
            mPageDataBean = getPageData(savedInstanceState, PageDataRegisterVideoBean.class);
            mToken = mPageDataBean.getToken();
        }
    }


    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        // 初始化布局
        initView();
        // This callback is the only place that starts the scan, so nothing is recorded until
        // requestVideoPermission succeeds.
        mPermissionEngine = new PermissionEngine(mContext);
        mPermissionEngine.setIOnRequestPermissionCallback(new PermissionEngine.IOnRequestPermissionCallback() {
            @Override
            public void onRequestPermissionSuccess(int requestType) {
                // The main button is shown only when the page data allows skipping. The scan starts
                // only when page data is present.
                if (mPageDataBean != null) {
                    if (mPageDataBean.getTips().isIs_show_skip()) {
                        ll_btn.setVisibility(View.VISIBLE);
                    } else {
                        ll_btn.setVisibility(View.GONE);
                    }

                    view_check_face.startScanView(mPageDataBean.getTips().getVideo(), mPageDataBean.getTips().getReady());
                }
            }
        });
        mPermissionEngine.requestVideoPermission();
    }

    private void initView() {
        // Without page data, the texts, loading dialog and upload engine are left unset, and only
        // the scan callback below is registered.
        if (mPageDataBean != null) {
            MyUiUtils.changeTextColor(mContext, tv_title, mPageDataBean.getSex());
            MyUiUtils.changeTextColor(mContext, tv_message, mPageDataBean.getSex());
            MyUiUtils.changeTextColor(mContext, tv_tips, mPageDataBean.getSex());

            tv_title.setText(mPageDataBean.getTips().getTitle());
            tv_message.setText(mPageDataBean.getTips().getIntro());
            tv_tips.setText(mPageDataBean.getTips().getTip());
            tv_btn_action.setText(mPageDataBean.getTips().getBtn());
            view_check_face.setShowSkip(mPageDataBean.getTips().isIs_show_skip());


            mLoadingCenterDialog = new LoadingCenterDialog(mContext, "正在计算...");
            // Built with the token and upload config and set up before any upload begins, because
            // the upload threads in onTakeVideoSuccess and skipVideo both use this instance.
            mOssConnectEngine = new OSSConnectEngine(this, mToken, mPageDataBean.getUploadConfig(), null);
            mOssConnectEngine.setExecuteNext(false);
            mOssConnectEngine.setIOnOSSConnectUploadCallback(this);
        }
        view_check_face.setIOnCheckFaceCallBack(this);
    }

    /**
     * 扫脸
     */
    private void checkFace() {
        // The dialog opened here is closed in onSuccess or onFailure of the request sent next.
        mLoadingCenterDialog.showDialog();
        // 能否获取存在且不为空
        if (mPageDataBean.getApi() != null) {
            // 走本地接口
            if (mPageDataBean.getApi().getOpen() == 1) {
                // With api open set to 1, the cover image at mCoverPath is checked locally; the
                // callback stores the raw response text, which doInBackground then sends under
                // REGISTER_VIDEO_FROM_OTHER.
                final CheckFaceAction action = new CheckFaceAction(mContext, mPageDataBean.getApi().getReq_data());
                action.setIOnCheckFaceCallback(new CheckFaceAction.IOnCheckFaceCallback() {
                    @Override
                    public void onCheckFaceResult(String response, RegisterHeadpicResponse bean) {
                        mFaceResponse = response;
                        request(REGISTER_VIDEO_FROM_OTHER);
                    }
                });
                action.startCheckFace(mCoverPath);
            }
            // 不走本地接口
            else {
                // 走服务器
                if (mPageDataBean.getApi().getOpen() == 0) {
                    // Reached when open is 0; a value other than 0 or 1 sends no request at all.
                    request(REGISTER_VIDEO_FROM_SERVICE);
                }
            }
        }
        // 无图形识别功能
        else {
            // With no api settings, the same submit goes out with mFaceResponse as it stands,
            // which is null unless an earlier local check set it.
            request(REGISTER_VIDEO_FROM_OTHER);
        }
    }

    @Override
    public Object doInBackground(int requestType, String url) throws HttpException {
        // An unknown request type returns null.
        Object object = null;
        switch (requestType) {
            case REGISTER_VIDEO_FROM_OTHER:
                object = mUncleAction.registerVideo(mToken, "takePhoto", mFaceResponse);
                break;
            case REGISTER_VIDEO_FROM_SERVICE:
                // The cover file is read on the background thread; if reading fails, the empty
                // string from getImageBase64 is sent.
                object = mUncleAction.registerVideo(mToken, "takePhoto", getImageBase64());
                break;
            case REGISTER_VIDEO_SKIP:
                object = mUncleAction.registerVideo(mToken, "skip", "");
                break;
            case REGISTER_VIDEO_OPEN_PERMISSION:
                object = mUncleAction.registerOpenPermission(mToken);
                break;
        }
        return object;
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        switch (requestType) {
            case REGISTER_VIDEO_FROM_OTHER:
            case REGISTER_VIDEO_FROM_SERVICE:
                // A face submit only closes the dialog and leaves the page open, while a skip also
                // finishes the activity.
                mLoadingCenterDialog.disDialog();
                break;
            case REGISTER_VIDEO_SKIP:
                mLoadingCenterDialog.disDialog();
                finish();
                break;
        }
    }

    @Override
    public void onFailure(int requestType, int error, Object msg) {
        super.onFailure(requestType, error, msg);
        // Apart from the base handling, a failed permission request is ignored; every other
        // failure closes the dialog, asks the user to scan again and deletes the cover image.
        switch (requestType) {
            case REGISTER_VIDEO_OPEN_PERMISSION:
                break;
            default:
                mLoadingCenterDialog.disDialog();
                showToast("检测失败，重新检测");
                // The cover file is deleted here; the video file is left for the running upload.
                if (mCoverPath != null) {
                    new File(mCoverPath).delete();
                }
        }
    }

    /**
     * Called after a successful upload. Each file is deleted only when its path is set, it exists
     * and it is a regular file, and any exception is printed and swallowed.
     */
    private void deleteVideoFile() {
        // A file whose path was never set is skipped; the other one is still removed.
        try {
            File fileCover = mCoverPath == null ? null : new File(mCoverPath);
            File fileVideo = mVideoPath == null ? null : new File(mVideoPath);
            if (fileCover != null && fileCover.exists() && fileCover.isFile()) {
                fileCover.delete();
            }
            if (fileVideo != null && fileVideo.exists() && fileVideo.isFile()) {
                fileVideo.delete();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * 获取头像Base64
     *
     * @return base64
     */
    private String getImageBase64() {
        // Starts empty, so a missing or unreadable cover gives an empty payload rather than an
        // exception.
        String base64 = "";
        try {
            base64 = Base64Utils.getBase64FromFile(mCoverPath);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return base64;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scan view is released after the base teardown.
        view_check_face.destory();
    }

    @OnClick({R.id.ll_register_video_skip})
    public void skipVideo(View view) {
        // Hides the scan and sends the skip request. If a video path is already known, it also
        // uploads that video on a background thread, passing type 2 where onTakeVideoSuccess
        // passes 1.
        view_check_face.goneScan();
        // 进行跳过操作
        request(REGISTER_VIDEO_SKIP);
        // The upload thread runs independently of the request, so it can still be running when
        // onSuccess finishes the activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mVideoPath)) {
                    // 上传
                    mOssConnectEngine.startUploadRegisterVideo(mVideoPath, 2);
                }
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // The quit flag is set before the default back handling only when page data exists.
        if (mPageDataBean != null) {
            setQuitBackPressed(true);
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTakeVideoSuccess(String coverPath, String videoPath, final int videoType) {
        CLog.d(TAG, "...  扫脸成功    " + videoPath + "    " + coverPath);
        // The cached path and type stay in SpUtils until onOssUploadCallback reports success, so a
        // failed upload leaves them in place.
        mVideoType = videoType;
        mVideoPath = videoPath;
        mCoverPath = coverPath;
        // 缓存视频地址
        SpUtils.put("register_video_path", mVideoPath, mContext);
        // 缓存视频类型
        SpUtils.put("register_video_type", mVideoType, mContext);

        // The video upload on this thread and the cover-based face check in checkFace run at the
        // same time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mVideoPath)) {
                    // 上传
                    mOssConnectEngine.startUploadRegisterVideo(mVideoPath, 1);
                }
            }
        }).start();

        // 扫脸
        checkFace();
    }


    @Override
    public void onReadyTimeDownFinish(String videoPath) {
        // Called when the ready countdown ends. The path is stored for skipVideo's upload, the
        // main button is hidden, and the skip button is shown only when the page data allows
        // skipping.
        mVideoPath = videoPath;
        ll_btn.setVisibility(View.GONE);
        if (mPageDataBean != null) {
            if (mPageDataBean.getTips().isIs_show_skip()) {
                ll_skip.setVisibility(View.VISIBLE);
            } else {
                ll_skip.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onTakeVideoSkipClick() {
        // Takes the first recorded video from the view and caches it with type 2 before sending
        // the skip; unlike skipVideo, no upload starts here.
        mVideoPath = view_check_face.getFirstVideoPath();
        mVideoType = 2;
        // 缓存视频地址
        SpUtils.put("register_video_path", mVideoPath, mContext);
        // 缓存视频类型
        SpUtils.put("register_video_type", mVideoType, mContext);

        request(REGISTER_VIDEO_SKIP);
    }

    @Override
    public void onVideoOpenPermission() {
        // Tells the server about the permission step and opens the app's system details settings
        // page at the same time.
        request(REGISTER_VIDEO_OPEN_PERMISSION);
        Intent localIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        localIntent.setData(uri);
        startActivityForResult(localIntent, REQUEST_CODE_PERMISSION_RETURN);
    }

    @Override
    public void onOssUploadCallback(boolean result) {
        CLog.d(TAG, "...  上传视频  是否成功 " + result);
        // Only a successful upload clears the cached path and type and deletes the local files.
        if (result) {
            SpUtils.remove("register_video_path", mContext);
            SpUtils.remove("register_video_type", mContext);
            // 删除原视频文件
            deleteVideoFile();
        }
    }
}
