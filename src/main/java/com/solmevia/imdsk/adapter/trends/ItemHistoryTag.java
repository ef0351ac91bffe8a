/*
 * Draws one history tag: each cell is a third of the screen width after three margin dimensions
 * are taken off, grows in height with its text, and shows the tag title.
 */
package com.solmevia.imdsk.adapter.trends;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.net.uncle_response.tag.TagRecommendResponse;

import pers.genda.util.DisplayUtil;

/**
 * 历史标签 item
 */

public class ItemHistoryTag implements ItemViewDelegate<TagRecommendResponse.DataBean.HistoryBean> {
    private Context mContext;

    public ItemHistoryTag(Context context) {
        mContext = context;

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_tag_history;
    }

    @Override
    public boolean isForViewType(TagRecommendResponse.DataBean.HistoryBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, TagRecommendResponse.DataBean.HistoryBean listBean, int position) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams();
        // Example: on a 1080 px screen with a 48 px dimension, (1080 − 144) / 3 = 312 px; the int
        // cast drops any fraction.
        params.width = (int) ((DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_16) * 3) / 3);
        // WRAP_CONTENT lets the cell grow with the label text instead of keeping a fixed height
        // from an earlier bind.
        params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        holder.getConvertView().setLayoutParams(params);

        TextView tv_label = (TextView) holder.getView(R.id.tv_item_history_label);
        tv_label.setText(listBean.getTitle());
    }

}
