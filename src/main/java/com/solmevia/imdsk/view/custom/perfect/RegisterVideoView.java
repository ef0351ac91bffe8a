/*
 * Drives a two-stage front-camera registration capture inside a square frame sized to the screen
 * width. startScanView registers the SurfaceView camera callbacks, starts a TXUGCRecord preview
 * and, one second later, records a two-second clip. When that clip completes, isFirstVideo turns
 * false, which lets the surface callbacks attach an android.hardware.Camera preview and start face
 * detection while a scan line animates. After fifteen confident face callbacks the legacy camera
 * is released and a second recorder takes the clip that the round progress view ends. Results go
 * to IOnCheckFaceCallBack, and ten seconds without a face raises a retry or skip dialog.
 */
package com.solmevia.imdsk.view.custom.perfect;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.util.CameraUtil;
import com.solmevia.imdsk.util.DownTimer;
import com.solmevia.imdsk.util.ResouseUtils;
import com.solmevia.imdsk.view.custom.RoundProgressView;
import com.solmevia.imdsk.view.custom.time.TimeDownView;
import com.solmevia.imdsk.view.custom.video.BeautySettingPannel;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;
import pers.genda.util.FileUtil;
import pers.genda.util.SpUtils;

/**
 * Acts as the DownTimer listener for the no-face timeout and as the RoundProgressView callback
 * that stops the second recording.
 */
public class RegisterVideoView extends RelativeLayout implements DownTimer.OnTimerDownListener, RoundProgressView.IOnRoundProgressCallback {


    private static final String TAG = "RegisterCheckFaceView";
    /**
     * Hosts the legacy Camera preview used only for face detection; it is hidden whenever a TX
     * recorder is previewing into view_take_video.
     */
    private SurfaceView sv_face;
    private Camera mCamera;
    private SurfaceHolder mHolder;
    private RelativeLayout rl_base;
    private ImageView iv_scan;
    private TextView tv_face;
    private RelativeLayout rl_scan_bg;
    /**
     * Shared preview target for both recorders.
     */
    private TXCloudVideoView view_take_video;
    /**
     * Records the short first clip; mTXCameraRecordTwo records the clip taken after the face
     * check.
     */
    private TXUGCRecord mTXCameraRecord;
    private TXUGCRecord mTXCameraRecordTwo;
    private RelativeLayout rl_ready_base;
    private TimeDownView tv_ready;
    private LinearLayout ll_none_permission;
    private TextView tv_open_permission;
    private Context mContext;
    /**
     * Its beauty level is forced to 0 before each setBeautyDepth call.
     */
    private BeautySettingPannel.BeautyParams mBeautyParams = new BeautySettingPannel.BeautyParams();
    private int mRecordSpeed = TXRecordCommon.RECORD_SPEED_NORMAL;
    private String mFirstVideoPath;//开启摄像头后第一次录制 第一段视频地址
    private String mFirstCoverPath;//开启摄像头后第一次录制 第一段视频 封面图片地址
    private RoundProgressView view_recorder_progress;
    private String mScanVideoPath;//第二次拍摄 视频地址
    private String mTextFace;
    private String mScanCoverPath;//第二次拍摄 封面
    /**
     * Counts detection callbacks whose first face scored above 65, capped at 15; reaching 15
     * starts the second stage, and dismissing the no-face dialog resets it to 0.
     */
    private int mFaceScore;
    private ObjectAnimator mAnimator;
    /**
     * Ten-second timer whose finish calls onTimerDownFinish on this view; it is cleared on every
     * detection callback.
     */
    private DownTimer mNoneFaceTimerDown;
    private BaseCenterDialog mBaseCenterDialog;
    /**
     * Two-second timer whose finish stops the recording started in takeVideo.
     */
    private DownTimer mReadyTimerDown;
    /**
     * Set once the second stage starts so later detection callbacks stop counting.
     */
    private boolean isTakeVideo = false;
    /**
     * Stays true until the first clip completes; while true, the surface callbacks configure the
     * camera but never attach a preview or start detection.
     */
    private boolean isFirstVideo = true;
    /**
     * Side length of the square frame and the target preview size, e.g. a 1080 px screen minus a
     * 64 px margin dimension gives 1016.
     */
    private int mWidth;
    /**
     * The callback may stay null; every call site checks for null before use.
     */
    public void setIOnCheckFaceCallBack(IOnCheckFaceCallBack iOnCheckFaceCallBack) {
        this.mIOnCheckFaceCallBack = iOnCheckFaceCallBack;
    }

