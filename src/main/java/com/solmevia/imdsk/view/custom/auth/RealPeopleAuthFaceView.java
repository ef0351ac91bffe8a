/*
 * Shows a square face-scan frame over a front-camera preview, uses the platform Camera face
 * detection to confirm a face, then switches to the Tencent UGC recorder to film a short clip. The
 * constructor sizes the frame, registers a SurfaceHolder callback that opens the camera and starts
 * preview plus detection, and starts the scan-line animation. FaceDetectorListener counts
 * confident detections in mFaceScore; at 10 it calls initTakeVideo, which releases the plain
 * Camera, starts the recorder preview and, one second later, recording. When the progress ring
 * finishes, recording stops, and onRecordComplete either reports the paths through
 * IOnCheckFaceCallBack or returns to scanning. A 10-second DownTimer shows a reminder dialog while
 * no face is seen.
 */
package com.solmevia.imdsk.view.custom.auth;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.util.DownTimer;
import com.solmevia.imdsk.util.ResouseUtils;
import com.solmevia.imdsk.view.custom.RoundProgressView;
import com.solmevia.imdsk.view.custom.video.BeautySettingPannel;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import java.io.IOException;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;
import pers.genda.util.ToastUtils;

/**
 * Registers itself as the listener for the no-face DownTimer and for the progress ring, so
 * onTimerDownFinish and onRoundProgressFinish below are called by those objects.
 */
public class RealPeopleAuthFaceView extends RelativeLayout implements DownTimer.OnTimerDownListener, RoundProgressView.IOnRoundProgressCallback {
    private static final String TAG = "RegisterCheckFaceView";
    private Context mContext;
    private RelativeLayout rl_base;
    private TextView tv_tips;
    private ObjectAnimator mAnimator;
    private SurfaceView sv_face;
    private TXCloudVideoView view_take_video;
    /**
     * Non-null only while a no-face countdown is pending; a detection callback that contains faces
     * stops it and sets it back to null.
     */
    private DownTimer mTimerDown;
    private SurfaceHolder mHolder;
    private Camera mCamera;
    /**
     * Side of the square scan frame in pixels: screen width minus the margins_base_32 dimension.
     * It is also the requested preview size.
     */
    private int mWidth;
    /**
     * Number of detection callbacks so far whose first face scored above 65. It is reset to 0 by
     * any callback with no faces and by resetCheckFace, and recording starts when it reaches 10.
     */
    private int mFaceScore;
    private RelativeLayout rl_scan_bg;
    private ImageView iv_scan;
    private RoundProgressView view_recorder_progress;
    private TXUGCRecord mTXCameraRecord;
    /**
     * Holds the beauty level so it survives between recordings; initTakeVideo reads all four
     * beauty values from here.
     */
    private BeautySettingPannel.BeautyParams mBeautyParams = new BeautySettingPannel.BeautyParams();
    private int mRecordSpeed = TXRecordCommon.RECORD_SPEED_NORMAL;
    /**
     * Set once recording has been started, so that later detection callbacks do not call
     * initTakeVideo again; resetCheckFace clears it.
     */
    private boolean isTakeVideo = false;
    private IOnCheckFaceCallBack mIOnCheckFaceCallBack;

    public void setIOnCheckFaceCallBack(IOnCheckFaceCallBack IOnCheckFaceCallBack) {
        mIOnCheckFaceCallBack = IOnCheckFaceCallBack;
    }

    public RealPeopleAuthFaceView(Context context) {
        this(context, null);
    }

