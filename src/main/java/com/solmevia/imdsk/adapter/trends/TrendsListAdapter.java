/*
 * List adapter that renders every trend entry through a single ItemTrendsList delegate, which
 * receives the item click listener.
 */
package com.solmevia.imdsk.adapter.trends;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.net.uncle_response.trends.GetTrendsListResponse;

import java.util.List;

/**
 * 动态列表
 */

public class TrendsListAdapter extends MultiItemTypeAdapter<GetTrendsListResponse.ListBean> {

    /**
     * The listener is handed straight to the delegate and the adapter does not store it itself;
     * mContext comes from the super constructor.
     */
    public TrendsListAdapter(Context context, List<GetTrendsListResponse.ListBean> datas, ItemTrendsList.OnTrendsItemClickListener onTrendsItemClickListener) {
        super(context, datas);
        //把里面的每一个Item 做成每个单独的类别
        //将单独的列表 添加到ItemView队列中
        addItemViewDelegate(new ItemTrendsList(mContext, onTrendsItemClickListener));

    }

    private static final String TAG = "TrendsListAdapter";
}
