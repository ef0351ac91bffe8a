/*
 * Draws the thumbnails on a picture-picking strip. A bean with no path becomes an add tile: a gray
 * background and a small add icon. Any other bean has its picture loaded through GlideImageLoader.
 * The picture at the index stored by setCurrent gets a red frame and a smaller image; the rest are
 * drawn larger with no frame. Only convert reads that index, so after setCurrent the caller must
 * redraw the list for the frame to move.
 */
package com.solmevia.imdsk.adapter.trends;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.entity.SelectPictureBean;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

/**
 * 选择图片的适配器
 */

public class ItemPublishTrendsTopPicture implements ItemViewDelegate<SelectPictureBean> {
    private Context mContext;
    private int mMargin;
    /**
     * Index of the framed picture; it starts at 0, so the first picture is framed until setCurrent
     * changes it.
     */
    private int mCurrent = 0;

    public ItemPublishTrendsTopPicture(Context context) {
        mContext = context;
        mMargin = (int) context.getResources().getDimension(R.dimen.margins_base_2);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_trends_picture_top;
    }

    @Override
    public boolean isForViewType(SelectPictureBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, SelectPictureBean selectPictureBean, int position) {

        RelativeLayout rl_base = (RelativeLayout) holder.getView(R.id.rl_item_trends_picture_top_base);
        SelectableRoundedImageView iv = (SelectableRoundedImageView) holder.getView(R.id.iv_item_trends_picture_top);

        // TextUtils.isEmpty is true for both a null and an empty path, so either one gives the add
        // tile.
        if (TextUtils.isEmpty(selectPictureBean.getPath())) {
            // The view's own params object is changed and then set back, so the new size takes
            // effect on the next layout.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) iv.getLayoutParams();

            rl_base.setBackgroundResource(R.drawable.bg_radius_gray_rectangle_eeeeee);
            param.width = (int) mContext.getResources().getDimension(R.dimen.margins_base_16);
            param.height = (int) mContext.getResources().getDimension(R.dimen.margins_base_16);
            iv.setLayoutParams(param);
            iv.setImageResource(R.mipmap.tianjia);

        } else {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) iv.getLayoutParams();

            // Compares the adapter position with mCurrent; if mCurrent is 2, the third row is
            // framed.
            if (position == mCurrent) {
                rl_base.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
                param.width = (int) mContext.getResources().getDimension(R.dimen.margins_base_36);
                param.height = (int) mContext.getResources().getDimension(R.dimen.margins_base_36);
                // The mMargin inset on every side leaves a strip of the red background showing
                // around the smaller image, which acts as the frame.
                param.setMargins(mMargin, mMargin, mMargin, mMargin);
            } else {
                // Resource 0 clears the background, which a recycled view may still carry from a
                // framed picture.
                rl_base.setBackgroundResource(0);
                param.width = (int) mContext.getResources().getDimension(R.dimen.margins_base_40);
                param.height = (int) mContext.getResources().getDimension(R.dimen.margins_base_40);
                // Margins are cleared because a reused view may still hold the inset of the framed
                // picture.
                param.setMargins(0,0,0,0);
            }
            iv.setLayoutParams(param);
            GlideImageLoader.loadWithOutTransition(mContext, selectPictureBean.getPath(), iv);

        }

    }

    /**
     * Only stores the index and does not redraw; the caller must notify the adapter afterwards.
     */
    public void setCurrent(int current) {
        mCurrent = current;
    }
}
