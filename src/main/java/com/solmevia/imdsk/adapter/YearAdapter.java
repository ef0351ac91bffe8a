/*
 * Feeds a gallery widget with every year from 1960 up to the current one, as strings. The
 * constructor fills the list and picks the starting highlighted index from the sex value. getView
 * draws that index large in the sex colour and all other years in the unselected style.
 * getChangeAlphaViewId tells the gallery which child view it fades. setCurrentPosition does not
 * notify, so the caller refreshes after moving the highlight.
 */
package com.solmevia.imdsk.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.view.custom.gallery.IWGalleryAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearAdapter extends BaseAdapter implements IWGalleryAdapter {
    private static final String TAG = YearAdapter.class.getSimpleName();

    private List<String> mYearList;
    private int mCurrentPosition;
    private int mSex;
    private boolean isChanged;

    public YearAdapter(int sex) {
        this.mSex = sex;
        mYearList = new ArrayList<>();
        // The upper bound is maxYear + 1, so the current year is included: if Calendar reports
        // year Y, the list holds Y - 1960 + 1 entries, with "1960" at index 0.
        int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 1960; i < maxYear + 1; i++) {
            mYearList.add(i + "");
        }
        // 1 为男，2 为女
        switch (sex) {
            case ConstantPools.SEX_GIRL:
                // Index 35 is "1995" and index 25 (below) is "1985", counted from "1960" at index
                // 0. Any other sex value leaves the index at 0, which is "1960".
                mCurrentPosition = 35;
                break;
            case ConstantPools.SEX_BOY:
                mCurrentPosition = 25;
                break;
        }
    }

    @Override
    public int getCount() {
        return mYearList.size();
    }

    @Override
    public Object getItem(int position) {
        return mYearList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new YearAdapter.ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_year, parent, false);
            holder.tv_year = convertView.findViewById(R.id.tv_prefect_year);
            // The size is captured once, at inflate time and before any setTextSize(19), so it is
            // always the layout's size in pixels and a recycled view can be restored to it.
            holder.defaultTextSize = holder.tv_year.getTextSize();
            convertView.setTag(holder);
        } else {
            holder = (YearAdapter.ViewHolder) convertView.getTag();
        }

        holder.tv_year.setText(mYearList.get(position));
        // The highlighted year takes the sex colour at size 19. Other years get the
        // unselected colour at the layout's original size.
        if (mCurrentPosition == position) {
            switch (mSex) {
                case ConstantPools.SEX_BOY:
                    holder.tv_year.setTextColor(MyApp.getContext().getResources().getColor(R.color.blue62a8fd));
                    break;
                case ConstantPools.SEX_GIRL:
                    holder.tv_year.setTextColor(MyApp.getContext().getResources().getColor(R.color.red_ff6569));
                    break;
                default:
            }
            // This one-argument overload takes scaled pixels (sp), unlike the pixel restore in the
            // else branch.
            holder.tv_year.setTextSize(19);
        } else {
            holder.tv_year.setTextColor(MyApp.getContext().getResources().getColor(R.color.year_no_select));
            // getTextSize returned pixels, so the size has to be set back with COMPLEX_UNIT_PX to
            // get the same size.
            holder.tv_year.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
        }
        return convertView;
    }

    public void setCurrentPosition(int currentPosition) {
        this.mCurrentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * The gallery changes the alpha of this view id within each item.
     */
    @Override
    public int getChangeAlphaViewId() {
        return R.id.tv_prefect_year;
    }

    public boolean isChanged() {
        return isChanged;
    }

    private class ViewHolder {
        TextView tv_year;
        float defaultTextSize;
    }
}