    private IOnCheckFaceCallBack mIOnCheckFaceCallBack;
    /**
     * Chooses the two-button dialog whose confirm reports a skip, versus a single retry button.
     */
    private boolean isShowSkip = true;

    public RegisterVideoView(Context context) {
        this(context, null);
    }


    public RegisterVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegisterVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor no child view is bound, so no other method may be called on that
        // instance.
        if (isInEditMode()) {
            return;
        }

        mContext = context;
        mWidth = (int) (DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_32));
        View view = inflate(mContext, R.layout.view_register_video, this);
        rl_base = view.findViewById(R.id.rl_view_register_check_face_base);
        sv_face = view.findViewById(R.id.sv_view_register_check_face_surface);
        iv_scan = view.findViewById(R.id.iv_view_register_check_face_scan);
        tv_face = view.findViewById(R.id.tv_view_register_check_face_face);
        rl_scan_bg = view.findViewById(R.id.rl_view_register_check_face_bg);
        view_take_video = view.findViewById(R.id.view_register_check_face_play_video);
        rl_ready_base = view.findViewById(R.id.rl_view_register_video_ready_base);
        tv_ready = view.findViewById(R.id.tv_view_register_video_ready);
        ll_none_permission = view.findViewById(R.id.ll_view_register_video_none_permission);
        tv_open_permission = view.findViewById(R.id.tv_view_register_video_open_permission);
        view_recorder_progress = view.findViewById(R.id.view_register_video_recorder_progress);

        // Forces the frame to a square of mWidth by mWidth.
        RelativeLayout.LayoutParams rlParams = (LayoutParams) rl_base.getLayoutParams();
        rlParams.width = mWidth;
        rlParams.height = mWidth;
        rl_base.setLayoutParams(rlParams);

        // The view does not request permission itself; it only forwards the tap to the callback.
        tv_open_permission.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnCheckFaceCallBack != null) {
                    mIOnCheckFaceCallBack.onVideoOpenPermission();
                }
            }
        });
    }


    /**
     * The order matters: the surface callbacks must be registered before sv_face becomes visible
     * again, and initRecorder must precede startTakeVideo because takeVideo returns early when
     * mTXCameraRecord is null.
     */
    public void startScanView(String faceTip, String ready) {

        ll_none_permission.setVisibility(GONE);
        tv_face.setText(faceTip);
        tv_ready.setFirstTitle(ready);
        tv_ready.setText(ready);
        tv_ready.setVisibility(VISIBLE);
        openSurfaceView();
        CLog.d(TAG, "...  [][][][] " + view_take_video);
        initRecorder();
        startTakeVideo();
    }


    //开始录制
    public void startTakeVideo() {
        CLog.d(TAG, "...  start take video ...... ");
        // The Handler binds to the calling thread's looper, so this must be called from a looper
        // thread such as the UI thread; takeVideo runs one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                takeVideo();
            }
        }, 1000);
    }


    /**
     * Starts a recording that the two-second ready timer ends; stopRecord then leads to the first
     * recorder's onRecordComplete.
     */
    private void takeVideo() {
        if (mTXCameraRecord == null) {
            return;
        }

        // These are only hint paths; the real output paths come back in TXRecordResult.
        String videoPath = ResouseUtils.getCustomVideoOutputHintPath(".video", 2);
        String coverPath = ResouseUtils.getCustomVideoOutputHintPath(".picture", 1);
        mTXCameraRecord.startRecord(videoPath, coverPath);
        // mAnimator is still null on the first call, because startCheckFace has not run yet.
        if (mAnimator != null) {
            mAnimator.end();
        }
        sv_face.setVisibility(GONE);
        // Reached only when startTakeVideo is called again after the first clip, since
        // isFirstVideo is cleared in onRecordComplete.
        if (!isFirstVideo)
        {
            iv_scan.clearAnimation();
            iv_scan.setVisibility(GONE);
            rl_scan_bg.setBackgroundResource(R.mipmap.kuang_green);
            CLog.d(TAG, "...   开始倒计时 。。。。。。。。。。。。");
        }
        // 第一段时间开启录制
        mReadyTimerDown = new DownTimer();
        mReadyTimerDown.setOnTimerDownListener(new DownTimer.OnTimerDownListener() {
            @Override
            public void onTimerDownFinish() {
                //准备倒计时结束   开始扫描脸部
                CLog.d(TAG, "...   //准备倒计时结束   开始扫描脸部  ");
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.stopRecord();
                }
            }
        });
        // Runs alongside tv_ready's own two-second countdown label, so both end at the same time.
        mReadyTimerDown.startDown(1000 * 2, true);
        tv_ready.downSecondWithMill(2);
    }


    //开始视频拍照
    private void initRecorder() {
        view_take_video.setVisibility(VISIBLE);
        mTXCameraRecord = TXUGCRecord.getInstance(mContext);
        mTXCameraRecord.setVideoRecordListener(new TXRecordCommon.ITXVideoRecordListener() {
            @Override
            public void onRecordEvent(int i, Bundle bundle) {

            }

            @Override
            public void onRecordProgress(long l) {
            }

            @Override
            public void onRecordComplete(TXRecordCommon.TXRecordResult txRecordResult) {

                CLog.d(TAG, "...   " + txRecordResult.coverPath);
                CLog.d(TAG, "...   " + txRecordResult.videoPath);

                // The paths are kept even when recording failed, but they are persisted only when
                // retCode is non-negative and the video path is non-empty.
                mFirstVideoPath = txRecordResult.videoPath;
                mFirstCoverPath = txRecordResult.coverPath;
                if (txRecordResult.retCode >= 0 && !TextUtils.isEmpty(mFirstVideoPath)) {
                    SpUtils.put("register_video_path", mFirstVideoPath, mContext);
                    // Type 2 matches the type passed with the first clip to onTakeVideoSuccess.
                    SpUtils.put("register_video_type", 2, mContext);
                }

                if (mTXCameraRecord != null) {
                    // Clears the recorder's stored parts so a later startRecord does not build on
                    // this clip.
                    mTXCameraRecord.getPartsManager().deleteAllParts();
                }

                // Runs once: making sv_face visible again recreates its surface, and with
                // isFirstVideo now false, surfaceChanged attaches the preview and starts face
                // detection.
                if (isFirstVideo) {
                    isFirstVideo = false;
                    sv_face.setVisibility(VISIBLE);
                    view_take_video.setVisibility(GONE);
                    startCheckFace();
                }
               // Fires after every completion of this recorder, even a failed one, so the path may
               // be null or unusable.
               if (mIOnCheckFaceCallBack!=null)
               {
                   mIOnCheckFaceCallBack.onReadyTimeDownFinish(mFirstVideoPath);
               }
            }
        });

        view_take_video.enableHardwareDecode(true);

        BeautySettingPannel.BeautyParams beautyParams = new BeautySettingPannel.BeautyParams();
        TXRecordCommon.TXUGCSimpleConfig param = new TXRecordCommon.TXUGCSimpleConfig();
        param.videoQuality = 1;
        //添加清晰度（视频分辨率），速度
        param.isFront = true;
        beautyParams.mBeautyLevel = 0;
        mBeautyParams.mBeautyLevel = beautyParams.mBeautyLevel;
        mTXCameraRecord.setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
        // With the mic volume at zero, the first clip carries no audible sound.
        mTXCameraRecord.setMicVolume(0);//麦克风音量 设置为0
        mTXCameraRecord.setRecordSpeed(mRecordSpeed);
        mTXCameraRecord.startCameraSimplePreview(param, view_take_video);
    }

    /**
     * Hides the ready countdown, registers this view so the progress view's finish stops the
     * second recording, then starts the scan line.
     */
    public void startCheckFace()
    {
        rl_ready_base.setVisibility(GONE);
        view_recorder_progress.setIOnRoundProgressCallback(this);
        //开始扫描脸部
        startScanAnimator();
    }

    /**
     * 开启扫描动画
     */
    @SuppressLint("WrongConstant")
    private void startScanAnimator() {
        // The scan image is W wide and travels up W minus H, where W and H are the two dimensions;
        // with W = 400 px and H = 200 px it rises 200 px.
        int width = (int) (mContext.getResources().getDimension(R.dimen.margins_base_200));
        int height = (int) (mContext.getResources().getDimension(R.dimen.margins_base_100));
        RelativeLayout.LayoutParams rlParams = (LayoutParams) iv_scan.getLayoutParams();
        rlParams.width = width;
        // Starts with zero height so that the update listener can grow it.
        rlParams.height = 0;
        iv_scan.setLayoutParams(rlParams);
        mAnimator = ObjectAnimator.ofFloat(iv_scan, "translationY", 0f, (float) -(width - height));
        mAnimator.setDuration(2000);
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimator.setRepeatMode(-1);
        mAnimator.start();
        // Keeps the image height equal to the distance moved upward: at translationY -120 the
        // height becomes 120, and the guard ignores values beyond W minus H.
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedValue = ((float) valueAnimator.getAnimatedValue());
                float i = -(animatedValue);
                if (i <= width - height) {
                    rlParams.width = width;
                    rlParams.height = (int) (i);
                    iv_scan.setLayoutParams(rlParams);
                }
            }
        });
    }

    public void setTextFace(String textFace) {
        this.mTextFace = textFace;
    }

    /**
     * Hides the scan image without touching mAnimator.
     */
    public void goneScan() {
        iv_scan.setVisibility(GONE);
        iv_scan.clearAnimation();
    }

    /**
     * 界面销毁时
     */
    public void destroyCamera() {
        if (mTXCameraRecord != null) {
            CLog.d(TAG, "...  mTXCameraRecord destroyCamera ");
            mTXCameraRecord.stopBGM();
            mTXCameraRecord.stopCameraPreview();
            mTXCameraRecord.setVideoRecordListener(null);
            mTXCameraRecord.getPartsManager().deleteAllParts();
            mTXCameraRecord.release();
            mTXCameraRecord = null;
        }
        view_take_video.onDestroy();
        if (mNoneFaceTimerDown != null) {
            mNoneFaceTimerDown.stopDown();
            mNoneFaceTimerDown = null;
        }
        if (mAnimator != null) {
            // Cancel leaves mAnimator non-null, and startTakeVideoTwo later calls end on it.
            mAnimator.cancel();
        }
        // mCamera is already null once surfaceDestroyed has released it.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 开启摄像头，获取图像
     */
    private void openSurfaceView() {
        // Only registers the callbacks; the camera opens when the surface is created, which needs
        // sv_face to be visible.
        mHolder = sv_face.getHolder();
        mHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                CLog.d(TAG, "...  sv view holder  created [][]]][]][]][]][][][] ");
                // The Surface has been created, acquire the camera and tell it where to draw.
                if (mCamera == null) {
                    // Opens camera id 1 only when none is held, so a surface recreated after
                    // takeVideo hides and reshows sv_face keeps the same camera object.
                    mCamera = Camera.open(1);
                    try {
                        mCamera.setFaceDetectionListener(new FaceDetectorListener());

                        Camera.Parameters parameters = mCamera.getParameters();

                        // The preview size is the supported size that CameraUtil.getCloselyPreSize
                        // picks for an mWidth by mWidth target.
                        Camera.Size mSize = CameraUtil.getCloselyPreSize(true, mWidth, mWidth, parameters.getSupportedPreviewSizes());
                        parameters.setPreviewSize(mSize.width, mSize.height);

                        mCamera.setParameters(parameters);
                        // During the first clip the camera is only opened and configured;
                        // surfaceChanged starts the preview later.
                        if (!isFirstVideo) {
                            mCamera.setPreviewDisplay(holder);
                            startFaceDetection();
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                Log.d(TAG, "surfaceCreated");
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                CLog.d(TAG, "... surfaceChanged [][][][][]][][][][][][][][][]   ");
                if (mHolder.getSurface() == null) {
                    // preview surface does not exist
                    Log.e(TAG, "mHolder.getSurface() == null");
                    return;
                }
                try {
                    // start preview with new settings
                    if (!isFirstVideo) {
                        mCamera.setPreviewDisplay(mHolder);

                        int width1 = sv_face.getMeasuredWidth();
                        int height1 = sv_face.getMeasuredHeight();
                        setCameraParms(mCamera, width1, height1);
                        mCamera.startPreview();
                        startFaceDetection();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Error starting camera preview: " + e.getMessage());
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                CLog.d(TAG, "...  sv view holder  surfaceDestroyed [][]]][]][]][]][][][] ");
                // Releases the camera whenever the surface goes away, including when takeVideo or
                // startTakeVideoTwo hide sv_face.
                if (mCamera != null) {
                    mCamera.stopPreview();
                    mCamera.setPreviewCallback(null);
                    mCamera.release();
                    mCamera = null;
                }
            }
        });
    }

    /**
     * 未检测到人脸倒计时结束 弹出提示框
     */
    @Override
    public void onTimerDownFinish() {

        if (isShowSkip) {
            // With skip enabled, the confirm button both dismisses the dialog and reports a skip
            // to the callback.
            mBaseCenterDialog = new BaseCenterDialog(mContext, "", "请将人脸放入扫描框内", "重试", "跳过", true);
            mBaseCenterDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
                @Override
                public void onDialogOkClick(View view, Object o, int i) {
                    mBaseCenterDialog.disDialog();
                    if (mIOnCheckFaceCallBack!=null)
                    {
                        mIOnCheckFaceCallBack.onTakeVideoSkipClick();
                    }
                }
            });
        } else {

            // Without skip, the single button only dismisses the dialog.
            mBaseCenterDialog = new BaseCenterDialog(mContext, "请将人脸放入扫描框内", "重试", true);
            mBaseCenterDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
                @Override
                public void onDialogOkClick(View view, Object o, int i) {
                    mBaseCenterDialog.disDialog();
                }
            });
        }
        // Only a button or a detection callback can dismiss the dialog.
        mBaseCenterDialog.setCanceledOnTouchOutside(false);
        mBaseCenterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Dismissal resets the count, so fifteen new confident callbacks are needed. A
                // fresh ten-second timer starts only if a timer is still referenced; a detection
                // callback clears that reference.
                mFaceScore = 0;
                if (mNoneFaceTimerDown != null) {
                    mNoneFaceTimerDown.stopDown();
                    mNoneFaceTimerDown = null;
                    mNoneFaceTimerDown = new DownTimer();
                    mNoneFaceTimerDown.setOnTimerDownListener(RegisterVideoView.this);
                    mNoneFaceTimerDown.startDown(10000, true);
                }
            }
        });

        mBaseCenterDialog.showDialog();
    }

    @Override
    public void onRoundProgressFinish() {
        mTXCameraRecordTwo.stopRecord();
        view_take_video.onDestroy();
    }

    /**
     * Receives the legacy camera's face callbacks and turns them into the confidence count, the
     * second-stage start and the no-face timeout.
     */
    private class FaceDetectorListener implements Camera.FaceDetectionListener {

        @Override
        public void onFaceDetection(Camera.Face[] faces, Camera camera) {
            CLog.d(TAG, "...   －－－－－－－－－－－－－－－－－－－－－－－－   onFaceDetection  " + mFaceScore);
            // Every callback, with or without faces, dismisses the dialog and cancels the no-face
            // timer, so any detection event counts as activity.
            if (mBaseCenterDialog != null) {
                mBaseCenterDialog.disDialog();
            }

            if (mNoneFaceTimerDown != null) {
                mNoneFaceTimerDown.stopDown();
                mNoneFaceTimerDown = null;
            }
            if (faces.length > 0) {
                if (!isTakeVideo) {
                    Camera.Face face = faces[0];
                    Rect rect = face.rect;

                    // Only the first face is judged, on the Camera.Face score scale of 1 to 100.
                    // Example: ten callbacks at 70, three at 50, then five at 80 reach 15 on the
                    // fifth 80, because low scores neither add nor reset.
                    if (face.score > 65 && mFaceScore < 15) {
                        Log.d("FaceDetection", "可信度：" + face.score + "face detected: " + faces.length +
                                " Face " + 1 + " Location X: " + rect.centerX() +
                                "Y: " + rect.centerY() + "   " + rect.left + " " + rect.top + " " + rect.right + " " + rect.bottom);
                        Log.e("tag", "【FaceDetectorListener】类的方法：【onFaceDetection】: ");
                        mFaceScore++;
                    }
                    if (mFaceScore >= 15) {
                        // Releases the legacy camera that delivers these callbacks before the
                        // second recorder opens its preview, then marks the stage so no further
                        // counting happens.
                        destroyCamera();
                        initTakeVideoTwo();
                        isTakeVideo = true;
                    }
                }
            } else {
                Log.e("tag", "【FaceDetectorListener】类的方法：【onFaceDetection】: 没有脸部");
                // The timer was cleared at the top of this method, so each face-less callback
                // starts a fresh ten-second countdown. The dialog appears only after ten seconds
                // with no callback at all.
                if (mNoneFaceTimerDown == null) {
                    mNoneFaceTimerDown = new DownTimer();
                    mNoneFaceTimerDown.setOnTimerDownListener(RegisterVideoView.this);
                    mNoneFaceTimerDown.startDown(10000, true);
                }
            }
        }
    }


    /**
     * 开启人脸识别
     */

    public void startFaceDetection() {
        // Requires mCamera to be open; when the device reports zero detectable faces, this only
        // logs and no detection callbacks arrive.
        Camera.Parameters params = mCamera.getParameters();
        if (params.getMaxNumDetectedFaces() > 0) {
            mCamera.startFaceDetection();
        } else {
            Log.e("tag", "【FaceDetectorActivity】类的方法：【startFaceDetection】: 不支持");
        }
    }

    /**
     * Sets maximum JPEG quality, continuous-picture focus when supported and a 90-degree display
     * rotation, and applies the parameters last so they take effect.
     */
    private void setCameraParms(Camera camera, int width, int height) {
        Camera.Parameters parameters = camera.getParameters();

        // 设置图片的质量
        parameters.setJpegQuality(100);

        //将原来的自动聚焦改为连续自动聚焦
        if (parameters.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters
                    .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        camera.cancelAutoFocus();// 如果要实现连续的自动对焦，这一句必须加上
        //此处必须是设置竖屏显示
        camera.setDisplayOrientation(90);
        camera.setParameters(parameters);
    }

    /**
     * Sets up the second recorder with the same preview settings as the first, except that the mic
     * volume is left unchanged, then schedules its recording.
     */
    private void initTakeVideoTwo() {

        view_take_video.setVisibility(VISIBLE);
        mTXCameraRecordTwo = TXUGCRecord.getInstance(mContext);
        mTXCameraRecordTwo.setVideoRecordListener(new TXRecordCommon.ITXVideoRecordListener() {
            @Override
            public void onRecordEvent(int i, Bundle bundle) {
            }

            @Override
            public void onRecordProgress(long l) {
            }

            @Override
            public void onRecordComplete(TXRecordCommon.TXRecordResult txRecordResult) {


                // On failure, the earlier first clip is reported instead with type 2, and its
                // files are kept.
                if (txRecordResult.retCode < 0) {
                    CLog.e(TAG, "onRecordComplete 失败" + " , result retCode = " + txRecordResult.retCode + ", descMsg = " + txRecordResult.descMsg);
                    if (mIOnCheckFaceCallBack!=null)
                    {
                        mIOnCheckFaceCallBack.onTakeVideoSuccess(mFirstCoverPath,mFirstVideoPath,2);
                    }
                } else {
                    CLog.e(TAG, "onRecordComplete 成功" + " , result retCode = " + txRecordResult.retCode + ", descMsg = " + txRecordResult.descMsg);
                    CLog.d(TAG, "...   " + txRecordResult.coverPath);
                    CLog.d(TAG, "...   " + txRecordResult.videoPath);

                    // On success, the first clip's cover and video are passed to
                    // FileUtil.deleteFile and the new clip is reported with type 1.
                    mScanVideoPath = txRecordResult.videoPath;
                    mScanCoverPath = txRecordResult.coverPath;
                    FileUtil.deleteFile(mFirstCoverPath);
                    FileUtil.deleteFile(mFirstVideoPath);
                    if (mIOnCheckFaceCallBack!=null)
                    {
                        mIOnCheckFaceCallBack.onTakeVideoSuccess(mScanCoverPath,mScanVideoPath,1);
                    }
                }
            }
        });

        view_take_video.enableHardwareDecode(true);

        BeautySettingPannel.BeautyParams beautyParams = new BeautySettingPannel.BeautyParams();
        TXRecordCommon.TXUGCSimpleConfig param = new TXRecordCommon.TXUGCSimpleConfig();
        param.videoQuality = 1;
        //添加清晰度（视频分辨率），速度
        param.isFront = true;
        beautyParams.mBeautyLevel = 0;
        mBeautyParams.mBeautyLevel = beautyParams.mBeautyLevel;
        mTXCameraRecordTwo.setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
        mTXCameraRecordTwo.setRecordSpeed(mRecordSpeed);
        mTXCameraRecordTwo.startCameraSimplePreview(param, view_take_video);
        startTakeVideoTwo();
    }

    /**
     * After 500 ms, starts the second recording and switches the frame to its recording look.
     * mAnimator is non-null here because detection only starts after startCheckFace has created
     * it.
     */
    private void startTakeVideoTwo() {
        CLog.d(TAG, "...  start take video ...... ");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String videoPath = ResouseUtils.getCustomVideoOutputHintPath(".video", 2);
                String coverPath = ResouseUtils.getCustomVideoOutputHintPath(".picture", 1);
                mTXCameraRecordTwo.startRecord(videoPath, coverPath);
                mAnimator.end();
                iv_scan.clearAnimation();
                iv_scan.setVisibility(GONE);
                tv_face.setVisibility(VISIBLE);
                rl_scan_bg.setBackgroundResource(R.mipmap.kuang_green);
                CLog.d(TAG, "...   开始倒计时 。。。。。。。。。。。。");
                // Drives the progress ring, whose finish callback, registered in startCheckFace,
                // stops this recording.
                view_recorder_progress.setProgress(100);
                sv_face.setVisibility(GONE);
            }
        }, 500);
    }

    /**
     * Null until the first clip completes; after a successful second clip, the file at this path
     * has been passed to FileUtil.deleteFile.
     */
    public String getFirstVideoPath() {
        return mFirstVideoPath;
    }

    /**
     * Read only when the no-face dialog is built, so a change takes effect at the next timeout.
     */
    public void setShowSkip(boolean showSkip) {
        isShowSkip = showSkip;
    }


    /**
     * Full teardown for when the hosting screen goes away: releases both recorders, the preview
     * view, the no-face timer and the scan animator.
     */
    public void destory() {
        if (mTXCameraRecord != null) {
            mTXCameraRecord.stopBGM();
            mTXCameraRecord.stopCameraPreview();
            mTXCameraRecord.setVideoRecordListener(null);
            mTXCameraRecord.getPartsManager().deleteAllParts();
            mTXCameraRecord.release();
            mTXCameraRecord = null;
        }

        if (mTXCameraRecordTwo != null) {
            mTXCameraRecordTwo.stopBGM();
            mTXCameraRecordTwo.stopCameraPreview();
            mTXCameraRecordTwo.setVideoRecordListener(null);
            mTXCameraRecordTwo.getPartsManager().deleteAllParts();
            mTXCameraRecordTwo.release();
            mTXCameraRecordTwo = null;
        }

        if (view_take_video!=null)
        {
            view_take_video.onDestroy();
        }

        if (mNoneFaceTimerDown != null) {
            mNoneFaceTimerDown.stopDown();
            mNoneFaceTimerDown = null;
        }

        if (mAnimator != null) {
            mAnimator.cancel();
        }

    }

    /**
     * Receives the capture results and the user actions that the hosting screen must handle.
     */
    public interface IOnCheckFaceCallBack {
        /**
         * Called after each completion of the first recorder with its video path, which may be
         * null when recording failed.
         */
        void onReadyTimeDownFinish(String path);

        /**
         * Type 1 carries the clip recorded after the face check; type 2 carries the fallback first
         * clip when that recording failed.
         */
        void onTakeVideoSuccess(String coverPath, String videoPath, int type);

        void onTakeVideoSkipClick();

        void onVideoOpenPermission();
    }


}
