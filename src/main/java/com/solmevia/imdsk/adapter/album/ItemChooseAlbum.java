/*
 * Binds one cell of a photo and video album grid and tracks the ordered set of items picked in
 * multi-choice mode. convert decides from the item type, the min and max seconds given to
 * setMinTime and setMaxTime, and whether a video has a cover which overlays, selector badge and
 * tap handlers a cell gets. Taps are passed to the listener set by setIOnChooseAlbumClickListener.
 * select toggles an item in the ordered selection list that convert reads to draw the numbered
 * badge, so the change shows once the cell is bound again. getTime turns millisecond durations
 * into the label shown on video cells.
 */
package com.solmevia.imdsk.adapter.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.GlideApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.entity.photoSelector.ChooseAlbumBean;
import com.solmevia.imdsk.view.custom.trends.SelectPictureView;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.DisplayUtil;
import pers.genda.util.ToastUtils;

public class ItemChooseAlbum implements ItemViewDelegate<ChooseAlbumBean> {
    private static final String TAG = "ItemChooseAlbum";
    private Context mContext;
    /**
     * Ordered picks: an item's index plus one is its badge number, which select stores in
     * ChooseAlbumBean.position.
     */
    private List<ChooseAlbumBean> mSelectedImageList = new ArrayList<>();
    private ChooseAlbumAdapter.IOnChooseAlbumClickListener mIOnChooseAlbumClickListener;
    /**
     * Video length bounds in seconds. Both default to 0, and then only videos shorter than 1000 ms
     * pass the range test until the setters run.
     */
    private int mMinTime;
    private int mMaxTime;
    /**
     * Thumbnail decode size in pixels, a third of the screen width. It is computed once here and
     * passed to Glide's override.
     */
    private int mWidth;
    /**
     * When true, the selector badge is hidden on every cell, so only taps on the cell itself reach
     * the listener.
     */
    private boolean isSingleChoose;

    public ItemChooseAlbum(Context mContext,boolean isSingleChoose) {
        this.mContext = mContext;
        this.isSingleChoose=isSingleChoose;
        mWidth = DisplayUtil.getScreenWidth(mContext) / 3;
    }

    public void setIOnChooseAlbumClickListener(ChooseAlbumAdapter.IOnChooseAlbumClickListener mIOnChooseAlbumClickListener) {
        this.mIOnChooseAlbumClickListener = mIOnChooseAlbumClickListener;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_choose_album;
    }

