/*
 * Lists places from an AMap PoiItem list in a ListView, showing each title and snippet and marking
 * one chosen row with a location icon. The chosen index starts at 0, so the first row is marked
 * until setCurrentSelect moves it. Both setters call notifyDataSetChanged so the list redraws.
 */
package com.solmevia.imdsk.adapter.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.solmevia.imdsk.R;

import java.util.List;

public class ChatPlaceAdapter extends BaseAdapter {
    private static final String TAG = "ChatPlaceAdapter";

    private Context mContext;
    private List<PoiItem> mPoiInfoList;
    /**
     * Index into mPoiInfoList of the marked row. setDataChange does not reset it, so after a swap
     * it marks whatever row now sits at that index.
     */
    private int mCurrentSelect = 0;

    public ChatPlaceAdapter(Context mContext, List<PoiItem> poiInfoList) {
        this.mContext = mContext;
        this.mPoiInfoList = poiInfoList;
    }

    @Override
    public int getCount() {
        return mPoiInfoList.size();
    }

    @Override
    public PoiItem getItem(int position) {
        return mPoiInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiItem poiInfo = getItem(position);
        ViewHolder viewHolder;
        // Inflates only when the ListView offers no recycled row, and caches the view lookups in
        // the tag so reused rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_location_info, parent, false);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_location_name);
            viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_item_location_address);
            viewHolder.iv_location = (ImageView) convertView.findViewById(R.id.iv_item_location_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(poiInfo.getTitle());
        viewHolder.tv_address.setText(poiInfo.getSnippet());
        // Visibility is set in both branches because a recycled row may still show the mark from
        // its previous position.
        if (position == mCurrentSelect) {
            viewHolder.iv_location.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_location.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setCurrentSelect(int currentSelect) {
        this.mCurrentSelect = currentSelect;
        notifyDataSetChanged();
    }

    public void setDataChange(List<PoiItem> poiItemList) {
        this.mPoiInfoList = poiItemList;
        notifyDataSetChanged();
    }

    public List<PoiItem> getPoiInfoList() {
        return mPoiInfoList;
    }

    static final class ViewHolder {
        TextView tv_name;
        TextView tv_address;
        ImageView iv_location;
    }
}
