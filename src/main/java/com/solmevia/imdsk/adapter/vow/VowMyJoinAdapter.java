/*
 * Lists the MyjoinBean records of VowMyJoinResponse through one ItemVowMyJoin delegate. The
 * delegate is built from the inherited mContext after super has run, and no reference to it is
 * kept, so it cannot be reached later.
 */
package com.solmevia.imdsk.adapter.vow;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.net.uncle_response.vow.VowMyJoinResponse;

import java.util.List;

public class VowMyJoinAdapter extends MultiItemTypeAdapter<VowMyJoinResponse.DataBean.MyjoinBean> {
    private static final String TAG = "VowMyJoinAdapter";

    public VowMyJoinAdapter(Context context, List<VowMyJoinResponse.DataBean.MyjoinBean> datas) {
        super(context, datas);
        ItemVowMyJoin itemVowMyJoin = new ItemVowMyJoin(mContext);
        addItemViewDelegate(itemVowMyJoin);
    }
}
