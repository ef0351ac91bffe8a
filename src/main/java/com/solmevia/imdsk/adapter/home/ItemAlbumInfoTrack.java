/*
 * Binds one avatar cell in a nine-column track grid. The constructor splits the available screen
 * width into nine slots, each 80% image and 20% gap. convert sizes the row view, sets its margins
 * and loads the head picture. When isShowMore is set, position 44 (the 45th cell, last of five
 * rows) shows a gray tile with a total count instead of a picture.
 */
package com.solmevia.imdsk.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.net.uncle_response.information.AlbumInfoResponse;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

import pers.genda.util.DisplayUtil;

/**
 * 专辑列表
 */

public class ItemAlbumInfoTrack implements ItemViewDelegate<AlbumInfoResponse.DataBean.TrackBean> {

    private static final String TAG = "ItemTrendsInfoTrack";
    public ItemAlbumInfoTrack(int paddingWith, int dataNumber, boolean isShowMore) {
        this.mPaddingWith = paddingWith;
        this.mDataNumber = dataNumber;
        this.isShowMore = isShowMore;
        // One of nine slots; e.g. a 1080 px screen with 90 px padding gives 110, so mItemWidth is
        // 88 and mMarginWidth is 22.
        int width1  = (DisplayUtil.getScreenWidth(MyApp.getContext()) - mPaddingWith) / 9;
        mItemWidth = (int) (0.8 * width1);
        mMarginWidth = (int) (0.2 * width1);
    }
    private int mItemWidth;
    private int mMarginWidth;
    private boolean isShowMore;
    private int mPaddingWith;
    private int mDataNumber;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_trends_info_track;
    }

    @Override
    public boolean isForViewType(AlbumInfoResponse.DataBean.TrackBean homeResponse, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, AlbumInfoResponse.DataBean.TrackBean homeResponse, int position) {
        final SelectableRoundedImageView iv_track = (SelectableRoundedImageView) holder.getView(R.id.iv_item_trends_info_track);
        TextView tv_number = holder.getView(R.id.tv_item_trends_info_number);
        // The row view is a RecyclerView child, so its params are RecyclerView.LayoutParams;
        // setting width and height makes the cell square.
        RecyclerView.LayoutParams lpa = (RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams();
        RelativeLayout.LayoutParams lpb = (RelativeLayout.LayoutParams) iv_track.getLayoutParams();
        lpa.width = mItemWidth;
        lpa.height = mItemWidth;
        holder.getConvertView().setLayoutParams(lpa);

        if(isShowMore){
            // 44 is the last cell of a 5x9 grid. It has no right margin, and its bottom margin
            // matches the others: 22 × 1.4 = 30 px in the example.
            if(position == 44){//最后一个 写死  占位图  +  数字
                lpb.width = mItemWidth;
                lpb.height = mItemWidth;
                iv_track.setLayoutParams(lpb);
                lpa.setMargins(0, 0, 0, (int) (mMarginWidth * 1.4));
                holder.getConvertView().setLayoutParams(lpa);
                iv_track.setImageResource(R.mipmap.gray);
                // Shows mDataNumber, the count given at construction, rather than any value from
                // the item.
                tv_number.setText("" + mDataNumber);
                tv_number.setVisibility(View.VISIBLE);

            }else{
                // Positions 8, 17, 26 and 35 end their row (position % 9 == 8), so they get no
                // right gap; every other cell gets mMarginWidth on its right.
                if((position == 8) || (position == 17) || (position == 26) || (position == 35)){
                    lpa.setMargins(0, 0, 0, (int) (mMarginWidth * 1.4));
                }else{
                    lpa.setMargins(0, 0, mMarginWidth, (int) (mMarginWidth * 1.4));
                }
                holder.getConvertView().setLayoutParams(lpa);
                tv_number.setVisibility(View.GONE);
                GlideImageLoader.loadSize(MyApp.getContext(), homeResponse.getHead_pic(), iv_track, mItemWidth, mItemWidth);
            }
        }else{
            // Without the count tile, position 44 is an ordinary last-column cell with no right
            // gap.
            if((position == 8) || (position == 17) || (position == 26) || (position == 35) || (position == 44)){
                lpa.setMargins(0, 0, 0, (int) (mMarginWidth * 1.4));
            }else{
                lpa.setMargins(0, 0, mMarginWidth, (int) (mMarginWidth * 1.4));
            }
            holder.getConvertView().setLayoutParams(lpa);
            GlideImageLoader.loadSize(MyApp.getContext(), homeResponse.getHead_pic(), iv_track, mItemWidth, mItemWidth);
        }

    }
}
