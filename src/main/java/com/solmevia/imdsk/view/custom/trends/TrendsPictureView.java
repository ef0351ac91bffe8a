/*
 * Shows a post's images in one of several prebuilt layouts, picked by how many images there are.
 * Callers add URLs with setImageListForAlbum or setImageList, which both append to mImageList.
 * They then call showImage, which switches on the list size and loads each URL with
 * GlideImageLoader into the matching layout's image views. showImage handles one to five images.
 * Any other count loads nothing.
 */
package com.solmevia.imdsk.view.custom.trends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.entity.global.AlbumBean;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:   根据图片数量动态显示布局
 */
public class TrendsPictureView extends RelativeLayout {
    private static final String TAG = TrendsPictureView.class.getSimpleName();
    private Context mContext;
    private View mView;
    private LinearLayout ll_base;
    private RelativeLayout rl_one;
    private LinearLayout ll_two;
    private LinearLayout ll_three;
    private LinearLayout ll_four;
    private LinearLayout ll_five;
    private LinearLayout ll_six;
    private LinearLayout ll_seven;
    private LinearLayout ll_eight;
    private LinearLayout ll_nine;
    /**
     * Both setters append to this list and nothing here empties it, so its size after repeated
     * setter calls is the total of everything added.
     */
    private List<String> mImageList = new ArrayList<>();

    public TrendsPictureView(Context context) {
        this(context, null);
    }

    public TrendsPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendsPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mView = inflate(mContext, R.layout.view_trends_show_picture, this);
        ll_base = mView.findViewById(R.id.ll_view_trends_picture_type_base);
        rl_one = mView.findViewById(R.id.rl_view_trends_picture_type_one);
        ll_two = mView.findViewById(R.id.ll_view_trends_picture_type_two);
        ll_three = mView.findViewById(R.id.ll_view_trends_picture_type_three);
        ll_four = mView.findViewById(R.id.ll_view_trends_picture_type_four);
        ll_five = mView.findViewById(R.id.ll_view_trends_picture_type_five);
        ll_six = mView.findViewById(R.id.ll_view_trends_picture_type_six);
        ll_seven = mView.findViewById(R.id.ll_view_trends_picture_type_seven);
        ll_eight = mView.findViewById(R.id.ll_view_trends_picture_type_eight);
        ll_nine = mView.findViewById(R.id.ll_view_trends_picture_type_nine);
    }

    /**
     * 设置图片集合
     *
     * @param albumBeanList 视频或图片集合
     */
    public void setImageListForAlbum(List<AlbumBean> albumBeanList) {
        // A lone video entry adds its cover image. Any other list adds every entry's link. For
        // example, [video] gives [cover], while [video, image] gives both links.
        if (albumBeanList.size() == 1 && albumBeanList.get(0).is_video()) {
            mImageList.add(albumBeanList.get(0).getCover());
        } else {
            for (int i = 0; i < albumBeanList.size(); i++) {
                mImageList.add(albumBeanList.get(i).getLink());
            }
        }
    }

    /**
     * 添加图片集合
     *
     * @param imageList 图片链接集合
     */
    public void setImageList(List<String> imageList) {
        // Appends rather than replaces, so anything already added stays ahead of these URLs.
        mImageList.addAll(imageList);
    }

    /**
     * 根据传来的图片切换布局
     */
    public void showImage() {
        // The image count picks the layout. Only sizes 1 to 5 have a case, so an empty list or
        // more than five images leaves every image view unloaded.
        switch (mImageList.size()) {
            case 1:
                // Only the one-image case makes its container visible here; the other cases only
                // load images into their views.
                rl_one.setVisibility(View.VISIBLE);
                // Image views are looked up from the inflated layout each time showImage runs.
                // They are not cached in fields.
                ImageView iv_one_1 = mView.findViewById(R.id.iv_view_trends_picture_one_1);
                GlideImageLoader.loadWithOutTransition(mContext, mImageList.get(0), iv_one_1);
                break;
            case 2:
                SelectableRoundedImageView iv_two_1 = mView.findViewById(R.id.iv_trends_picture_two_1);
                SelectableRoundedImageView iv_two_2 = mView.findViewById(R.id.iv_trends_picture_two_2);
                // List index i goes into the view numbered i+1 in each layout, keeping the album
                // order.
                GlideImageLoader.loadWithOutTransition(mContext, mImageList.get(0), iv_two_1);
                GlideImageLoader.loadWithOutTransition(mContext, mImageList.get(1), iv_two_2);
                break;
            case 3:
                SelectableRoundedImageView iv_three_1 = mView.findViewById(R.id.iv_trends_picture_three_1);
                SelectableRoundedImageView iv_three_2 = mView.findViewById(R.id.iv_trends_picture_three_2);
                SelectableRoundedImageView iv_three_3 = mView.findViewById(R.id.iv_trends_picture_three_3);
                GlideImageLoader.loadWithOutTransition(mContext, mImageList.get(0), iv_three_1);
                GlideImageLoader.loadWithOutTransition(mContext, mImageList.get(1), iv_three_2);
                GlideImageLoader.loadWithOutTransition(mContext, mImageList.get(2), iv_three_3);
                break;
            case 4:
                SelectableRoundedImageView iv_four_1 = mView.findViewById(R.id.iv_trends_picture_four_1);
                SelectableRoundedImageView iv_four_2 = mView.findViewById(R.id.iv_trends_picture_four_2);
                SelectableRoundedImageView iv_four_3 = mView.findViewById(R.id.iv_trends_picture_four_3);
                SelectableRoundedImageView iv_four_4 = mView.findViewById(R.id.iv_trends_picture_four_4);
                GlideImageLoader.loadWithOutTransition(mContext, mImageList.get(0), iv_four_1);
                GlideImageLoader.loadWithOutTransition(mContext, mImageList.get(1), iv_four_2);
                GlideImageLoader.loadWithOutTransition(mContext, mImageList.get(2), iv_four_3);
                GlideImageLoader.loadWithOutTransition(mContext, mImageList.get(3), iv_four_4);
                break;
            case 5:
                SelectableRoundedImageView iv_five_1 = mView.findViewById(R.id.iv_trends_picture_five_1);
                SelectableRoundedImageView iv_five_2 = mView.findViewById(R.id.iv_trends_picture_five_2);
                SelectableRoundedImageView iv_five_3 = mView.findViewById(R.id.iv_trends_picture_five_3);
                SelectableRoundedImageView iv_five_4 = mView.findViewById(R.id.iv_trends_picture_five_4);
                SelectableRoundedImageView iv_five_5 = mView.findViewById(R.id.iv_trends_picture_five_5);
                GlideImageLoader.loadWithOutTransition(mContext, mImageList.get(0), iv_five_1);
                GlideImageLoader.loadWithOutTransition(mContext, mImageList.get(1), iv_five_2);
                GlideImageLoader.loadWithOutTransition(mContext, mImageList.get(2), iv_five_3);
                GlideImageLoader.loadWithOutTransition(mContext, mImageList.get(3), iv_five_4);
                GlideImageLoader.loadWithOutTransition(mContext, mImageList.get(4), iv_five_5);
                break;
        }
    }
}
