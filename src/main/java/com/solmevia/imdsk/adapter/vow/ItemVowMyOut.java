/*
 * Binds one record to a row of the item_vow_my_list layout: gift image and title, a status name
 * with its own color and icon, and a participant count. The time view is always hidden here. On
 * first bind the status text's default colors are cached in a view tag, so statuses without a
 * color of their own can restore them on a recycled view.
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
import com.solmevia.imdsk.net.uncle_response.vow.VowMyListResponse;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

public class ItemVowMyOut implements ItemViewDelegate<VowMyListResponse.DataBean.FinishBean> {
    private Context mContext;

    public ItemVowMyOut(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_vow_my_list;
    }

    @Override
    public boolean isForViewType(VowMyListResponse.DataBean.FinishBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, VowMyListResponse.DataBean.FinishBean myOutVowBean, int position) {
        SelectableRoundedImageView iv_goods = holder.getView(R.id.iv_item_my_vow_goods);
        TextView tv_des = holder.getView(R.id.tv_item_my_vow_goods_des);
        TextView tv_status = holder.getView(R.id.tv_item_my_vow_status);
        TextView tv_time = holder.getView(R.id.tv_item_my_vow_time);
        TextView tv_join = holder.getView(R.id.tv_item_my_vow_join);
        tv_time.setVisibility(View.GONE);
        // getGift() is dereferenced twice without a check, so every record must carry a gift
        // object, or binding throws NullPointerException.
        GlideImageLoader.loadWithOutTransition(mContext, myOutVowBean.getGift().getImage(), iv_goods);
        tv_des.setText(myOutVowBean.getGift().getTitle());
        tv_status.setText(myOutVowBean.getWish_status_name());
        if (tv_status.getTag(R.id.tv_item_my_vow_status) == null) {
            tv_status.setTag(R.id.tv_item_my_vow_status, tv_status.getTextColors());
        }
        // Stays null unless the status is FINISH or OUT. Passing null to setCompoundDrawables
        // below then removes any icon a recycled view still shows.
        Drawable drawable = null;
        switch (myOutVowBean.getWish_status()) {
            case ConstantPools.MY_VOW_TYPE_FINISH:
                drawable = mContext.getResources().getDrawable(R.mipmap.green);
                tv_status.setTextColor(0xFF50E3C2);
                break;
            case ConstantPools.MY_VOW_TYPE_OUT:
                drawable = mContext.getResources().getDrawable(R.mipmap.grey);
                tv_status.setTextColor(0xFFC2C2C2);
                break;
            default:
                // The cast relies on the tag being set above, which always happens before the
                // switch.
                tv_status.setTextColor((ColorStateList) tv_status.getTag(R.id.tv_item_my_vow_status));
                break;
        }
        // other statuses have no status icon
        if (drawable != null) {
            // Bounds are required because setCompoundDrawables draws nothing for a drawable whose
            // bounds are empty.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tv_status.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.margins_base_4));
        tv_status.setCompoundDrawables(drawable, null, null, null);
        // Builds the count label around getJoin_num(); for example, 5 gives 已有5人参加. The count
        // color is set again on every bind.
        tv_join.setText("已有" + myOutVowBean.getJoin_num() + "人参加");
        tv_join.setTextColor(0xFFC2C2C2);
    }
}
