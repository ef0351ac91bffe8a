/*
 * Binds a recommended tag by writing its title into the single text view of the tag layout;
 * isForViewType accepts every item.
 */
package com.solmevia.imdsk.adapter.trends;

import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.net.uncle_response.tag.TagRecommendResponse;

public class ItemTrendsRecommendTag implements ItemViewDelegate<TagRecommendResponse.DataBean.RecomBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_trends_tag;
    }

    @Override
    public boolean isForViewType(TagRecommendResponse.DataBean.RecomBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, TagRecommendResponse.DataBean.RecomBean recomBean, final int position) {
        TextView tv_name = holder.getView(R.id.tv_item_trends_tag_name);
        // getTitle is called without a null check, so recomBean must not be null.
        tv_name.setText(recomBean.getTitle());
    }
}
