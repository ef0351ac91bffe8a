/*
 * Lays out a video cover image in a box sized from the cover URL and the screen width.
 * showVideoCover reads a height from the URL and caps it. It then sizes the cover container to the
 * screen width minus the given padding and passes the URL to the image loader to fill the rounded
 * image view.
 */
package com.solmevia.imdsk.view.custom.trends;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

import pers.genda.util.DisplayUtil;

public class TrendsVideoView extends RelativeLayout{

    private static final String TAG = "TrendsVideoView";

    private RelativeLayout rl_cover_base;
    private SelectableRoundedImageView iv_cover;

    private Context mContext;
    private String mVideoPath;
    private String mCoverPath;

    public TrendsVideoView(Context context) {
        this(context,null);
    }

    public TrendsVideoView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TrendsVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        View view = inflate(context, R.layout.view_trends_video,this);
        rl_cover_base = (RelativeLayout) view.findViewById(R.id.rl_view_trends_video_cover_base);
        iv_cover = (SelectableRoundedImageView) view.findViewById(R.id.iv_view_trends_video_cover);
    }

    public void showVideoCover(int paddingWidth,String path){

        // the cover height is encoded after the last '=' of the path
        int index = path.lastIndexOf("=");
        // For a path ending in "=300" this yields 300. A suffix that is not an integer throws
        // NumberFormatException. With no '=' at all, index is -1, so the whole path is parsed and
        // throws.
        int height = Integer.valueOf(path.substring(index+1,path.length()));
        int maxHeight =  (int)mContext.getResources().getDimension(R.dimen.margins_base_456);

        // Caps the box at the margins_base_456 dimension, which getDimension returns in pixels and
        // the cast truncates.
        if (height >= maxHeight){
            height = maxHeight;
        }

        LayoutParams params = (LayoutParams)rl_cover_base.getLayoutParams();
        // Example: a 1080-pixel screen with paddingWidth 60 gives a cover box 1020 pixels wide.
        params.width = DisplayUtil.getScreenWidth(mContext)-paddingWidth;
        params.height = height;
        rl_cover_base.setLayoutParams(params);

        GlideImageLoader.loadWithOutTransition(mContext,path,iv_cover);

        int coverHeight = DisplayUtil.getViewHeight(iv_cover).get(1);
        Log.e(TAG, "showVideoCover: cover height = "+coverHeight);

    }

    public void setVideoPath(String mVideoPath) {
        this.mVideoPath = mVideoPath;
    }
}
