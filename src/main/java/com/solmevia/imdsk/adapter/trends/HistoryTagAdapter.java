/*
 * Shows history tags with a single row type: the adapter passes its list to the base adapter and
 * registers one ItemHistoryTag delegate, which draws every item.
 */
package com.solmevia.imdsk.adapter.trends;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.net.uncle_response.tag.TagRecommendResponse;

import java.util.List;

public class HistoryTagAdapter extends MultiItemTypeAdapter<TagRecommendResponse.DataBean.HistoryBean> {
    private static final String TAG = "HistoryTagAdapter";

    public HistoryTagAdapter(Context context, List<TagRecommendResponse.DataBean.HistoryBean> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemHistoryTag(context));
    }

    /**
     * Empties the list and redraws, so the view then shows no tags.
     */
    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
