/*
 * Lists the FanBean records of VowInfoResponse through one ItemVowRealizeStatus delegate, whose
 * row at position 0 also shows the header section.
 */
package com.solmevia.imdsk.adapter.vow;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.net.uncle_response.vow.VowInfoResponse;

import java.util.List;

public class VowRealizeStatusAdapter extends MultiItemTypeAdapter<VowInfoResponse.DataBean.FanBean> {
    public VowRealizeStatusAdapter(Context context, List<VowInfoResponse.DataBean.FanBean> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemVowRealizeStatus(context));
    }
}
