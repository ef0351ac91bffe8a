/*
 * Lists gift records through one ItemVowGift delegate and keeps a reference to it so the current
 * position can be forwarded later.
 */
package com.solmevia.imdsk.adapter.vow;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.net.uncle_response.vow.VowGiftListResponse;

import java.util.List;

public class VowGiftAdapter extends MultiItemTypeAdapter<VowGiftListResponse.ListBean> {
    private ItemVowGift mItemVowGift;

    public VowGiftAdapter(Context context, List<VowGiftListResponse.ListBean> datas) {
        super(context, datas);
        mItemVowGift = new ItemVowGift(context);
        addItemViewDelegate(mItemVowGift);
    }

    /**
     * Unlike the finish and address adapters, this does not call notifyDataSetChanged, so the
     * caller must refresh the list before the change shows.
     */
    public void setCurrent(int position) {
        mItemVowGift.setCurrent(position);
    }
}
