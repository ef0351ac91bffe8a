/*
 * Fills the header of a post detail screen from one post's data bean. The constructor inflates the
 * layout and keeps references to the author header, picture grid, single-media system view, video
 * view, location text and like view. showTrendsInfoTop fills the author header and picks a media
 * view from the is_video and is_system flags, hiding the other two when is_video is 0 or 1. It
 * then sets the location and wires the like button. Image taps go to the listener set through
 * setIOnShowImageWatcherClicklistener, and video taps run the post's request through the
 * RequestEngine made in the constructor, so that listener should be set before the user can tap a
 * picture.
 */
package com.solmevia.imdsk.view.custom.trends;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.trends.TrendsPictureAdapter;
import com.solmevia.imdsk.control.ImageWatcherUtil;
import com.solmevia.imdsk.control.engine.RequestEngine;
import com.solmevia.imdsk.conts.H5Url;
import com.solmevia.imdsk.entity.PeopleInfoTopBean;
import com.solmevia.imdsk.entity.global.AlbumBean;
import com.solmevia.imdsk.net.uncle_response.trends.TrendsInfoResponse;
import com.solmevia.imdsk.view.activity.h5.FindH5SecondActivity;
import com.solmevia.imdsk.view.custom.MyPictureTagView;
import com.solmevia.imdsk.view.custom.PeopleInfoTopView;
import com.solmevia.imdsk.view.custom.ZanView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pers.genda.util.ToastUtils;

/**
 * Description:   动态详情顶部布局
 */
public class TrendsInfoTopView extends LinearLayout {
    private static final String TAG = TrendsInfoTopView.class.getSimpleName();
    private Context mContext;
    private PeopleInfoTopView view_top;
    private TestTrendsPictureView view_picture;
    private TextView tv_location;
    private TrendsVideoView view_video;
    private TrendsSystemView view_system;
    private ZanView view_zan;
    /**
     * Gets image taps from the system image, the picture grid and the single-picture view, and
     * stays null until the setter below is called.
     */
    private ImageWatcherUtil.IOnShowImageWatcherClicklistener mIOnShowImageWatcherClicklistener;
    /**
     * Runs the post's own request when its video or system video cover is tapped; it is only
     * created outside edit mode.
     */
    private RequestEngine mRequestEngine;

    public void setIOnShowImageWatcherClicklistener(ImageWatcherUtil.IOnShowImageWatcherClicklistener iOnShowImageWatcherClicklistener) {
        mIOnShowImageWatcherClicklistener = iOnShowImageWatcherClicklistener;
    }

    public TrendsInfoTopView(Context context) {
        this(context, null);
    }

