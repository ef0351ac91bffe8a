/*
 * Shows a list of CityItem rows with a letter header above the first city of each group. getView
 * builds each row in code, then uses getSectionForPosition and getPositionForSection to decide
 * whether the header shows. Sections are character codes: the uppercase first letter of
 * getLetter(), or '#' when that is empty. A header appears only at a letter's first occurrence, so
 * the list must already be grouped by letter for every group to get one. Clicks report the row
 * position to OnCityItemClickListener.
 */
package com.solmevia.imdsk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solmevia.imdsk.entity.global.CityItem;

import java.util.List;

/**
 * City list sorted by pinyin. The first city of each letter shows the letter above it, and the
 * letters serve as the sections for the side bar.
 */
public class CityAdapter extends BaseAdapter implements SectionIndexer {

    private final Context mContext;
    /**
     * Held by reference, not copied; changes to the caller's list appear after
     * notifyDataSetChanged.
     */
    private final List<CityItem> mList;
    private OnCityItemClickListener mOnCityItemClickListener;

    public CityAdapter(Context context, List<CityItem> list) {
        mContext = context;
        mList = list;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mOnCityItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CityItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each row is built in code once and then reused; the holder in the tag keeps its two
        // TextViews for later binds.
        if (convertView == null) {
            holder = new ViewHolder();
            LinearLayout ll = new LinearLayout(mContext);
            ll.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(15);
            holder.tv_letter = new TextView(mContext);
            holder.tv_letter.setPadding(pad, dp(4), pad, dp(4));
            holder.tv_letter.setBackgroundColor(Color.parseColor("#F2F2F2"));
            holder.tv_letter.setTextColor(Color.parseColor("#888888"));
            holder.tv_city = new TextView(mContext);
            holder.tv_city.setPadding(pad, pad, pad, pad);
            holder.tv_city.setTextColor(Color.parseColor("#43424A"));
            holder.tv_city.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            ll.addView(holder.tv_letter);
            ll.addView(holder.tv_city);
            convertView = ll;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CityItem item = mList.get(position);
        int section = getSectionForPosition(position);
        // 每个字母的第一个城市显示字母
        if (position == getPositionForSection(section)) {
            holder.tv_letter.setVisibility(View.VISIBLE);
            // Casts the section back to its character, so rows with an empty letter show '#'.
            holder.tv_letter.setText(String.valueOf((char) section));
        } else {
            holder.tv_letter.setVisibility(View.GONE);
        }
        holder.tv_city.setText(item.getCity());
        // Set again on every bind so a recycled row reports its current position, not the one it
        // was built for.
        holder.tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCityItemClickListener != null) {
                    mOnCityItemClickListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    /** 首字母(大写)在列表中第一次出现的位置, 没有时返回-1 */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan on each call, so each getView costs time in proportion to the list size.
        for (int i = 0; i < mList.size(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        String letter = mList.get(position).getLetter();
        // Only the first character counts, upper-cased, so "beijing" and "Beijing" fall in the
        // same section.
        return TextUtils.isEmpty(letter) ? '#' : Character.toUpperCase(letter.charAt(0));
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    private int dp(int value) {
        // Truncates toward zero: 15 dp at density 2.75 gives 41 px, not 41.25.
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }

    private static class ViewHolder {
        TextView tv_letter;
        TextView tv_city;
    }

    public interface OnCityItemClickListener {
        void onItemClick(int position);
    }
}
