/*
 * A full-screen video playback screen built on TXVodPlayer. initParams reads either a page-data
 * bean or an album cover and path from the bundle. doBusiness then creates the player and a
 * DownTimer, shows the cover and user info, and starts playback. The player's onPlayEvent
 * callbacks resize the container to the video's aspect ratio and hide the cover. On the first
 * progress event they start the DownTimer, whose onTick drives the seek bar, and on the end event
 * they reset the clock and either restart or stop. The flags mVideoPlay, mVideoPause and
 * mAutoPause keep lifecycle pauses separate from user pauses, and mRemainTime lets the timer
 * resume where it stopped.
 */
package com.solmevia.imdsk.view.activity.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.engine.UploadModuleEngine;
import com.solmevia.imdsk.entity.callback.pageData.PageDataPlayVideoBean;
import com.solmevia.imdsk.intf.DownTimerListener;
import com.solmevia.imdsk.util.DownTimer;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;
import com.solmevia.imdsk.view.custom.EmojiTextView;
import com.solmevia.imdsk.view.custom.perfect.NeedPerfectPhotoView;
import com.solmevia.imdsk.view.custom.video.VideoRealAuthView;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;

public class PlayVideoActivity extends BaseActivity implements ITXLivePlayListener, DownTimerListener {

    private static final String TAG = "PlayVideoActivity";
    @BindView(R.id.view_play_video)
    TXCloudVideoView view_play_video;
    @BindView(R.id.rl_play_video_base)
    RelativeLayout rl_base;
    @BindView(R.id.iv_play_video_portrait)
    ImageView iv_portrait;
    @BindView(R.id.iv_play_video_back)
    ImageView iv_back;
    @BindView(R.id.tv_play_video_nickname)
    EmojiTextView tv_nickname;
    @BindView(R.id.ll_play_video_user_info)
    LinearLayout ll_user_info;
    @BindView(R.id.tv_play_video_current_time)
    TextView tv_current_time;
    @BindView(R.id.tv_play_video_time)
    TextView tv_time;
    @BindView(R.id.view_play_video_real_auth)
    VideoRealAuthView view_real_auth;
    @BindView(R.id.iv_play_video_cover)
    ImageView iv_cover;
    @BindView(R.id.iv_play_video_pause)
    ImageView iv_pause;
    @BindView(R.id.rl_play_video_cannot_play_base)
    NeedPerfectPhotoView rl_view_need_perfect;
    @BindView(R.id.tv_play_video_video_tag)
    TextView tv_video_tag;
    @BindView(R.id.sb_play_video_time)
    SeekBar sb_time;

    private TXVodPlayer mVodPlayer;
    private TXVodPlayConfig mTXPlayConfig = null;
    private PageDataPlayVideoBean mPageDataBean;
    /**
     * This is the video size that onNetStatus reports. It stays 0 until the first report, which
     * keeps onPlayEvent from resizing the container or dividing by a zero scale.
     */
    private int mHeight = 0;
    private int mWidth = 0;

    private String mTargetUserId;

    /**
     * mVideoPause changes only when the user taps the base. mAutoPause is set only when onPause
     * itself paused the player, so onResume resumes only that kind of pause. mVideoPlay becomes
     * true after a successful startPlay and false after stopPlay.
     */
    private boolean mVideoPause = false;
    private boolean mAutoPause = false;
    private boolean mVideoPlay = false;

    private String mVideoPath;

    /**
     * When playback ends, this flag decides the next step: false restarts the video, and true
     * stops it and shows the cover again.
     */
    private boolean isCanPlayVideo = true;

    /**
     * The total length in milliseconds, taken from the first progress event. It sets the seek
     * bar's maximum and the start value of the countdown.
     */
    private int mDurationMs;
    private DownTimer mDownTimer;
    /**
     * This is true once the countdown has started for the current playback. It is reset when
     * playback ends, so the next run reads the duration again.
     */
    private boolean isPlayProgress = false;
    /**
     * The milliseconds left at the last tick, used to restart the countdown after a pause.
     */
    private int mRemainTime;

    /**
     * Makes sure the container is resized only once, on the first event after the video size is
     * known.
     */
    private boolean isFirst = true;
    private boolean isFromAlbum = false;
    private String mVideoCover;

