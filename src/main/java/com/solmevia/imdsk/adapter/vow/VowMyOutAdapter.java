/*
 * Lists the FinishBean records of VowMyListResponse through one ItemVowMyOut delegate built from
 * the inherited mContext. It has no selection or click handling of its own.
 */
package com.solmevia.imdsk.adapter.vow;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.net.uncle_response.vow.VowMyListResponse;

import java.util.List;

public class VowMyOutAdapter extends MultiItemTypeAdapter<VowMyListResponse.DataBean.FinishBean> {
    private static final String TAG = "VowMyOutAdapter";

    public VowMyOutAdapter(Context context, List<VowMyListResponse.DataBean.FinishBean> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemVowMyOut(mContext));
    }
}
