/*
 * Binds an AMap input Tip from a location search to the shared location row layout and marks one
 * row as chosen. The chosen index is kept in mCurrentSelect, which starts at 0 and changes only
 * through setCurrentSelect. convert reads it on each bind, so a changed choice shows only on rows
 * bound after the call.
 */
package com.solmevia.imdsk.adapter.trends;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;

public class ItemTrendsLocationSearchChoose implements ItemViewDelegate<Tip> {

    private int mCurrentSelect;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_location_info;
    }

    @Override
    public boolean isForViewType(Tip item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, Tip poiItem, int position) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_item_location_name);
        TextView tv_address = (TextView) holder.getView(R.id.tv_item_location_address);
        ImageView iv_location = (ImageView) holder.getView(R.id.iv_item_location_select);
        // Text is filled the same way on both branches; only the check icon's visibility depends
        // on the chosen position.
        if (position == mCurrentSelect) {
            // Here a null or empty name, rather than missing coordinates, marks the no-location
            // entry, and its address line is hidden.
            if (TextUtils.isEmpty(poiItem.getName())) {
                tv_name.setText("不显示位置");
                tv_address.setVisibility(View.GONE);
            } else {
                tv_name.setText(poiItem.getName());
                tv_address.setText(poiItem.getAddress());
                tv_address.setVisibility(View.VISIBLE);
            }
            iv_location.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(poiItem.getName())) {
                tv_name.setText("不显示位置");
                tv_address.setVisibility(View.GONE);
            } else {
                tv_name.setText(poiItem.getName());
                tv_address.setText(poiItem.getAddress());
                tv_address.setVisibility(View.VISIBLE);
            }
            iv_location.setVisibility(View.GONE);
        }
    }

    public void setCurrentSelect(int currentSelect) {
        mCurrentSelect = currentSelect;
    }
}
