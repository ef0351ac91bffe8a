/*
 * Lists strings through one ItemVowFinish delegate. setCurrent forwards the current index to that
 * delegate and redraws every row so the new selection shows.
 */
package com.solmevia.imdsk.adapter.vow;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;

import java.util.List;

public class VowFinishAdapter extends MultiItemTypeAdapter<String> {
    private static final String TAG = "VowFinishAdapter";
    /**
     * Final, so setCurrent always reaches the same delegate that was registered.
     */
    private final ItemVowFinish mItemViewDelegate;
    public VowFinishAdapter(Context context, List<String> datas) {
        super(context, datas);
        mItemViewDelegate = new ItemVowFinish(mContext);
        addItemViewDelegate(mItemViewDelegate);
    }

    public void setCurrent(int current) {
        mItemViewDelegate.setCurrent(current);
        notifyDataSetChanged();
    }
}
