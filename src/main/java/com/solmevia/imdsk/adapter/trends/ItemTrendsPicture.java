/*
 * Sizes and places the pictures of one post in a grid of up to nine cells. For each item, convert
 * picks two sizes from the picture count given at construction and the item's position: a cell
 * size, set on the item root's grid layout params, and an image size. It then makes spacer views
 * visible on the sides that face a neighbour, so gaps appear between pictures, and finally loads
 * the picture by its path. All sizes derive from mPictureWidth, which is the screen width minus
 * the caller's padding, and from mPaddingTwo, the gap read from resources. With a count of one, no
 * sizes or spacers are touched and only the image is loaded.
 */
package com.solmevia.imdsk.adapter.trends;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.entity.SelectPictureBean;
import com.solmevia.imdsk.entity.global.AlbumBean;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

import java.util.List;

import pers.genda.util.DisplayUtil;

public class ItemTrendsPicture implements ItemViewDelegate<SelectPictureBean> {

    /**
     * Used for the dimension lookup, the screen width and every image load.
     */
    private Context mContext;
    /**
     * Horizontal space, in pixels, that the caller reserves outside the grid; it is subtracted
     * from the screen width once, in the constructor.
     */
    private int mPaddingWidth;
    /**
     * Gap between neighbouring pictures in pixels, from the margins_base_2 dimension; each image
     * size subtracts it once per inner gap in its row or column.
     */
    private int mPaddingTwo;
    /**
     * Total picture count that selects the layout; it is only set in the constructor, so the
     * layout does not follow later changes to the list size.
     */
    private int mDataNumber;
    /**
     * Usable grid width: screen width minus mPaddingWidth. Example: a 1080 px screen with 80 px
     * padding gives 1000.
     */
    private int mPictureWidth;
    private static final String TAG = "ItemTrendsPicture";

    /**
     * Computes mPaddingTwo and mPictureWidth once, from the screen width read here; later calls to
     * convert never read the screen width again.
     */
    public ItemTrendsPicture(Context context, int paddingWidth, int dataNumber) {
        this.mContext = context;
        mPaddingWidth = paddingWidth;
        mDataNumber = dataNumber;
        // getDimension returns a float in pixels and the cast truncates it, so a 10.5 px gap
        // becomes 10.
        mPaddingTwo = (int) mContext.getResources().getDimension(R.dimen.margins_base_2);
        int screenWidth = DisplayUtil.getScreenWidth(mContext);
        mPictureWidth = screenWidth - mPaddingWidth;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_trends_picture;
    }

