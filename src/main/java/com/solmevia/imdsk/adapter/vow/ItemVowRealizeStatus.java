/*
 * Binds one applicant record to a row of the item_help_realize_vow layout, filling portrait, name,
 * time and a join-status label. Only the row at position 0 shows the top section, so that section
 * acts as a header for the whole list. The join status picks the label's text color and background
 * from three known codes, and the label text comes from the record's status name.
 */
package com.solmevia.imdsk.adapter.vow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.net.uncle_response.vow.VowInfoResponse;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

import pers.genda.util.ToastUtils;

public class ItemVowRealizeStatus implements ItemViewDelegate<VowInfoResponse.DataBean.FanBean> {
    private static final String TAG = "ItemVowRealizeStatus";
    private Context mContext;

    public ItemVowRealizeStatus(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_help_realize_vow;
    }

    @Override
    public boolean isForViewType(VowInfoResponse.DataBean.FanBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final VowInfoResponse.DataBean.FanBean fanBean, int position) {
        LinearLayout ll_top = holder.getView(R.id.ll_item_help_realize_vow_top);
        final SelectableRoundedImageView iv_portrait = holder.getView(R.id.iv_item_help_realize_vow_portrait);
        TextView tv_name = holder.getView(R.id.tv_item_help_realize_vow_name);
        TextView tv_time = holder.getView(R.id.tv_item_help_realize_vow_time);
        TextView tv_accept = holder.getView(R.id.tv_item_help_realize_vow_accept);
        // Visibility is set in both branches on every bind, so a recycled view that moves off
        // position 0 hides the section again.
        if (position == 0) ll_top.setVisibility(View.VISIBLE);
        else ll_top.setVisibility(View.GONE);
        GlideImageLoader.loadWithOutTransition(mContext, fanBean.getHead_pic(), iv_portrait);
        tv_name.setText(fanBean.getNickname());
        tv_time.setText(fanBean.getTime());
                // For a code outside the three cases, neither color nor background is touched, and
                // the label keeps whatever its view had from the previous binding.
                switch (fanBean.getJoin_status()) {
                    case ConstantPools.REALIZE_VOW_REQUEST:
                        tv_accept.setTextColor(0xFFFFFFFF);
                        tv_accept.setBackgroundResource(R.drawable.bg_radius_red_rectangle);
                        break;
                    case ConstantPools.REALIZE_VOW_ACCEPT:
                        tv_accept.setTextColor(0xFF43424A);
                        // Resource id 0 clears the background drawable, which removes the red
                        // rectangle that a recycled request row may still carry.
                        tv_accept.setBackgroundResource(0);
                        break;
                    case ConstantPools.REALIZE_VOW_REFUSE:
                        tv_accept.setTextColor(0xFFC2C2C2);
                        tv_accept.setBackgroundResource(0);
                        break;
                    default:
                        break;
                }
        // The text is set after the switch for every status, including codes the switch does not
        // style.
        tv_accept.setText(fanBean.getJoin_status_name());
        iv_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the portrait shows a toast with the applicant's join uid as text.
                ToastUtils.showSystemToast(mContext, fanBean.getJoin_uid() + "");
            }
        });
    }
}
