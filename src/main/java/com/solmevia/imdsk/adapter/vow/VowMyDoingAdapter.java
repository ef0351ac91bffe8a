/*
 * Lists the GoingBean records of VowMyListResponse through one ItemVowMyDoing delegate registered
 * in the constructor. TAG is its only field.
 */
package com.solmevia.imdsk.adapter.vow;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.net.uncle_response.vow.VowMyListResponse;

import java.util.List;

public class VowMyDoingAdapter extends MultiItemTypeAdapter<VowMyListResponse.DataBean.GoingBean> {
    private static final String TAG = "VowMyDoingAdapter";

    public VowMyDoingAdapter(Context context, List<VowMyListResponse.DataBean.GoingBean> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemVowMyDoing(context));
    }
}
