/*
 * Adapter for a list of map POI entries with one delegate. setCurrentIndex marks a new entry as
 * selected and redraws all rows.
 */
package com.solmevia.imdsk.adapter.trends;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;

import java.util.List;

/**
 * 动态选择的位置列表
 */

public class TrendsLocationChooseAdapter extends MultiItemTypeAdapter<PoiItem> {

    /**
     * The delegate is kept in a field so that setCurrentIndex can update its selection.
     */
    private final ItemTrendsLocationChoose mItemViewDelegate;

    public TrendsLocationChooseAdapter(Context context, List<PoiItem> datas) {
        super(context, datas);
        mItemViewDelegate = new ItemTrendsLocationChoose();
        addItemViewDelegate(mItemViewDelegate);
    }

    public void setCurrentIndex(int position){
        mItemViewDelegate.setCurrentSelect(position);
        // notifyDataSetChanged rebinds every row, so the old mark is cleared and the new one is
        // drawn.
        notifyDataSetChanged();
    }
}
