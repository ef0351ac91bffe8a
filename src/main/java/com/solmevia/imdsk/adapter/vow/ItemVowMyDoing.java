/*
 * Binds one in-progress wish: the gift image and title, a status label with a colored icon chosen
 * by wish_status, the time and the join count. A logistics row appears only for the GET status
 * when an express link exists. Tapping that row, or the gift image, opens the matching link in
 * ShowLinkActivity, which requires mContext to be a VowMyListActivity. Every bean must carry a
 * gift, because its image and title are read directly.
 */
package com.solmevia.imdsk.adapter.vow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.net.uncle_response.vow.VowMyListResponse;
import com.solmevia.imdsk.view.activity.login.ShowLinkActivity;
import com.solmevia.imdsk.view.activity.vow.VowMyListActivity;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

public class ItemVowMyDoing implements ItemViewDelegate<VowMyListResponse.DataBean.GoingBean> {
    private Context mContext;

    public ItemVowMyDoing(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_vow_my_list;
    }

    @Override
    public boolean isForViewType(VowMyListResponse.DataBean.GoingBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final VowMyListResponse.DataBean.GoingBean myDoingVowBean, int position) {
        SelectableRoundedImageView iv_goods = holder.getView(R.id.iv_item_my_vow_goods);
        RelativeLayout rl_logistics = holder.getView(R.id.rl_item_my_vow_logistics);
        TextView tv_des = holder.getView(R.id.tv_item_my_vow_goods_des);
        TextView tv_status = holder.getView(R.id.tv_item_my_vow_status);
        TextView tv_time = holder.getView(R.id.tv_item_my_vow_time);
        TextView tv_join = holder.getView(R.id.tv_item_my_vow_join);

        GlideImageLoader.loadWithOutTransition(mContext, myDoingVowBean.getGift().getImage(), iv_goods);
        tv_des.setText(myDoingVowBean.getGift().getTitle());
        // The label text comes from the bean's status name; only the icon and color below depend
        // on the status code.
        tv_status.setText(myDoingVowBean.getWish_status_name());

        Drawable drawable = null;

        // CHECK, JOIN and GET use the blue icon with 0xff62A8FD text, while CONFIRM uses the red
        // icon with 0xffff6668. An unknown status sets no color, so the label keeps whatever color
        // the recycled view last had.
        switch (myDoingVowBean.getWish_status()) {
            case ConstantPools.MY_VOW_TYPE_CHECK:
                drawable = mContext.getResources().getDrawable(R.mipmap.blue);
                tv_status.setTextColor(0xff62A8FD);
                break;
            case ConstantPools.MY_VOW_TYPE_JOIN:
                drawable = mContext.getResources().getDrawable(R.mipmap.blue);
                tv_status.setTextColor(0xff62A8FD);
                break;
            case ConstantPools.MY_VOW_TYPE_CONFIRM:
                drawable = mContext.getResources().getDrawable(R.mipmap.red);
                tv_status.setTextColor(0xffff6668);
                break;
            case ConstantPools.MY_VOW_TYPE_GET:
                drawable = mContext.getResources().getDrawable(R.mipmap.blue);
                tv_status.setTextColor(0xff62A8FD);
                break;
        }

        // Both conditions must hold; GET without an express link, or any other status, hides the
        // row.
        if (myDoingVowBean.getWish_status() == ConstantPools.MY_VOW_TYPE_GET && !TextUtils.isEmpty(myDoingVowBean.getExpress_link())) {
            rl_logistics.setVisibility(View.VISIBLE);
            rl_logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLinkActivity.startShowLinkAty((VowMyListActivity) mContext, myDoingVowBean.getExpress_link());
                }
            });
        } else {
            rl_logistics.setVisibility(View.GONE);
            // Clearing the listener stops a recycled row from opening the previous item's express
            // link.
            rl_logistics.setOnClickListener(null);
        }

        // unknown statuses have no status icon
        if (drawable != null) {
            // setCompoundDrawables draws within the drawable's own bounds, so without this call
            // the icon would have zero size; the minimum width and height keep it at its natural
            // dimensions.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tv_status.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.margins_base_4));
        // Passing null for an unknown status removes any icon left by a previous bind, while the
        // padding set just above still applies.
        tv_status.setCompoundDrawables(drawable, null, null, null);

        tv_time.setText(myDoingVowBean.getTime());
        // Builds the join text around the count; for example, a count of 12 gives 已有12人参加.
        tv_join.setText("已有" + myDoingVowBean.getJoin_num() + "人参加");

        iv_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(myDoingVowBean.getGift().getLink())) {
                    // An empty or null gift link makes the tap do nothing.
                    ShowLinkActivity.startShowLinkAty((VowMyListActivity) mContext, myDoingVowBean.getGift().getLink());
                }
            }
        });

    }

}
