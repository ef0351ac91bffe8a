/*
 * Runs a camera screen that records a short video or grabs a single photo, lets the user review
 * it, and uploads it through OSSConnectEngine before returning RESULT_OK to the caller. The
 * parcelled UploadModuleBean read in initParams decides the capture mode, which camera starts,
 * whether switching is allowed and the tip text. A tap records for 400 ms and keeps only the cover
 * image as the photo. A long press records until the button reports a finish, and onRecordComplete
 * then swaps the camera view for a playback view. Boolean flags shared by the click, record and
 * play callbacks track preview, playback, pause and photo state, and the DownTimer follows
 * playback time so a paused clip resumes its countdown.
 */
package com.solmevia.imdsk.view.activity.module;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.engine.OSSConnectEngine;
import com.solmevia.imdsk.control.helper.AlbumNotifyHelper;
import com.solmevia.imdsk.entity.uploadModule.UploadModuleBean;
import com.solmevia.imdsk.entity.uploadModule.UploadOssBean;
import com.solmevia.imdsk.intf.DownTimerListener;
import com.solmevia.imdsk.util.DownTimer;
import com.solmevia.imdsk.util.ResouseUtils;
import com.solmevia.imdsk.view.custom.TakeVideoButton;
import com.solmevia.imdsk.view.custom.VerticalPageSeekBar;
import com.solmevia.imdsk.view.custom.video.BeautySettingPannel;
import com.solmevia.imdsk.view.dialog.UploadingDialog;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import java.io.File;

import pers.genda.util.AppInfoUtil;
import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;

