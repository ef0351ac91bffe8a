/*
 * Records a short clip from the camera with a live beauty filter, plays it back for review, and
 * then, depending on the video type, hands the file paths back, uploads cover and video one after
 * the other, or builds a GIF preview, compresses video and cover and uploads all three files
 * together. Control starts in doBusiness, which checks permissions before initView and
 * startCameraPreview. A long press on the record button starts recording, onRecordComplete
 * switches the screen to playback, and the confirm button branches on mType. The recorder, player,
 * countdown timer and the shared mVideoPath/mCoverPath fields tie these stages together, along
 * with the isPlaying, isVideoPause and isPlayProgress flags.
 */
package com.solmevia.imdsk.view.activity.video;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.control.helper.AlbumNotifyHelper;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.entity.callback.pageData.PageDataUploadVideoBean;
import com.solmevia.imdsk.entity.global.UncleUserInfo;
import com.solmevia.imdsk.entity.net.PerfectInfo;
import com.solmevia.imdsk.intf.DownTimerListener;
import com.solmevia.imdsk.intf.OnUploadListener;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.login.LoginResponse;
import com.solmevia.imdsk.net.uncle_response.upload.UploadMoreResponse;
import com.solmevia.imdsk.net.uncle_response.upload.UploadResponse;
import com.solmevia.imdsk.util.DownTimer;
import com.solmevia.imdsk.util.EasyPermissionsEx;
import com.solmevia.imdsk.util.ResouseUtils;
import com.solmevia.imdsk.util.VideoUtils;
import com.solmevia.imdsk.util.gif.GifMakePresenter;
import com.solmevia.imdsk.util.gif.IGifMakeView;
import com.solmevia.imdsk.view.custom.ProgressView;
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
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.Random;

import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;
import pers.genda.util.SpUtils;

/**
 * Receives recorder results, player events, GIF-creation results, record-button gestures and
 * countdown ticks, so the steps of one capture-and-upload flow all land on this single instance.
 */
