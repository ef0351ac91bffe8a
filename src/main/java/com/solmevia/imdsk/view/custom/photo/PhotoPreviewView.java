/*
 * Shows one picked album item either as a zoomable photo or as a video preview with a cover, a
 * play control and a notice layer, all driven by showPhotoPreview. Photos come from
 * AlbumBitmapCacheHelper, with a default image until a bitmap arrives directly or through its
 * callback. A video starts a TXVodPlayer when its cover is tapped, but only if its duration fits
 * the upload options and it has a cover. Taps on the video surface then toggle pause and resume
 * through isVideoPlay and isVideoPause. onNetStatus records the video size so a later play event
 * can resize the video box once, and detaching from the window stops playback and brings the cover
 * back.
 */
package com.solmevia.imdsk.view.custom.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.entity.photoSelector.ChooseAlbumBean;
import com.solmevia.imdsk.entity.uploadModule.UploadModuleBean;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.rong.imkit.plugin.image.AlbumBitmapCacheHelper;
import io.rong.photoview.PhotoView;

import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;

/**
 * 图片或视频的预览视图
 */
public class PhotoPreviewView extends RelativeLayout implements ITXLivePlayListener {

    private static final String TAG = PhotoPreviewView.class.getSimpleName();

    private Context mContext;

    private PhotoView iv_view_img;
    private RelativeLayout rl_video;
    private ImageView iv_cover;
    private TXCloudVideoView view_video;
    private ImageView iv_resume;
    private RelativeLayout rl_base;
    private TextView tv_cannot_choose;

    /**
     * Video pixel size read in onNetStatus; both stay 0 until the player reports them, and
     * onPlayEvent skips resizing while either is 0.
     */
    private int mHeight;
    private int mWidth;

    /**
     * Cleared after the first resize and never set back, so the video box is sized at most once
     * for the life of this view.
     */
    private boolean isFirst = true;

    //视频播放相关
    private TXVodPlayer mVodPlayer;
    /**
     * Created once and handed to the player on every startPlay.
     */
    private TXVodPlayConfig mTXPlayConfig = null;

    /**
     * isVideoPlay is set by a successful startPlay and cleared by the end-of-play event or by
     * detaching; isVideoPause picks between pause and resume only while isVideoPlay is true.
     */
    private boolean isVideoPlay = false;
    private boolean isVideoPause = false;


    public PhotoPreviewView(Context context) {
        this(context, null);

    }

    public PhotoPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        // Passing this as root attaches the layout to this view, so the returned view is this and
        // the lookups below find its children.
        View view = inflate(mContext, R.layout.view_photo_preview, this);


        this.iv_view_img = view.findViewById(R.id.iv_view_photo_preview_img);
        this.rl_video = view.findViewById(R.id.rl_photo_preview_video);
        this.iv_cover = view.findViewById(R.id.iv_photo_preview_cover);
        this.view_video = view.findViewById(R.id.view_photo_preview_video);
        this.iv_resume = view.findViewById(R.id.iv_photo_preview_resume);
        this.rl_base = view.findViewById(R.id.rl_photo_preview_base);
        this.tv_cannot_choose = view.findViewById(R.id.tv_photo_preview_cannot_choose);

        // The cast relies on the photo view's parent inside view_photo_preview being a
        // RelativeLayout; its width is forced to fill that parent.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) iv_view_img.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        iv_view_img.setLayoutParams(layoutParams);

