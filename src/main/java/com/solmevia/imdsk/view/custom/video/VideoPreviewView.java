/*
 * Shows a cover image over a video area and plays a video on demand through a TXVodPlayer bound to
 * a TXCloudVideoView. showVideoPreview wires the click handlers. Tapping the cover, or the video
 * area when nothing is playing, calls startPlay. Tapping a playing video toggles between pause and
 * resume. The view is its own player listener: onNetStatus stores the reported video width and
 * height, and the first play event after both are non-zero resizes the container to screen width
 * with a matching height. isVideoPlay and isVideoPause are shared by the tap handler, the listener
 * callbacks, stopVideo and onPauseVideo, and they decide whether a tap pauses, resumes or starts
 * fresh.
 */
package com.solmevia.imdsk.view.custom.video;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;

/**
 * 照片、视频底层的预览view
 *
 */

public class VideoPreviewView extends RelativeLayout implements ITXLivePlayListener {

    private static final String TAG = "PhotoPreviewView";

    private Context mContext;

    private FrameLayout rl_video;
    private ImageView iv_cover;
    private TXCloudVideoView view_video;
    private TXVodPlayer mVodPlayer;
    private TXVodPlayConfig mTXPlayConfig = null;
    private ImageView iv_resume;

    /**
     * isVideoPlay is set only after startPlay gets 0 from the player, and it is cleared on stop or
     * play end. isVideoPause matters only while isVideoPlay is true.
     */
    private boolean isVideoPlay = false;
    private boolean isVideoPause = false;

    /**
     * Makes the container resize happen at most once. Later size reports are still stored but are
     * no longer applied.
     */
    private boolean isFirst = true;

    public VideoPreviewView(Context context) {
        this(context, null);
    }

    public VideoPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = inflate(mContext, R.layout.view_video_preview, this);
        rl_video = (FrameLayout) view.findViewById(R.id.rl_photo_preview_video);
        iv_cover = (ImageView) view.findViewById(R.id.iv_photo_preview_cover);
        view_video = (TXCloudVideoView) view.findViewById(R.id.view_photo_preview_video);
        iv_resume = (ImageView) view.findViewById(R.id.iv_photo_preview_resume);

        // Until a video size is known, the container spans the screen width and wraps its content
        // height. The cast requires rl_video's parent in the layout to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rl_video.getLayoutParams();
        params.width = DisplayUtil.getScreenWidth(mContext);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rl_video.setLayoutParams(params);

        // One player and one config per view, reused by every startPlay call.
        mVodPlayer = new TXVodPlayer(mContext);
        mTXPlayConfig = new TXVodPlayConfig();

    }

    /**
     * Only sets visibility and listeners; nothing plays until the cover or the video area is
     * tapped. Each call replaces both click listeners, so the path used is the one passed last.
     */
    public void showVideoPreview(final String videoPath) {
        rl_video.setVisibility(VISIBLE);
        iv_cover.setVisibility(VISIBLE);
        iv_resume.setVisibility(VISIBLE);
        iv_cover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlay(videoPath);
                iv_cover.setVisibility(GONE);
                iv_resume.setVisibility(GONE);
            }
        });

        view_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while playing flips between pause and resume and shows the resume icon
                // only while paused. A tap with no active playback starts over from the path.
                if (isVideoPlay) {
                    if (isVideoPause) {
                        mVodPlayer.resume();
                        isVideoPause = false;
                        iv_resume.setVisibility(GONE);
                    } else {
                        mVodPlayer.pause();
                        isVideoPause = true;
                        iv_resume.setVisibility(VISIBLE);
                    }
                } else {
                    startPlay(videoPath);
                    iv_resume.setVisibility(GONE);
                }
            }
        });
    }


    /**
     * Rebinds the view, listener and config before every start, because stopVideo clears the
     * listener. On a non-zero player result it returns false and leaves both flags unchanged.
     */
    public boolean startPlay(String videoPath) {
        iv_resume.setVisibility(GONE);
        mVodPlayer.setPlayerView(view_video);
        mVodPlayer.setPlayListener(this);
        mVodPlayer.setConfig(mTXPlayConfig);
        int result = mVodPlayer.startPlay(videoPath);
        if (result != 0) {
            return false;
        }
        isVideoPlay = true;
        isVideoPause = false;
        return true;

    }


    /**
     * Video size in pixels from the last onNetStatus bundle. Both stay 0 until the first report
     * arrives.
     */
    private int mHeight;
    private int mWidth;

    @Override
    public void onPlayEvent(int i, Bundle bundle) {
        CLog.d(TAG, "... 视频准备完成   " + i);
        // Scales the height by screen width over video width. Example: a 1280x720 video on a
        // 1080-pixel-wide screen gives scale = 1280/1080 ≈ 1.185, so height = (int)(720/1.185) =
        // 607, which keeps the aspect ratio.
        if (isFirst && mHeight != 0 && mWidth != 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_video.getLayoutParams();
            float scale = (float) mWidth / DisplayUtil.getScreenWidth(mContext);
            layoutParams.width = DisplayUtil.getScreenWidth(mContext);
            layoutParams.height = (int) (mHeight / scale);
            rl_video.setLayoutParams(layoutParams);
            isFirst = false;
        }
        // At play end the cover and resume icon come back and the player is stopped, so the next
        // tap goes through startPlay again.
        if (i == TXLiveConstants.PLAY_EVT_PLAY_END) {//播放结束
            iv_cover.setVisibility(VISIBLE);
            iv_resume.setVisibility(VISIBLE);
            isVideoPlay = false;
            stopVideo();
        } else if (i == 2004) {//开始播放
            iv_resume.setVisibility(GONE);
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
        // A key missing from the bundle reads as 0, which keeps the resize in onPlayEvent from
        // running.
        mHeight = bundle.getInt("VIDEO_HEIGHT");
        mWidth = bundle.getInt("VIDEO_WIDTH");
    }

    public ImageView getIv_cover() {
        return iv_cover;
    }

    /**
     * Clears the listener before stopping, so no further play events reach this view after the
     * stop.
     */
    public void stopVideo() {
        view_video.onDestroy();
        if (mVodPlayer != null) {
            mVodPlayer.setPlayListener(null);
            mVodPlayer.stopPlay(true);
            view_video.onDestroy();
            isVideoPlay = false;
        }
    }


    /**
     * Pauses without checking isVideoPlay. It sets isVideoPause so the next tap on the video
     * resumes instead of pausing.
     */
    public void onPauseVideo() {
        mVodPlayer.pause();
        isVideoPause = true;
        iv_resume.setVisibility(VISIBLE);
    }
}
