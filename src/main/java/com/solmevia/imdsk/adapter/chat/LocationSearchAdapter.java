/*
 * Shows location search tips as a single-choice list. Each row uses the item_chat_location_info
 * layout and shows the tip's name and address, and the current selection shows a marker icon. A
 * tip with no point is shown as a fixed label with its address hidden. setCurrentSelect moves the
 * marker and setDataChange swaps the tips, and both refresh the list through notifyDataSetChanged.
 */
package com.solmevia.imdsk.adapter.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.solmevia.imdsk.R;

import java.util.List;

public class LocationSearchAdapter extends BaseAdapter {

    private Context mContext;
    private List<Tip> mPoiInfoList;
    /**
     * Index of the marked row. It starts at 0, so the first tip is marked until setCurrentSelect
     * is called.
     */
    private int mCurrentSelect = 0;

    public LocationSearchAdapter(Context context, List<Tip> poiInfoList) {
        mContext = context;
        mPoiInfoList = poiInfoList;
    }

    @Override
    public int getCount() {
        return mPoiInfoList.size();
    }

    @Override
    public Tip getItem(int position) {
        return mPoiInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setDataChange.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Tip poiInfo = getItem(position);
        ChatPlaceAdapter.ViewHolder viewHolder;

        // A new row is inflated only when there is no view to recycle. Its child views are cached
        // in the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ChatPlaceAdapter.ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_location_info,parent,false);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_location_name);
            viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_item_location_address);
            viewHolder.iv_location = (ImageView) convertView.findViewById(R.id.iv_item_location_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChatPlaceAdapter.ViewHolder) convertView.getTag();
        }

        viewHolder.tv_name.setText(poiInfo.getName());
        viewHolder.tv_address.setText(poiInfo.getAddress());

        // Both branches set the text the same way and differ only in whether the marker icon is
        // visible.
        if (position == mCurrentSelect) {
            if (poiInfo.getPoint() == null) {
                viewHolder.tv_name.setText("不显示位置");
                // Recycled rows keep their old visibility, so the point branch must set the
                // address back to VISIBLE.
                viewHolder.tv_address.setVisibility(View.GONE);
            } else {
                viewHolder.tv_name.setText(poiInfo.getName());
                viewHolder.tv_address.setText(poiInfo.getAddress());
                viewHolder.tv_address.setVisibility(View.VISIBLE);
            }

            viewHolder.iv_location.setVisibility(View.VISIBLE);
        } else {
            if (poiInfo.getPoint() == null) {
                viewHolder.tv_name.setText("不显示位置");
                viewHolder.tv_address.setVisibility(View.GONE);
            } else {
                viewHolder.tv_name.setText(poiInfo.getName());
                viewHolder.tv_address.setText(poiInfo.getAddress());
                viewHolder.tv_address.setVisibility(View.VISIBLE);
            }

            viewHolder.iv_location.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 设置选中
     * @param currentSelect
     */
    public void setCurrentSelect(int currentSelect) {
        mCurrentSelect = currentSelect;
        // Rebinds every visible row so that the old marker is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    /**
     * 设置改变
     * @param poiItemList
     */
    public void setDataChange(List<Tip> poiItemList) {
        // Changes the list passed to the constructor in place, so a caller holding that list sees
        // the new tips.
        mPoiInfoList.clear();
        mPoiInfoList.addAll(poiItemList);
        notifyDataSetChanged();
    }
}
