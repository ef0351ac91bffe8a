/*
 * Shows one image whose height comes from the screen width, with a play icon shown only when a
 * video URL is given. The getters expose the image and the icon so callers can attach their own
 * click handling.
 */
package com.solmevia.imdsk.view.custom.trends;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

import pers.genda.util.DisplayUtil;

/**
 * Description:   动态显示单张图片
 */
public class TrendsSystemView extends LinearLayout {
    private static final String TAG = TrendsSystemView.class.getSimpleName();
    private Context mContext;
    private RelativeLayout rl_left;
    private SelectableRoundedImageView iv_image;
    private ImageView iv_video_play;

    public TrendsSystemView(Context context) {
        this(context, null);
    }

    public TrendsSystemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendsSystemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = inflate(context, R.layout.view_trends_system, this);
        rl_left = view.findViewById(R.id.rl_view_trends_system_left_base);
        iv_image = view.findViewById(R.id.iv_view_trends_system_image);
        iv_video_play = view.findViewById(R.id.iv_view_trends_system_video_player);
    }

    /**
     * 显示动态图片
     *
     * @param padding  padding
     * @param imgUrl   图片链接
     * @param videoUrl 视频链接
     */
    public void showInfo(int padding, String imgUrl, String videoUrl) {
        RelativeLayout.LayoutParams lp_image = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
        // The height is half of the screen width minus the padding, using integer division. For
        // example, a 1080 px screen with a padding of 96 gives (1080 - 96) / 2 = 492 px.
        lp_image.height = (DisplayUtil.getScreenWidth(mContext) - padding) / 2;
        iv_image.setLayoutParams(lp_image);
        GlideImageLoader.loadWithOutTransition(mContext, imgUrl, iv_image);
        // An empty or null video URL hides the play icon, so passing "" marks the content as a
        // plain picture.
        if (TextUtils.isEmpty(videoUrl)) {
            iv_video_play.setVisibility(GONE);
        } else {
            iv_video_play.setVisibility(VISIBLE);
        }
    }

    public ImageView getIv_image() {
        return iv_image;
    }

    public ImageView getIv_video_play() {
        return iv_video_play;
    }
}