    /**
     * Returns true for every item, without looking at the bean or the position.
     */
    @Override
    public boolean isForViewType(SelectPictureBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final SelectPictureBean bean, final int position) {
        SelectableRoundedImageView iv_picture = holder.getView(R.id.iv_item_trends_picture);
        View view_top = holder.getView(R.id.view_item_trends_picture_top);//上边的间距View
        View view_bottom = holder.getView(R.id.view_item_trends_picture_bottom);//下边的间距View
        View view_left = holder.getView(R.id.view_item_trends_picture_left);//左边的间距View
        View view_right = holder.getView(R.id.view_item_trends_picture_right);//右边的间距View
        //通过上述View的显示与隐藏 确定图片的间距大小
        if (mDataNumber == 1) {
            //如果只有一张,显示这个图片
            GlideImageLoader.loadWithOutTransition(mContext, bean.getPath(), iv_picture);
        } else {
            //根据不同的数据量 就行不同的处理 重新定义
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_picture.getLayoutParams();
            // The item root must be laid out by a GridLayoutManager and the image must sit in a
            // RelativeLayout, otherwise these casts throw ClassCastException.
            GridLayoutManager.LayoutParams baseParams = (GridLayoutManager.LayoutParams) holder.getConvertView().getLayoutParams();
            // A count outside 2 to 9 matches no case, so the params are written back unchanged.
            switch (mDataNumber) {
                // Two pictures side by side: each image is (1000 - 10) / 2 = 495 wide and the full
                // 1000 tall. The cell params are not changed here; the left picture shows its
                // right spacer and the right picture shows its left spacer.
                case 2:
                    layoutParams.width = (mPictureWidth - mPaddingTwo) / 2;
                    layoutParams.height = mPictureWidth;
                    switch (position) {
                        case 0:
                            view_right.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            view_left.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
                // One full-width picture on top and two halves below. The top cell height divides
                // before multiplying: 1000 / 3 * 2 = 333 * 2 = 666.
                case 3:
                    switch (position) {
                        case 0:
                            baseParams.width = mPictureWidth;
                            baseParams.height = mPictureWidth / 3 * 2;
                            break;
                        case 1:
                        case 2:
                            baseParams.width = mPictureWidth / 2;
                            baseParams.height = mPictureWidth / 3;
                            break;
                    }
                    switch (position) {
                        case 0:
                            layoutParams.width = mPictureWidth;
                            // The top image is 1000 wide and 990 / 3 * 2 = 660 tall, with a bottom
                            // spacer toward the row below.
                            layoutParams.height = (mPictureWidth - mPaddingTwo) / 3 * 2;
                            view_bottom.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            view_top.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            // Each lower picture is 990 / 2 = 495 by 990 / 3 = 330, with a top
                            // spacer and a spacer on the side facing its neighbour.
                            layoutParams.width = (mPictureWidth - mPaddingTwo) / 2;
                            layoutParams.height = (mPictureWidth - mPaddingTwo) / 3;
                            break;
                        case 2:
                            view_top.setVisibility(View.VISIBLE);
                            view_left.setVisibility(View.VISIBLE);
                            layoutParams.width = (mPictureWidth - mPaddingTwo) / 2;
                            layoutParams.height = (mPictureWidth - mPaddingTwo) / 3;
                            break;
                    }
                    break;
                // Two by two: cells are 500 by 500 and images 495 by 495. Each picture shows
                // spacers only on its two inner sides; position 0, for example, shows right and
                // bottom.
                case 4:
                    baseParams.width = mPictureWidth / 2;
                    baseParams.height = mPictureWidth / 2;
                    layoutParams.width = (mPictureWidth - mPaddingTwo) / 2;
                    layoutParams.height = (mPictureWidth - mPaddingTwo) / 2;
                    switch (position) {
                        case 0:
                            view_right.setVisibility(View.VISIBLE);
                            view_bottom.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            view_left.setVisibility(View.VISIBLE);
                            view_bottom.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            view_top.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            view_top.setVisibility(View.VISIBLE);
                            view_left.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
                // Two tall halves on top (cell 500 by 666, image 495 by 660) and three thirds
                // below (cell 333 by 333).
                case 5:
                    switch (position) {
                        case 0:
                            baseParams.width = mPictureWidth / 2;
                            baseParams.height = mPictureWidth / 3 * 2;
                            layoutParams.width = (mPictureWidth - mPaddingTwo) / 2;
                            layoutParams.height = (mPictureWidth - mPaddingTwo) / 3 * 2;
                            view_bottom.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            // Positions 0 and 2 sit at the left edge, and they set the left spacer
                            // to GONE explicitly.
                            view_left.setVisibility(View.GONE);
                            break;
                        case 1:
                            baseParams.width = mPictureWidth / 2;
                            baseParams.height = mPictureWidth / 3 * 2;
                            layoutParams.width = (mPictureWidth - mPaddingTwo) / 2;
                            layoutParams.height = (mPictureWidth - mPaddingTwo) / 3 * 2;
                            view_bottom.setVisibility(View.VISIBLE);
                            view_left.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            baseParams.width = mPictureWidth / 3;
                            baseParams.height = mPictureWidth / 3;
                            // A row of three holds two gaps, so the width is (1000 - 10 - 10) / 3
                            // = 326, while the height subtracts one gap: 990 / 3 = 330.
                            layoutParams.width = (mPictureWidth - mPaddingTwo - mPaddingTwo) / 3;
                            layoutParams.height = (mPictureWidth - mPaddingTwo) / 3;
                            view_top.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            view_left.setVisibility(View.GONE);
                            break;
                        case 3:
                            baseParams.width = mPictureWidth / 3;
                            baseParams.height = mPictureWidth / 3;
                            layoutParams.width = (mPictureWidth - mPaddingTwo - mPaddingTwo) / 3;
                            layoutParams.height = (mPictureWidth - mPaddingTwo) / 3;
                            view_top.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            view_left.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            baseParams.width = mPictureWidth / 3;
                            baseParams.height = mPictureWidth / 3;
                            layoutParams.width = (mPictureWidth - mPaddingTwo - mPaddingTwo) / 3;
                            layoutParams.height = (mPictureWidth - mPaddingTwo) / 3;
                            view_top.setVisibility(View.VISIBLE);
                            view_left.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
                // Three rows of two: cells are 500 by 333, and images are 495 wide and (1000 - 20)
                // / 3 = 326 tall, because three rows hold two gaps. The middle-row pictures show
                // both top and bottom spacers.
                case 6:

                    baseParams.width = mPictureWidth / 2;
                    baseParams.height = mPictureWidth / 3;
                    layoutParams.width = (mPictureWidth - mPaddingTwo) / 2;
                    layoutParams.height = (mPictureWidth - mPaddingTwo * 2) / 3;
                    switch (position) {
                        case 0:
                            view_bottom.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            view_bottom.setVisibility(View.VISIBLE);
                            view_left.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            view_top.setVisibility(View.VISIBLE);
                            view_bottom.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            view_top.setVisibility(View.VISIBLE);
                            view_bottom.setVisibility(View.VISIBLE);
                            view_left.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            view_top.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            view_top.setVisibility(View.VISIBLE);
                            view_left.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
                // Two rows of halves (positions 0 to 3) over one row of thirds (positions 4 to 6).
                // The thirds use a 333 by 333 cell and a 326 by 326 image.
                case 7:
                    switch (position) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            baseParams.width = mPictureWidth / 2;
                            baseParams.height = mPictureWidth / 3;
                            layoutParams.width = (mPictureWidth - mPaddingTwo) / 2;
                            layoutParams.height = (mPictureWidth - mPaddingTwo * 2) / 3;
                            break;
                        case 4:
                        case 5:
                        case 6:
                            baseParams.width = mPictureWidth / 3;
                            baseParams.height = mPictureWidth / 3;
                            layoutParams.width = (mPictureWidth - mPaddingTwo * 2) / 3;
                            layoutParams.height = (mPictureWidth - mPaddingTwo * 2) / 3;
                            break;
                    }
                    switch (position) {
                        case 0:
                            view_bottom.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            view_bottom.setVisibility(View.VISIBLE);
                            view_left.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            view_bottom.setVisibility(View.VISIBLE);
                            view_top.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            view_bottom.setVisibility(View.VISIBLE);
                            view_top.setVisibility(View.VISIBLE);
                            view_left.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            view_top.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            view_right.setVisibility(View.VISIBLE);
                            view_left.setVisibility(View.VISIBLE);
                            view_top.setVisibility(View.VISIBLE);
                            break;
                        case 6:
                            view_top.setVisibility(View.VISIBLE);
                            view_left.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
                // One row of halves (positions 0 and 1) over two rows of thirds (positions 2 to
                // 7). Position 3 is the only picture here with spacers on all four sides.
                case 8:
                    switch (position) {
                        case 0:
                        case 1:
                            baseParams.width = mPictureWidth / 2;
                            baseParams.height = mPictureWidth / 3;
                            layoutParams.width = (mPictureWidth - mPaddingTwo) / 2;
                            layoutParams.height = (mPictureWidth - mPaddingTwo * 2) / 3;
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            baseParams.width = mPictureWidth / 3;
                            baseParams.height = mPictureWidth / 3;
                            layoutParams.width = (mPictureWidth - mPaddingTwo * 2) / 3;
                            layoutParams.height = (mPictureWidth - mPaddingTwo * 2) / 3;
                            break;
                    }
                    switch (position) {
                        case 0:
                            view_bottom.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            view_left.setVisibility(View.VISIBLE);
                            view_bottom.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            view_bottom.setVisibility(View.VISIBLE);
                            view_top.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            view_left.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            view_bottom.setVisibility(View.VISIBLE);
                            view_top.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            view_left.setVisibility(View.VISIBLE);
                            view_bottom.setVisibility(View.VISIBLE);
                            view_top.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            view_top.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            break;
                        case 6:
                            view_right.setVisibility(View.VISIBLE);
                            view_left.setVisibility(View.VISIBLE);
                            view_top.setVisibility(View.VISIBLE);
                            break;
                        case 7:
                            view_left.setVisibility(View.VISIBLE);
                            view_top.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
                // Three by three: every cell is 333 by 333 and every image 326 by 326. The centre
                // picture, position 4, shows all four spacers.
                case 9:
                    baseParams.width = mPictureWidth / 3;
                    baseParams.height = mPictureWidth / 3;
                    layoutParams.width = (mPictureWidth - mPaddingTwo * 2) / 3;
                    layoutParams.height = (mPictureWidth - mPaddingTwo * 2) / 3;
                    switch (position) {
                        case 0:
                            view_bottom.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            view_left.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            view_bottom.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            view_left.setVisibility(View.VISIBLE);
                            view_bottom.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            view_bottom.setVisibility(View.VISIBLE);
                            view_top.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            view_left.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            view_bottom.setVisibility(View.VISIBLE);
                            view_top.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            view_left.setVisibility(View.VISIBLE);
                            view_bottom.setVisibility(View.VISIBLE);
                            view_top.setVisibility(View.VISIBLE);
                            break;
                        case 6:
                            view_top.setVisibility(View.VISIBLE);
                            view_right.setVisibility(View.VISIBLE);
                            break;
                        case 7:
                            view_right.setVisibility(View.VISIBLE);
                            view_left.setVisibility(View.VISIBLE);
                            view_top.setVisibility(View.VISIBLE);
                            break;
                        case 8:
                            view_left.setVisibility(View.VISIBLE);
                            view_top.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
            }
            // Both params are written back after the switch, and the image is loaded only once its
            // size has been set.
            holder.getConvertView().setLayoutParams(baseParams);
            iv_picture.setLayoutParams(layoutParams);
            GlideImageLoader.loadWithOutTransition(mContext, bean.getPath(), iv_picture);
        }
    }

    //图片
    public interface OnTrendsPictureBaseWatcherClickListener {
        /**
         * Tap callback that receives the tapped image, the list of image views, the matching album
         * beans and the tapped position.
         */
        void onTrendsPictureBaseClick(ImageView imageView, List<ImageView> imageViewList, List<AlbumBean> beanList, int position);
    }

    /**
     * Stores the tap callback in mOnTrendsPictureBaseWatcherClickListener; passing null clears it.
     */
    public void setOnTrendsPictureBaseWatcherClickListener(OnTrendsPictureBaseWatcherClickListener onTrendsPictureBaseWatcherClickListener) {
        mOnTrendsPictureBaseWatcherClickListener = onTrendsPictureBaseWatcherClickListener;
    }

    private OnTrendsPictureBaseWatcherClickListener mOnTrendsPictureBaseWatcherClickListener;
}
