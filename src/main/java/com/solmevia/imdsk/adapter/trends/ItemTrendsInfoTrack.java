/*
 * Lays out footprint avatars in a grid of nine square cells per row, sized from the screen width
 * minus the padding given to the constructor. Cells that end a row get no right margin, and every
 * cell gets a bottom margin of 1.4 times the gap. When isShowMore is set, position 44, the last
 * cell of the fifth row, becomes a gray tile that shows mDataNumber in place of an avatar.
 */
package com.solmevia.imdsk.adapter.trends;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.net.uncle_response.trends.TrendsInfoResponse;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

import pers.genda.util.DisplayUtil;

/**
 * 动态详情 踪迹部分 Item
 */

public class ItemTrendsInfoTrack implements ItemViewDelegate<TrendsInfoResponse.DataBean.TrackBean> {
    private static final String TAG = "ItemTrendsInfoTrack";
    /**
     * Horizontal space taken off the screen width before it is split into nine cells.
     */
    private int mPaddingWith;
    /**
     * Number printed on the count tile; it is only read when isShowMore is set.
     */
    private int mDataNumber;
    private boolean isShowMore;
    private int mItemWidth;
    private int mMarginWidth;

    public ItemTrendsInfoTrack(int paddingWith, int dataNumber, boolean isShowMore) {
        mPaddingWith = paddingWith;
        mDataNumber = dataNumber;
        this.isShowMore = isShowMore;
        // 每行 9 个，图片占 80%，间距占 20%
        int width = (DisplayUtil.getScreenWidth(MyApp.getContext()) - mPaddingWith) / 9;
        // Example: a 1080 px screen with 90 px padding gives width 110, item 88 and margin 22; the
        // int casts drop any fractions.
        mItemWidth = (int) (width * 0.8);
        mMarginWidth = (int) (width * 0.2);

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_trends_info_track;
    }

    @Override
    public boolean isForViewType(TrendsInfoResponse.DataBean.TrackBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final TrendsInfoResponse.DataBean.TrackBean trackBean, int position) {
        SelectableRoundedImageView iv_track = (SelectableRoundedImageView) holder.getView(R.id.iv_item_trends_info_track);
        TextView tv_number = (TextView) holder.getView(R.id.tv_item_trends_info_number);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams();
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) iv_track.getLayoutParams();

        // Each cell is made square at mItemWidth on every bind, so recycled views cannot keep
        // another size.
        params.width = mItemWidth;
        params.height = mItemWidth;
        holder.getConvertView().setLayoutParams(params);

        if (isShowMore) {
            // 最后一格显示总数，每行末尾不留右边距
            if (position == 44) {
                // The image is sized to fill the whole cell, so the gray tile covers it completely
                // under the number.
                imageParams.width = mItemWidth;
                imageParams.height = mItemWidth;
                iv_track.setLayoutParams(imageParams);
                // Position 44 ends a row, so it gets no right margin.
                params.setMargins(0, 0, 0, (int) (mMarginWidth * 1.4));
                holder.getConvertView().setLayoutParams(params);
                iv_track.setImageResource(R.mipmap.gray);
                tv_number.setText(mDataNumber + "");
                tv_number.setVisibility(View.VISIBLE);
            } else {
                // Positions 8, 17, 26 and 35 are the ninth cell of rows one to four (index 9k −
                // 1), so they get no right gap after them.
                if (position == 8 || position == 17 || position == 26 || position == 35) {
                    params.setMargins(0, 0, 0, (int) (mMarginWidth * 1.4));
                } else {
                    // Example: with a 22 px gap the bottom margin is 22 × 1.4 = 30.8, truncated to
                    // 30.
                    params.setMargins(0, 0, mMarginWidth, (int) (mMarginWidth * 1.4));
                }
                holder.getConvertView().setLayoutParams(params);
                GlideImageLoader.loadWithOutTransition(MyApp.getContext(), trackBean.getHead_pic(), iv_track);
                // Hides the count text that a recycled count tile may still show.
                tv_number.setVisibility(View.GONE);
            }
        } else {
            // Without show-more, position 44 is just another row end and shows an avatar.
            if (position == 8 || position == 17 || position == 26 || position == 35 || position == 44) {
                params.setMargins(0, 0, 0, (int) (mMarginWidth * 1.4));
            } else {
                params.setMargins(0, 0, mMarginWidth, (int) (mMarginWidth * 1.4));
            }
            holder.getConvertView().setLayoutParams(params);
            GlideImageLoader.loadWithOutTransition(MyApp.getContext(), trackBean.getHead_pic(), iv_track);
        }
    }
}
