/*
 * Shows a list of GiftBean items through one ItemGiftList delegate, which draws every position;
 * isGive is passed through unchanged and decides each cell's label.
 */
package com.solmevia.imdsk.adapter.gift;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.GiftBean;

import java.util.List;

public class GiftListAdapter extends MultiItemTypeAdapter<GiftBean> {

    private static final String TAG = "GiftListAdapter";

    public GiftListAdapter(Context context, List<GiftBean> mDatas, boolean isGive) {

        super(context, mDatas);
        addItemViewDelegate(new ItemGiftList(context, isGive));
    }

}
