/*
 * Shows a verification badge. showRealAuth picks a background and icon for the passed or
 * not-passed type and always sets the tip text.
 */
package com.solmevia.imdsk.view.custom.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.conts.ConstantPools;

/**
 * 播放视频时上面显示是否认证View
 */

public class VideoRealAuthView extends LinearLayout {

    private static final String TAG = "VideoRealAuthView";

    private LinearLayout ll_bg;
    private ImageView iv_icon;
    private TextView tv_tips;

    public VideoRealAuthView(Context context) {
        this(context, null);
    }

    public VideoRealAuthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRealAuthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.view_video_real_auth, this);
        ll_bg = view.findViewById(R.id.ll_video_real_auth_bg);
        iv_icon = view.findViewById(R.id.iv_video_real_auth_icon);
        tv_tips = view.findViewById(R.id.tv_video_real_auth_tips);
    }

    /**
     * Any other type leaves the background and icon as they are from the layout or an earlier
     * call, but the tips text is still replaced.
     */
    public void showRealAuth(int realAuthType, String tips) {
        switch (realAuthType) {
            case ConstantPools.AUTH_NO_PASS:
                ll_bg.setBackgroundResource(R.drawable.bg_radius_left_black_alpha_50);
                iv_icon.setImageResource(R.mipmap.weitongguo);
                break;
            case ConstantPools.AUTH_PASS:
                ll_bg.setBackgroundResource(R.drawable.bg_radius_left_16bba2);
                iv_icon.setImageResource(R.mipmap.yirenzheng);
                break;
            default:
                break;
        }
        tv_tips.setText(tips);
    }
}
