/*
 * Shows suggested labels as fixed-width tiles the user taps to pick. It inflates the same
 * item_choose_label layout as ChooseLabelMyRVAdapter but binds its "show" variant, hides the
 * delete icon, and reports taps on the whole tile to the listener set with
 * setOnChooseLabelItemClickListener. changeData swaps in a new list and redraws every row.
 */
package com.solmevia.imdsk.adapter.tag;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.entity.global.ChooseTagBean;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.DisplayUtil;

public class ChooseLabelShowRVAdapter extends RecyclerView.Adapter<ChooseLabelShowRVAdapter.ViewHolder> {

    private static final String TAG = "ChooseLabelRVAdapter";

    private Context mContext;
    /**
     * Replaced by the constructor and by changeData; each must supply a non-null list because
     * getItemCount reads its size.
     */
    private List<ChooseTagBean> mDataList = new ArrayList<>();
    private OnChooseLabelItemClickListener mOnChooseLabelItemClickListener;

    public ChooseLabelShowRVAdapter(Context context, List<ChooseTagBean> dataList) {
        this.mContext = context;
        mDataList = dataList;
    }

    public void setOnChooseLabelItemClickListener(OnChooseLabelItemClickListener onChooseLabelItemClickListener) {
        mOnChooseLabelItemClickListener = onChooseLabelItemClickListener;
    }

    public void changeData(List<ChooseTagBean> dataList) {
        // The new list replaces the old reference outright, and notifyDataSetChanged redraws every
        // row because no finer change is reported.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_label, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Same sizing as the chosen-label tiles: 1/3.5 of the screen width, for example 308 px on
        // a 1080 px screen.
        layoutParams.width = (int) (DisplayUtil.getScreenWidth(mContext) / 3.5);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ChooseTagBean dataBean = mDataList.get(position);
        holder.rl_my.setVisibility(View.GONE);
        holder.rl_show.setVisibility(View.VISIBLE);

        // The delete icon is measured to offset rl_show by half its size, giving the same
        // placement as ChooseLabelMyRVAdapter, and is hidden only afterwards.
        final List<Integer> viewHeight1 = DisplayUtil.getViewHeight(holder.iv_delete);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.rl_show.getLayoutParams();
        params1.setMargins(0,
                viewHeight1.get(1) / 2,
                viewHeight1.get(0) / 2, (int) mContext.getResources().getDimension(R.dimen.margins_base_12));
        holder.rl_show.setLayoutParams(params1);

        holder.tv_show_name.setText(dataBean.getTitle());
        // Hidden on every bind, so a tile here offers only the tap-to-pick action.
        holder.iv_delete.setVisibility(View.GONE);

        // The whole tile is the tap target; the listener gets the bound bean and the position from
        // this bind, and nothing happens if no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnChooseLabelItemClickListener != null) {
                    mOnChooseLabelItemClickListener.onChooseLabelItemClick(dataBean, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Caches the layout's views per inflated row; it keeps no delete-click area, since taps go to
     * itemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_base;
        RelativeLayout rl_my;
        RelativeLayout rl_show;
        TextView tv_my_name;
        TextView tv_show_name;
        ImageView iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_base = (RelativeLayout) itemView.findViewById(R.id.rl_item_choose_label_base);
            rl_my = (RelativeLayout) itemView.findViewById(R.id.rl_item_choose_label_my);
            rl_show = (RelativeLayout) itemView.findViewById(R.id.rl_item_choose_label_show);
            tv_my_name = (TextView) itemView.findViewById(R.id.tv_item_choose_label_my_name);
            tv_show_name = (TextView) itemView.findViewById(R.id.tv_item_choose_label_show_name);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_item_choose_label_delete);
        }

    }

    public interface OnChooseLabelItemClickListener {
        void onChooseLabelItemClick(ChooseTagBean dataBean, int position);
    }

}
