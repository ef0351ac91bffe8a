/*
 * Tag list adapter that creates one ItemTrendsInfoTag delegate. The delegate is given the tag
 * count, whether the viewer is the owner, a sex value and the tap listener.
 */
package com.solmevia.imdsk.adapter.trends;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.net.uncle_response.trends.TrendsInfoResponse;

import java.util.List;

public class TrendsInfoTagAdapter extends MultiItemTypeAdapter<TrendsInfoResponse.DataBean.TagBean> {
    private static final String TAG = "TrendsInfoTagAdapter";

    public TrendsInfoTagAdapter(Context context,
                                boolean isSelf, int sex,
                                List<TrendsInfoResponse.DataBean.TagBean> datas,
                                ItemTrendsInfoTag.OnTrendsInfoTagClickListener listener) {
        super(context, datas);
        // datas.size() is read once, here, so the delegate keeps the count from construction time;
        // a null datas throws NullPointerException at this line.
        addItemViewDelegate(new ItemTrendsInfoTag(datas.size(),isSelf,sex,listener));
    }
}
