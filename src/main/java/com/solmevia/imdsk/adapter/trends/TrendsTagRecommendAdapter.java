/*
 * Displays the RecomBean entries of a TagRecommendResponse using a single ItemTrendsRecommendTag
 * delegate, with no selection state or click handling of its own.
 */
package com.solmevia.imdsk.adapter.trends;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.net.uncle_response.tag.TagRecommendResponse;

import java.util.List;

public class TrendsTagRecommendAdapter extends MultiItemTypeAdapter<TagRecommendResponse.DataBean.RecomBean> {
    private static final String TAG = "TrendsTagRecommendAdapter";

    public TrendsTagRecommendAdapter(Context context, List<TagRecommendResponse.DataBean.RecomBean> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemTrendsRecommendTag());
    }


}