public class ModuleShootActivity extends BaseActivity
        implements TakeVideoButton.OnTakeVideoButtonLongClickListener,
        DownTimerListener,
        ITXLivePlayListener,
        TXRecordCommon.ITXVideoRecordListener,
        TakeVideoButton.OnTakeVideoButtonClickListener,
        OSSConnectEngine.IOnOSSConnectUploadCallback,
        OSSConnectEngine.IOnOssConnectProgressCallback {
    private static final String TAG = "ModuleShootActivity";

    @BindView(R.id.view_module_shoot_video)
    TXCloudVideoView view_take_video;

    @BindView(R.id.iv_module_shoot_start_play)
    ImageView iv_start_play;

    @BindView(R.id.view_sb_module_shoot_beauty)
    VerticalPageSeekBar view_sb_beauty;

    @BindView(R.id.iv_module_shoot_cancel)
    ImageView iv_cancel;

    @BindView(R.id.iv_module_shoot_ok)
    ImageView iv_ok;

    @BindView(R.id.iv_module_shoot_cover)
    ImageView iv_cover;

    @BindView(R.id.iv_module_shoot_below)
    ImageView iv_below;

    @BindView(R.id.view_module_shoot_btn)
    TakeVideoButton view_btn_video;

    @BindView(R.id.tv_module_shoot_tips)
    TextView tv_tips;

    @BindView(R.id.iv_module_shoot_switch_camera)
    ImageView iv_switch_camera;

    @BindView(R.id.rl_module_shoot_play_base)
    RelativeLayout rl_play_base;

    @BindView(R.id.view_module_shoot_play_video)
    TXCloudVideoView view_play_video;

    /**
     * Counts down playback time; its ticks update mRemainTime, which shootPlayBase uses to restart
     * the countdown after a pause.
     */
    private DownTimer mDownTimer;
    private int mRemainTime;
    private int mDurationMs;

    private TXVodPlayer mVodPlayer;

    /**
     * Beauty settings kept for the life of the activity: the seek bar writes mBeautyLevel here,
     * and startCameraPreview reapplies all four values each time preview starts.
     */
    private BeautySettingPannel.BeautyParams mBeautyParams = new BeautySettingPannel.BeautyParams();
    private int mCurrentAspectRatio;

    /**
     * Paths of the last finished recording, set in onRecordComplete; mVideoPath is reset to empty
     * on cancel so a tap on the play area no longer replays a discarded clip.
     */
    private String mVideoPath;
    private String mCoverPath;
    private UploadingDialog mUploadDialog;

    private TXUGCRecord mTXCameraRecord;

    private int mRecommendQuality;
    private int mRecordSpeed = TXRecordCommon.RECORD_SPEED_NORMAL;

    /**
     * Guards startCameraPreview against a second start; onStop and onDestroy clear it so the next
     * onStart starts preview again.
     */
    private boolean isStartPreview = false;
    private boolean isFront = true;

    private boolean isPlaying = false;      //是否正在播放视频
    private boolean isPlayProgress = false; //是否正在播放进度
    private boolean isVideoPause = false;   //视频是否暂停当中
    private boolean isTakePhoto = false; //判断拍照还是拍摄
    /**
     * Set while a tap capture is in flight so repeated taps do not start overlapping recordings;
     * onRecordComplete clears it on either result.
     */
    private boolean isPhotoTaking = false; //正在拍摄中

    private UploadModuleBean mUploadModuleBean;
    /**
     * Holds one of the three TAKE_TYPE values derived from the bean's upload type; any other
     * string leaves it 0, and then setCameraConditions sets no tap or long-press listener.
     */
    private int mTakeType;
    private static final int TAKE_TYPE_PHOTO = 331;
    private static final int TAKE_TYPE_VIDEO = 332;
    private static final int TAKE_TYPE_ALL = 333;
    private OSSConnectEngine mOSSConnectEngine;

    /**
     * Consumes the first Back key event so the upload dialog cannot be dismissed with Back;
     * repeated key events and other keys are returned unhandled.
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            //设置Dialog点击Back按键不能取消
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

                return true;
            }
            return false;
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_module_shoot;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle extras, Intent intent) {
        if (extras != null) {
            mUploadModuleBean = extras.getParcelable("upload_module_bean");
        }

        // Maps the bean's upload type string to a capture mode; for example "video" gives
        // TAKE_TYPE_VIDEO, which allows long press only.
        if (TextUtils.equals(mUploadModuleBean.getOptions().getUploadType(), "photo")) {
            mTakeType = TAKE_TYPE_PHOTO;
        } else if (TextUtils.equals(mUploadModuleBean.getOptions().getUploadType(), "video")) {
            mTakeType = TAKE_TYPE_VIDEO;
        } else if (TextUtils.equals(mUploadModuleBean.getOptions().getUploadType(), "all")) {
            mTakeType = TAKE_TYPE_ALL;
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        mDownTimer = new DownTimer();
        mDownTimer.setDownTimerListener(this);

        setAllowFullScreen();
        
        // initView must run before startCameraPreview: it sets mRecommendQuality and
        // mCurrentAspectRatio, which the preview passes to the recorder.
        initView();

        startCameraPreview();

        setCameraConditions();

        // The upload engine takes its target from the same bean, and this activity receives both
        // the finish and the progress callbacks.
        mOSSConnectEngine = new OSSConnectEngine(this, new UploadOssBean(mUploadModuleBean), null);
        mOSSConnectEngine.setIOnOSSConnectUploadCallback(this);
        mOSSConnectEngine.setIOnOssConnectProgressCallback(this);
    }

    private void initView() {
        mVodPlayer = new TXVodPlayer(mContext);
        mVodPlayer.setPlayerView(view_play_video);
        mVodPlayer.setPlayListener(this);

        // Seek bar positions are ten times the beauty level: level 3 is shown as 30, and a
        // reported 37 becomes level 3 through integer division before it is applied to the
        // recorder at once.
        final BeautySettingPannel.BeautyParams params = new BeautySettingPannel.BeautyParams();
        view_sb_beauty.setProgress(mBeautyParams.mBeautyLevel * 10);
        view_sb_beauty.setSeekBarPageChangeListener(new VerticalPageSeekBar.IOnSeekBarPageChangeListener() {
            @Override
            public void setSeekBarPageChanged(int i) {
                params.mBeautyLevel = i / 10;
                mBeautyParams.mBeautyLevel = params.mBeautyLevel;
                mTXCameraRecord.setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel,
                        mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
            }

        });

        mRecommendQuality = 2;//视频质量
        mCurrentAspectRatio = TXRecordCommon.VIDEO_ASPECT_RATIO_9_16;  //0 9:16  1 3:4

        // The dialog cannot be cancelled by touch or by Back; only onOssUploadCallback closes it,
        // and its progress bar stays hidden.
        mUploadDialog = new UploadingDialog(mContext);
        mUploadDialog.setOnKeyListener(keylistener);
        mUploadDialog.setCancelable(false);

        mUploadDialog.goneProgress();
    }

    private void startCameraPreview() {
        // A second call while preview runs only shows a toast on the debug channel and returns, so
        // doBusiness and onStart can both call this method.
        if (isStartPreview) {   //正在预览，调用方法 return;
            if (TextUtils.equals(AppInfoUtil.getAppMetaData(MyApp.getContext(), "UMENG_CHANNEL"), "debug_")) {
                showToast("debug 预览已经开启  方法被 return");
            }
            return;
        }

        isStartPreview = true;

        iv_start_play.setVisibility(View.GONE);

        // The record listener routes onRecordComplete and the other record events back to this
        // activity.
        mTXCameraRecord = TXUGCRecord.getInstance(this.getApplicationContext());
        mTXCameraRecord.setVideoRecordListener(this);

        /**
         * 开始预览
         */
        TXRecordCommon.TXUGCSimpleConfig simpleConfig = new TXRecordCommon.TXUGCSimpleConfig();
        simpleConfig.videoQuality = mRecommendQuality;//视频画质
        // Recorder limits are in milliseconds: 100 ms minimum and 20 s maximum. The on-screen
        // button gets its own limits from the bean through setTime.
        simpleConfig.minDuration = 100;
        simpleConfig.maxDuration = 20 * 1000;

        // Camera code 1 selects the front camera and 2 the rear one; any other value leaves
        // isFront at its previous value and simpleConfig.isFront unassigned.
        switch (mUploadModuleBean.getCamera().getUseCamera()) {
            case 1:    //前置
                simpleConfig.isFront = true;
                isFront = true;
                break;
            case 2:    //后置
                simpleConfig.isFront = false;
                isFront = false;
                break;
        }

        // Home orientation follows the current screen orientation: down in portrait, right
        // otherwise.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 设定一级的Home指针朝向
            mTXCameraRecord.setHomeOrientation(TXLiveConstants.VIDEO_ANGLE_HOME_DOWN);
        } else {
            // 设定一级的Home指针朝向
            mTXCameraRecord.setHomeOrientation(TXLiveConstants.VIDEO_ANGLE_HOME_RIGHT);
        }

        /**
         * 设置录制速度
         */
        mTXCameraRecord.setRecordSpeed(mRecordSpeed);
        // Preview starts after the speed is set; the aspect ratio and beauty values kept in the
        // fields are applied right after it.
        mTXCameraRecord.startCameraSimplePreview(simpleConfig, view_take_video);

        //短视频录制比例
        mTXCameraRecord.setAspectRatio(mCurrentAspectRatio);
        mTXCameraRecord.setBeautyDepth(mBeautyParams.mBeautyStyle
                , mBeautyParams.mBeautyLevel
                , mBeautyParams.mWhiteLevel
                , mBeautyParams.mRuddyLevel);
        if (TextUtils.equals(AppInfoUtil.getAppMetaData(MyApp.getContext(), "UMENG_CHANNEL"), "debug_")) {
            showToast("debug 预览开启  成功 ");
        }
    }

    /**
     * 设置拍摄条件
     */
    private void setCameraConditions() {
        //是否在录制拍摄设置切换摄像头
        switch (mUploadModuleBean.getCamera().getIsSwitchCamera()) {
            // Only 0 and 1 are handled; any other value leaves the switch button's visibility as
            // laid out.
            case 0: //不允许录制前进行切换摄像头
                iv_switch_camera.setVisibility(View.GONE);
                break;
            case 1://允许录制前进行切换摄像头
                iv_switch_camera.setVisibility(View.VISIBLE);
                break;
        }

        //设置视频录制最大时间/最小时间
        view_btn_video.setTime(mUploadModuleBean.getOptions().getMaxTime(), mUploadModuleBean.getOptions().getMinTime());

        //录制界面提示文案
        if (mUploadModuleBean.getTips()!=null && !TextUtils.isEmpty(mUploadModuleBean.getTips().getTakePhoto())){
            tv_tips.setText(mUploadModuleBean.getTips().getTakePhoto());
            tv_tips.setVisibility(View.VISIBLE);
        }

        // TAKE_TYPE_ALL wires both listeners and leaves isTakePhoto alone. onClick sets it true
        // and onRecordFinishedListener sets it false, so the gesture used decides whether the
        // result is kept as a photo or a video.
        switch (mTakeType) {
            case TAKE_TYPE_PHOTO:
                view_btn_video.setClickButtonBig(true);
                view_btn_video.setOnTakeClickListener(this);
                isTakePhoto = true;
                break;
            case TAKE_TYPE_VIDEO:
                view_btn_video.setClickButtonBig(false);
                view_btn_video.setOnTakeVideoButtonLongClickListener(this);
                isTakePhoto = false;
                break;
            case TAKE_TYPE_ALL:
                view_btn_video.setClickButtonBig(true);
                view_btn_video.setOnTakeVideoButtonLongClickListener(this);
                view_btn_video.setOnTakeClickListener(this);
                break;
        }

        view_btn_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CLog.d(TAG, "...    ");
            }
        });
    }

    /**
     * 点击录制完限制按键的显示与隐藏
     *
     * @param isShow
     */
    private void showTakeVideoOrPlay(boolean isShow) {
        // true shows the review controls (cancel, ok) and hides the capture controls; false
        // restores the capture controls and reapplies the switch-camera rule from the bean.
        if (isShow) {
            iv_cancel.setVisibility(View.VISIBLE);
            iv_ok.setVisibility(View.VISIBLE);
            iv_below.setVisibility(View.GONE);
            iv_switch_camera.setVisibility(View.GONE);
            view_sb_beauty.setVisibility(View.GONE);
            tv_tips.setVisibility(View.GONE);
            view_btn_video.setVisibility(View.GONE);
            view_btn_video.setAlpha(0.0f);
        } else {
            iv_cancel.setVisibility(View.GONE);
            iv_ok.setVisibility(View.GONE);
            iv_cover.setVisibility(View.GONE);
            iv_below.setVisibility(View.VISIBLE);
            switch (mUploadModuleBean.getCamera().getIsSwitchCamera()) {
                case 0: //不允许录制前进行切换摄像头
                    iv_switch_camera.setVisibility(View.GONE);
                    break;
                case 1://允许录制前进行切换摄像头
                    iv_switch_camera.setVisibility(View.VISIBLE);
                    break;
            }
            view_btn_video.setVisibility(View.VISIBLE);
            view_btn_video.setAlpha(1.0f);
            view_sb_beauty.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The bundle key must match the one initParams reads; the caller gets RESULT_OK once an upload
     * succeeds.
     */
    public static void startModuleShootAtyForResult(BaseActivity activity, UploadModuleBean uploadModuleBean, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("upload_module_bean", uploadModuleBean);
        activity.startActivityForResult(ModuleShootActivity.class, bundle, requestCode);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startCameraPreview();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Preview stops whenever the activity is hidden, and clearing isStartPreview lets onStart
        // start it again.
        if (mTXCameraRecord != null) {
            mTXCameraRecord.stopCameraPreview();
            isStartPreview = false;
        }

        if (mTXCameraRecord != null) mTXCameraRecord.pauseBGM();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the recorder, detaches its listener, deletes leftover parts and releases it, then
        // nulls the field so the delayed stop posted in onClick skips it.
        if (mTXCameraRecord != null) {
            mTXCameraRecord.stopBGM();
            mTXCameraRecord.stopCameraPreview();
            mTXCameraRecord.setVideoRecordListener(null);
            // 释放SDK资源
            mTXCameraRecord.getPartsManager().deleteAllParts();
            mTXCameraRecord.release();
            mTXCameraRecord = null;
            isStartPreview = false;
        }

        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true); // true代表清除最后一帧画面
        }

        if (view_play_video != null) {
            view_play_video.onDestroy();
        }

        if (view_take_video != null) {
            view_take_video.onDestroy();
        }

        // Stops the countdown so no further ticks update mRemainTime after destroy.
        if (mDownTimer != null) {
            mDownTimer.stopDown();
        }
    }

    /**
     * 点击返回
     *
     * @param view
     */
    @OnClick(R.id.iv_module_shoot_back)
    public void finish(View view) {
        finish();
    }

    /**
     * 切换摄像头
     *
     * @param view
     */
    @OnClick(R.id.iv_module_shoot_switch_camera)
    public void switchCamera(View view) {
        // The flag is flipped even with no recorder, so it keeps tracking the requested side.
        isFront = !isFront;
        if (mTXCameraRecord != null) {
            mTXCameraRecord.switchCamera(isFront);
        }
    }


    /**
     * 视频播放，视频暂停
     *
     * @param view
     */
    @OnClick(R.id.rl_module_shoot_play_base)
    public void shootPlayBase(View view) {
        // Three states: while playing and running, both the player and the countdown pause; while
        // paused, both resume from mRemainTime; when not playing, a recorded video restarts from
        // mVideoPath, but a photo never plays.
        if (isPlaying) {    //播放中
            if (isVideoPause) {  //如果是暂停
                mVodPlayer.resume();
                isVideoPause = false;
                iv_start_play.setVisibility(View.GONE);
                mDownTimer.startDown(mRemainTime, 5);
            } else {
                mVodPlayer.pause();
                isVideoPause = true;
                iv_start_play.setVisibility(View.VISIBLE);
                mDownTimer.stopDown();
            }
        } else {            //未播放
            if (!TextUtils.isEmpty(mVideoPath) && !isTakePhoto) {
                mVodPlayer.startPlay(mVideoPath);
                iv_start_play.setVisibility(View.GONE);
                isPlaying = true;
            }
        }
    }

    /**
     * 点击视频录制完成，点击取消
     *
     * @param view
     */
    @OnClick(R.id.iv_module_shoot_cancel)
    public void cancelShoot(View view) {
        // Returns to capture mode: it resets the button, stops the player and clears its last
        // frame, resets the playback flags and restarts preview, whose isStartPreview guard makes
        // that a no-op if preview is still running.
        view_btn_video.setVideoButtonReturn();
        showTakeVideoOrPlay(false);
        iv_start_play.setVisibility(View.GONE);
        view_sb_beauty.setVisibility(View.VISIBLE);
        view_take_video.setVisibility(View.VISIBLE);
        view_play_video.setVisibility(View.GONE);
        iv_cover.setVisibility(View.GONE);

        mVodPlayer.stopPlay(true);
        isPlayProgress = false;
        isVideoPause = false;
        startCameraPreview();
        isPlaying = false;
        // Any exception while building or deleting the files is only logged, so mVideoPath is
        // still cleared afterwards.
        try {
            File coverFile = new File(mCoverPath);
            File videoFile = new File(mVideoPath);
            if (coverFile.exists() && coverFile.isFile()) {
                coverFile.delete();
            }
            if (videoFile.exists() && videoFile.isFile()) {
                videoFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mVideoPath = "";
    }

    /**
     * 点击视频录制完成，点击确定
     *
     * @param v
     */
    @OnClick(R.id.iv_module_shoot_ok)
    public void shootOk(View v) {
        //文件缓存到相册目录
        AlbumNotifyHelper.sendThunbnailToMedia(mContext, mVideoPath);

        // The dialog blocks Back until the upload callback arrives. A photo uploads only the cover
        // image, and a video uploads the clip with its cover.
        mUploadDialog.showDialog();
        if (isTakePhoto) {//拍摄的是图片
            mOSSConnectEngine.startUploadImage(mCoverPath, 0);
        } else {//拍摄的是视频
            // The video size sent is screen width by a 9:16 height, using integer division: width
            // 1080 gives 1080 / 9 = 120, times 16 = 1920; width 1081 also gives 1920.
            int width = DisplayUtil.getScreenWidth(mContext);
            int height = width / 9 * 16;
            mOSSConnectEngine.startUploadVideo(mVideoPath, mCoverPath, width, height, 0);
        }
    }

    /**
     * 短按拍照
     */
    @Override
    public void onClick() {
        if (!isPhotoTaking) {
            isPhotoTaking = true;
            isTakePhoto = true;
            // A photo is a very short recording: the video path is throwaway, and the cover path
            // holds the image that onRecordComplete keeps.
            String videoPath = ResouseUtils.getCustomVideoOutputHintPath(".video", 2);
            String coverPath = ResouseUtils.getCustomVideoOutputPath("picture", 1);
            mTXCameraRecord.startRecord(videoPath, coverPath);
            mTXCameraRecord.startRecord();

            //延迟停止录制，只取封面作为照片
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mTXCameraRecord != null) {
                        mTXCameraRecord.stopRecord();
                    }
                }
            }, 400);
        }
    }

    /**
     * 长按录制视频
     */
    @Override
    public void onLongClick() {
        // Recording runs until the button reports onRecordFinishedListener or onNoMinRecord, and
        // the capture controls stay hidden meanwhile.
        view_sb_beauty.setVisibility(View.GONE);
        String videoPath = ResouseUtils.getCustomVideoOutputPath("video", 2);
        String coverPath = ResouseUtils.getCustomVideoOutputPath("picture", 1);
        mTXCameraRecord.startRecord(videoPath, coverPath);
        iv_below.setVisibility(View.GONE);
        iv_switch_camera.setVisibility(View.GONE);
        iv_ok.setVisibility(View.GONE);
        iv_cancel.setVisibility(View.GONE);
        iv_cover.setVisibility(View.GONE);
        tv_tips.setVisibility(View.GONE);
    }

    /**
     * 录制时间不足最小时长
     *
     * @param count
     */
    @Override
    public void onNoMinRecord(int count) {
        // A recording that is too short is paused and its last part deleted, and the screen
        // returns to capture mode with no result; with a minimum of 3 the toast names 3 seconds.
        view_btn_video.setVideoButtonReturn();
        showToast("拍摄时间不能少于" + mUploadModuleBean.getOptions().getMinTime() + "秒");
        showTakeVideoOrPlay(false);
        view_sb_beauty.setVisibility(View.VISIBLE);
        mTXCameraRecord.pauseRecord();
        mTXCameraRecord.getPartsManager().deleteLastPart();
    }

    /**
     * 长按停止录制
     */
    @Override
    public void onRecordFinishedListener() {
        // Clearing isTakePhoto marks the result as a video, which matters in TAKE_TYPE_ALL, where
        // an earlier tap may have set it.
        isTakePhoto = false;
        mTXCameraRecord.stopRecord();
        view_btn_video.setVisibility(View.GONE);
    }

    /**
     * 接收视频录制返回值
     *
     * @param result
     */
    @Override
    public void onRecordComplete(final TXRecordCommon.TXRecordResult result) {
        // A negative retCode is a failure. It is toasted when AppInfoUtil.judgeBug allows, logged,
        // and the screen is reset to capture while paths from earlier recordings are kept.
        if (result.retCode < 0) {
            if (AppInfoUtil.judgeBug(mContext)) {
                showToast("失败，原因：" + result.descMsg);
            }
            CLog.e(TAG, "onRecordComplete, result retCode = " + result.retCode + ", descMsg = " + result.descMsg);
            isPhotoTaking = false;
            view_btn_video.setVideoButtonReturn();
            showTakeVideoOrPlay(false);
        } else {
            if (mTXCameraRecord != null) {
                // On success the recorder's parts are deleted so the next recording starts with
                // none.
                mTXCameraRecord.getPartsManager().deleteAllParts();
            }
            CLog.d(TAG, "...   " + result.coverPath);
            CLog.d(TAG, "...   " + result.videoPath);
            mVideoPath = result.videoPath;
            mCoverPath = result.coverPath;

            // Photo mode deletes the throwaway video and keeps the cover; video mode passes the
            // clip to AlbumNotifyHelper.scanFile.
            if (isTakePhoto) {//只保存封面，不保留视频
                File videoFile = new File(mVideoPath);
                if (videoFile.exists() && videoFile.isFile()) {
                    videoFile.delete();
                }
            } else {
                AlbumNotifyHelper.scanFile(mContext, mVideoPath);
            }

            // Switches from the camera view to the playback view with the cover on top;
            // onPlayEvent hides the cover when other play events arrive.
            view_take_video.setVisibility(View.GONE);
            view_play_video.setVisibility(View.VISIBLE);
            iv_cover.setImageURI(Uri.parse(mCoverPath));
            iv_cover.setVisibility(View.VISIBLE);

            showTakeVideoOrPlay(true);
            // A photo clears isPhotoTaking and does not play; a video starts playing at once and
            // sets isPlaying for shootPlayBase.
            if (isTakePhoto) {
                isPhotoTaking = false;
            } else {
                mVodPlayer.startPlay(mVideoPath);
                isPlaying = true;
            }
            iv_start_play.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecordProgress(long milliSecond) {

    }

    @Override
    public void onTick(long withTime) {
        // Keeps the remaining time from the countdown so that a resume restarts it from this
        // point.
        mRemainTime = (int) withTime;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // At the end of playback the player is stopped with its last frame cleared, the cover and
        // play icon return, and the flags reset so the next tap replays from mVideoPath.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {    //播放结束
            //播放完成暂停播放
            iv_start_play.setVisibility(View.VISIBLE);
            iv_cover.setVisibility(View.VISIBLE);
            mVodPlayer.stopPlay(true);
            isPlayProgress = false;
            isPlaying = false;

            //播放完毕时显示取消
            iv_cancel.setVisibility(View.VISIBLE);
            iv_cover.setVisibility(View.VISIBLE);
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {//进度显示倒计时
            // The first progress event of each playback starts the countdown from the total
            // duration in EVT_PLAY_DURATION_MS; isPlayProgress blocks later progress events until
            // end or cancel resets it.
            if (!isPlayProgress) {
                mDurationMs = param.getInt("EVT_PLAY_DURATION_MS");
                mDownTimer.startDown(mDurationMs, 5);
                iv_start_play.setVisibility(View.GONE);
                isPlayProgress = true;
            }
        } else {  //播放中时处理
            // Any other event hides the cover so the video frames show.
            iv_cover.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    public void onRecordEvent(int i, Bundle bundle) {

    }

    @Override
    public void onOssUploadCallback(boolean isSuccess) {
        // The dialog closes either way: success returns RESULT_OK and finishes, while failure
        // leaves the review screen up so OK can be tapped again.
        mUploadDialog.disDialog();
        if (isSuccess) {
            setResult(RESULT_OK);
            finish();
        } else {
            showToast("上传失败");
        }
    }

    @Override
    public void onOssUploadProgress(int percent) {

    }
}