    @Override
    public int getContentViewId() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle bundlePage, Intent intent) {
        // When the bundle holds no album flag, isFromAlbum stays false, so the album keys are read
        // only when bundlePage is non-null.
        if (null != bundlePage) {
            mPageDataBean = getPageData(bundlePage, PageDataPlayVideoBean.class);
            isFromAlbum = bundlePage.getBoolean("isFromAlbum");
        }
        if (isFromAlbum){
            mVideoCover = bundlePage.getString("perfect_video_cover_path");
            mVideoPath = bundlePage.getString("perfect_video_path");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void doBusiness(Context mContext) {

        setAllowFullScreen();

        mVodPlayer = new TXVodPlayer(this);
        mTXPlayConfig = new TXVodPlayConfig();

        // The seek bar only displays progress; swallow touches so it can't be dragged
        sb_time.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mDownTimer = new DownTimer();
        mDownTimer.setDownTimerListener(this);

        // mVideoPath is assigned here, after initParams has run, so when both page data and album
        // keys are present the bean's video path wins.
        if (null != mPageDataBean) {
            mVideoPath = mPageDataBean.getVideo_info().getVideo();
            showInfoFromPageData();
        }
        if (isFromAlbum){
            // An empty album cover falls back to the built-in cover drawable, the same fallback
            // showInfoFromPageData uses.
            if (TextUtils.isEmpty(mVideoCover)){
                iv_cover.setImageResource(R.drawable.shipinfengmian);
            }else {
                GlideImageLoader.loadWithOutPlace(mContext,mVideoCover,iv_cover);
            }
        }
        CLog.d(TAG,"...   执行 视频 播放 方法 ...... ");
        startPlay();
    }

    private void showInfoFromPageData() {
        if (TextUtils.isEmpty(mPageDataBean.getVideo_info().getCover())) {
            iv_cover.setImageResource(R.drawable.shipinfengmian);
        } else {
            GlideImageLoader.loadWithOutPlace(mContext, mPageDataBean.getVideo_info().getCover(), iv_cover);
        }

        // can_play 0 shows the overlay with the server's reason, and 1 fills in the auth badge,
        // user info and tag. Any other value leaves both the overlay and the info untouched.
        switch (mPageDataBean.getCan_play()) {
            case 0:
                rl_view_need_perfect.setVisibility(View.VISIBLE);
                rl_view_need_perfect.showNeedPerfect(mPageDataBean.getReason_info());
                break;
            case 1:
                showCanPlayInfo();
                break;
            default:
                break;
        }
    }

    /**
     * stopPlay removes the listener, so the view, listener and config are registered again before
     * every start; without this a restart would receive no events.
     */
    private boolean startPlay() {
        mVodPlayer.setPlayerView(view_play_video);
        mVodPlayer.setPlayListener(this);
        mVodPlayer.setConfig(mTXPlayConfig);
        int result = mVodPlayer.startPlay(mVideoPath);
        // A non-zero result means the start failed. mVideoPlay then stays false, so the next tap
        // on the base calls startPlay again instead of toggling pause.
        if (result != 0) {
            return false;
        }

        mVideoPlay = true;
        return true;
    }

    private void showCanPlayInfo() {
        // The auth badge is shown only when tips text exists; otherwise it keeps the visibility
        // set in the layout.
        if (null != mPageDataBean.getReal_auth() && !TextUtils.isEmpty(mPageDataBean.getReal_auth().getTips())) {
            view_real_auth.showRealAuth(mPageDataBean.getReal_auth().getIs_real_auth(), mPageDataBean.getReal_auth().getTips());
            view_real_auth.setVisibility(View.VISIBLE);
        }

        // mTargetUserId is set only here, so without user info it stays null and the portrait tap
        // passes null.
        if (null != mPageDataBean.getUser_info()) {
            mTargetUserId = mPageDataBean.getUser_info().getUserid();
            GlideImageLoader.loadCircle(mContext, mPageDataBean.getUser_info().getHead_pic(), iv_portrait);
            ll_user_info.setVisibility(View.VISIBLE);
            tv_nickname.setText(mPageDataBean.getUser_info().getNickname());
        } else {
            ll_user_info.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mPageDataBean.getVideo_info().getVideo_tag())){
            tv_video_tag.setVisibility(View.GONE);
        }else {
            tv_video_tag.setText(mPageDataBean.getVideo_info().getVideo_tag());
            tv_video_tag.setVisibility(View.VISIBLE);
        }
    }

    protected void stopPlay(boolean clearLastFrame) {
        if (mVodPlayer != null) {
            // The listener is detached first so that no events reach onPlayEvent while the player
            // stops. Passing true also tears down the video view, which onDestroy does; the
            // end-of-play path passes false and keeps the last frame visible.
            mVodPlayer.setPlayListener(null);
            mVodPlayer.stopPlay(clearLastFrame);
            if (clearLastFrame) {
                view_play_video.onDestroy();
            }
            mVideoPlay = false;
        }
    }

    /**
     * The bundle keys match the ones initParams reads. Because no page data is attached, only the
     * cover and the video path are shown.
     */
    public static void startPlayVideo(BaseActivity activity, String videoCover, String videoPath) {
        Bundle b = new Bundle();
        b.putString("perfect_video_cover_path", videoCover);
        b.putString("perfect_video_path", videoPath);
        b.putBoolean("isFromAlbum",true);
        activity.startActivity(activity, PlayVideoActivity.class, b);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case UploadModuleEngine.REQUEST_CODE_START_ALBUM:
            case UploadModuleEngine.REQUEST_CODE_START_CAMERA_VIDEO:
                // When an album pick or a camera-video capture comes back with RESULT_OK, this
                // screen closes. Cancelled results leave it open.
                if (resultCode == Activity.RESULT_OK){
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        view_play_video.onResume();
        // Playback resumes only when onPause paused it, so a video the user paused stays paused.
        // The countdown restarts from mRemainTime only if it had already begun.
        if (mVideoPlay) {
            if (mAutoPause) {
                mVodPlayer.resume();
                mAutoPause = false;
                if (isPlayProgress) {
                    mDownTimer.startDown((long) mRemainTime, 5);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        view_play_video.onPause();
        if (mVideoPlay) {
            // A video the user paused is left alone and mAutoPause stays false, which stops
            // onResume from unpausing it.
            if (!mVideoPause) {
                mVodPlayer.pause();
                mAutoPause = true;
                mDownTimer.stopDown();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown stops first so that no more ticks update the seek bar after teardown.
        mDownTimer.stopDown();
        view_play_video.onDestroy();
        stopPlay(true);
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        CLog.d(TAG, "... 视频准备完成   " + event);
        // The container takes the screen width and a height scaled to match. For a 720x1280 video
        // on a 1080-wide screen, scale is 720/1080 ≈ 0.667 and the height is 1280/0.667 = 1920.
        if (isFirst && mHeight != 0 && mWidth != 0) {
            CLog.d(TAG,"...   video width = " + mWidth + "     video height = " + mHeight);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_base.getLayoutParams();
            float scale = (float) mWidth / DisplayUtil.getScreenWidth(mContext);
            CLog.d(TAG,"...   video scale  = " + scale + "     height = " + mHeight / scale);
            layoutParams.width = DisplayUtil.getScreenWidth(mContext);
            layoutParams.height = (int) (mHeight / scale);
            rl_base.setLayoutParams(layoutParams);
            isFirst = false;
        }
        // Any event hides the pause icon. Only the stop branch of the end event shows it again.
        iv_pause.setVisibility(View.GONE);
        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            // Progress and duration are formatted as minutes and seconds, so a value of 75
            // displays as 01:15.
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
            if (iv_cover.isShown()){
                iv_cover.setVisibility(View.GONE);
            }
            // The millisecond duration is read only once per playback. It sets the seek bar's
            // range and starts a countdown from the full length.
            if (!isPlayProgress) {
                mDurationMs = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                sb_time.setMax(mDurationMs);
                sb_time.setProgress(0);
                mDownTimer.startDown(mDurationMs, 5);
                isPlayProgress = true;
            }
            tv_current_time.setText(String.format(Locale.CHINA, "%02d:%02d", progress / 60, progress % 60));
            tv_time.setText(String.format(Locale.CHINA, "%02d:%02d", duration / 60, duration % 60));
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            tv_current_time.setText("00:00");
            tv_time.setText("00:00");
            if(null != sb_time){
                sb_time.setProgress(0);
            }
            // With isCanPlayVideo false the video loops by calling startPlay again. Otherwise
            // playback stops, the cover and pause icon return, and isPlayProgress is cleared so
            // the next run restarts the countdown.
            if (!isCanPlayVideo) {
                startPlay();
            }else{
                stopPlay(false);
                iv_cover.setVisibility(View.VISIBLE);
                iv_pause.setVisibility(View.VISIBLE);
                isPlayProgress = false;
            }
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
        // The player reports network status repeatedly, so these values are overwritten each time
        // and the latest size is used.
        mHeight = bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT);
        mWidth = bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH);
    }

    @OnClick(R.id.iv_play_video_back)
    public void back(View v) {
        finish();
    }

    @OnClick(R.id.rl_play_video_base)
    public void playVideoBase(View v) {
        // Taps toggle between pause and resume while the video is playing. If playback never
        // started or has ended, a tap starts it again. Resuming restarts the countdown from the
        // stored remaining time.
        if (mVideoPlay) {
            if (mVideoPause) {
                mVodPlayer.resume();
                mVideoPause = false;
                iv_pause.setVisibility(View.GONE);
                mDownTimer.startDown((long) mRemainTime, 5);
            } else {
                mVodPlayer.pause();
                mVideoPause = true;
                iv_pause.setVisibility(View.VISIBLE);
                mDownTimer.stopDown();
            }
        } else {
            startPlay();
            iv_pause.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_play_video_portrait)
    public void playVideoPortrait(View v) {
        // Opens the profile of the user taken from page data, which is null in album mode.
        UserInfoDetailUI.startPeopleHomeAty(mContext, mTargetUserId);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The seek bar shows elapsed time, which is the duration minus the time left: with 30000
        // ms total and 12000 ms left, the progress is 18000.
        sb_time.setProgress((int) (mDurationMs - millisUntilFinished));
        mRemainTime = (int) (millisUntilFinished);
    }

    @Override
    public void onFinish() {
        // When the countdown runs out, the seek bar is reset to the start.
        sb_time.setProgress(0);
    }
}
