/*
 * Lists dating entries from a home-page response, using one ItemHomeDate delegate built with the
 * adapter's context for every position; all binding happens in that delegate.
 */
package com.solmevia.imdsk.adapter.home;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeResponse;

import java.util.List;

public class HomeDateAdapter extends MultiItemTypeAdapter<PeopleHomeResponse.DataBean.DatingBean.DatingListBean> {

    private static final String TAG = "HomeTopTagAdapter";

    public HomeDateAdapter(Context context, List<PeopleHomeResponse.DataBean.DatingBean.DatingListBean> mDatas) {

        super(context, mDatas);
        addItemViewDelegate(new ItemHomeDate(context));
    }
}
