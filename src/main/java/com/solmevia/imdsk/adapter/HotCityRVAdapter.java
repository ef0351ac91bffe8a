/*
 * Lays out hot-city buttons from a list of CityItem, three per screen width. Each bind colours the
 * button background from the user sex stored in SpUtils and marks at most one position as
 * selected. Clicks go to the registered listener together with the city and its position.
 * setSelectPosition only records the choice, so the caller must notify the adapter before the
 * highlight changes.
 */
package com.solmevia.imdsk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.global.CityItem;

import java.util.List;

import pers.genda.util.DisplayUtil;
import pers.genda.util.SpUtils;

public class HotCityRVAdapter extends RecyclerView.Adapter<HotCityRVAdapter.ViewHolder> {

    private static final String TAG = HotCityRVAdapter.class.getSimpleName();
    private Context mContext;
    private List<CityItem> mHotCityList;
    /**
     * Optional; with none set, taps are ignored.
     */
    private OnHotCityItemClickListener mOnHotCityItemClickListener;
    /**
     * -1 means no city is selected; any other value is the adapter position to highlight.
     */
    private int mSelectPosition = -1;

    public HotCityRVAdapter(Context mContext, List<CityItem> mHotCityList) {
        this.mContext = mContext;
        this.mHotCityList = mHotCityList;
    }

    public interface OnHotCityItemClickListener {
        void onClickHotCity(CityItem city, int position);
    }

    public void setOnHotCityItemClickListener(OnHotCityItemClickListener onHotCityItemClickListener) {
        this.mOnHotCityItemClickListener = onHotCityItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_city, parent, false);
        // Three margins are removed from the screen width before it is split three ways. Example:
        // if margins_base_20 resolves to 40 px on a 1080 px screen, width = (1080 - 120) / 3 = 320
        // px.
        float width = (DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_20) * 3) / 3.0f;
        view.getLayoutParams().width = (int) width;
        view.setLayoutParams(view.getLayoutParams());
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CityItem cityItem = mHotCityList.get(position);
        String city = cityItem.getCity();
        holder.getBtn_hot_city().setText(city);
        // 1 为男，2 为女
        switch ((Integer) SpUtils.get("user_sex", ConstantPools.SEX_GIRL, mContext)) {
            case ConstantPools.SEX_BOY:
                holder.getBtn_hot_city().setBackgroundResource(R.drawable.bg_hot_city_boy);
                break;
            case ConstantPools.SEX_GIRL:
                holder.getBtn_hot_city().setBackgroundResource(R.drawable.bg_hot_city_girl);
                break;
        }
        // The selected row uses the drawable's selected state with white text; every other row is
        // unselected with black text.
        if (position == mSelectPosition) {
            holder.getBtn_hot_city().setSelected(true);
            holder.getBtn_hot_city().setTextColor(Color.WHITE);
        } else {
            holder.getBtn_hot_city().setSelected(false);
            holder.getBtn_hot_city().setTextColor(mContext.getResources().getColor(R.color.black));
        }
        if (mSelectPosition == -1) {
            holder.getBtn_hot_city().setSelected(false);
            holder.getBtn_hot_city().setTextColor(mContext.getResources().getColor(R.color.black));
        }

        // position is the one captured at bind time, so the listener reports the index the row had
        // when it was last bound.
        holder.getBtn_hot_city().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHotCityItemClickListener != null) {
                    mOnHotCityItemClickListener.onClickHotCity(cityItem, position);
                }
            }
        });
    }

    /**
     * Only stores the index and does not notify, so rows show the new choice only after the caller
     * refreshes the adapter.
     */
    public void setSelectPosition(int position) {
        this.mSelectPosition = position;
    }

    @Override
    public int getItemCount() {
        return mHotCityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private Button btn_hot_city;

        public ViewHolder(View itemView) {
            super(itemView);
            btn_hot_city = (Button) itemView.findViewById(R.id.btn_hot_city);
        }

        public Button getBtn_hot_city() {
            return btn_hot_city;
        }

        public void setBtn_hot_city(Button btn_hot_city) {
            this.btn_hot_city = btn_hot_city;
        }
    }
}
