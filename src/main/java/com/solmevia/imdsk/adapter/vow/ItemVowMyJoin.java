/*
 * Binds one record to a row of the item_vow_my_join_list layout, filling portrait, name, note,
 * time and status name. The status code decides the status styling: one code adds an icon, and two
 * codes hide the row. Each bind first resets the color, icon and visibility, so a recycled view
 * carries nothing over from its last item.
 */
package com.solmevia.imdsk.adapter.vow;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.net.uncle_response.vow.VowMyJoinResponse;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

import pers.genda.util.ToastUtils;

public class ItemVowMyJoin implements ItemViewDelegate<VowMyJoinResponse.DataBean.MyjoinBean> {
    private static final String TAG = "ItemVowMyJoin";
    /**
     * Context used to load images and drawables, read dimensions and show toasts. It is held for
     * as long as the delegate lives.
     */
    private Context mContext;

    public ItemVowMyJoin(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_vow_my_join_list;
    }

    @Override
    public boolean isForViewType(VowMyJoinResponse.DataBean.MyjoinBean item, int position) {
        // Always true, so this delegate takes every item in any adapter that adds it.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final VowMyJoinResponse.DataBean.MyjoinBean joinBean, int position) {
        SelectableRoundedImageView iv_portrait = holder.getView(R.id.iv_item_vow_boy_portrait);
        TextView tv_name = holder.getView(R.id.tv_item_vow_boy_name);
        TextView tv_note = holder.getView(R.id.tv_item_vow_boy_note);
        TextView tv_time = holder.getView(R.id.tv_item_vow_boy_time);
        TextView tv_status = holder.getView(R.id.tv_item_vow_boy_status);
        GlideImageLoader.loadWithOutTransition(mContext, joinBean.getHead_pic(), iv_portrait);
        tv_note.setText(joinBean.getNote());
        tv_name.setText(joinBean.getNickname());
        tv_time.setText(joinBean.getTime());
        tv_status.setText(joinBean.getWish_status_name());
        int wish_status = joinBean.getWish_status();
        // On first bind, the text view's original colors are cached in a tag keyed by its own id.
        // Later binds read them back from there, because by then a recycled view may hold a color
        // set for another status.
        Object defaultColors = tv_status.getTag(R.id.tv_item_vow_boy_status);
        if (defaultColors == null) {
            defaultColors = tv_status.getTextColors();
            tv_status.setTag(R.id.tv_item_vow_boy_status, defaultColors);
        }
        // Color and icon go back to their defaults before the switch, so a status that reaches the
        // default branch does not keep the previous row's look.
        tv_status.setTextColor((ColorStateList) defaultColors);
        tv_status.setCompoundDrawables(null, null, null, null);
        // A row hidden for an earlier item must be made visible again, or a recycled view would
        // stay GONE for a status that should show.
        holder.itemView.setVisibility(View.VISIBLE);
        switch (wish_status) {
            case ConstantPools.MY_VOW_TYPE_JOIN:
                tv_status.setTextColor(0xFF62A8FD);
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.blue);
                // Bounds are set by hand because setCompoundDrawables, unlike the
                // WithIntrinsicBounds variant, draws nothing for a drawable with empty bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_status.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.margins_base_4));
                tv_status.setCompoundDrawables(drawable, null, null, null);
                break;
            case ConstantPools.MY_VOW_TYPE_FINISH:
                tv_status.setTextColor(0xFF50E3C2);
                break;
            case ConstantPools.MY_VOW_TYPE_OUT:
                // The OUT and REFUSE statuses keep their place in the data, but the row is
                // collapsed with GONE.
                holder.itemView.setVisibility(View.GONE);
                break;
            case ConstantPools.MY_VOW_TYPE_REFUSE:
                holder.itemView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        iv_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the portrait only shows a toast with the user id, made into text by
                // concatenating it with an empty string.
                ToastUtils.showSystemToast(mContext, joinBean.getUserid() + "");
            }
        });
    }
}
