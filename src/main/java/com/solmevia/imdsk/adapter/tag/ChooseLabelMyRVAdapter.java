/*
 * Shows the user's chosen labels as fixed-width tiles, each with a delete control in its corner.
 * onCreateViewHolder sizes every tile to a fraction of the screen width, and onBindViewHolder
 * switches the shared item_choose_label layout into its "my" variant, offsets the label around the
 * delete icon and forwards delete taps to the listener set with setOnLabelRemoveItemClickListener.
 * The adapter reads the list passed to its constructor, so changes the caller makes to that list
 * appear once the caller notifies the adapter.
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

public class ChooseLabelMyRVAdapter extends RecyclerView.Adapter<ChooseLabelMyRVAdapter.ViewHolder>{
    private static final String TAG = "ChooseLabelRVAdapter";

    private Context mContext;
    /**
     * The initial empty list is replaced by the constructor argument, which must not be null
     * because getItemCount reads its size.
     */
    private List<ChooseTagBean> mDataList = new ArrayList<>();
    private OnLabelRemoveItemClickListener mOnLabelRemoveItemClickListener;

    public ChooseLabelMyRVAdapter(Context context, List<ChooseTagBean> dataList) {
        this.mContext = context;
        mDataList = dataList;
    }

    public void setOnLabelRemoveItemClickListener(OnLabelRemoveItemClickListener onLabelRemoveItemClickListener) {
        mOnLabelRemoveItemClickListener = onLabelRemoveItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_label, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Tiles are 1/3.5 of the screen width, so about three and a half fit across; on a 1080 px
        // screen that is 1080 / 3.5 = 308.57, truncated to 308 px.
        layoutParams.width = (int) (DisplayUtil.getScreenWidth(mContext) / 3.5);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ChooseTagBean dataBean = mDataList.get(position);
        // The same layout also holds the "show" variant used by ChooseLabelShowRVAdapter, so this
        // one is made visible and the other hidden on every bind.
        holder.rl_my.setVisibility(View.VISIBLE);
        holder.rl_show.setVisibility(View.GONE);

        final List<Integer> viewHeight = DisplayUtil.getViewHeight(holder.iv_delete);

        // Offset the label by half the delete icon's size so the icon overlaps its corner
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rl_my.getLayoutParams();
        // Index 1 of the measured list sets the top margin and index 0 the right margin, each
        // halved; the bottom margin is margins_base_12.
        params.setMargins(0,
                viewHeight.get(1) / 2,
                viewHeight.get(0) / 2, (int) mContext.getResources().getDimension(R.dimen.margins_base_12));
        holder.rl_my.setLayoutParams(params);

        holder.tv_my_name.setText(dataBean.getTitle());
        holder.rl_delete_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set a tap does nothing; the position passed is the one from
                // this bind.
                if (mOnLabelRemoveItemClickListener != null) {
                    mOnLabelRemoveItemClickListener.onLabelRemoveClick(dataBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Caches the item_choose_label views once per inflated row so each bind reuses them instead of
     * searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_base;
        RelativeLayout rl_my;
        RelativeLayout rl_show;
        TextView tv_my_name;
        TextView tv_show_name;
        ImageView iv_delete;
        RelativeLayout rl_delete_click;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_base = (RelativeLayout) itemView.findViewById(R.id.rl_item_choose_label_base);
            rl_my = (RelativeLayout) itemView.findViewById(R.id.rl_item_choose_label_my);
            rl_show = (RelativeLayout) itemView.findViewById(R.id.rl_item_choose_label_show);
            tv_my_name = (TextView) itemView.findViewById(R.id.tv_item_choose_label_my_name);
            tv_show_name = (TextView) itemView.findViewById(R.id.tv_item_choose_label_show_name);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_item_choose_label_delete);
            rl_delete_click = (RelativeLayout) itemView.findViewById(R.id.rl_item_choose_label_delete_click);
        }
    }

    public interface OnLabelRemoveItemClickListener {
        void onLabelRemoveClick(ChooseTagBean dataBean, int position);
    }

}