    public RealPeopleAuthFaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealPeopleAuthFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mWidth = (int) ((DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_32)));
        View view = inflate(context, R.layout.view_real_people_auth_face, this);
        rl_base = (RelativeLayout) view.findViewById(R.id.rl_real_people_auth_face_base);
        sv_face = (SurfaceView) view.findViewById(R.id.sv_real_people_auth_face_surface);
        view_take_video = (TXCloudVideoView) view.findViewById(R.id.view_real_people_auth_face_video);
        iv_scan = (ImageView) view.findViewById(R.id.iv_real_people_auth_face_scan);
        tv_tips = (TextView) view.findViewById(R.id.tv_real_people_auth_face_tips);
        rl_scan_bg = (RelativeLayout) view.findViewById(R.id.rl_real_people_auth_face_bg);
        view_recorder_progress = (RoundProgressView) view.findViewById(R.id.view_real_people_auth_recorder_progress);
        // Forces the frame container to be square, mWidth by mWidth.
        LayoutParams layoutParams = (LayoutParams) rl_base.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = mWidth;
        rl_base.setLayoutParams(layoutParams);
        // Only registers the surface callback. The camera itself is opened later, in
        // surfaceCreated, once the SurfaceView has a surface.
        openSurfaceView();
        startScanAnimator();
        view_recorder_progress.setIOnRoundProgressCallback(this);
    }

    @SuppressLint("WrongConstant")
    private void startScanAnimator() {
        // The scan image starts 0 tall and is translated upward from 0 to -(height - scanHeight).
        // The update listener sets its height to the distance travelled, so it sweeps up as a
        // growing band. Example: with height 200 px and scanHeight 100 px the target is -100, and
        // at an animated value of -40 the image is 40 px tall.
        int height = (int) mContext.getResources().getDimension(R.dimen.margins_base_200);
        int scanHeight = (int) mContext.getResources().getDimension(R.dimen.margins_base_100);
        LayoutParams params = (LayoutParams) iv_scan.getLayoutParams();
        params.width = height;
        params.height = 0;
        iv_scan.setLayoutParams(params);
        mAnimator = ObjectAnimator.ofFloat(iv_scan, "translationY", 0F, -(height - scanHeight));
        //动画的持续时间，执行多久？
        mAnimator.setDuration(2000);
        //动画重复模式
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimator.setRepeatMode(-1);
        //animator设置完毕后，不要忘记开启动画
        mAnimator.start();
        // The listener is added after start(); it still sees every update because values are
        // delivered on later animation frames.
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) (animation.getAnimatedValue());
                // Keeps the image height within the translation range of height - scanHeight.
                if ((-animatedValue) <= (height - scanHeight)) {
                    params.width = height;
                    params.height = (int) -animatedValue;
                    iv_scan.setLayoutParams(params);
                }
            }
        });
    }

    public void setFaceTips(String s) {
        tv_tips.setText(s);
    }

    /**
     * Called from the detection callback on the tenth qualifying face. It moves the camera from
     * the plain preview to the recorder and then schedules recording.
     */
    private void initTakeVideo() {
        view_take_video.setVisibility(VISIBLE);
        //获取录制对象
        mTXCameraRecord = TXUGCRecord.getInstance(mContext);
        //设置录制回调监听
        mTXCameraRecord.setVideoRecordListener(new TXRecordCommon.ITXVideoRecordListener() {
            @Override
            public void onRecordEvent(int id, Bundle args) {

            }

            @Override
            public void onRecordProgress(long milliSecond) {
            }

            @Override
            public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
                // A negative retCode means the recording failed. The recorder is torn down and the
                // view returns to its scanning state so the user can try again.
                if (result.retCode < 0) {
                    CLog.e(TAG, "onRecordComplete 失败 , result retCode = " + result.retCode
                            + ", descMsg = " + result.descMsg);
                    ToastUtils.showSystemToast(mContext, "录制失败请重新录制");
                    destroyCamera();
                    resetCheckFace();
                } else {
                    CLog.d(TAG, "...   " + result.coverPath);
                    CLog.d(TAG, "...   " + result.videoPath);
                    String videoPath = result.videoPath;
                    String coverPath = result.coverPath;
                    // Needs a null check because the recorder field may already have been cleared
                    // by destroyCamera. The recorded parts are deleted before the callback
                    // receives the final file paths.
                    if (mTXCameraRecord != null) {
                        mTXCameraRecord.getPartsManager().deleteAllParts();
                    }
                    destroyCamera();
                    if (mIOnCheckFaceCallBack != null) {
                        mIOnCheckFaceCallBack.onTakeVideoSuccess(coverPath, videoPath);
                    }
                }
            }
        });
        view_take_video.enableHardwareDecode(true);
        //美颜效果
        BeautySettingPannel.BeautyParams params = new BeautySettingPannel.BeautyParams();
        //录像设置
        TXRecordCommon.TXUGCSimpleConfig param = new TXRecordCommon.TXUGCSimpleConfig();
        //设置视频分辨率
        param.videoQuality = 2;
        //设置摄像头
        param.isFront = true;
        //设置美颜级别
        params.mBeautyLevel = 6;
        //保存美颜参数，方便下次恢复
        mBeautyParams.mBeautyLevel = params.mBeautyLevel;
        //根据编辑UI的美颜参数设置各个美颜效果
        mTXCameraRecord.setBeautyDepth(
                mBeautyParams.mBeautyStyle,
                mBeautyParams.mBeautyLevel,
                mBeautyParams.mWhiteLevel,
                mBeautyParams.mRuddyLevel
        );
        //设置录制速度
        mTXCameraRecord.setRecordSpeed(mRecordSpeed);
        // The front camera can be held by only one Camera client at a time. The plain preview
        // camera is therefore stopped and released before the recorder opens its own preview.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        //开始预览摄像头，将录制的相机的设置参数传递给SDK
        mTXCameraRecord.startCameraSimplePreview(param, view_take_video);
        startTakeVideo();
    }

    private void startTakeVideo() {
        // Waits one second after the recorder preview starts before recording begins. It then
        // hides the scan UI and the plain SurfaceView and switches the frame to the green
        // background. Recording is stopped in onRoundProgressFinish, when the ring reports that it
        // has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first path is for the video and the second is for the cover image, in the
                // argument order that startRecord expects.
                String customVideoPath = ResouseUtils.getCustomVideoOutputPath("video", 2);
                String customCoverPath = ResouseUtils.getCustomVideoOutputPath("picture", 1);
                mTXCameraRecord.startRecord(customVideoPath, customCoverPath);
                mAnimator.end();
                iv_scan.clearAnimation();
                iv_scan.setVisibility(GONE);
                tv_tips.setVisibility(GONE);
                rl_scan_bg.setBackgroundResource(R.mipmap.kuang_green);
                view_recorder_progress.setProgress(100);
                sv_face.setVisibility(GONE);
            }
        }, 1000);
    }

    /**
     * Restores the scanning state and restarts the animation with a new animator. Making the
     * SurfaceView visible again lets Android recreate its surface, and surfaceCreated then reopens
     * the camera because mCamera is null.
     */
    public void resetCheckFace() {
        mFaceScore = 0;
        rl_scan_bg.setBackgroundResource(R.mipmap.kuang);
        tv_tips.setVisibility(VISIBLE);
        view_take_video.setVisibility(GONE);
        isTakeVideo = false;
        iv_scan.setVisibility(View.VISIBLE);
        startScanAnimator();
        sv_face.setVisibility(VISIBLE);
    }

    /**
     * Releases the recorder and its recorded parts, but for mCamera it only drops the reference
     * and does not call release. In the recording path the plain camera was already released in
     * initTakeVideo.
     */
    public void destroyCamera() {
        if (mTXCameraRecord != null) {
            mTXCameraRecord.stopBGM();
            mTXCameraRecord.stopCameraPreview();
            mTXCameraRecord.setVideoRecordListener(null);
            mTXCameraRecord.getPartsManager().deleteAllParts();
            mTXCameraRecord.release();
            mTXCameraRecord = null;
        }
        view_take_video.onDestroy();
        mCamera = null;
    }

    //打开视频
    private void openSurfaceView() {
        mHolder = sv_face.getHolder();
        mHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The guard stops a repeated surfaceCreated from opening a second Camera instance
                // while one is still held.
                if (mCamera == null) {
                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    try {
                        mCamera.setFaceDetectionListener(new FaceDetectorListener());
                        Camera.Parameters parameters = mCamera.getParameters();
                        // The requested size is square, so the portrait swap changes nothing. The
                        // result is an exact mWidth by mWidth size if the camera supports one,
                        // otherwise the size whose aspect ratio is closest to 1.
                        Camera.Size preSize = getCloselyPreSize(true, mWidth, mWidth, parameters.getSupportedPreviewSizes());
                        parameters.setPreviewSize(preSize.width, preSize.height);
                        mCamera.setParameters(parameters);
                        mCamera.setPreviewDisplay(holder);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // surfaceChanged can arrive before the holder has a usable surface; in that case
                // the preview is not started.
                if (mHolder.getSurface() == null) {
                    // preview surface does not exist
                    return;
                }
                // stop preview before making changes
                try {
                    // The preview has to be stopped before the display or parameters change. On
                    // the first call there is no preview yet, so the exception is caught and
                    // ignored.
                    mCamera.stopPreview();
                } catch (Exception e) {
                    // ignore: tried to stop a non-existent preview
                    e.printStackTrace();
                }
                // start preview with new settings
                try {
                    mCamera.setPreviewDisplay(mHolder);
                    int measuredWidth = sv_face.getMeasuredWidth();
                    int measuredHeight = sv_face.getMeasuredHeight();
                    // Parameters are applied before startPreview. Face detection starts after it,
                    // because the platform only allows detection while a preview is running.
                    setCameraParms(mCamera, measuredWidth, measuredHeight);
                    mCamera.startPreview();
                    //开启相机的人脸识别功能
                    startFaceDetection();
                } catch (Exception e) {
                    Log.d("RegisterCheckFaceView", "Error starting camera preview: " + e.getMessage());
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Releasing here frees the camera for the recorder, or for the next surfaceCreated
                // after resetCheckFace.
                if (mCamera != null) {
                    mCamera.stopPreview();
                    mCamera.release();        // release the camera for other applications
                    mCamera = null;
                }
            }
        });
    }


    /**
     * Receives face detection results from the camera. It drives both the confidence counter that
     * starts recording and the countdown that fires when no face is seen.
     */
    private class FaceDetectorListener implements Camera.FaceDetectionListener {
        @Override
        public void onFaceDetection(Camera.Face[] faces, Camera camera) {
            CLog.d(TAG, "...   －－－－－－－－－－－－－－－－－－－－－－－   onFaceDetection  " + mFaceScore);
            // A callback with faces cancels the pending no-face countdown, and a callback with no
            // faces starts one only if none is pending, so the dialog appears after 10 s without
            // a face.
            if (faces.length > 0 && mTimerDown != null) {
                mTimerDown.stopDown();
                mTimerDown = null;
            }
            // 检测到人脸才触发
            if (faces.length > 0) {
                if (!isTakeVideo) {
                    // Only the first reported face is considered, even if several are present.
                    Camera.Face face = faces[0];// 取一张脸，进行后续操作。如果需要同时对多张脸进行操作，可以遍历
                    Rect rect = face.rect;// 返回值是[-1000~1000],这里就是扫摄像头扫描的一个区域
                    //face.score 可信度，0~100:100最大
                    if (face.score > 65 && mFaceScore < 10) {
                        Log.d("FaceDetection", "可信度：" + face.score + "face detected: " + faces.length +
                                " Face 1 Location X: " + rect.centerX() +
                                "Y: " + rect.centerY() + "   " + rect.left + " " + rect.top + " " + rect.right + " " + rect.bottom);
                        Log.e("tag", "【FaceDetectorListener】类的方法：【onFaceDetection】: ");
                        mFaceScore++;
                    }
                    if (mFaceScore >= 10) {
                        initTakeVideo();
                        // This flag is set right after the call, so the remaining callbacks from
                        // the still-running detection are ignored.
                        isTakeVideo = true;
                    }
                }
            } else {
                Log.e("tag", "【FaceDetectorListener】类的方法：【onFaceDetection】: 没有脸部");
                // Any callback without faces clears the progress, so the ten confident hits have
                // to come without a no-face callback in between.
                mFaceScore = 0;
                if (mTimerDown == null) {
                    mTimerDown = new DownTimer();
                    mTimerDown.setOnTimerDownListener(RealPeopleAuthFaceView.this);
                    mTimerDown.startDown(10 * 1000, true);
                }
            }
        }
    }

    @Override
    public void onTimerDownFinish() {
        // Fires after 10 s without a face and shows a reminder dialog that cannot be dismissed by
        // touching outside it.
        BaseCenterDialog baseCenterDialog = new BaseCenterDialog(mContext, "请将人脸放入扫描框内", "知道了", true);
        baseCenterDialog.setCanceledOnTouchOutside(false);
        baseCenterDialog.showDialog();
        baseCenterDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
            @Override
            public void onDialogOkClick(View view, Object o, int type) {
                baseCenterDialog.disDialog();
                // The countdown restarts only if mTimerDown is still set. If a face arrived while
                // the dialog was open, the detection callback has already set it to null, so no
                // new countdown starts.
                if (mTimerDown != null) {
                    mTimerDown.stopDown();
                    mTimerDown = null;
                    mTimerDown = new DownTimer();
                    mTimerDown.setOnTimerDownListener(RealPeopleAuthFaceView.this);
                    mTimerDown.startDown(10 * 1000, true);
                }
            }
        });
    }

    /**
     * Stops the recording when the ring finishes; the recorder then reports the result through
     * onRecordComplete.
     */
    @Override
    public void onRoundProgressFinish() {
        view_recorder_progress.setVisibility(GONE);
        if (mTXCameraRecord != null) {
            mTXCameraRecord.stopRecord();
        }
        view_take_video.onDestroy();
    }

    /**
     * Must run after startPreview. A value of 0 from getMaxNumDetectedFaces means the device has
     * no face detection, so no callbacks come and mFaceScore never rises.
     */
    public void startFaceDetection() {
        // Try starting Face Detection
        Camera.Parameters params = mCamera.getParameters();
        // start face detection only *after* preview has started
        if (params.getMaxNumDetectedFaces() > 0) {
            // camera supports face detection, so can start it:
            mCamera.startFaceDetection();
        } else {
            /*不支持人脸识别*/
            Log.e("tag", "【FaceDetectorActivity】类的方法：【startFaceDetection】: 不支持");
        }
    }

    /**
     * Continuous-picture focus is set only when the camera lists it as supported. The preview is
     * rotated 90 degrees for the portrait layout.
     */
    private void setCameraParms(Camera mCamera, int width, int height) {
        Camera.Parameters parameters = mCamera.getParameters();
        //设置拍摄的Jpeg图片质量
        parameters.setJpegQuality(100);
        if (parameters.getSupportedFocusModes()
                .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters
                    .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        //取消自动对焦
        mCamera.cancelAutoFocus();
        //设置预览画面旋转的角度
        mCamera.setDisplayOrientation(90);
        mCamera.setParameters(parameters);
    }


    /**
     * 选择设置中最接近的预览分辨率：优先宽高完全一致的尺寸，否则取宽高比最接近的尺寸
     *
     * @param isPortrait     是否为竖屏
     * @param surfaceWidth   屏幕宽
     * @param surfaceHeight  屏幕高
     * @param preSizeList    Camera.Parameters.getSupportedPreviewSizes()返回的分辨率列表
     * @return 最接近的预览尺寸
     */
    public static Camera.Size getCloselyPreSize(boolean isPortrait,
                                                int surfaceWidth,
                                                int surfaceHeight,
                                                List<Camera.Size> preSizeList) {
        // Returns the first exact match if there is one; otherwise it returns the size with the
        // smallest aspect-ratio difference, and on a tie the earlier size is kept. Example: a
        // request of 1000x1000 has ratio 1.0, so 1280x720 (ratio 1.778, difference 0.778) loses to
        // 640x480 (ratio 1.333, difference 0.333). An empty list returns null.
        int reqTmpWidth;
        int reqTmpHeight;
        // 当屏幕为垂直的时候需要把宽高值进行调换，保证宽大于高
        if (isPortrait) {
            reqTmpWidth = surfaceHeight;
            reqTmpHeight = surfaceWidth;
        } else {
            reqTmpWidth = surfaceWidth;
            reqTmpHeight = surfaceHeight;
        }
        //先查找preview中是否存在与surfaceview相同宽高的尺寸
        for (Camera.Size size : preSizeList) {
            if ((size.width == reqTmpWidth) && (size.height == reqTmpHeight)) {
                return size;
            }
        }
        // 得到与传入的宽高比最接近的size
        float reqRatio = ((float) reqTmpWidth) / reqTmpHeight;
        float curRatio, deltaRatio;
        float deltaRatioMin = Float.MAX_VALUE;
        Camera.Size retSize = null;
        for (Camera.Size size : preSizeList) {
            curRatio = ((float) size.width) / size.height;
            deltaRatio = Math.abs(reqRatio - curRatio);
            if (deltaRatio < deltaRatioMin) {
                deltaRatioMin = deltaRatio;
                retSize = size;
            }
        }
        return retSize;
    }

    /**
     * Implemented by the host to receive the cover and video paths of a successful recording.
     */
    public interface IOnCheckFaceCallBack {
        /**
         * 录制成功
         *
         * @param coverPath
         * @param videoPath
         */
        void onTakeVideoSuccess(String coverPath, String videoPath);
    }
}
