/*
 * Binds a tag as a plain text row that shows only its title, with no selection state or click
 * handling.
 */
package com.solmevia.imdsk.adapter.home;

import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.entity.global.ChooseTagBean;

public class ItemHomeTopTag implements ItemViewDelegate<ChooseTagBean> {

    private static final String TAG = ItemHomeTopTag.class.getSimpleName();

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_top_tag;
    }

    @Override
    public boolean isForViewType(ChooseTagBean item, int position) {
        // Claims every item and position.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ChooseTagBean chooseTagBean, int position) {

        TextView tv_tag = (TextView) holder.getView(R.id.tv_item_home_top_tag);
        // Only the title is used. The tag id and other fields are ignored in this row.
        tv_tag.setText(chooseTagBean.getTitle());

    }

}
