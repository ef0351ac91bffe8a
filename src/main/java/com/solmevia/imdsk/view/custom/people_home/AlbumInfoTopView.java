/*
 * Renders the header of an album detail screen: an author strip, one picture and a like control,
 * all filled from a single album record by showAlbumInfoTop. An empty cover marks the record as a
 * picture, so its link is loaded and a tap hands the view to an image-watcher listener. A
 * non-empty cover marks a video, so the cover is loaded, a play icon is shown and a tap starts the
 * video player with cover and link. The URL that was loaded is kept for getImageLink, and a
 * confirmed like flips the record's own like flag and is passed on to an optional listener.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.ImageWatcherUtil;
import com.solmevia.imdsk.entity.PeopleInfoTopBean;
import com.solmevia.imdsk.net.uncle_response.information.AlbumInfoResponse;
import com.solmevia.imdsk.view.activity.video.PlayVideoActivity;
import com.solmevia.imdsk.view.custom.PeopleInfoTopView;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;
import com.solmevia.imdsk.view.custom.ZanView;

import java.util.Collections;

import pers.genda.util.DisplayUtil;
import pers.genda.util.ToastUtils;

public class AlbumInfoTopView extends LinearLayout {

    private static final String TAG = "TrendsInfoTopView";

    private Context mContext;

    /*CONTROL*/
    private PeopleInfoTopView view_top;
    private SelectableRoundedImageView iv_picture;
    private ImageView iv_play;
    private ZanView view_zan;

    /*DATA*/
    private ImageWatcherUtil.IOnShowImageWatcherClicklistener mIOnShowImageWatcherClicklistener;
    /**
     * URL last loaded into the picture: the link for a picture record, the cover for a video
     * record; null until showAlbumInfoTop runs.
     */
    private String mImageLink;

    /**
     * Must be set before the picture of a record with no cover is tapped, since that click handler
     * calls it directly.
     */
    public void setIOnShowImageWatcherClicklistener(ImageWatcherUtil.IOnShowImageWatcherClicklistener IOnShowImageWatcherClicklistener) {
        this.mIOnShowImageWatcherClicklistener = IOnShowImageWatcherClicklistener;
    }

    public AlbumInfoTopView(Context context) {
        this(context, null);
    }

    public AlbumInfoTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view and binds the four children that showAlbumInfoTop fills;
     * the other two constructors delegate here.
     */
    public AlbumInfoTopView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        View mView = inflate(context, R.layout.view_album_info_top, this);
        view_top = (PeopleInfoTopView) mView.findViewById(R.id.view_album_info_top_info);
        iv_picture = (SelectableRoundedImageView) mView.findViewById(R.id.iv_album_info_top_image);
        iv_play = (ImageView) mView.findViewById(R.id.iv_album_info_top_play);
        view_zan = (ZanView) mView.findViewById(R.id.view_album_info_top_zan);

    }

    public void showAlbumInfoTop(final AlbumInfoResponse.DataBean albumInfo, final OnAlbumInfoZanClickListener listener) {
        PeopleInfoTopBean trendsTopBean = new PeopleInfoTopBean(albumInfo.getUserid() + "", albumInfo.getHead_pic(), albumInfo.getAge(), albumInfo.getNickname(), albumInfo.getDistance(), albumInfo.getSex(), "", albumInfo.getTime());
        view_top.showTrendsTopInfo(trendsTopBean);

        if (TextUtils.isEmpty(albumInfo.getCover())) {
            mImageLink = albumInfo.getLink();
            iv_play.setVisibility(GONE);
            iv_picture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped view is both the source and the only entry of the list, with
                    // index 0 as the one to show.
                    mIOnShowImageWatcherClicklistener.OnShowImageWatcherClick((ImageView) v, Collections.singletonList((ImageView) v), null, 0);
                }
            });
        } else {
            mImageLink = albumInfo.getCover();
            iv_play.setVisibility(VISIBLE);
            iv_picture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Casts the view's context to BaseActivity, so this view must sit inside such
                    // an activity.
                    PlayVideoActivity.startPlayVideo((BaseActivity) mContext, albumInfo.getCover(), albumInfo.getLink());
                }
            });
        }
        //动态调整图片高度
        iv_picture.getLayoutParams().height = (int)(DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_32) * 2f);
        // Reassigning the params makes the new height take effect; with the margin dimension at 32
        // px, a 1080 px wide screen gives 1080 − 64 = 1016 px.
        iv_picture.setLayoutParams(iv_picture.getLayoutParams());

        GlideImageLoader.loadWithOutTransition(mContext, mImageLink, iv_picture);

        view_zan.showZan(albumInfo.is_zan(), albumInfo.getZan_num());
        view_zan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                view_zan.startAnim("5", albumInfo.getObj_id(), albumInfo.getUserid(), new ZanView.IOnZanViewClickCallback() {
                    @Override
                    public void onZanClickCallback(String msg) {
                        // Marks the record object itself as liked, so later reads of is_zan on it
                        // see the change; the listener receives an empty string, not the message.
                        albumInfo.setIs_zan(true);
                        ToastUtils.showSystemToast(mContext, msg);
                        if (listener != null) {
                            listener.onAlbumInfoZanClick("");
                        }
                    }
                });
            }
        });
    }

    public String getImageLink() {
        return mImageLink;
    }

    public interface OnAlbumInfoZanClickListener {
        void onAlbumInfoZanClick(String msg);
    }
}
