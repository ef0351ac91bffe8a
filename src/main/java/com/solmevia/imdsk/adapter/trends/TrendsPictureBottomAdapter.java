/*
 * Shows TrendsBottomFilterBean items through one ItemTrendsPictureBottom delegate, which holds the
 * current selection that setCurrent moves.
 */
package com.solmevia.imdsk.adapter.trends;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.trends.TrendsBottomFilterBean;

import java.util.List;

public class TrendsPictureBottomAdapter extends MultiItemTypeAdapter<TrendsBottomFilterBean> {
    private static final String TAG = "TrendsPictureBottomAdap";

    /**
     * Field initializers run after the superclass constructor returns, so mContext holds whatever
     * that constructor assigned.
     */
    private final ItemTrendsPictureBottom mItemViewDelegate = new ItemTrendsPictureBottom(mContext);

    public TrendsPictureBottomAdapter(Context context, List<TrendsBottomFilterBean> datas) {
        super(context, datas);
        addItemViewDelegate(mItemViewDelegate);
    }

    public void setCurrent(int current) {
        // The delegate only stores the index; notifyDataSetChanged rebinds every row so both the
        // old and new current rows repaint.
        mItemViewDelegate.setCurrent(current);
        notifyDataSetChanged();
    }
}