    public TrendsInfoTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendsInfoTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this as the root attaches the layout to this view, which is why the
        // children can be looked up on the returned view.
        View view = inflate(context, R.layout.view_trends_info_top, this);
        view_top = view.findViewById(R.id.view_trends_info_trends_top_top);
        view_picture = view.findViewById(R.id.view_trends_info_trends_top_picture);
        tv_location = view.findViewById(R.id.tv_view_trends_info_top_location);
        view_video = view.findViewById(R.id.view_trends_info_trends_top_video);
        view_system = view.findViewById(R.id.view_trends_info_system);
        view_zan = view.findViewById(R.id.view_trends_info_top_zan);
        // isInEditMode is true in the layout editor preview, where the request engine is not
        // created.
        if (!isInEditMode()) {
            mRequestEngine = new RequestEngine(mContext);
        }
    }

    /**
     * 显示动态顶部数据
     *
     * @param trendsInfo 动态信息详情
     */
    public void showTrendsInfoTop(final TrendsInfoResponse.DataBean trendsInfo) {
        /*顶部显示*/
        PeopleInfoTopBean trendsTopBean = new PeopleInfoTopBean(
                trendsInfo.getUserid(),
                trendsInfo.getHead_pic(),
                trendsInfo.getAge(),
                trendsInfo.getNickname(),
                trendsInfo.getDistance(),
                trendsInfo.getSex(),
                trendsInfo.getContent(),
                trendsInfo.getTime()
        );
        // An empty or null href shows the header with the flag set to false. A non-empty href
        // passes true and turns the message text into a link.
        if (TextUtils.isEmpty(trendsInfo.getHref())) {
            view_top.showTrendsTopInfoWithTest(trendsTopBean, false);
        } else {
            view_top.showTrendsTopInfoWithTest(trendsTopBean, true);
            view_top.getTv_message().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page address is the domain, a slash, then href, so an href of "a/b.html"
                    // gives the domain followed by "/a/b.html". The cast means this view must sit
                    // in a BaseActivity context.
                    String testUrl = H5Url.getUnclekonDomain() + "/" + trendsInfo.getHref();
                    FindH5SecondActivity.startFindH5SecondAty((BaseActivity) mContext, testUrl, true);
                }
            });
        }
        /*根据内容类型显示*/
        if (trendsInfo.getIs_video() == 0) {//显示图片
            // The system layout shows only the first album entry, so get(0) needs a non-empty
            // album here.
            if (trendsInfo.getIs_system() == 1) {
                /*系统格式*/
                view_picture.setVisibility(GONE);
                view_video.setVisibility(GONE);
                view_system.setVisibility(VISIBLE);
                // The width reserved on each side is twice margins_base_32 converted to pixels.
                // Passing an empty video URL hides the play icon.
                view_system.showInfo(
                        (int) (mContext.getResources().getDimension(R.dimen.margins_base_32) * 2),
                        trendsInfo.getAlbum().get(0).getLink(),
                        "");
                view_system.getIv_image().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the image watcher with only this image view and the whole album,
                        // starting at index 0.
                        mIOnShowImageWatcherClicklistener.OnShowImageWatcherClick((ImageView) v, Collections.singletonList((ImageView) v), trendsInfo.getAlbum(), 0);
                    }
                });
            } else {
                view_picture.setVisibility(VISIBLE);
                view_video.setVisibility(GONE);
                view_system.setVisibility(GONE);
                // With an empty album the grid is made visible but is never given any images.
                if (trendsInfo.getAlbum().size() > 0) {
                    view_picture.setImageListForTrendsInfoAlbum(trendsInfo.getAlbum(),
                            (int) mContext.getResources().getDimension(R.dimen.margins_base_32) * 2,
                            new TrendsPictureAdapter.OnTrendsPictureBaseClickListener() {
                                @Override
                                public void onTrendsPictureBaseClick(View view, int position) {
                                    // Collects one thumbnail per album entry by RecyclerView child
                                    // index, so the grid's children must line up with album
                                    // positions for this to work.
                                    List<ImageView> imageList = new ArrayList<>();
                                    for (int i = 0; i < trendsInfo.getAlbum().size(); i++) {
                                        imageList.add((ImageView) view_picture.getRv_picture().getChildAt(i).findViewById(R.id.iv_item_trends_picture));
                                    }
                                    if (mIOnShowImageWatcherClicklistener != null) {
                                        mIOnShowImageWatcherClicklistener.OnShowImageWatcherClick(
                                                (ImageView) view_picture.getRv_picture().getChildAt(position).findViewById(R.id.iv_item_trends_picture),
                                                imageList,
                                                trendsInfo.getAlbum(),
                                                position
                                        );
                                    }
                                }
                            });
                }
                // The one-picture layout handles its tag taps and its image taps the same way: a
                // one-element view list, the full album, and index 0.
                view_picture.getView_one().setOnPictureTagClickListener(new MyPictureTagView.OnPictureTagClickListener() {
                    @Override
                    public void onPictureTagClick(ImageView v) {
                        if (mIOnShowImageWatcherClicklistener != null) {
                            mIOnShowImageWatcherClicklistener.OnShowImageWatcherClick(v, Collections.singletonList(v), trendsInfo.getAlbum(), 0);
                        }
                    }
                });
                view_picture.getView_one().getIv_img().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIOnShowImageWatcherClicklistener.OnShowImageWatcherClick((ImageView) v, Collections.singletonList((ImageView) v), trendsInfo.getAlbum(), 0);
                    }
                });
            }
        } else if (trendsInfo.getIs_video() == 1) {//显示视频
            // For a system video, the first entry's cover is the image and its link is the video
            // URL, so the play icon shows whenever that link is non-empty.
            if (trendsInfo.getIs_system() == 1) {
                /*系统格式*/
                view_picture.setVisibility(GONE);
                view_video.setVisibility(GONE);
                view_system.setVisibility(VISIBLE);
                view_system.showInfo(
                        (int) (mContext.getResources().getDimension(R.dimen.margins_base_32) * 2),
                        trendsInfo.getAlbum().get(0).getCover(),
                        trendsInfo.getAlbum().get(0).getLink());
                view_system.getIv_image().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping does not play the video here. It hands the post's request to the
                        // RequestEngine.
                        mRequestEngine.executeRequest(trendsInfo.getRequest());
                    }
                });
            } else {
                // A regular video takes its cover and playback path from the first album entry.
                view_system.setVisibility(GONE);
                view_picture.setVisibility(GONE);
                view_video.setVisibility(VISIBLE);
                view_video.showVideoCover(
                        (int) mContext.getResources().getDimension(R.dimen.margins_base_32) * 2,
                        trendsInfo.getAlbum().get(0).getCover());
                view_video.setVideoPath(trendsInfo.getAlbum().get(0).getLink());
                view_video.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRequestEngine.executeRequest(trendsInfo.getRequest());
                    }
                });
            }
        }
        // The location row is hidden when the address is empty or null, and shown with the address
        // text otherwise.
        if (TextUtils.isEmpty(trendsInfo.getAddress())) {
            tv_location.setVisibility(View.GONE);
        } else {
            tv_location.setVisibility(View.VISIBLE);
            tv_location.setText(trendsInfo.getAddress());
        }
        /*点赞界面*/
        boolean isZan = trendsInfo.getIs_zan() == 1;
        // Shows the like state and like count as they arrived in the data bean.
        view_zan.showZan(isZan, trendsInfo.getZan_num());
        view_zan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a post not yet liked starts the animation and the like call, which takes
                // the type "1", the post's object id and the author id.
                if (trendsInfo.getIs_zan() != 1) {
                    view_zan.startAnim(
                            "1",
                            trendsInfo.getObj_id(),
                            trendsInfo.getUserid(),
                            new ZanView.IOnZanViewClickCallback() {
                                @Override
                                public void onZanClickCallback(String msg) {
                                    // Marks the captured bean as liked, so later taps on the same
                                    // bean skip the like call.
                                    trendsInfo.setIs_zan(1);
                                    ToastUtils.showSystemToast(mContext, msg);
                                }
                            }
                    );
                }
            }
        });
    }
}
