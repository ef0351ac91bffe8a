/*
 * List adapter for the top picture strip, with one picture delegate. setCurrent passes the
 * selected position to that delegate and then redraws every row, so the highlight moves.
 */
package com.solmevia.imdsk.adapter.trends;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.SelectPictureBean;

import java.util.List;

public class PictureTopRVAdapter extends MultiItemTypeAdapter<SelectPictureBean> {
    private final ItemPublishTrendsTopPicture mItemPublishTrendsTopPicture;

    public PictureTopRVAdapter(Context context, List<SelectPictureBean> datas) {
        super(context, datas);
        // mContext is set by the super constructor, so the delegate has to be created after super
        // runs.
        mItemPublishTrendsTopPicture = new ItemPublishTrendsTopPicture(mContext);
        addItemViewDelegate(mItemPublishTrendsTopPicture);
    }

    public void setCurrent(int position){
        mItemPublishTrendsTopPicture.setCurrent(position);
        // notifyDataSetChanged rebinds all rows, so both the old and the new selection are
        // redrawn.
        notifyDataSetChanged();
    }

}
