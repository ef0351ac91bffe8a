/*
 * Lists VowListResponse records through one ItemVowList delegate registered in the constructor,
 * and keeps no other state.
 */
package com.solmevia.imdsk.adapter.vow;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.net.uncle_response.vow.VowListResponse;

import java.util.List;

public class VowListRVAdapter extends MultiItemTypeAdapter<VowListResponse.ListBean> {
    public VowListRVAdapter(Context context, List<VowListResponse.ListBean> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemVowList(context));
    }
}
