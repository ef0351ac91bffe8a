/*
 * Binds an AMap PoiItem to the shared location row layout and marks one row as the current choice.
 * The chosen index is kept in mCurrentSelect, which starts at 0 and changes only through
 * setCurrentSelect. convert reads it on each bind, so a new choice appears only on rows bound
 * after the call.
 */
package com.solmevia.imdsk.adapter.trends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;

public class ItemTrendsLocationChoose implements ItemViewDelegate<PoiItem> {

    private int mCurrentSelect;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_location_info;
    }

    @Override
    public boolean isForViewType(PoiItem item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, PoiItem poiItem, int position) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_item_location_name);
        TextView tv_address = (TextView) holder.getView(R.id.tv_item_location_address);
        ImageView iv_location = (ImageView) holder.getView(R.id.iv_item_location_select);
        // Both branches fill the text the same way and differ only in the check icon, which is
        // visible just for the chosen position.
        if (position == mCurrentSelect) {
            // A POI without coordinates shows the fixed no-location label instead of its title,
            // and its address line is hidden.
            if (poiItem.getLatLonPoint() == null) {
                tv_name.setText("不显示位置");
                tv_address.setVisibility(View.GONE);
            } else {
                tv_name.setText(poiItem.getTitle());
                tv_address.setText(poiItem.getSnippet());
                tv_address.setVisibility(View.VISIBLE);
            }
            iv_location.setVisibility(View.VISIBLE);
        } else {
            if (poiItem.getLatLonPoint() == null) {
                tv_name.setText("不显示位置");
                tv_address.setVisibility(View.GONE);
            } else {
                tv_name.setText(poiItem.getTitle());
                tv_address.setText(poiItem.getSnippet());
                tv_address.setVisibility(View.VISIBLE);
            }
            iv_location.setVisibility(View.GONE);
        }
    }

    public void setCurrentSelect(int currentSelect) {
        mCurrentSelect = currentSelect;
    }
}