public class PerfectGirlVideoActivity extends BaseActivity implements TXRecordCommon.ITXVideoRecordListener,
        ITXLivePlayListener, IGifMakeView, TakeVideoButton.OnTakeVideoButtonLongClickListener, DownTimerListener {

    private static final String TAG = "PerfectGirlVideoActivity";

    /**
     * Request tags that doInBackground and onSuccess switch on; they only need to differ from each
     * other.
     */
    private static final int UPDATE_USER_INFO = 11;
    private static final int UPDATE_HOME_INFO = 21;

    @BindView(R.id.btn_take_video_start_play)
    ImageButton btn_start_play;
    @BindView(R.id.iv_take_video_cancel)
    ImageView iv_cancel;
    @BindView(R.id.iv_take_video_ok)
    ImageView iv_ok;
    @BindView(R.id.iv_take_video_below)
    ImageView iv_below;
    @BindView(R.id.iv_take_video_switch_camera)
    ImageView iv_switch_camera;
    @BindView(R.id.view_take_video)
    TXCloudVideoView view_take_video;
    @BindView(R.id.view_play_video)
    TXCloudVideoView view_play_video;
    @BindView(R.id.iv_video_cover)
    ImageView iv_cover;
    @BindView(R.id.rl_take_video_play_base)
    RelativeLayout rl_play_base;
    //滑动条
    @BindView(R.id.view_sb_take_video_beauty)
    VerticalPageSeekBar view_sb_beauty;
    //播放时间进度条
    @BindView(R.id.view_take_video_play_view)
    ProgressView view_play;
    @BindView(R.id.view_take_video_btn)
    TakeVideoButton view_btn_video;

    /**
     * Obtained in startCameraPreview and set back to null in onDestroy; the beauty slider,
     * onLongClick, onNoMinRecord and onRecordFinishedListener use it without a null check, so they
     * assume the preview has already started.
     */
    private TXUGCRecord mTXCameraRecord;
    /**
     * Shared between the slider handler and startCameraPreview, so a level chosen on the slider
     * survives a stop/start of the preview.
     */
    private BeautySettingPannel.BeautyParams mBeautyParams = new BeautySettingPannel.BeautyParams();
    private int mRecommendQuality;
    //画面比例
    private int mCurrentAspectRatio;
    private int mRecordSpeed = TXRecordCommon.RECORD_SPEED_NORMAL;
    /**
     * Makes startCameraPreview run only once per preview session; onStop clears it so onStart can
     * start the camera again.
     */
    private boolean isStartPreview = false;
    /**
     * Flipped by switchCamera and read into the preview config, so the chosen camera is kept when
     * the preview is restarted.
     */
    private boolean isFront = true;
    private TXVodPlayer mVodPlayer;//短视频播放器
    private boolean isPlaying = false;//是否正在播放
    /**
     * Set on the first progress event of each playback so the progress bar and countdown are set
     * up once, not on every event.
     */
    private boolean isPlayProgress = false;//是否开启播放进度条
    private boolean isVideoPause = false;//是否暂停播放视频

    /**
     * Taken from the first progress event; onTick subtracts the remaining time from it to get the
     * elapsed position.
     */
    private int mDurationMs;//视频总时长
    /**
     * Updated on every tick so that resuming after a pause restarts the countdown from where it
     * stopped, not from the full length.
     */
    private int mRemainTime; //播放视频时，剩余时长

    private String mVideoPath;//视频路径
    private String mCoverPath;//视频第一帧图片路径

    private DownTimer mDownTimer;

    /**
     * Comes from the launch bundle, but doBusiness replaces it with the stored token whenever page
     * data was supplied.
     */
    private String mToken; //用来更新视频
    private int mType;//视频类型
    //传给完善资料页的步骤
    private int mStep;
    private PerfectInfo mPerfectInfo;
    /**
     * Present only when the caller put page data in the bundle; finishCreate reads its upload type
     * and refresh flag without a null check.
     */
    private PageDataUploadVideoBean mPageDataBean;
    private UncleUserInfo mUncleUserInfo;

    private GifMakePresenter mGifMakePresenter;
    private String mResultVideoPath; // 最终视频地址
    private String mResultCoverPath; // 最终视频封面图

    private UploadingDialog mUploadDialog;

    /**
     * Feeds the fake progress steps: nextInt(20) gives 0..19, % 11 maps that to 0..10, and + 10
     * gives 10..20; for example 15 becomes 4 and then 14.
     */
    private Random mRandom;

    /**
     * Used when sending the user to the system settings page; 33 is the code for the in-app
     * runtime permission request.
     */
    private static final int REQUEST_CODE_VIDEO_PERMISSION = 1197;

    @Override
    public int getContentViewId() {
        return R.layout.activity_perfect_girl_video;
    }

    /**
     * Registers this activity for the button's long-press, too-short and finished callbacks, which
     * drive recording.
     */
    @Override
    public void initActivityView() {
        view_btn_video.setOnTakeVideoButtonLongClickListener(this);
    }

    /**
     * The keys match those written by the static start methods; the for-result launchers only
     * write video_type, so in that case mStep stays 0 and mToken stays null.
     */
    @Override
    public void initParams(Bundle parms, Intent intent) {
        if (parms != null) {
            mType = parms.getInt("video_type");
            mStep = parms.getInt("perfect_step");
            mToken = parms.getString("perfect_step_token");
            mPageDataBean = getPageData(parms, PageDataUploadVideoBean.class);
        }
    }

    /**
     * The timer is created before any playback can tick. When permissions are missing, setup is
     * deferred to onRequestPermissionsResult via request code 33.
     */
    @Override
    public void doBusiness(Context mContext) {
        mDownTimer = new DownTimer();
        mDownTimer.setDownTimerListener(this);
        setAllowFullScreen();
        if (mPageDataBean != null) {
            mToken = (String) SpUtils.get("unclekon_token", "", mContext);
        }
        if (EasyPermissionsEx.hasPermissions(mContext, mNeedPermissionsList)) {
            initView();
            startCameraPreview();
        } else {
            EasyPermissionsEx.requestPermissions(mContext, mContext.getString(R.string.permission_video), 33, mNeedPermissionsList);
        }
    }

    /**
     * Creates the player, dialog, random source and GIF presenter that every later step uses, so
     * it must run before recording or confirming. Each permission path calls it just before
     * startCameraPreview.
     */
    private void initView() {
        mGifMakePresenter = new GifMakePresenter(this);

        mPerfectInfo = new PerfectInfo(mContext);
        // The perfect-info type starts from the face step. The audit type gets a user-info holder
        // instead. Every other type marks the info as not perfected.
        if (mType == ConstantPools.TAKE_VIDEO_PERFECT) {
            mPerfectInfo.setStep(ConstantPools.STEP_FACE);
        } else if (mType == ConstantPools.TAKE_VIDEO_AUDIT) {
            mUncleUserInfo = new UncleUserInfo();
        } else {
            mPerfectInfo.setPerfectInfo(false);
        }
        mVodPlayer = new TXVodPlayer(mContext);
        mVodPlayer.setPlayerView(view_play_video);
        mVodPlayer.setPlayListener(this);
        final BeautySettingPannel.BeautyParams params = new BeautySettingPannel.BeautyParams();
        view_play.setfArcNum(0);

        // The slider works on a scale ten times the beauty level. The handler divides back with
        // integer division, so progress 47 becomes level 4.
        view_sb_beauty.setProgress(mBeautyParams.mBeautyLevel * 10);

        view_sb_beauty.setSeekBarPageChangeListener(new VerticalPageSeekBar.IOnSeekBarPageChangeListener() {

            @Override
            public void setSeekBarPageChanged(int progress) {
                params.mBeautyLevel = progress / 10;
                mBeautyParams.mBeautyLevel = params.mBeautyLevel;
                // Pushes the new level to the running preview right away instead of waiting for a
                // restart.
                mTXCameraRecord.setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
            }

        });

        //视频采集编码参数
        mRecommendQuality = TXRecordCommon.VIDEO_QUALITY_MEDIUM;
        mCurrentAspectRatio = TXRecordCommon.VIDEO_ASPECT_RATIO_9_16;

        mUploadDialog = new UploadingDialog(mContext);
        // The key listener swallows Back and the dialog is not cancelable, so only code paths that
        // call disDialog close it.
        mUploadDialog.setOnKeyListener(keylistener);
        mUploadDialog.setCancelable(false);
        mRandom = new Random();
    }

    /**
     * Builds the preview config from the quality, camera side and beauty fields set earlier, then
     * starts the preview in view_take_video.
     */
    private void startCameraPreview() {
        if (isStartPreview) {
            return;
        }
        isStartPreview = true;
        btn_start_play.setVisibility(View.GONE);
        mTXCameraRecord = TXUGCRecord.getInstance(getApplicationContext());
        mTXCameraRecord.setVideoRecordListener(this);
        //启动相机
        TXRecordCommon.TXUGCSimpleConfig simpleConfig = new TXRecordCommon.TXUGCSimpleConfig();
        simpleConfig.videoQuality = mRecommendQuality;
        // Durations are in milliseconds: a 100 ms minimum and a 20 s maximum clip.
        simpleConfig.minDuration = 100;
        simpleConfig.maxDuration = 20 * 1000;
        simpleConfig.isFront = isFront;

        // 配置横屏 Home 键位置
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mTXCameraRecord.setHomeOrientation(TXLiveConstants.VIDEO_ANGLE_HOME_DOWN);
        } else {
            mTXCameraRecord.setHomeOrientation(TXLiveConstants.VIDEO_ANGLE_HOME_RIGHT);
        }
        // 启动预览
        mTXCameraRecord.setRecordSpeed(mRecordSpeed);
        mTXCameraRecord.startCameraSimplePreview(simpleConfig, view_take_video);
        mTXCameraRecord.setAspectRatio(mCurrentAspectRatio);
        mTXCameraRecord.setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
    }

    /**
     * true shows the review controls (cancel, confirm, progress) and hides the capture controls;
     * false does the reverse and also hides the cover image.
     */
    private void showTakeVideoOrPlay(boolean isShowPlay) {
        if (isShowPlay) {
            iv_cancel.setVisibility(View.VISIBLE);
            iv_ok.setVisibility(View.VISIBLE);
            view_play.setVisibility(View.VISIBLE);
            iv_below.setVisibility(View.GONE);
            iv_switch_camera.setVisibility(View.GONE);
            view_btn_video.setVisibility(View.GONE);
        } else {
            iv_cancel.setVisibility(View.GONE);
            iv_ok.setVisibility(View.GONE);
            view_play.setVisibility(View.GONE);
            iv_cover.setVisibility(View.GONE);
            iv_below.setVisibility(View.VISIBLE);
            iv_switch_camera.setVisibility(View.VISIBLE);
            view_btn_video.setVisibility(View.VISIBLE);
        }
    }

    //先上传封面图，成功后再上传视频，最后更新资料
    private void updatePerfectVideo(String filePath, final boolean isFirstUpload) {
        String fileName = isFirstUpload ? "video" : "image";
        mUncleAction.uploadFile(mToken, mPerfectInfo.getUid(), fileName, filePath, new OnUploadListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onFinished(boolean isSuccess, Object data, String msg) {
                if (isSuccess) {
                    UploadResponse uploadResponse = (UploadResponse) data;
                    if (!isFirstUpload) {
                        mPerfectInfo.setCover(uploadResponse.getData().getPath());
                        updatePerfectVideo(mVideoPath, true);
                    } else {
                        mPerfectInfo.setVideoId(uploadResponse.getData().getPath());
                        request(UPDATE_USER_INFO);
                    }
                } else {
                    if (!(data instanceof UploadResponse))
                        showToast((String) data);
                }
            }
        });
    }

    /**
     * Passes type, step and token, so the screen can later open the perfect-info flow with the
     * same step and token.
     */
    public static void startTakeVideo(BaseActivity mContext, int type, int step, String token) {
        Bundle bundle = new Bundle();
        bundle.putInt("video_type", type);
        bundle.putInt("perfect_step", step);
        bundle.putString("perfect_step_token", token);
        mContext.startActivity(mContext, PerfectGirlVideoActivity.class, bundle);
    }

    /**
     * Only the type is passed; the result comes back through the caller's onActivityResult. The
     * fragment overload below does the same.
     */
    public static void startTakeVideoForResult(BaseActivity mContext, int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("video_type", type);
        mContext.startActivityForResult(PerfectGirlVideoActivity.class, bundle,requestCode);
    }
    public static void startTakeVideoForResult(BaseFragment mContext, int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("video_type", type);
        mContext.startActivityForResult(PerfectGirlVideoActivity.class, bundle,requestCode);
    }

    /**
     * Only the first grant result is checked. If permission is denied but not permanently, nothing
     * else happens and no preview is started.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 授权后开启预览，被永久拒绝则引导去设置页开启
        switch (requestCode) {
            case 33: {
                if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initView();
                    startCameraPreview();
                } else if (EasyPermissionsEx.somePermissionPermanentlyDenied(mContext, mNeedPermissionsList)) {
                    EasyPermissionsEx.goSettings2Permissions(mContext, mContext.getString(R.string.permission_video), REQUEST_CODE_VIDEO_PERMISSION);
                }
                break;
            }
        }
    }

    /**
     * After the user returns from settings, permissions are checked again. If they are still
     * missing, the runtime request is repeated with code 33, which loops back into
     * onRequestPermissionsResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_VIDEO_PERMISSION:{
                if (EasyPermissionsEx.hasPermissions(mContext, mNeedPermissionsList)) {
                    initView();
                    startCameraPreview();
                } else {
                    EasyPermissionsEx.requestPermissions(mContext, mContext.getString(R.string.permission_video), 33, mNeedPermissionsList);
                }
            }
        }
    }

    /**
     * Runs the network call for each tag and returns its response to onSuccess. Unknown tags
     * return null.
     */
    @Override
    public Object doInBackground(int tag, String id) throws HttpException {
        switch (tag) {
            //更新视频
            case UPDATE_USER_INFO:
                return mUncleAction.updateUserInfo(mPerfectInfo, mToken);

            case UPDATE_HOME_INFO:
                return mUncleAction.updateHomeInfo(mUncleUserInfo);
            default:
                break;
        }
        return null;
    }

    /**
     * For UPDATE_USER_INFO, nothing happens unless the server code equals the success code. The
     * perfect type shows completion, waits 500 ms so the finished state is visible, then opens the
     * perfect-info screen and closes. The vow-audit type just returns RESULT_OK, and other types
     * do nothing.
     */
    @Override
    public void onSuccess(int tag, Object result) {

        switch (tag) {
            case UPDATE_USER_INFO:
                final LoginResponse loginResponse = (LoginResponse) result;
                if (loginResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    switch (mType) {
                        case ConstantPools.TAKE_VIDEO_PERFECT:
                            mUploadDialog.changeProgress(UploadingDialog.UPLOAD_FINISH);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mUploadDialog.disDialog();
                                    startPerfectActivity(loginResponse, false, mStep, mToken);
                                    finish();
                                }
                            }, 500);
                            break;

                        case ConstantPools.TAKE_VIDEO_VOW_AUDIT:
                            setResult(RESULT_OK);
                            finish();
                            break;
                    }
                }
                break;
            // Returns the result with code 9800, carrying the result paths and an in-progress auth
            // state.
            case UPDATE_HOME_INFO:
                mUploadDialog.changeProgress(UploadingDialog.UPLOAD_FINISH);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mUploadDialog.disDialog();
                        Intent intent = new Intent();
                        intent.putExtra("perfect_video_path", mResultVideoPath);
                        intent.putExtra("perfect_video_cover_path", mResultCoverPath);
                        intent.putExtra("auth_result", ConstantPools.AUTH_DOING);
                        setResult(9800, intent);
                        finish();
                    }
                }, 500);
                break;
            default:
                break;
        }
    }

    /**
     * Any failed tagged request marks the dialog as failed and shows the top error tip.
     */
    @Override
    public void onFailure(int tag, int state, Object arg) {
        super.onFailure(tag, state, arg);
        mUploadDialog.uploadError();
        mTopTipPopup.showError("上传失败", true);
    }

    /**
     * Consumes the first Back press (repeat count 0); repeats and other keys return false and are
     * not handled here.
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    @Override
    public void onRecordEvent(int i, Bundle bundle) {

    }

    @Override
    public void onRecordProgress(long l) {

    }

    /**
     * A negative retCode means recording failed and is reported by toast and log. On success for
     * any type other than trends, the recorded parts are cleared, the paths are stored and the
     * screen switches to playback. The trends type gets no further handling here.
     */
    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        if (result.retCode < 0) {
            showToast("失败，原因：" + result.descMsg);
            CLog.e(TAG, "onRecordComplete, result retCode = " + result.retCode + ", descMsg = " + result.descMsg);
        } else {
            // 播放录好的视频
            if (mType != ConstantPools.TAKE_VIDEO_TRENDS) {
                // The clip is already written to result.videoPath, so the recorded parts are
                // dropped and the next recording starts from nothing.
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.getPartsManager().deleteAllParts();
                }
                CLog.d(TAG, "...   " + result.coverPath);
                CLog.d(TAG, "...   " + result.videoPath);
                mVideoPath = result.videoPath;
                mCoverPath = result.coverPath;
                AlbumNotifyHelper.scanFile(mContext, mVideoPath);
                //显示视频播放画面
                view_take_video.setVisibility(View.GONE);
                view_play_video.setVisibility(View.VISIBLE);
                iv_cover.setVisibility(View.VISIBLE);
                iv_cover.setImageURI(Uri.parse(mCoverPath));
                showTakeVideoOrPlay(true);
                mVodPlayer.startPlay(mVideoPath);
                // Marking playback as active makes the next tap on the player pause it instead of
                // restarting it.
                isPlaying = true;
            }

        }
    }

    /**
     * Shows the failure in three places: the dialog, the top tip and a toast. The flag argument is
     * not read.
     */
    private void uploadFail(boolean isInChat) {
        mUploadDialog.uploadError();
        mTopTipPopup.showError("上传失败，请重新上传", true);
        showToast("上传失败,请重试");
    }

    /**
     * Restarts the preview after onStop cleared isStartPreview, but only when every needed
     * permission is granted.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (EasyPermissionsEx.hasPermissions(mContext, mNeedPermissionsList)) {
            startCameraPreview();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 停止预览
        if (mTXCameraRecord != null) {
            mTXCameraRecord.stopCameraPreview();
            isStartPreview = false;
        }

        if (mTXCameraRecord != null) {
            mTXCameraRecord.pauseBGM();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the listener before release so no recorder callback reaches the destroyed
        // activity. The field is then set to null so later null checks skip the recorder.
        super.onDestroy();
        if (mTXCameraRecord != null) {
            mTXCameraRecord.stopBGM();
            mTXCameraRecord.stopCameraPreview();
            mTXCameraRecord.setVideoRecordListener(null);
            mTXCameraRecord.getPartsManager().deleteAllParts();
            mTXCameraRecord.release();
            mTXCameraRecord = null;
            isStartPreview = false;
        }
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
        if (view_take_video != null) {
            view_take_video.onDestroy();
        }

        if (mDownTimer != null) {
            mDownTimer.stopDown();
        }
    }

    @OnClick(R.id.iv_take_video_below)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.iv_take_video_switch_camera)
    public void switchCamera(View view){
        // The flag is flipped even with no recorder, so the next preview start opens the camera
        // the user picked.
        isFront = !isFront;
        if (mTXCameraRecord != null) {
            mTXCameraRecord.switchCamera(isFront);
        }
    }

    @OnClick({R.id.btn_take_video_start_play, R.id.view_play_video})
    public void playVideo(View view) {
        System.out.println("----------------------------------- " + isPlaying);
        if (isPlaying) {
            if (isVideoPause) {
                mVodPlayer.resume();
                isVideoPause = false;
                btn_start_play.setBackgroundResource(R.mipmap.zanting);
                mDownTimer.startDown(mRemainTime, 5);
            } else {
                mVodPlayer.pause();
                isVideoPause = true;
                btn_start_play.setBackgroundResource(R.mipmap.bofang);
                mDownTimer.stopDown();
            }
        } else {
            // After the clip ends, isPlayProgress is already false, so the first progress event of
            // this new playback sets up the bar again.
            mVodPlayer.startPlay(mVideoPath);
            btn_start_play.setBackgroundResource(R.mipmap.zanting);
            isPlaying = true;
        }

    }

    @OnClick(R.id.iv_take_video_cancel)
    public void cancelVideo(View view) {
        view_btn_video.setVideoButtonReturn();
        showTakeVideoOrPlay(false);
        //恢复拍摄画面
        btn_start_play.setVisibility(View.GONE);
        view_sb_beauty.setVisibility(View.VISIBLE);
        view_take_video.setVisibility(View.VISIBLE);
        view_play_video.setVisibility(View.GONE);
        iv_cover.setVisibility(View.GONE);
        //停止视频播放，显示拍摄视频页面，继续拍摄，删除之前的视频文件（包括封面）
        mVodPlayer.stopPlay(true);
        isPlayProgress = false;
        // No effect if the preview is still running, because of the isStartPreview guard.
        startCameraPreview();
        isPlaying = false;
        isVideoPause = false;
        try {
            File coverPicFile = new File(mCoverPath);
            File videoFile = new File(mVideoPath);
            if (coverPicFile.exists() && coverPicFile.isFile())
                coverPicFile.delete();
            if (videoFile.exists() && videoFile.isFile())
                videoFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.iv_take_video_ok)
    public void takeVideoFinish(View view) {
        AlbumNotifyHelper.sendThunbnailToMedia(mContext, mVideoPath);
        switch (mType) {
            case ConstantPools.TAKE_VIDEO_VOW:
                Intent intent = new Intent();
                intent.putExtra("perfect_video_path", mVideoPath);
                intent.putExtra("perfect_video_cover_path", mCoverPath);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case ConstantPools.TAKE_VIDEO_PERFECT:
            case ConstantPools.TAKE_VIDEO_AUDIT:
                mUploadDialog.showDialog();
                if (isPlaying)
                    mVodPlayer.pause();
                // Preview size is a quarter of the screen width minus the margin, at 9:16. For
                // example, a 1080 px width and a 96 px margin give (1080 - 96) / 2 = 492, so wV =
                // 246 and hV = 246 / 9 * 16 = 27 * 16 = 432. The division happens first, so the
                // height is rounded down to a multiple of 16.
                int totalWV = (int) ((DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_32)) / 2.0f);
                int wV = totalWV / 2;
                int hV = wV / 9 * 16;
                CLog.e(TAG, "widgetClick: =-=-===[][][][][][][ w = " + wV + " height = " + hV);
                mUploadDialog.changeProgress(0);
                mGifMakePresenter.createGif(mVideoPath, 150, wV, hV);
                mUploadDialog.changeProgress(mRandom.nextInt(20) % 11 + 10);
                break;
            case ConstantPools.TAKE_VIDEO_VOW_AUDIT:
                // This branch shows no upload dialog; a failure surfaces only as a toast from
                // updatePerfectVideo.
                updatePerfectVideo(mCoverPath, false);
                break;
            default:
                mUploadDialog.showDialog();
                if (isPlaying)
                    mVodPlayer.pause();
                int totalWV2 = (int) ((DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_32)) / 2.0f);
                int wV2 = totalWV2 / 2;
                int hV2 = wV2 / 9 * 16;
                CLog.e(TAG, "widgetClick: =-=-===[][][][][][][ w = " + wV2 + " height = " + hV2);
                mUploadDialog.changeProgress(0);
                mGifMakePresenter.createGif(mVideoPath, 150, wV2, hV2);
                mUploadDialog.changeProgress(mRandom.nextInt(20) % 11 + 10);
                break;
        }
    }

    @Override
    public void onPlayEvent(int what, Bundle argv) {
        if (what == TXLiveConstants.PLAY_EVT_PLAY_END) {
            btn_start_play.setVisibility(View.VISIBLE);
            btn_start_play.setBackgroundResource(R.mipmap.bofang);
            iv_cover.setVisibility(View.VISIBLE);
            mVodPlayer.stopPlay(true);
            isPlayProgress = false;
            isPlaying = false;
            iv_cancel.setVisibility(View.VISIBLE);
            iv_cover.setVisibility(View.VISIBLE);
        } else if (what == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            // 如果是第一次播放视频需要启动进度条
            if (!isPlayProgress) {
                btn_start_play.setBackgroundResource(R.mipmap.zanting);
                mDurationMs = argv.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                view_play.setfMax(mDurationMs);
                view_play.setProgress(0);
                mDownTimer.startDown(mDurationMs, 5);
                btn_start_play.setVisibility(View.VISIBLE);
                isPlayProgress = true;
            }
        } else {
            iv_cover.setVisibility(View.GONE);
        }
    }


    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    public void finishPaths() {

    }

    @Override
    public void finishCreate(boolean status) {
        if (status) {
            mUploadDialog.changeProgress(mRandom.nextInt(20) % 11 + 10);
            final String preViewPic = mGifMakePresenter.getPreViewFile();
            CLog.e(TAG, "finishCreate: cover " + mCoverPath);
            CLog.e(TAG, "finishCreate: gif " + preViewPic);
            CLog.e(TAG, "finishCreate: video " + mVideoPath);
            final String compressVideoPath = VideoUtils.compressVideo(mVideoPath);

            mUploadDialog.changeProgress(mRandom.nextInt(20) % 11 + 10);


            if (!TextUtils.isEmpty(compressVideoPath)) {
                Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();
                Tiny.getInstance().source(mCoverPath).asFile().withOptions(compressOptions).compress(new FileCallback() {

                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        if (isSuccess) {
                            String[] files = { compressVideoPath, outfile, preViewPic };
                            mUncleAction.uploadFileMore(mToken, files, mPageDataBean.getUp_type(), new OnUploadListener() {
                                @Override
                                public void onStarted() {
                                    mUploadDialog.changeProgress(mRandom.nextInt(20) % 11 + 10);
                                }

                                @Override
                                public void onLoading(long total, long current, boolean isUploading) {
                                    CLog.d(TAG, "... total =   " + total);
                                    CLog.d(TAG, "... current  =   " + current);
                                    // Bumps the fake progress once a transfer reports that all
                                    // bytes are sent.
                                    if (total == current) {
                                        mUploadDialog.changeProgress(mRandom.nextInt(20) % 11 + 10);
                                    }
                                }

                                @Override
                                public void onFinished(boolean isSuccess, Object data, String msg) {

                                    if (isSuccess) {
                                        UploadMoreResponse response = (UploadMoreResponse)data;
                                        showToast(response.getMsg());
                                        // The dialog is closed and the screen finished only when
                                        // the page asked for a refresh; otherwise the dialog stays
                                        // open after the success toast.
                                        if (mPageDataBean.getIs_refresh() == 1){
                                            mUploadDialog.changeProgress(UploadingDialog.UPLOAD_FINISH);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mUploadDialog.disDialog();
                                                    HttpCallBackEngine.setRefreshResult(PerfectGirlVideoActivity.this);
                                                    finish();
                                                }
                                            }, 500);
                                        }
                                    } else {
                                        uploadFail(false);
                                    }
                                }
                            });
                        } else {
                            uploadFail(false);
                        }
                    }
                });
            } else {
                uploadFail(false);
            }
        } else {
            uploadFail(false);
        }
    }

    @Override
    public void onLongClick() {
        CLog.d(TAG, "... jjjjjjjj  " + isPlaying);
        view_sb_beauty.setVisibility(View.GONE);
        final String videoPath = ResouseUtils.getCustomVideoOutputPath("video", 2);
        final String pictureCover = ResouseUtils.getCustomVideoOutputPath("picture", 1);
        //开始录制视频
        mTXCameraRecord.startRecord(videoPath, pictureCover);
        iv_below.setVisibility(View.GONE);
        iv_switch_camera.setVisibility(View.GONE);
        iv_ok.setVisibility(View.GONE);
        iv_cancel.setVisibility(View.GONE);
        iv_cover.setVisibility(View.GONE);
    }

    @Override
    public void onNoMinRecord(int time) {
        CLog.d(TAG, "...   " + time);
        view_btn_video.setVideoButtonReturn();
        showToast("拍摄时间不能少于三秒");
        showTakeVideoOrPlay(false);
        view_sb_beauty.setVisibility(View.VISIBLE);
        mTXCameraRecord.pauseRecord();
        mTXCameraRecord.getPartsManager().deleteLastPart();
    }

    @Override
    public void onRecordFinishedListener() {
        // Finishes the recording; the saved clip is delivered through onRecordComplete.
        mTXCameraRecord.stopRecord();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed position is total minus remaining; for example, 20000 - 15000 gives progress
        // 5000.
        view_play.setProgress((int) (mDurationMs - millisUntilFinished));
        view_play.invalidate();
        mRemainTime = (int) millisUntilFinished;
    }

    @Override
    public void onFinish() {
        // Resets the bar to zero when the countdown runs out.
        view_play.setProgress(0);
        view_play.invalidate();
    }

    /**
     * Set at declaration, so the list is ready before doBusiness, onStart and the permission
     * callbacks read it.
     */
    private String[] mNeedPermissionsList = new String[] { Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, };
}