        // One player per view, reused by every startPlay and stopped in onDetachedFromWindow.
        mVodPlayer = new TXVodPlayer(mContext);
        mTXPlayConfig = new TXVodPlayConfig();
    }

    /**
     * 展示数据
     *
     * @param chooseAlbumBean
     */
    public void showPhotoPreview(final ChooseAlbumBean chooseAlbumBean, UploadModuleBean uploadModuleBean, int positon) {

        //1.判断是不是图片
        int type = chooseAlbumBean.type;
        // Any type other than photo or video leaves every child view as it was.
        switch (type) {

            //图片
            case ChooseAlbumBean.TYPE_PHOTO:

                iv_view_img.setVisibility(VISIBLE);
                rl_video.setVisibility(GONE);

                //首先取消 需要显示的
                AlbumBitmapCacheHelper.getInstance().removePathFromShowlist(chooseAlbumBean.path);
                //现在显示 选中的大图的小图
                AlbumBitmapCacheHelper.getInstance().addPathToShowlist(chooseAlbumBean.path);
                // The helper is asked with 0 width and height plus the item position; the code
                // handles a bitmap returned at once and one delivered later through the callback,
                // and both paths set it only when it is non-null.
                Bitmap bitmap = AlbumBitmapCacheHelper.getInstance().getBitmap(chooseAlbumBean.path, 0, 0, new AlbumBitmapCacheHelper.ILoadImageCallback() {
                    @Override
                    public void onLoadImageCallBack(Bitmap bitmap, String path, Object... objs) {
                        if (bitmap != null) {
                            iv_view_img.setImageBitmap(bitmap);
                        }
                    }
                }, positon);
                if (bitmap != null) {
                    iv_view_img.setImageBitmap(bitmap);
                } else {
                    // Shown until the callback delivers the bitmap.
                    iv_view_img.setImageResource(R.drawable.rc_grid_image_default);
                }
                // The notice layer is used only for videos that fail the check below.
                rl_base.setVisibility(GONE);//先不显示

                break;

            //视频
            case ChooseAlbumBean.TYPE_VIDEO:

                //判断时长是否 + 1 处理的 是符合要求，并且有封面
                if (uploadModuleBean.getOptions().getMinTime() * 1000 <= chooseAlbumBean.duration && chooseAlbumBean.duration < (uploadModuleBean.getOptions().getMaxTime() + 1) * 1000
                        && !TextUtils.isEmpty(chooseAlbumBean.coverPath)) {
                    // Duration is compared in milliseconds against option limits multiplied by
                    // 1000, and the upper limit is widened by one second: with min 3 and max 15,
                    // durations from 3000 up to 15999 ms pass, so a 15.9 s clip counts as 15 s.
                    iv_view_img.setVisibility(GONE);
                    rl_video.setVisibility(VISIBLE);
                    iv_cover.setVisibility(VISIBLE);
                    iv_resume.setVisibility(VISIBLE);

                    GlideImageLoader.load(mContext, chooseAlbumBean.coverPath, iv_cover);

                    iv_cover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //开始播放
                            startPlay(chooseAlbumBean.path);
                            iv_cover.setVisibility(GONE);
                            iv_resume.setVisibility(GONE);
                        }
                    });

                    // Surface taps form a small state machine: playing and paused resumes, playing
                    // and not paused pauses and shows the resume icon, and not playing (for
                    // example after the end event) starts again from the path.
                    view_video.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isVideoPlay) {
                                //如果播放中
                                if (isVideoPause) {
                                    //如果暂停中
                                    mVodPlayer.resume();
                                    isVideoPause = false;
                                    iv_resume.setVisibility(GONE);
                                } else {
                                    //如果没有在暂停中 进行暂停处理
                                    mVodPlayer.pause();
                                    isVideoPause = true;
                                    iv_resume.setVisibility(VISIBLE);
                                }
                            } else {
                                //如果没有正在播放执行播放
                                startPlay(chooseAlbumBean.path);
                                iv_resume.setVisibility(GONE);
                            }
                        }
                    });
                    rl_base.setVisibility(GONE);
                } else {
                    // Out-of-range duration or missing cover: the notice layer is shown with the
                    // cover, and no click listeners are attached in this branch.
                    rl_base.setVisibility(VISIBLE);
                    iv_view_img.setVisibility(GONE);
                    rl_video.setVisibility(VISIBLE);
                    iv_cover.setVisibility(VISIBLE);
                    iv_resume.setVisibility(VISIBLE);

                    GlideImageLoader.load(mContext, chooseAlbumBean.coverPath, iv_cover);
                }

                break;

            default:

                break;
        }
    }


    /**
     * Binds the player to the surface, this listener and the config before each start, so the same
     * steps serve the first play and restarts after the end event; a non-zero result from the
     * player returns false and leaves both flags unchanged.
     */
    private boolean startPlay(String videoPath) {

        CLog.d(TAG, "...   start play  ++++++++++++++++++ ");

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

    @Override
    public void onPlayEvent(int event, Bundle param) {
        CLog.d(TAG, "... 视频准备完成   " + event);
        //首先根据 设置适当的宽高
        if (isFirst && mHeight != 0 && mWidth != 0) {
            // Scales the box to screen width, keeping the video's aspect: a 720x1280 video on a
            // 1080 px wide screen gives scale 720/1080 ≈ 0.667 and height 1280 / 0.667 = 1920.
            LayoutParams layoutParams = (LayoutParams) rl_video.getLayoutParams();
            float scale = (float) (mWidth) / DisplayUtil.getScreenWidth(mContext);
            layoutParams.width = DisplayUtil.getScreenWidth(mContext);
            layoutParams.height = (int) (mHeight / scale);
            rl_video.setLayoutParams(layoutParams);
            isFirst = false;
        }

        //播放结束
        if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // After the end event the cover and resume icon return and isVideoPlay is cleared, so
            // the next surface tap calls startPlay again.
            iv_cover.setVisibility(VISIBLE);
            iv_resume.setVisibility(VISIBLE);
            isVideoPlay = false;
        }
    }

    @Override
    public void onNetStatus(Bundle param) {

        // Bundle.getInt gives 0 for a missing key, which keeps the resize in onPlayEvent from
        // running.
        mHeight = param.getInt("VIDEO_HEIGHT");
        mWidth = param.getInt("VIDEO_WIDTH");

    }

    /**
     * 停止播放
     */
    public void onStopVideo() {
        CLog.d(TAG, "... onStopVideo  ------------------------------- hello  " + isVideoPlay);
        CLog.d(TAG, "... onStopVideo  ------------------------------- ");
        // Pauses without checking isVideoPlay; if nothing was playing, isVideoPause stays true
        // until the next startPlay resets it.
        mVodPlayer.pause();
        isVideoPause = true;
        iv_resume.setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the player and resets both flags and overlays, so a view attached again shows the
        // cover ready to start.
        mVodPlayer.stopPlay(true);
        isVideoPlay = false;
        isVideoPause = false;
        iv_cover.setVisibility(VISIBLE);
        iv_resume.setVisibility(VISIBLE);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

    }

    public PhotoView getIv_view_img() {
        return iv_view_img;
    }
}
