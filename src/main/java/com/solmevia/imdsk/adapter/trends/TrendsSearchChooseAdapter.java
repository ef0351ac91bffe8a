/*
 * Lists AMap input Tip suggestions through one ItemTrendsLocationSearchChoose delegate, which
 * keeps the selected index that setCurrentIndex updates.
 */
package com.solmevia.imdsk.adapter.trends;

import android.content.Context;

import com.amap.api.services.help.Tip;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;

import java.util.List;

public class TrendsSearchChooseAdapter extends MultiItemTypeAdapter<Tip> {

    private final ItemTrendsLocationSearchChoose mItemViewDelegate = new ItemTrendsLocationSearchChoose();

    public TrendsSearchChooseAdapter(Context context, List<Tip> datas) {
        super(context, datas);
        addItemViewDelegate(mItemViewDelegate);
    }

    public void setCurrentIndex(int position) {
        mItemViewDelegate.setCurrentSelect(position);
        // Rebinds all rows, because the stored index alone does not repaint rows already on
        // screen.
        notifyDataSetChanged();
    }
}
