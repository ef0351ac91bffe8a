/*
 * Shows a post's pictures either as one large tagged picture or as a non-scrolling grid. The three
 * public setters turn their input into a SelectPictureBean list and pass it to showInfo with two
 * flags. showInfo shows either the single-picture container or the RecyclerView and hides the
 * other. For one picture, the flags decide how the image is sized and where its tags come from.
 * For two to nine pictures, it builds a fresh grid layout manager and TrendsPictureAdapter.
 */
package com.solmevia.imdsk.view.custom.trends;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.trends.TrendsPictureAdapter;
import com.solmevia.imdsk.entity.PictureTagBean;
import com.solmevia.imdsk.entity.SelectPictureBean;
import com.solmevia.imdsk.entity.global.AlbumBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.view.custom.MyPictureTagView;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;

/**
 * Compound view whose child references are found once in the constructor and reused by every
 * showInfo call and getter.
 */
public class TestTrendsPictureView extends LinearLayout {

    private static final String TAG = "TestTrendsPictureView";

    private Context mContext;
    private View mView;

    private RecyclerView rv_picture;
    private MyPictureTagView view_one;
    private RelativeLayout rl_tag_base;

    public TestTrendsPictureView(Context context) {
        this(context, null);
    }

    public TestTrendsPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TestTrendsPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // View.inflate with this as root attaches the layout to this view and returns the root, so
        // mView is this view and the lookups below search the inflated children.
        mView = inflate(mContext, R.layout.view_test_trends_picture, this);
        rl_tag_base = mView.findViewById(R.id.rl_view_trends_picture_tag_base);
        rv_picture = mView.findViewById(R.id.rv_view_trends_picture_show);
        view_one = mView.findViewById(R.id.view_trends_picture_tag_one);
    }

    /***
     * 展示相册的图片列表
     *
     * @param albumBeanList
     * @param paddingWidth
     * @param onTrendsPictureBaseClickListener
     */
    public void setImageListForAlbum(List<AlbumBean> albumBeanList, final int paddingWidth, TrendsPictureAdapter.OnTrendsPictureBaseClickListener onTrendsPictureBaseClickListener) {
        // Each album entry becomes a SelectPictureBean whose path is the thumbnail link, or the
        // full link when the thumbnail is null or empty, and whose tag list is the album's tags.
        // An empty album list yields an empty list.
        List<SelectPictureBean> selectPictureBeanList = new ArrayList<>();
        for (int i = 0; i < albumBeanList.size(); i++) {
            SelectPictureBean selectPictureBean = new SelectPictureBean();
            if (TextUtils.isEmpty(albumBeanList.get(i).getLink_thumb())) {
                selectPictureBean.setPath(albumBeanList.get(i).getLink());
            } else {
                selectPictureBean.setPath(albumBeanList.get(i).getLink_thumb());
            }
            selectPictureBean.setTagBeanList(albumBeanList.get(i).getTags());
            selectPictureBeanList.add(selectPictureBean);
        }

        // isTrendsList true, isPublish false: a single picture is drawn through showImg with
        // paddingWidth, and its tags come from getTagBeanList.
        showInfo(true, false, selectPictureBeanList, paddingWidth, onTrendsPictureBaseClickListener);

    }

    /***
     * 展示动态详情中的相册的图片列表
     *
     * @param albumBeanList
     * @param paddingWidth
     * @param onTrendsPictureBaseClickListener
     */
    public void setImageListForTrendsInfoAlbum(List<AlbumBean> albumBeanList, final int paddingWidth, TrendsPictureAdapter.OnTrendsPictureBaseClickListener onTrendsPictureBaseClickListener) {
        // Same conversion as setImageListForAlbum, including the thumbnail-first path choice; only
        // the flags passed to showInfo differ.
        List<SelectPictureBean> selectPictureBeanList = new ArrayList<>();
        for (int i = 0; i < albumBeanList.size(); i++) {
            SelectPictureBean selectPictureBean = new SelectPictureBean();
            if (TextUtils.isEmpty(albumBeanList.get(i).getLink_thumb())) {
                selectPictureBean.setPath(albumBeanList.get(i).getLink());
            } else {
                selectPictureBean.setPath(albumBeanList.get(i).getLink_thumb());
            }
            selectPictureBean.setTagBeanList(albumBeanList.get(i).getTags());
            selectPictureBeanList.add(selectPictureBean);
        }

        // Both flags false: a single picture is loaded through initShowImg and its container is
        // resized in the callback, while tags still come from getTagBeanList.
        showInfo(false, false, selectPictureBeanList, paddingWidth, onTrendsPictureBaseClickListener);

    }

    /***
     * 展示拍照然后发布的图片数据列表
     *
     * @param imageList
     * @param paddingWidth
     * @param onTrendsPictureBaseClickListener
     */
    public void setImageList(List<SelectPictureBean> imageList, final int paddingWidth, TrendsPictureAdapter.OnTrendsPictureBaseClickListener onTrendsPictureBaseClickListener) {
        // The list is passed through as is; isPublish true makes a single picture read its tags
        // from the JSON string in getTag rather than from getTagBeanList.
        showInfo(false, true, imageList, paddingWidth, onTrendsPictureBaseClickListener);
    }


    /**
     * imageList must not be null. Exactly one entry takes the single-picture path, and any other
     * size, including zero, takes the grid path.
     */
    private void showInfo(boolean isTrendsList, boolean isPublish, List<SelectPictureBean> imageList, final int paddingWidth, TrendsPictureAdapter.OnTrendsPictureBaseClickListener onTrendsPictureBaseClickListener) {
        if (imageList.size() == 1) {
            rv_picture.setVisibility(View.GONE);
            rl_tag_base.setVisibility(View.VISIBLE);
            if (isTrendsList) {
                view_one.showImg(paddingWidth, imageList.get(0).getPath());
            } else {
                // Once the picture reports its height, the container width becomes screen width
                // minus paddingWidth and the height is capped at that width. For example, with a
                // 1080 screen and 40 padding the width is 1040; a 1500 high picture gives a 1040
                // by 1040 box, and an 800 high one gives 1040 by 800.
                view_one.initShowImg(imageList.get(0).getPath(), new MyPictureTagView.IPictureTagShowCallBack() {
                    @Override
                    public void onPictureTagShowFinish(int pictureHeight) {
                        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) rl_tag_base.getLayoutParams();
                        relativeParams.width = DisplayUtil.getScreenWidth(mContext) - paddingWidth;
                        CLog.d(TAG, "...  test show publish picture height =  " + pictureHeight);
                        if (DisplayUtil.getScreenWidth(mContext) - paddingWidth < pictureHeight) {
                            relativeParams.height = relativeParams.width;
                        } else {
                            relativeParams.height = pictureHeight;
                        }
                        rl_tag_base.setLayoutParams(relativeParams);
                    }
                });

            }
            // Non-publish pictures take tags from the bean list. A null or empty list hides the
            // tag layout; otherwise each tag is added at its position cast to int, which drops any
            // fraction, with its title as text.
            if (!isPublish) {
                view_one.setUnableScroll();
                if (imageList.get(0).getTagBeanList() == null || imageList.get(0).getTagBeanList().size() == 0) {
                    view_one.goneTagLayout();
                } else {
                    view_one.showTagLayout();
                    // Runs before the loop so that the tags shown are built only from this call's
                    // list.
                    view_one.clearTag();
                    for (int i = 0; i < imageList.get(0).getTagBeanList().size(); i++) {
                        if (imageList.get(0).getTagBeanList() != null && imageList.get(0).getTagBeanList().size() > 0) {
                            CLog.d(TAG, "...  trends tag title =  " + imageList.get(0).getTagBeanList().get(i).getTitle());
                            CLog.d(TAG, "...  trends tag x = " + imageList.get(0).getTagBeanList().get(i).getPos_x());
                            CLog.d(TAG, "...  trends tag y = " + imageList.get(0).getTagBeanList().get(i).getPos_y());
                            view_one.addTag((int) imageList.get(0).getTagBeanList().get(i).getPos_x(), (int) imageList.get(0).getTagBeanList().get(i).getPos_y(), imageList.get(0).getTagBeanList().get(i).getTitle());
                        }
                    }

                }

            } else {
                // Publish pictures always show the tag layout, and their tags come from a JSON
                // string instead of a bean list.
                view_one.setUnableScroll();
                view_one.showTagLayout();
                view_one.clearTag();
                // An empty tag string adds nothing, and a null parse result is skipped. An
                // HttpException thrown during parsing is caught and printed, so the picture stays
                // shown with whatever tags were added before the failure. Tag text comes from
                // getName here, not getTitle.
                try {
                    if (!TextUtils.isEmpty(imageList.get(0).getTag())) {
                        List<PictureTagBean> pictureTagList = JsonManager.jsonToList(imageList.get(0).getTag(), PictureTagBean.class);
                        if (pictureTagList != null) {
                            for (int i = 0; i < pictureTagList.size(); i++) {
                                view_one.addTag((int) pictureTagList.get(i).getPos_x(), (int) pictureTagList.get(i).getPos_y(), pictureTagList.get(i).getName());
                            }
                        }
                    }
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }

        } else {
            // Each count gets its own column count and adapter mode. Counts 2, 3, 4 and 6 use 2
            // columns, counts 5, 7 and 8 use 6 columns, and 9 uses 3. The modes are
            // PICTURE_NUMBER_THREE, FIVE, SEVEN and EIGHT for 3, 5, 7 and 8 pictures, and
            // PICTURE_NUMBER_OTHER for the rest.
            rv_picture.setVisibility(View.VISIBLE);
            rl_tag_base.setVisibility(View.GONE);

            // Counts outside 2 to 9 match no case, so the recycler is made visible but keeps
            // whatever layout manager and adapter it already had.
            switch (imageList.size()) {
                case 2:
                    // Overriding canScrollVertically to false stops the grid from scrolling
                    // vertically on its own.
                    GridLayoutManager mGridLayoutManagertwo = new GridLayoutManager(mContext, 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    rv_picture.setLayoutManager(mGridLayoutManagertwo);
                    // Declares that adapter changes do not change the RecyclerView's own size.
                    rv_picture.setHasFixedSize(true);
                    TrendsPictureAdapter mTwoPictureAdapter = new TrendsPictureAdapter(mContext, imageList, paddingWidth, PICTURE_NUMBER_OTHER);
                    rv_picture.setAdapter(mTwoPictureAdapter);
                    // The listener is attached only when given, so a null argument leaves the new
                    // adapter with no click listener.
                    if (onTrendsPictureBaseClickListener != null) {
                        mTwoPictureAdapter.setOnTrendsPictureBaseClickListener(onTrendsPictureBaseClickListener);
                    }
                    break;
                case 3:
                    GridLayoutManager mGridLayoutManagerthree = new GridLayoutManager(mContext, 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    rv_picture.setLayoutManager(mGridLayoutManagerthree);
                    rv_picture.setHasFixedSize(true);
                    TrendsPictureAdapter mThreePictureAdapter = new TrendsPictureAdapter(mContext, imageList, paddingWidth, PICTURE_NUMBER_THREE);
                    rv_picture.setAdapter(mThreePictureAdapter);
                    if (onTrendsPictureBaseClickListener != null) {
                        mThreePictureAdapter.setOnTrendsPictureBaseClickListener(onTrendsPictureBaseClickListener);
                    }
                    break;
                case 4:
                    GridLayoutManager mGridLayoutManagerfour = new GridLayoutManager(mContext, 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    rv_picture.setLayoutManager(mGridLayoutManagerfour);
                    rv_picture.setHasFixedSize(true);
                    TrendsPictureAdapter mFourPictureAdapter = new TrendsPictureAdapter(mContext, imageList, paddingWidth, PICTURE_NUMBER_OTHER);
                    rv_picture.setAdapter(mFourPictureAdapter);
                    if (onTrendsPictureBaseClickListener != null) {
                        mFourPictureAdapter.setOnTrendsPictureBaseClickListener(onTrendsPictureBaseClickListener);
                    }
                    break;
                case 5:
                    // A 6-column grid for five pictures, paired with PICTURE_NUMBER_FIVE, which
                    // the adapter receives to decide how the five are placed.
                    GridLayoutManager mGridLayoutManagerfive = new GridLayoutManager(mContext, 6) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    rv_picture.setLayoutManager(mGridLayoutManagerfive);
                    rv_picture.setHasFixedSize(true);
                    TrendsPictureAdapter mFivePictureAdapter = new TrendsPictureAdapter(mContext, imageList, paddingWidth, PICTURE_NUMBER_FIVE);
                    rv_picture.setAdapter(mFivePictureAdapter);
                    if (onTrendsPictureBaseClickListener != null) {
                        mFivePictureAdapter.setOnTrendsPictureBaseClickListener(onTrendsPictureBaseClickListener);
                    }
                    break;
                case 6:
                    GridLayoutManager mGridLayoutManagersix = new GridLayoutManager(mContext, 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    rv_picture.setLayoutManager(mGridLayoutManagersix);
                    rv_picture.setHasFixedSize(true);
                    TrendsPictureAdapter mSixPictureAdapter = new TrendsPictureAdapter(mContext, imageList, paddingWidth, PICTURE_NUMBER_OTHER);
                    rv_picture.setAdapter(mSixPictureAdapter);
                    if (onTrendsPictureBaseClickListener != null) {
                        mSixPictureAdapter.setOnTrendsPictureBaseClickListener(onTrendsPictureBaseClickListener);
                    }
                    break;
                case 7:
                    GridLayoutManager mGridLayoutManagerseven = new GridLayoutManager(mContext, 6) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    rv_picture.setLayoutManager(mGridLayoutManagerseven);
                    rv_picture.setHasFixedSize(true);
                    TrendsPictureAdapter mSevenPictureAdapter = new TrendsPictureAdapter(mContext, imageList, paddingWidth, PICTURE_NUMBER_SEVEN);
                    rv_picture.setAdapter(mSevenPictureAdapter);
                    if (onTrendsPictureBaseClickListener != null) {
                        mSevenPictureAdapter.setOnTrendsPictureBaseClickListener(onTrendsPictureBaseClickListener);
                    }
                    break;
                case 8:
                    GridLayoutManager mGridLayoutManagereight = new GridLayoutManager(mContext, 6) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    rv_picture.setLayoutManager(mGridLayoutManagereight);
                    rv_picture.setHasFixedSize(true);
                    TrendsPictureAdapter mEightPictureAdapter = new TrendsPictureAdapter(mContext, imageList, paddingWidth, PICTURE_NUMBER_EIGHT);
                    rv_picture.setAdapter(mEightPictureAdapter);
                    if (onTrendsPictureBaseClickListener != null) {
                        mEightPictureAdapter.setOnTrendsPictureBaseClickListener(onTrendsPictureBaseClickListener);
                    }
                    break;
                case 9:
                    // Nine pictures fill three full rows of three columns.
                    GridLayoutManager mGridLayoutManagernine = new GridLayoutManager(mContext, 3) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    rv_picture.setLayoutManager(mGridLayoutManagernine);
                    rv_picture.setHasFixedSize(true);
                    TrendsPictureAdapter mNinePictureAdapter = new TrendsPictureAdapter(mContext, imageList, paddingWidth, PICTURE_NUMBER_OTHER);
                    rv_picture.setAdapter(mNinePictureAdapter);
                    if (onTrendsPictureBaseClickListener != null) {
                        mNinePictureAdapter.setOnTrendsPictureBaseClickListener(onTrendsPictureBaseClickListener);
                    }
                    break;
            }
        }

    }

    /**
     * Exposes the single-picture view so callers can act on it after showInfo, for example to add
     * more tags.
     */
    public MyPictureTagView getView_one() {
        return view_one;
    }


    /**
     * Exposes the grid used for two or more pictures.
     */
    public RecyclerView getRv_picture() {
        return rv_picture;
    }

    /**
     * Exposes the container whose size the initShowImg callback sets.
     */
    public RelativeLayout getRl_tag_base() {
        return rl_tag_base;
    }


    /**
     * Mode values passed by showInfo as the last TrendsPictureAdapter argument; how each is used
     * is decided by that adapter.
     */
    public static final int PICTURE_NUMBER_THREE = 3333;
    public static final int PICTURE_NUMBER_SIX = 6666;
    public static final int PICTURE_NUMBER_FIVE = 5555;
    public static final int PICTURE_NUMBER_SEVEN = 7777;
    public static final int PICTURE_NUMBER_EIGHT = 8888;
    public static final int PICTURE_NUMBER_OTHER = 10000;
}