    @Override
    public boolean isForViewType(ChooseAlbumBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final ChooseAlbumBean albumBean, final int position) {
        RelativeLayout rl_base = holder.getView(R.id.rl_item_choose_album_base);
        ImageView iv_img = holder.getView(R.id.iv_item_choose_album_img);
        View view_bg = holder.getView(R.id.view_item_choose_album_bg);
        SelectPictureView view_select = holder.getView(R.id.view_item_choose_album_select);
        ImageView iv_add_cover = holder.getView(R.id.iv_item_choose_album_add_cover);
        ProgressBar pb_loading_cover = holder.getView(R.id.pb_item_choose_album_loading_cover);
        RelativeLayout rl_video_bottom_bg = holder.getView(R.id.rl_item_choose_album_video_bottom_bg);
        TextView tv_duration = holder.getView(R.id.tv_item_choose_album_video_duration);
        RelativeLayout rl_video_white = holder.getView(R.id.rl_item_choose_album_video_white);
        // Height is reset to a third of the screen width on every bind, matching mWidth, so
        // recycled cells keep the same size. The cast assumes the parent is a RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rl_base.getLayoutParams();
        layoutParams.height = DisplayUtil.getScreenWidth(mContext) / 3;
        rl_base.setLayoutParams(layoutParams);
        // Clears any spinner left by an add-cover tap before this cell was bound again.
        pb_loading_cover.setVisibility(View.GONE);
        if(!isSingleChoose){
            view_select.setVisibility(View.VISIBLE);
            // List membership decides the badge, and isSeclect is rewritten to match so the bean's
            // flag agrees with the list.
            if (mSelectedImageList.contains(albumBean)) {
                view_select.selectPicture(true, albumBean.position);
                view_bg.setVisibility(View.VISIBLE);
                albumBean.isSeclect=true;
            } else {
                view_select.selectPicture(false, 0);
                view_bg.setVisibility(View.GONE);
                albumBean.isSeclect=false;
            }
        }else{
            view_select.setVisibility(View.GONE);
        }
        // 117: video, 115: picture
        switch (albumBean.type) {
            case ChooseAlbumBean.TYPE_VIDEO:
                rl_video_bottom_bg.setVisibility(View.VISIBLE);
                tv_duration.setText(getTime(albumBean.duration));
                // The accepted range is minTime*1000 <= duration < (maxTime+1)*1000 ms. With min 3
                // and max 15, 2999 ms is rejected, 15999 ms is accepted and 16000 ms is rejected.
                if (mMinTime * 1000 <= albumBean.duration && albumBean.duration < (mMaxTime + 1) * 1000) {
                    if(isSingleChoose){
                        view_select.setVisibility(View.GONE);
                    }else{
                        view_select.setVisibility(View.VISIBLE);
                    }
                    rl_video_bottom_bg.setBackgroundResource(R.color.black_alpha_50);
                    // A usable video without a cover gets the grey overlay and the add-cover icon.
                    // Its cell tap is removed, so it cannot be opened until a cover exists.
                    if (TextUtils.isEmpty(albumBean.coverPath)) {
                        rl_video_white.setVisibility(View.VISIBLE);
                        iv_add_cover.setVisibility(View.VISIBLE);
                        rl_video_white.setBackgroundResource(R.color.gray_c2c2c2);
                        rl_base.setOnClickListener(null);
                    } else {
                        rl_video_white.setVisibility(View.GONE);
                        iv_add_cover.setVisibility(View.GONE);
                        // Loads the video's own path as the thumbnail, decoded as an mWidth
                        // square.
                        GlideApp.with(mContext.getApplicationContext()).load(albumBean.path).override(mWidth, mWidth).placeholder(R.mipmap.no_picture_thumb).centerCrop().into(iv_img);
                        rl_base.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.e(TAG, "onClick: [][][][][][][][][][][][][][][][][   " + position);
                                if (mIOnChooseAlbumClickListener != null)
                                    mIOnChooseAlbumClickListener.onAlbumImageClick(albumBean, position);
                            }
                        });
                    }
                } else {
                    // Out-of-range video: no selector, an overlay whether or not it has a cover,
                    // and a tap that only shows a toast about the limit.
                    view_select.setVisibility(View.GONE);
                    rl_video_bottom_bg.setBackgroundResource(R.color.white_all_alpha);
                    if (TextUtils.isEmpty(albumBean.coverPath)) {
                        rl_video_white.setVisibility(View.VISIBLE);
                        iv_add_cover.setVisibility(View.VISIBLE);
                        rl_video_white.setBackgroundResource(R.color.gray_c2c2c2);
                    } else {
                        rl_video_white.setVisibility(View.VISIBLE);
                        iv_add_cover.setVisibility(View.GONE);
                        rl_video_white.setBackgroundResource(R.color.white_alpha_50);
                        GlideApp.with(mContext.getApplicationContext()).load(albumBean.path).override(mWidth, mWidth).placeholder(R.mipmap.no_picture_thumb).centerCrop().into(iv_img);
                    }
                    rl_base.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Re-checks the same bounds as the range test above to pick which
                            // limit message to show.
                            if (albumBean.duration < mMinTime * 1000) {
                                ToastUtils.showSystemToast(mContext, "视频不能小于" + mMinTime + "秒");
                            } else if (albumBean.duration >= (mMaxTime + 1) * 1000) {
                                ToastUtils.showSystemToast(mContext, "视频不能大于" + mMaxTime + "秒");
                            }
                        }
                    });
                }
                break;
            // Photos have no duration check. The video overlays are hidden because this holder may
            // have shown a video before.
            case ChooseAlbumBean.TYPE_PHOTO:
                rl_video_white.setVisibility(View.GONE);
                iv_add_cover.setVisibility(View.GONE);
                GlideApp.with(mContext.getApplicationContext()).load(albumBean.path).override(mWidth, mWidth).placeholder(R.mipmap.no_picture_thumb).centerCrop().into(iv_img);
                rl_base.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mIOnChooseAlbumClickListener != null)
                            mIOnChooseAlbumClickListener.onAlbumImageClick(albumBean, position);
                    }
                });
                rl_video_bottom_bg.setVisibility(View.GONE);
                break;
        }


        // Listeners are attached again on every bind because the holder is reused, and each
        // closure captures this bind's bean and position.
        view_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Videos reach onAlbumSelectorClick only once coverPath is set. Otherwise a toast
                // asks for the cover first.
                if (albumBean.type == ChooseAlbumBean.TYPE_PHOTO) {
                    if (mIOnChooseAlbumClickListener != null)
                        mIOnChooseAlbumClickListener.onAlbumSelectorClick(albumBean, position);
                } else {
                    if (!TextUtils.isEmpty(albumBean.coverPath)) {
                        if (mIOnChooseAlbumClickListener != null)
                            mIOnChooseAlbumClickListener.onAlbumSelectorClick(albumBean, position);
                    } else {
                        ToastUtils.showSystemToast(mContext, "先加载封面");
                    }
                }
            }
        });
        iv_add_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the icon for a spinner. The spinner stays until the next bind hides it
                // again at the top of convert.
                iv_add_cover.setVisibility(View.GONE);
                pb_loading_cover.setVisibility(View.VISIBLE);
                if (mIOnChooseAlbumClickListener != null)
                    mIOnChooseAlbumClickListener.onAlbumAddCover(albumBean, position);
            }
        });
    }

    /**
     * Toggles an item in the selection. Adding appends it and sets its position to the new size.
     * Removing sets its position to 0 and renumbers the rest from 1 in list order. Selecting A, B
     * and C gives 1, 2 and 3; removing B leaves A at 1 and C at 2. Membership uses the bean's
     * equals, and an item is added only when absent, so duplicates cannot form.
     */
    public void select(ChooseAlbumBean albumBean) {
        if (mSelectedImageList.contains(albumBean)) {
            albumBean.position = 0;
            mSelectedImageList.remove(albumBean);
            for (ChooseAlbumBean im : mSelectedImageList) {
                im.position = mSelectedImageList.indexOf(im) + 1;
            }
        } else {
            mSelectedImageList.add(albumBean);
            albumBean.position = mSelectedImageList.size();
        }
    }

    /**
     * Returns the live list itself, so changes made by the caller affect the badges that convert
     * draws.
     */
    public List<ChooseAlbumBean> getSelectedImageList() {
        return mSelectedImageList;
    }

    public void setMinTime(int minTime) {
        this.mMinTime = minTime;
    }

    public void setMaxTime(int maxTime) {
        this.mMaxTime = maxTime;
    }

    /**
     * Formats milliseconds as mm:ss under an hour and hh:mm:ss from an hour up, dropping the
     * sub-second remainder. 75500 gives 75 s and "01:15". 3725000 gives 3725 s, then hour 1 and a
     * remainder of 125 s split into 2 min 5 s, so "01:02:05".
     */
    private String getTime(int duration) {
        String time = null;
        int i = duration / 1000;
        if (i < 60) {
            time = "00:" + transform(i);
        } else if (i >= 60 && i < 3600) {
            int min = i / 60;
            time = transform(min) + ":" + transform(i % 60);
        }
        else {
            int hour = i / 60 / 60;
            int min=0;
            int sec = 0;
            // Both branches give min = remainder / 60 and sec = remainder % 60. The second one
            // only spells out the case where the remainder is under a minute.
            if (i % 3600 >= 60){
                min=(i % 3600) / 60;
                sec=(i % 3600) % 60;
            }

            else if (i % 3600 < 60){
                min=0;
                sec=i % 3600;
            }

            time = transform(hour) + ":" + transform(min) + ":" + transform(sec);
        }
        if (time == null) {
            time = "00:00";
        }
        return time;
    }

    /**
     * Zero-pads to two digits: 7 becomes "07", 42 stays "42", and 100 or more keeps all its
     * digits.
     */
    private String transform(int i) {
        if (i >= 10) {
            return i + "";
        } else if (i < 10) {
            return "0" + i;
        }
        return null;
    }
}
